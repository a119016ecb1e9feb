/*
 * Connects TrackingHistoryChooseActivity's annotated fields to views found by id under a root
 * view. It routes the back, confirm, start-date and end-date clicks to the activity's onClick
 * through debouncing listeners. The constructor fills every field and listener in one pass. Each
 * required lookup fails if its id is missing from the layout or the view has the wrong type, so
 * the layout must already contain every bound id. unbind reverses the work: it nulls the
 * activity's fields, detaches the four listeners and drops the saved views. It may be called only
 * once.
 */
package com.calrevo.gdgps.fun.trackingHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;

public class TrackingHistoryChooseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private TrackingHistoryChooseActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View btnBackView;

  private View iconConfirmView;

  private View btnStartDateView;

  private View btnEndDateView;

  @UiThread
  public TrackingHistoryChooseActivity_ViewBinding(TrackingHistoryChooseActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackingHistoryChooseActivity_ViewBinding(final TrackingHistoryChooseActivity target,
                                                   View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the view is missing or has the
    // wrong type.
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_truck = Utils.findRequiredViewAsType(source, R.id.et_truck, "field 'et_truck'", RightPicClickEditText.class);
    // iconConfirm is both a field and a click target. It is looked up once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iconConfirm, "field 'iconConfirm' and method 'onClick'");
    target.iconConfirm = Utils.castView(view, R.id.iconConfirm, "field 'iconConfirm'", ImageView.class);
    iconConfirmView = view;
    // Each listener forwards to the same onClick, which tells the buttons apart by view id.
    // Debouncing drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_startDate = Utils.findRequiredViewAsType(source, R.id.txt_startDate, "field 'txt_startDate'", TextView.class);
    target.txt_endDate = Utils.findRequiredViewAsType(source, R.id.txt_endDate, "field 'txt_endDate'", TextView.class);
    target.isShowDetailTracking = Utils.findRequiredViewAsType(source, R.id.isShowDetailTracking, "field 'isShowDetailTracking'", CheckBox.class);
    target.parkingDurationRv = Utils.findRequiredViewAsType(source, R.id.parkingDurationRv, "field 'parkingDurationRv'", RecyclerView.class);
    // The back, start-date and end-date buttons get click handlers only, with no activity field.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartDate, "method 'onClick'");
    btnStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "method 'onClick'");
    btnEndDateView = view;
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
    TrackingHistoryChooseActivity target = this.target;
    // A second unbind throws instead of failing on the already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity even if a later step
    // throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.title_content = null;
    target.rv = null;
    target.mSwipeRefreshLayout = null;
    target.et_truck = null;
    target.iconConfirm = null;
    target.txt_startDate = null;
    target.txt_endDate = null;
    target.isShowDetailTracking = null;
    target.parkingDurationRv = null;

    // The listeners capture the activity, so each one is removed before its saved view is
    // released.
    iconConfirmView.setOnClickListener(null);
    iconConfirmView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnStartDateView.setOnClickListener(null);
    btnStartDateView = null;
    btnEndDateView.setOnClickListener(null);
    btnEndDateView = null;
  }
}
