/*
 * Connects SystemSettingActivity's annotated fields and its click handler to the inflated layout
 * for ButterKnife, and releases them again in unbind. The constructor looks up each required view
 * by id and assigns it into the activity's package-visible fields. It wires seven buttons to the
 * single onClick method through debouncing listeners. The button views are kept in fields so that
 * unbind can detach their listeners; unbind then nulls the fields on both sides and may run only
 * once.
 */
package com.calrevo.gdgps.fun.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;
import com.suke.widget.SwitchButton;

public class SystemSettingActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SystemSettingActivity target;

  /**
   * These button references are held so unbind can remove their click listeners.
   */
  private View btnBackView;
  private View btnToSettingInfoWindowView;
  private View btnToSettingTruckIconView;
  private View btnToSettingFleetIconView;
  private View btnTermsView;
  private View btnPrivateView;
  private View btnVersionUpdateView;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error. Each lookup is independent, so their
    // order does not matter.
    target.spinner_language = Utils.findRequiredViewAsType(source, R.id.spinner_language, "field 'spinner_language'", Spinner.class);
    target.spinner_map_type = Utils.findRequiredViewAsType(source, R.id.spinner_map_type, "field 'spinner_map_type'", Spinner.class);
    target.spinner_refresh = Utils.findRequiredViewAsType(source, R.id.spinner_refresh, "field 'spinner_refresh'", Spinner.class);
    target.spinner_infoWinfow_show = Utils.findRequiredViewAsType(source, R.id.spinner_infoWinfow_show, "field 'spinner_infoWinfow_show'", Spinner.class);
    target.spinner_use_vehicle_shape_icon = Utils.findRequiredViewAsType(source, R.id.spinner_use_vehicle_shape_icon, "field 'spinner_use_vehicle_shape_icon'", Spinner.class);
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.currentVersion, "field 'currentVersion'", TextView.class);
    // The layout's noticeSwitch view must be a SwitchButton for this cast-checked lookup to
    // succeed.
    target.noticeSwitch = Utils.findRequiredViewAsType(source, R.id.noticeSwitch, "field 'noticeSwitch'", SwitchButton.class);
    target.label_currentVersion = Utils.findRequiredViewAsType(source, R.id.label_currentVersion, "field 'label_currentVersion'", TextView.class);
    target.label_private = Utils.findRequiredViewAsType(source, R.id.label_private, "field 'label_private'", TextView.class);
    target.label_setting_fleet_icon = Utils.findRequiredViewAsType(source, R.id.label_setting_fleet_icon, "field 'label_setting_fleet_icon'", TextView.class);
    target.label_setting_map_infoWindow = Utils.findRequiredViewAsType(source, R.id.label_setting_map_infoWindow, "field 'label_setting_map_infoWindow'", TextView.class);
    target.label_setting_truck_icon = Utils.findRequiredViewAsType(source, R.id.label_setting_truck_icon, "field 'label_setting_truck_icon'", TextView.class);
    target.label_spinner_language = Utils.findRequiredViewAsType(source, R.id.label_spinner_language, "field 'label_spinner_language'", TextView.class);
    target.label_spinner_map_type = Utils.findRequiredViewAsType(source, R.id.label_spinner_map_type, "field 'label_spinner_map_type'", TextView.class);
    target.label_spinner_refresh = Utils.findRequiredViewAsType(source, R.id.label_spinner_refresh, "field 'label_spinner_refresh'", TextView.class);
    target.label_terms = Utils.findRequiredViewAsType(source, R.id.label_terms, "field 'label_terms'", TextView.class);
    target.label_versionUpdate_txt = Utils.findRequiredViewAsType(source, R.id.label_versionUpdate_txt, "field 'label_versionUpdate_txt'", TextView.class);
    target.label_spinner_infoWinfow_show = Utils.findRequiredViewAsType(source, R.id.label_spinner_infoWinfow_show, "field 'label_spinner_infoWinfow_show'", TextView.class);
    target.label_spinner_use_vehicle_shape_icon = Utils.findRequiredViewAsType(source, R.id.label_spinner_use_vehicle_shape_icon, "field 'label_spinner_use_vehicle_shape_icon'", TextView.class);
    target.label_noticeSwitch = Utils.findRequiredViewAsType(source, R.id.label_noticeSwitch, "field 'label_noticeSwitch'", TextView.class);
    // One local is reused for each button: it is fetched, remembered in its field, then given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread handles its next
    // message, so a fast double tap opens a screen only once. All seven buttons forward to
    // target.onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor's final parameter, not the field. The listener would
        // still reach the activity after this.target is cleared, which is why unbind removes the
        // listeners.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToSettingInfoWindow, "method 'onClick'");
    btnToSettingInfoWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToSettingTruckIcon, "method 'onClick'");
    btnToSettingTruckIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToSettingFleetIcon, "method 'onClick'");
    btnToSettingFleetIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTerms, "method 'onClick'");
    btnTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivate, "method 'onClick'");
    btnPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVersionUpdate, "method 'onClick'");
    btnVersionUpdateView = view;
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
    SystemSettingActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree. Activity code
    // that touches them after unbind gets a NullPointerException.
    target.spinner_language = null;
    target.spinner_map_type = null;
    target.spinner_refresh = null;
    target.spinner_infoWinfow_show = null;
    target.spinner_use_vehicle_shape_icon = null;
    target.title_content = null;
    target.currentVersion = null;
    target.noticeSwitch = null;
    target.label_currentVersion = null;
    target.label_private = null;
    target.label_setting_fleet_icon = null;
    target.label_setting_map_infoWindow = null;
    target.label_setting_truck_icon = null;
    target.label_spinner_language = null;
    target.label_spinner_map_type = null;
    target.label_spinner_refresh = null;
    target.label_terms = null;
    target.label_versionUpdate_txt = null;
    target.label_spinner_infoWinfow_show = null;
    target.label_spinner_use_vehicle_shape_icon = null;
    target.label_noticeSwitch = null;

    // Each button loses its listener before its reference is dropped, which cuts the path from the
    // view back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnToSettingInfoWindowView.setOnClickListener(null);
    btnToSettingInfoWindowView = null;
    btnToSettingTruckIconView.setOnClickListener(null);
    btnToSettingTruckIconView = null;
    btnToSettingFleetIconView.setOnClickListener(null);
    btnToSettingFleetIconView = null;
    btnTermsView.setOnClickListener(null);
    btnTermsView = null;
    btnPrivateView.setOnClickListener(null);
    btnPrivateView = null;
    btnVersionUpdateView.setOnClickListener(null);
    btnVersionUpdateView = null;
  }
}
