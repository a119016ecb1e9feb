/*
 * Connects SystemSettingInfoWindowActivity to its layout. The constructor looks up the title text
 * and the list view by id, stores them in the activity's fields, and routes back button clicks to
 * the activity's onClick. unbind reverses all of this and may run only once per binding.
 */
package com.calrevo.gdgps.fun.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class SystemSettingInfoWindowActivity_ViewBinding implements Unbinder {
  private SystemSettingInfoWindowActivity target;

  private View btnBackView;

  @UiThread
  public SystemSettingInfoWindowActivity_ViewBinding(SystemSettingInfoWindowActivity target) {
    // With only the activity given, all lookups start from its window's decor view, which holds
    // the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingInfoWindowActivity_ViewBinding(final SystemSettingInfoWindowActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is missing from the layout or the view has
    // another type.
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.settingInfoWindowRv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap reaches
    // onClick once.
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
    SystemSettingInfoWindowActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
    target.rv = null;

    // Detaching the listener stops the button from keeping a reference back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
