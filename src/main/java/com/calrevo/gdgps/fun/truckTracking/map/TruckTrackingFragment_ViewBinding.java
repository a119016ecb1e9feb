/*
 * Connects the fields of TruckTrackingFragment to views found under a given root view, and routes
 * clicks on nine of those views to the fragment's single onClick(View). The constructor looks up
 * each view by id, casts it to the field's declared type and stores it on the fragment. Each view
 * that gets a click listener is also kept in a private field of this class, so unbind can detach
 * it later. The object is built once for a bound fragment and unbound once; a second unbind
 * throws.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;
import com.baidu.lbsapi.panoramaview.PanoramaView;

public class TruckTrackingFragment_ViewBinding implements Unbinder {
  private TruckTrackingFragment target;

  /**
   * Views that carry click listeners, held only so unbind can clear them. Back, setting and
   * tracking history appear only here, with no matching fragment field.
   */
  private View mImgMapUpdateView;

  private View mBtnMapTypeView;

  private View mBtnIsSalliteView;

  private View mBtnStreetView;

  private View mFlMapUpdateView;

  private View mBtnChangeListView;

  private View mBtnBackView;

  private View mBtnSettingView;

  private View mBtnTrackingHistoryView;

  /**
   * Each lookup is required. The text passed with each id names the field or method involved, for
   * the error raised when a view is missing or has the wrong type.
   */
  @UiThread
  public TruckTrackingFragment_ViewBinding(final TruckTrackingFragment target, View source) {
    this.target = target;

    View view;
    // Plain field bindings: the view is looked up and cast in one call, and no listener is
    // attached.
    target.rl_slidebottompanel_toggle_btn = Utils.findRequiredViewAsType(source, R.id.rl_slidebottompanel_toggle_btn, "field 'rl_slidebottompanel_toggle_btn'", RelativeLayout.class);
    target.img_direction_arrow = Utils.findRequiredViewAsType(source, R.id.img_direction_arrow, "field 'img_direction_arrow'", ImageView.class);
    target.rl_map_update_active = Utils.findRequiredViewAsType(source, R.id.rl_map_update_active, "field 'rl_map_update_active'", RelativeLayout.class);
    target.ll_slidebottompanel = Utils.findRequiredViewAsType(source, R.id.ll_slidebottompanel, "field 'll_slidebottompanel'", RelativeLayout.class);
    target.img_map_update_icon = Utils.findRequiredViewAsType(source, R.id.img_map_update_icon, "field 'img_map_update_icon'", ImageView.class);
    // For views that are both a field and a click source, the view is found once, cast for the
    // field, and then given the listener. The same instance is then stored for unbinding.
    view = Utils.findRequiredView(source, R.id.img_map_update, "field 'img_map_update' and method 'onClick'");
    target.img_map_update = Utils.castView(view, R.id.img_map_update, "field 'img_map_update'", ImageView.class);
    mImgMapUpdateView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished being handled. It then hands the view to the fragment's shared onClick, which must
    // tell the sources apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMapType, "field 'btnMapType' and method 'onClick'");
    target.btnMapType = Utils.castView(view, R.id.btnMapType, "field 'btnMapType'", ImageView.class);
    mBtnMapTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIsSallite, "field 'btnIsSallite' and method 'onClick'");
    target.btnIsSallite = Utils.castView(view, R.id.btnIsSallite, "field 'btnIsSallite'", ImageView.class);
    mBtnIsSalliteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStreet, "field 'btnStreet' and method 'onClick'");
    target.btnStreet = Utils.castView(view, R.id.btnStreet, "field 'btnStreet'", ImageView.class);
    mBtnStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The traffic checkbox is bound as a field only; no click listener is attached to it here.
    target.btnIsTraffic = Utils.findRequiredViewAsType(source, R.id.btnIsTraffic, "field 'btnIsTraffic'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fl_map_update, "field 'fl_map_update' and method 'onClick'");
    target.fl_map_update = Utils.castView(view, R.id.fl_map_update, "field 'fl_map_update'", TextView.class);
    mFlMapUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_gpsinfos = Utils.findRequiredViewAsType(source, R.id.recyclerview_gpsinfos, "field 'recyclerview_gpsinfos'", RecyclerView.class);
    target.truckCount = Utils.findRequiredViewAsType(source, R.id.truckCount, "field 'truckCount'", TextView.class);
    target.truckOffline = Utils.findRequiredViewAsType(source, R.id.truckOffline, "field 'truckOffline'", TextView.class);
    target.truckOnLine = Utils.findRequiredViewAsType(source, R.id.truckOnline, "field 'truckOnLine'", TextView.class);
    target.fleetInfoRv = Utils.findRequiredViewAsType(source, R.id.fleetInfoRv, "field 'fleetInfoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnChangeList, "field 'btnChangeList' and method 'onClick'");
    target.btnChangeList = Utils.castView(view, R.id.btnChangeList, "field 'btnChangeList'", ImageView.class);
    mBtnChangeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the layout id: mPanoView is bound to R.id.panorama.
    target.mPanoView = Utils.findRequiredViewAsType(source, R.id.panorama, "field 'mPanoView'", PanoramaView.class);
    target.streetMap = Utils.findRequiredViewAsType(source, R.id.streetMap, "field 'streetMap'", FrameLayout.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", FrameLayout.class);
    // These three views are listener-only. The text mentions just the method, because the fragment
    // has no field for them.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    mBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onClick'");
    mBtnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTrackingHistory, "method 'onClick'");
    mBtnTrackingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Unbinding must happen at most once. The target is read and cleared before any other work, so a
   * second call finds null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TruckTrackingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled, so the fragment stops holding views after
    // unbind.
    target.rl_slidebottompanel_toggle_btn = null;
    target.img_direction_arrow = null;
    target.rl_map_update_active = null;
    target.ll_slidebottompanel = null;
    target.img_map_update_icon = null;
    target.img_map_update = null;
    target.btnMapType = null;
    target.btnIsSallite = null;
    target.btnStreet = null;
    target.btnIsTraffic = null;
    target.fl_map_update = null;
    target.recyclerview_gpsinfos = null;
    target.truckCount = null;
    target.truckOffline = null;
    target.truckOnLine = null;
    target.fleetInfoRv = null;
    target.btnChangeList = null;
    target.mPanoView = null;
    target.streetMap = null;
    target.map = null;

    // The anonymous listeners capture the fragment. Removing them from the views ends that
    // reference, and clearing the fields lets the views themselves go.
    mImgMapUpdateView.setOnClickListener(null);
    mImgMapUpdateView = null;
    mBtnMapTypeView.setOnClickListener(null);
    mBtnMapTypeView = null;
    mBtnIsSalliteView.setOnClickListener(null);
    mBtnIsSalliteView = null;
    mBtnStreetView.setOnClickListener(null);
    mBtnStreetView = null;
    mFlMapUpdateView.setOnClickListener(null);
    mFlMapUpdateView = null;
    mBtnChangeListView.setOnClickListener(null);
    mBtnChangeListView = null;
    mBtnBackView.setOnClickListener(null);
    mBtnBackView = null;
    mBtnSettingView.setOnClickListener(null);
    mBtnSettingView = null;
    mBtnTrackingHistoryView.setOnClickListener(null);
    mBtnTrackingHistoryView = null;
  }
}
