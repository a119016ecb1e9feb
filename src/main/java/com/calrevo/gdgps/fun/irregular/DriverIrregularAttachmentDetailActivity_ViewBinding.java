/*
 * Connects the detail player activity's fields and back handler to its inflated views. It looks up
 * the VideoView with id vv and sends debounced clicks on btnBack to the activity's onClick; unbind
 * undoes both.
 */
package com.calrevo.gdgps.fun.irregular;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class DriverIrregularAttachmentDetailActivity_ViewBinding implements Unbinder {
  private DriverIrregularAttachmentDetailActivity target;

  private View btnBackView;

  @UiThread
  public DriverIrregularAttachmentDetailActivity_ViewBinding(
      DriverIrregularAttachmentDetailActivity target) {
    // The window's decor view serves as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverIrregularAttachmentDetailActivity_ViewBinding(
      final DriverIrregularAttachmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time when the id is missing or the view has another type, and the message
    // names the field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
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
    DriverIrregularAttachmentDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
