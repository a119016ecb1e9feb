/*
 * Connects MessageActivity's annotated fields to views in its layout and routes clicks on four
 * views to its single onClick: the remove icon and the back, cancel and submit buttons. The
 * constructor looks up each required view by id and keeps every clickable view in its own field so
 * unbind can detach the listener later. unbind nulls the eight bound fields and the four
 * listeners, and may run only once.
 */
package com.calrevo.gdgps.fun.home.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private MessageActivity target;

  private View view2131296299;

  private View view2131296414;

  private View view2131296332;

  private View view2131296334;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // With no explicit root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The remove icon is both a bound field and a click source, so it is looked up once, then cast
    // to ImageView and also given a listener.
    view = Utils.findRequiredView(source, R.id.iconRemove, "field 'iconRemove' and method 'onClick'");
    target.iconRemove = Utils.castView(view, R.id.iconRemove, "field 'iconRemove'", ImageView.class);
    view2131296414 = view;
    // Each debouncing listener drops clicks repeated in quick succession and passes the rest to
    // onClick, which branches on the view id.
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
    // The back, cancel and submit buttons are only click sources and get no field on the activity.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Calling unbind again throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
    target.rv = null;
    target.mSwipeRefreshLayout = null;
    target.iconRemove = null;
    target.nomal_bar = null;
    target.delete_bar = null;
    target.checkbox_select_all = null;
    target.tv_select_num = null;

    // Detaching each listener drops its reference to the activity, which the listener holds
    // through the captured final target.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
  }
}
