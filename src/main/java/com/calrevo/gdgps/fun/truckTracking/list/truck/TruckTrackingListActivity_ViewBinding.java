/*
 * Connects TruckTrackingListActivity to its layout: the constructor finds each view by id under a
 * root view, stores it in the activity's fields, and gives six views click listeners that forward
 * to the activity's onClick. unbind reverses this, clearing the fields and detaching the
 * listeners. The activity can use its bound fields only after construction and before unbind, and
 * unbind may run only once.
 */
package com.calrevo.gdgps.fun.truckTracking.list.truck;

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

public class TruckTrackingListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private TruckTrackingListActivity target;

  /**
   * Click views are kept here because btnBack, btn_cancel and btn_submit have no field in the
   * activity, yet unbind must still detach their listeners.
   */
  private View btnTab001View;
  private View btnTab002View;
  private View iconRemoveView;
  private View btnBackView;
  private View btnCancelView;
  private View btnSubmitView;

  @UiThread
  public TruckTrackingListActivity_ViewBinding(TruckTrackingListActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must be in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckTrackingListActivity_ViewBinding(final TruckTrackingListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTab001, "field 'btnTab001' and method 'onClick'");
    target.btnTab001 = Utils.castView(view, R.id.btnTab001, "field 'btnTab001'", Button.class);
    btnTab001View = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks until the current one has run
    // and the main thread posts again, so a double tap on a tab calls onClick once.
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
    // These three views are looked up only to attach a listener, so a missing id is reported
    // against the onClick binding.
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
    TruckTrackingListActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed before the references are dropped, so the views keep no callback into
    // the activity.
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
