/*
 * Binds OilRecordListActivity's title, list, refresh layout and confirm icon to its fields, and
 * routes clicks on btnBack and btnExportXls to its onClick through debouncing listeners. The two
 * clickable views are kept in fields so unbind can detach their listeners, and unbind works only
 * once.
 */
package com.calrevo.gdgps.fun.oilRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class OilRecordListActivity_ViewBinding implements Unbinder {
  private OilRecordListActivity target;

  private View view2131296299;

  private View view2131296309;

  @UiThread
  public OilRecordListActivity_ViewBinding(OilRecordListActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilRecordListActivity_ViewBinding(final OilRecordListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or the view has
    // another type, so the layout must contain all four views.
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iconConfirm = Utils.findRequiredViewAsType(source, R.id.iconConfirm, "field 'iconConfirm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExportXls, "method 'onClick'");
    view2131296309 = view;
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
    OilRecordListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
    target.rv = null;
    target.mSwipeRefreshLayout = null;
    target.iconConfirm = null;

    // With their listeners detached, the views can no longer call back into the activity.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
