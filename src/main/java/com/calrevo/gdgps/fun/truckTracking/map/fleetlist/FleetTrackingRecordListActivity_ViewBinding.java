/*
 * Connects three fields of FleetTrackingRecordListActivity to views under a root view. It also
 * sends clicks on the back and export buttons to the activity's onClick, which tells them apart by
 * id. unbind nulls those fields and detaches both listeners, and may be called only once.
 */
package com.calrevo.gdgps.fun.truckTracking.map.fleetlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class FleetTrackingRecordListActivity_ViewBinding implements Unbinder {
  private FleetTrackingRecordListActivity target;

  private View mBtnBackView;

  private View mBtnExportXlsView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public FleetTrackingRecordListActivity_ViewBinding(FleetTrackingRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FleetTrackingRecordListActivity_ViewBinding(final FleetTrackingRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Back and export have no fields on the activity; only their views are kept here, for removing
    // the listeners later.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    mBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExportXls, "method 'onClick'");
    mBtnExportXlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a repeated unbind throw IllegalStateException. After that, the
   * fields are nulled and the listeners removed, so the views no longer hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    FleetTrackingRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
    target.rv = null;
    target.mSwipeRefreshLayout = null;

    mBtnBackView.setOnClickListener(null);
    mBtnBackView = null;
    mBtnExportXlsView.setOnClickListener(null);
    mBtnExportXlsView = null;
  }
}
