/*
 * Wires the event list activity to its layout. The list, the swipe-refresh layout and the title
 * are looked up by id from the given root and checked against their types. btnBack gets a
 * debounced click listener that calls onClick. unbind sets those fields to null, removes the
 * listener, and throws if the bindings were already cleared.
 */
package com.calrevo.gdgps.fun.irregular;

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

public class DriverIrregularListActivity_ViewBinding implements Unbinder {
  private DriverIrregularListActivity target;

  private View btnBackView;

  @UiThread
  public DriverIrregularListActivity_ViewBinding(DriverIrregularListActivity target) {
    // The decor view is used as the search root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverIrregularListActivity_ViewBinding(final DriverIrregularListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Throws during binding when the layout lacks this id or the view's type differs, instead of
    // leaving the field null for initListener to use.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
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
    DriverIrregularListActivity target = this.target;
    // target is set to null on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mSwipeRefreshLayout = null;
    target.title_content = null;

    // Detaching the listener releases the anonymous handler's reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
