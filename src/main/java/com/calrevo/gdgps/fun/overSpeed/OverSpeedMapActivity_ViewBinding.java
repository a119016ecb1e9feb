/*
 * Wires OverSpeedMapActivity's annotated fields and its back-button click to views found by id,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view.
 * Every lookup is required, so a missing or mistyped id throws while binding. The back button is
 * kept in view7f09002b so that unbind can detach its listener.
 */
package com.calrevo.gdgps.fun.overSpeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class OverSpeedMapActivity_ViewBinding implements Unbinder {
  private OverSpeedMapActivity target;

  private View view7f09002b;

  @UiThread
  public OverSpeedMapActivity_ViewBinding(OverSpeedMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverSpeedMapActivity_ViewBinding(final OverSpeedMapActivity target, View source) {
    this.target = target;

    View view;
    target.licenNo = Utils.findRequiredViewAsType(source, R.id.licenNo, "field 'licenNo'", TextView.class);
    target.licenNoIcon = Utils.findRequiredViewAsType(source, R.id.licenNoIcon, "field 'licenNoIcon'", ImageView.class);
    target.gpsTime = Utils.findRequiredViewAsType(source, R.id.gpsTime, "field 'gpsTime'", TextView.class);
    target.alarmType = Utils.findRequiredViewAsType(source, R.id.alarmType, "field 'alarmType'", TextView.class);
    target.limitSpeed = Utils.findRequiredViewAsType(source, R.id.limitSpeed, "field 'limitSpeed'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.speedMax = Utils.findRequiredViewAsType(source, R.id.speedMax, "field 'speedMax'", TextView.class);
    target.lastingTime = Utils.findRequiredViewAsType(source, R.id.lastingTime, "field 'lastingTime'", TextView.class);
    target.limitTime = Utils.findRequiredViewAsType(source, R.id.limitTime, "field 'limitTime'", TextView.class);
    target.txtDriver = Utils.findRequiredViewAsType(source, R.id.txtDriver, "field 'txtDriver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view7f09002b = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, then forwards to target.onClick.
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
    OverSpeedMapActivity target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.licenNo = null;
    target.licenNoIcon = null;
    target.gpsTime = null;
    target.alarmType = null;
    target.limitSpeed = null;
    target.position = null;
    target.speedMax = null;
    target.lastingTime = null;
    target.limitTime = null;
    target.txtDriver = null;

    // Removing the listener drops the anonymous listener's reference to the activity held through
    // target.
    view7f09002b.setOnClickListener(null);
    view7f09002b = null;
  }
}
