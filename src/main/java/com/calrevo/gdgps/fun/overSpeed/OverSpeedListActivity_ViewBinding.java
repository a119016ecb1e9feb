/*
 * Binds OverSpeedListActivity's title, list and refresh layout to its fields and routes the back
 * and export buttons to its onClick. The constructor fills the fields and keeps the two button
 * views, so that unbind can detach their listeners and clear everything again.
 */
package com.calrevo.gdgps.fun.overSpeed;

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

/**
 * Binds the list screen's title, list and refresh layout, and its back and export clicks.
 */
public class OverSpeedListActivity_ViewBinding implements Unbinder {
  private OverSpeedListActivity target;

  private View btnBackView;

  private View btnExportXlsView;

  @UiThread
  public OverSpeedListActivity_ViewBinding(OverSpeedListActivity target) {
    // With no explicit source, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverSpeedListActivity_ViewBinding(final OverSpeedListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails at bind time rather than later.
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a double tap does not finish or export twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExportXls, "method 'onClick'");
    btnExportXlsView = view;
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
    OverSpeedListActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
    target.rv = null;
    target.mSwipeRefreshLayout = null;

    // The listeners are removed so the button views no longer reach the activity through them.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnExportXlsView.setOnClickListener(null);
    btnExportXlsView = null;
  }
}
