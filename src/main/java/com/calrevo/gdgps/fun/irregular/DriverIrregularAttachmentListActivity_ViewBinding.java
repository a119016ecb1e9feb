/*
 * Wires the attachment list activity to its layout. Each annotated field is looked up by id from
 * the given root and checked against its declared type. btnBack gets a debounced click listener
 * that calls the activity's onClick. unbind sets every one of those fields to null and removes the
 * listener, so the activity no longer holds the views; a second call throws.
 */
package com.calrevo.gdgps.fun.irregular;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class DriverIrregularAttachmentListActivity_ViewBinding implements Unbinder {
  /**
   * A null value means the bindings were already cleared.
   */
  private DriverIrregularAttachmentListActivity target;

  /**
   * This is kept only so that unbind can detach the click listener again.
   */
  private View btnBackView;

  @UiThread
  public DriverIrregularAttachmentListActivity_ViewBinding(
      DriverIrregularAttachmentListActivity target) {
    // The decor view is used as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverIrregularAttachmentListActivity_ViewBinding(
      final DriverIrregularAttachmentListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once when an id is absent or the view has the wrong type, naming the
    // field in the message, so no field is left null.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.alarmType = Utils.findRequiredViewAsType(source, R.id.alarmType, "field 'alarmType'", TextView.class);
    target.gpsTime = Utils.findRequiredViewAsType(source, R.id.gpsTime, "field 'gpsTime'", TextView.class);
    target.speedMax = Utils.findRequiredViewAsType(source, R.id.speedMax, "field 'speedMax'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.licenNo = Utils.findRequiredViewAsType(source, R.id.licenNo, "field 'licenNo'", TextView.class);
    target.licenNoIcon = Utils.findRequiredViewAsType(source, R.id.licenNoIcon, "field 'licenNoIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener ignores a second click that comes before the main loop runs again,
    // so a double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverIrregularAttachmentListActivity target = this.target;
    // Guards against unbinding twice, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.title_content = null;
    target.alarmType = null;
    target.gpsTime = null;
    target.speedMax = null;
    target.position = null;
    target.licenNo = null;
    target.licenNoIcon = null;

    // Removing the listener drops the reference to target held by the anonymous click handler.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
