/*
 * Connects AlarmRecordActivity to its layout. The two-argument constructor finds each view in the
 * source tree, stores it in the activity's package-visible fields, and sends the clicks of four
 * views to the activity's single onClick through debouncing listeners. unbind reverses every step
 * by nulling the fields and detaching the listeners, and it may run only once per binding.
 */
package com.calrevo.gdgps.fun.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

/**
 * Binds seven fields and four click targets of AlarmRecordActivity. Every lookup is required and
 * throws if the layout lacks the id.
 */
public class AlarmRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell a first call from a repeated
   * one.
   */
  private AlarmRecordActivity target;

  /**
   * The four clickable views are kept here only so that unbind can remove their listeners later.
   */
  private View viewIconRemove;

  private View viewBtnBack;

  private View viewBtnCancel;

  private View viewBtnSubmit;

  @UiThread
  public AlarmRecordActivity_ViewBinding(AlarmRecordActivity target) {
    // Uses the window's decor view as the source tree, so the activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmRecordActivity_ViewBinding(final AlarmRecordActivity target, View source) {
    this.target = target;

    View view;
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // iconRemove is both a field and a click target, so one lookup serves both, and the
    // description string names both for the exception message.
    view = Utils.findRequiredView(source, R.id.iconRemove, "field 'iconRemove' and method 'onClick'");
    target.iconRemove = Utils.castView(view, R.id.iconRemove, "field 'iconRemove'", ImageView.class);
    viewIconRemove = view;
    // Each click target routes to the same target.onClick, which switches on the view id; the
    // debouncing listener drops a repeat click that arrives before the first has been handled.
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
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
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
    AlarmRecordActivity target = this.target;
    // A second unbind throws instead of silently clearing twice; this.target is nulled first so
    // that the state is recorded before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
    target.rv = null;
    target.iconRemove = null;
    target.nomal_bar = null;
    target.delete_bar = null;
    target.checkbox_select_all = null;
    target.tv_select_num = null;

    // Removing the listeners stops the views from holding references to the activity after unbind.
    viewIconRemove.setOnClickListener(null);
    viewIconRemove = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
