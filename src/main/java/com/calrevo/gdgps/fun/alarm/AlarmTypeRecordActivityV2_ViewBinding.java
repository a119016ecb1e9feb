/*
 * Connects AlarmTypeRecordActivityV2's list, swipe layout and title fields to views found by id
 * and routes taps on the back button to its onClick. unbind undoes each of these steps.
 */
package com.calrevo.gdgps.fun.alarm;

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

public class AlarmTypeRecordActivityV2_ViewBinding implements Unbinder {
  private AlarmTypeRecordActivityV2 target;

  private View btnBack;

  /**
   * Uses the window's decor view as the root to search, so it must run after the activity's
   * content view has been set.
   */
  @UiThread
  public AlarmTypeRecordActivityV2_ViewBinding(AlarmTypeRecordActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmTypeRecordActivityV2_ViewBinding(final AlarmTypeRecordActivityV2 target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, and the message names the field or method
    // that needed it.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    // The back button is kept so unbind can detach its listener; the debouncing listener ignores
    // further taps until the current one has been handled.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBack = view;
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
    AlarmTypeRecordActivityV2 target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mSwipeRefreshLayout = null;
    target.title_content = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
