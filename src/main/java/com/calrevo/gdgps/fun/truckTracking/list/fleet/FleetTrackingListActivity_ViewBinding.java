/*
 * Connects a FleetTrackingListActivity to its layout through ButterKnife. The constructors look up
 * each required view by id in the given root, store it in the activity's fields, and attach
 * debouncing click listeners that all forward to the activity's single onClick method. The binding
 * keeps its own references to the six clickable views so that unbind can later detach their
 * listeners. unbind may be called at most once, and afterwards the activity's view fields are null
 * again.
 */
package com.calrevo.gdgps.fun.truckTracking.list.fleet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;

public class FleetTrackingListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private FleetTrackingListActivity target;

  /**
   * These clickable views are held here only so unbind can clear their listeners. Three of them
   * (back, cancel, submit) are not stored on the activity at all.
   */
  private View btnTab001View;
  private View btnTab002View;
  private View iconRemoveView;
  private View btnBackView;
  private View btnCancelView;
  private View btnSubmitView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's current content view. Call it only after the content view has been set.
   */
  @UiThread
  public FleetTrackingListActivity_ViewBinding(FleetTrackingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root. Each findRequired call throws if the id is absent from source,
   * and each cast helper throws if the view's type differs. A layout change that drops or retypes
   * one of these views therefore fails here at bind time rather than later through a null field.
   */
  @UiThread
  public FleetTrackingListActivity_ViewBinding(final FleetTrackingListActivity target, View source) {
    this.target = target;

    View view;
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
    // Lookup and cast are split so the same View can be stored on the activity and also kept in
    // btnTab001View for listener removal.
    view = Utils.findRequiredView(source, R.id.btnTab001, "field 'btnTab001' and method 'onClick'");
    target.btnTab001 = Utils.castView(view, R.id.btnTab001, "field 'btnTab001'", Button.class);
    btnTab001View = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. Every bound
    // button shares target.onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTab002, "field 'btnTab002' and method 'onClick'");
    target.btnTab002 = Utils.castView(view, R.id.btnTab002, "field 'btnTab002'", Button.class);
    btnTab002View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_truck = Utils.findRequiredViewAsType(source, R.id.et_truck, "field 'et_truck'", RightPicClickEditText.class);
    target.iconConfirm = Utils.findRequiredViewAsType(source, R.id.iconConfirm, "field 'iconConfirm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iconRemove, "field 'iconRemove' and method 'onClick'");
    target.iconRemove = Utils.castView(view, R.id.iconRemove, "field 'iconRemove'", ImageView.class);
    iconRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nomal_bar = Utils.findRequiredViewAsType(source, R.id.nomal_bar, "field 'nomal_bar'", RelativeLayout.class);
    target.delete_bar = Utils.findRequiredViewAsType(source, R.id.delete_bar, "field 'delete_bar'", RelativeLayout.class);
    target.checkbox_select_all = Utils.findRequiredViewAsType(source, R.id.checkbox_select_all, "field 'checkbox_select_all'", CheckBox.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    // The back, cancel and submit buttons have no activity field. They are only wired to onClick.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
    FleetTrackingListActivity target = this.target;
    // Guards against a double unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields, and the listeners below, drops the references from views to the
    // activity so it can be released after unbinding.
    target.layout_tab = null;
    target.btnTab001 = null;
    target.btnTab002 = null;
    target.title_content = null;
    target.rv = null;
    target.mSwipeRefreshLayout = null;
    target.et_truck = null;
    target.iconConfirm = null;
    target.iconRemove = null;
    target.nomal_bar = null;
    target.delete_bar = null;
    target.checkbox_select_all = null;
    target.tv_select_num = null;

    btnTab001View.setOnClickListener(null);
    btnTab001View = null;
    btnTab002View.setOnClickListener(null);
    btnTab002View = null;
    iconRemoveView.setOnClickListener(null);
    iconRemoveView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
