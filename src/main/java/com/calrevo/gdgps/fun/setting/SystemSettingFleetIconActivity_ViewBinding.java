/*
 * Binds the fleet-icon screen's title, its list and its back button for ButterKnife. unbind clears
 * the fields and detaches the button listener, and a second unbind throws IllegalStateException.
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

public class SystemSettingFleetIconActivity_ViewBinding implements Unbinder {

  private SystemSettingFleetIconActivity target;

  private View btnBackView;

  @UiThread
  public SystemSettingFleetIconActivity_ViewBinding(SystemSettingFleetIconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingFleetIconActivity_ViewBinding(final SystemSettingFleetIconActivity target,
      View source) {
    this.target = target;

    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    // The list is found under the settingInfoWindowTruckIconRv id in the layout this screen
    // inflates.
    target.rv = Utils.findRequiredViewAsType(source, R.id.settingInfoWindowTruckIconRv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // Debouncing means quick repeated taps on back reach onClick once, and onClick then finishes
    // the activity.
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
    SystemSettingFleetIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
    target.rv = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
