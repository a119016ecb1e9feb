/*
 * Binds OverSpeedChooseActivity's nine view fields and sends clicks on seven views to its onClick
 * through debouncing listeners. iconConfirm and iconRemove are both fields and click targets, so
 * each is found once and then cast for the field. Every clickable view is held in its own field so
 * unbind can remove its listener. unbind clears all of this and works only once.
 */
package com.calrevo.gdgps.fun.overSpeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;

public class OverSpeedChooseActivity_ViewBinding implements Unbinder {
  private OverSpeedChooseActivity target;

  private View view2131296413;

  private View view2131296414;

  private View view2131296299;

  private View view2131296332;

  private View view2131296334;

  private View view2131296321;

  private View view2131296308;

  @UiThread
  public OverSpeedChooseActivity_ViewBinding(OverSpeedChooseActivity target) {
    // The activity's window decor view is the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverSpeedChooseActivity_ViewBinding(final OverSpeedChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if its id is absent from the layout or the view has
    // another type.
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_truck = Utils.findRequiredViewAsType(source, R.id.et_truck, "field 'et_truck'", RightPicClickEditText.class);
    // findRequiredView followed by castView type-checks a view that serves both as the iconConfirm
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.iconConfirm, "field 'iconConfirm' and method 'onClick'");
    target.iconConfirm = Utils.castView(view, R.id.iconConfirm, "field 'iconConfirm'", ImageView.class);
    // Held so unbind can detach the listener.
    view2131296413 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just passed
    // on, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconRemove, "field 'iconRemove' and method 'onClick'");
    target.iconRemove = Utils.castView(view, R.id.iconRemove, "field 'iconRemove'", ImageView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nomal_bar = Utils.findRequiredViewAsType(source, R.id.nomal_bar, "field 'nomal_bar'", RelativeLayout.class);
    target.txt_startDate = Utils.findRequiredViewAsType(source, R.id.txt_startDate, "field 'txt_startDate'", TextView.class);
    target.txt_endDate = Utils.findRequiredViewAsType(source, R.id.txt_endDate, "field 'txt_endDate'", TextView.class);
    // btnBack and the four buttons after it are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnStartDate and btnEndDate open the date pickers through onClick's switch.
    view = Utils.findRequiredView(source, R.id.btnStartDate, "method 'onClick'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "method 'onClick'");
    view2131296308 = view;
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
    OverSpeedChooseActivity target = this.target;
    // target is cleared first, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.title_content = null;
    target.rv = null;
    target.mSwipeRefreshLayout = null;
    target.et_truck = null;
    target.iconConfirm = null;
    target.iconRemove = null;
    target.nomal_bar = null;
    target.txt_startDate = null;
    target.txt_endDate = null;

    // Each listener is removed before its holder is cleared, so none of the seven views can call
    // onClick afterwards.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
