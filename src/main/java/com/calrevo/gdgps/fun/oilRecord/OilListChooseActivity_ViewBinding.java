/*
 * Connects OilListChooseActivity's annotated view fields and its click handler to the views in its
 * layout, and later disconnects them. The constructor finds each required view by id and stores it
 * in the matching activity field. For the seven clickable views, it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick, and keeps the view in a field of this
 * class. unbind reverses all of this: it clears the activity's nine view fields and removes the
 * listeners from the kept views.
 */
package com.calrevo.gdgps.fun.oilRecord;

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

public class OilListChooseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private OilListChooseActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. For btnBack, btn_cancel,
   * btn_submit, btnStartDate and btnEndDate this class holds the only reference, since the
   * activity has no field for them.
   */
  private View view2131296413;

  private View view2131296414;

  private View view2131296299;

  private View view2131296332;

  private View view2131296334;

  private View view2131296321;

  private View view2131296308;

  @UiThread
  public OilListChooseActivity_ViewBinding(OilListChooseActivity target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilListChooseActivity_ViewBinding(final OilListChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is absent from the layout or the view has
    // another type, rather than leaving the field null.
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.et_truck = Utils.findRequiredViewAsType(source, R.id.et_truck, "field 'et_truck'", RightPicClickEditText.class);
    // iconConfirm is both a field and a click source. It is looked up once as a plain View, cast
    // to ImageView for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iconConfirm, "field 'iconConfirm' and method 'onClick'");
    target.iconConfirm = Utils.castView(view, R.id.iconConfirm, "field 'iconConfirm'", ImageView.class);
    view2131296413 = view;
    // Each DebouncingOnClickListener filters rapid repeat clicks before doClick runs. All seven
    // pass their view to the one onClick method, which switches on the view's id.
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
    // Views bound only for clicks need no cast, because no activity field receives them.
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
    OilListChooseActivity target = this.target;
    // A second unbind throws here instead of calling methods on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views it was bound to.
    target.title_content = null;
    target.rv = null;
    target.mSwipeRefreshLayout = null;
    target.et_truck = null;
    target.iconConfirm = null;
    target.iconRemove = null;
    target.nomal_bar = null;
    target.txt_startDate = null;
    target.txt_endDate = null;

    // Each listener is removed before its field is nulled, because that field is the only handle
    // this class has on the view.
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
