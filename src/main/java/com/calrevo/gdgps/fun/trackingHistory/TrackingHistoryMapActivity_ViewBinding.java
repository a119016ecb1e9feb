/*
 * Connects the activity's annotated view fields and the back button's click to the inflated
 * layout, and undoes this on unbind. Each field is looked up by id and cast to its declared type;
 * a missing or mistyped view fails at bind time, with the quoted field name in the error. The back
 * button is held in a field so its listener can be removed in unbind.
 */
package com.calrevo.gdgps.fun.trackingHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class TrackingHistoryMapActivity_ViewBinding implements Unbinder {
  private TrackingHistoryMapActivity target;

  /**
   * Holds the back button so unbind can clear its click listener.
   */
  private View view2131296299;

  @UiThread
  public TrackingHistoryMapActivity_ViewBinding(TrackingHistoryMapActivity target) {
    // With only the activity given, lookups search its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackingHistoryMapActivity_ViewBinding(final TrackingHistoryMapActivity target,
      View source) {
    this.target = target;

    View view;
    target.img_pause = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'img_pause'", ImageView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    target.img_backward = Utils.findRequiredViewAsType(source, R.id.img_backward, "field 'img_backward'", ImageView.class);
    target.img_forward = Utils.findRequiredViewAsType(source, R.id.img_forward, "field 'img_forward'", ImageView.class);
    target.ll_seekbar_track_container = Utils.findRequiredViewAsType(source, R.id.ll_seekbar_track_container, "field 'll_seekbar_track_container'", LinearLayout.class);
    target.img_direction_arrow = Utils.findRequiredViewAsType(source, R.id.img_direction_arrow, "field 'img_direction_arrow'", ImageView.class);
    target.ll_detail_item = Utils.findRequiredViewAsType(source, R.id.ll_detail_item, "field 'll_detail_item'", LinearLayout.class);
    target.timeCount = Utils.findRequiredViewAsType(source, R.id.timeCount, "field 'timeCount'", TextView.class);
    target.licenNo = Utils.findRequiredViewAsType(source, R.id.licenNo, "field 'licenNo'", TextView.class);
    target.licenNoIcon = Utils.findRequiredViewAsType(source, R.id.licenNoIcon, "field 'licenNoIcon'", ImageView.class);
    target.trackingHistoryLL = Utils.findRequiredViewAsType(source, R.id.trackingHistoryLL, "field 'trackingHistoryLL'", CoordinatorLayout.class);
    target.rl_slidebottompanel_toggle_btn = Utils.findRequiredViewAsType(source, R.id.rl_slidebottompanel_toggle_btn, "field 'rl_slidebottompanel_toggle_btn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view2131296299 = view;
    // The debouncing listener filters rapid repeat taps before forwarding the click to the
    // activity's onClick.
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
    TrackingHistoryMapActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to views after unbinding.
    target.img_pause = null;
    target.img_play = null;
    target.img_backward = null;
    target.img_forward = null;
    target.ll_seekbar_track_container = null;
    target.img_direction_arrow = null;
    target.ll_detail_item = null;
    target.timeCount = null;
    target.licenNo = null;
    target.licenNoIcon = null;
    target.trackingHistoryLL = null;
    target.rl_slidebottompanel_toggle_btn = null;

    // The listener is removed because it refers to the target and would otherwise keep the
    // activity reachable from the view.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
  }
}
