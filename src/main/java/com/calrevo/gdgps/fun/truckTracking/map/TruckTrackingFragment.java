/*
 * Runs the truck tracking map screen: it shows the trucks as map markers, lists them in a bottom
 * sheet, offers a street view panel and refreshes the data on a timer. Once onMapReady stores the
 * map, it asks TruckTrackingMapPresenter for data using the activity intent's "type" extra.
 * onLoadSuccess rebuilds the list, markers and street view and then requests online counts, and
 * onLineTruckSuccess starts the timer that posts to timerHandler. The chosen map mode (normal,
 * street or satellite) is stored through SPUtil under "app_map_type" and read back by initView,
 * onMapReady, changeView and the street view updates. Clicking a marker or a list row narrows the
 * sheet to one truck, and clicking the map brings back the full list.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.MyApp;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.setting.SystemSettingActivity;
import com.calrevo.gdgps.fun.trackingHistory.TrackingHistoryChooseActivity;
import com.calrevo.gdgps.fun.truckTracking.map.fleetlist.FleetTrackingRecordListActivity;
import com.calrevo.gdgps.model.AppConstants;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.model.response.OnLineFleetTruckResp;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.base.BaseMapFragment;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.DensityUtil;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.ScreenUtil;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.IMyOnCameraMoveListener;
import com.calrevo.maplib.common.IMyOnMapClickListener;
import com.calrevo.maplib.common.IMyOnMarkerClickListener;
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.calrevo.maplib.common.utils.LocationUtil;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.socks.library.KLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Map page showing the tracked trucks, the street view and the bottom info panel.
 */
public class TruckTrackingFragment extends BaseMapFragment<TruckTrackingMapPresenter>
        implements TruckTrackingMapView {


    /**
     * Street view panel. changeView moves it into the streetMap frame, setStreetMapData points it
     * at the current truck, and it is destroyed when the back button is pressed.
     */
    @BindView(R.id.panorama)
    PanoramaView mPanoView;

    /**
     * Shows either the countdown sent through timerHandler or the chosen refresh interval.
     * Clicking it opens the interval picker.
     */
    @BindView(R.id.fl_map_update)
    TextView fl_map_update;
    @BindView(R.id.img_map_update)
    ImageView img_map_update;
    @BindView(R.id.img_map_update_icon)
    ImageView img_map_update_icon;

    //shown while the refresh animation is running
    @BindView(R.id.rl_map_update_active)
    RelativeLayout rl_map_update_active;

    @BindView(R.id.btnStreet)
    ImageView btnStreet;
    @BindView(R.id.btnMapType)
    ImageView btnMapType;
    @BindView(R.id.btnIsSallite)
    ImageView btnIsSallite;
    //real-time traffic toggle
    @BindView(R.id.btnIsTraffic)
    CheckBox btnIsTraffic;
    @BindView(R.id.streetMap)
    FrameLayout streetMap;
    @BindView(R.id.map)
    FrameLayout map;
    @BindView(R.id.fleetInfoRv)
    RecyclerView fleetInfoRv;
    @BindView(R.id.recyclerview_gpsinfos)
    RecyclerView recyclerview_gpsinfos;
    @BindView(R.id.ll_slidebottompanel)
    RelativeLayout ll_slidebottompanel;
    @BindView(R.id.rl_slidebottompanel_toggle_btn)
    RelativeLayout rl_slidebottompanel_toggle_btn;
    @BindView(R.id.img_direction_arrow)
    ImageView img_direction_arrow;
    //online trucks
    @BindView(R.id.truckOnline)
    TextView truckOnLine;
    //all trucks
    @BindView(R.id.truckCount)
    TextView truckCount;
    //offline trucks
    @BindView(R.id.truckOffline)
    TextView truckOffline;
    @BindView(R.id.btnChangeList)
    ImageView btnChangeList;

    /**
     * Rotation animation loaded in initView and played by setUpdateButtonActive while a manual
     * refresh runs.
     */
    private Animation mBntMapUpdateAnim;

    /**
     * Created in initView from ll_slidebottompanel. initListener, collapseBottomSheet,
     * expandedBottomSheet and the map click listener all read it, so initView has to run before
     * any of them.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * True while the bottom sheet shows the single-truck detail adapter. resetByClickMarker sets
     * it, and resetByClickMap clears it after a map click.
     */
    private boolean mIsShowDetailState=false;

    /**
     * Adapter for the full truck list. initBottomListView replaces it on every rebuild.
     */
    MapBottomMenuTruckInfosAdapter mapBottomMenuTruckInfosAdapter;

    //what 0: show remaining seconds, what 1: reload data
    Handler timerHandler = new Handler() {
        // The timer started by the presenter posts to this handler. A message with what 0 carries
        // the remaining time in obj, and a message with what 1 triggers a reload.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Only the "tc" language gets a different unit suffix. Every other language
                    // keeps the default.
                    String unit = "s";
                    if (LanguageUtil.getLang(mActivity).equals("en")) {
                        unit = "s";
                    } else if (LanguageUtil.getLang(mActivity).equals("tc")) {
                        unit = "\u79d2";
                    }
                    // msg.obj is joined to the unit as text. An obj of 15, for example, shows as
                    // "15s" under the default unit.
                    fl_map_update.setText(msg.obj + unit);
                    break;
                case 1:
                    // The reload uses the same intent "type" extra as onMapReady and the manual
                    // refresh button. When the extra is missing, it falls back to TYPE_TRUCK.
                    Intent intent = mActivity.getIntent();
                    mPresenter.getDataByType(intent.getIntExtra("type", TruckTrackingMapPresenter.TYPE_TRUCK));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The street view manager is set up before the layout's panorama view is inflated.
        initStreetMap();
    }

    @Override
    protected TruckTrackingMapPresenter createPresenter() {
        return new TruckTrackingMapPresenter(this);
    }


    /**
     * Callback after the truck data is loaded. It redraws from the presenter's current list and
     * then asks for online and offline counts, whose callback restarts the timer.
     */
    @Override
    public void onLoadSuccess() {
        initDataAndView();
        //query the online trucks
        mPresenter.getOnLineTruck();
    }


    @Override
    public void onLineTruckSuccess() {
        //start the refresh timer
        mPresenter.startTimer(timerHandler);
        // The three counters come from the presenter's stored response and are turned into strings
        // by joining them to "".
        OnLineFleetTruckResp resp = mPresenter.getOnLineFleetTruckResp();
        truckOnLine.setText("" + resp.getOnlineCount());
        truckCount.setText("" + resp.getTotalCount());
        truckOffline.setText("" + resp.getOfflineCount());
    }

    /**
     * Inflates the marker layout with no parent, so the root's layout parameters are not applied.
     * Each call returns a new view.
     */
    @Override
    public View getMarkerView() {
        return mActivity.getLayoutInflater().inflate(R.layout.custom_marker2, null);
    }


    /**
     * A non-null message blocks the screen with an alert whose button finishes the activity. A
     * null message only restarts the timer, so the next refresh cycle tries again.
     */
    @Override
    public void onError(String e) {
        if (e != null) ((BaseActivity) mActivity).showAlertDialog(e, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.finish();
            }
        });
        else {
            mPresenter.startTimer(timerHandler);
        }
    }

    /**
     * One handler for the toolbar and map buttons, chosen by view id. Ids that have no case do
     * nothing.
     */
    @OnClick({R.id.btnBack, R.id.btnTrackingHistory, R.id.fl_map_update, R.id.img_map_update, R.id.btnMapType, R.id.btnStreet, R.id.btnIsSallite, R.id.btnSetting,R.id.btnChangeList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTrackingHistory:
                // History needs a selected truck. With no current truck the click is ignored. The
                // plate number is passed under the "linceNo" key.
                if (mPresenter.getCurrent() == null) return;
                Intent intent1 = new Intent(mActivity, TrackingHistoryChooseActivity.class);
                intent1.putExtra("linceNo", mPresenter.getCurrent().getPlateNo());
                startActivity(intent1);
                break;
            case R.id.btnSetting:
                Intent intent = new Intent(mActivity, SystemSettingActivity.class);
                intent.putExtra("jumpType", "map");
                // Opened for a result. onActivityResult answers any result by running initView
                // again, which re-reads the stored map mode.
                startActivityForResult(intent, TruckTrackingMapActivity.REQUEST_CODE_MAP);
                break;
            case R.id.fl_map_update:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                // Lists the refresh interval labels. The picked index is stored in the presenter
                // and its label is shown. The timer is then finished and started again, so the new
                // interval takes effect at once.
                builder.setItems(mPresenter.getRefreshItems(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.changeRefresh(which);
                        fl_map_update.setText(mPresenter.getRefreshItems()[which]);
                        //restart the timer with the new refresh interval
                        mPresenter.finishTimer();
                        mPresenter.startTimer(timerHandler);
                    }
                });
                builder.create().show();
                break;
            case R.id.img_map_update:
                // Manual refresh: the spinner starts, the running timer is stopped, and data is
                // requested straight away. The timer starts again only from onLineTruckSuccess or
                // onError.
                setUpdateButtonActive();
                //refresh now
                mPresenter.finishTimer();
                Intent intent2 = mActivity.getIntent();
                mPresenter.getDataByType(intent2.getIntExtra("type", TruckTrackingMapPresenter.TYPE_TRUCK));
                break;
         case R.id.btnBack:
             // The panorama view is destroyed before the activity finishes.
             mPanoView.destroy();
             mActivity.finish();
             break;
            // Each map mode button first updates all three button states through initMapButton and
            // then switches the view through changeView.
            case R.id.btnStreet:
                initMapButton(AppConstants.APP_MAP_TYPE_BAIDU_STREET);
                //switch to street view
                changeView(AppConstants.APP_MAP_TYPE_BAIDU_STREET);
                break;
            case R.id.btnIsSallite:
                initMapButton(AppConstants.APP_MAP_TYPE_BAIDU_SALIITE);
                //switch to satellite
               changeView(AppConstants.APP_MAP_TYPE_BAIDU_SALIITE);
                break;
            case R.id.btnMapType:
                initMapButton(AppConstants.APP_MAP_TYPE_BAIDU_NOMAL);
                //switch to the normal map
                changeView(AppConstants.APP_MAP_TYPE_BAIDU_NOMAL);
                break;
            case R.id.btnChangeList:
                //open the list only when there is data
                if (mPresenter.getmData()!=null&&mPresenter.getmData().size()>0){
                    Intent intent3 = new Intent(mActivity, FleetTrackingRecordListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OPR_LIST", (Serializable) mPresenter.getmData());
                    intent3.putExtras(bundle);
                    startActivity(intent3);
                }
                break;
        }
    }


    @Override
    public void initData() {
        // The label gets the full refresh time, and the tag gets the same string without its last
        // character. For "30s", for example, the tag is "30". An empty string would make substring
        // fail.
        fl_map_update.setText(mPresenter.initRefreshTime());
        fl_map_update.setTag(mPresenter.initRefreshTime().substring(0, mPresenter.initRefreshTime().length() - 1));
    }

    @Override
    public void initView(View view) {
        // Runs again from onActivityResult. A new animation and new layout managers are created
        // each time, and the item decoration checks stop dividers from stacking.
        mBottomSheetBehavior = BottomSheetBehavior.from(ll_slidebottompanel);
        mBntMapUpdateAnim = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_anim);
        WrapContentLinearLayoutManager wLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
        recyclerview_gpsinfos.setLayoutManager(wLinearLayoutManager);
        if (recyclerview_gpsinfos.getItemDecorationCount() == 0) recyclerview_gpsinfos.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        WrapContentLinearLayoutManager fleetInfoLlManager = new WrapContentLinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
        fleetInfoRv.setLayoutManager(fleetInfoLlManager);
        if (fleetInfoRv.getItemDecorationCount() == 0) fleetInfoRv.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        //current map type: 1 normal, 2 street, 3 satellite
        int type = (int) SPUtil.get(mActivity, "app_map_type", AppConstants.APP_MAP_TYPE_BAIDU_NOMAL);
        // In stored street mode the street frame is made visible before the map is set up, so the
        // panorama panel shows at start.
        if (type == AppConstants.APP_MAP_TYPE_BAIDU_STREET) {
            streetMap.setVisibility(View.VISIBLE);
        }
        // Sets up the base map in the R.id.map container. onMapReady stores the resulting map.
        initMap(R.id.map);
        initMapButton(type);
    }



    @Override
    public void showLoading() {
        ((TruckTrackingMapActivity) mActivity).showLoadingDialog(mActivity);
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void closeLoading() {
        ((TruckTrackingMapActivity) mActivity).closeLoading();
    }

    /**
     * Runs once the base map exists. The camera opens on the default location at zoom 14.
     * Listeners and the info window adapter are attached before any data is requested, so markers
     * added later already respond to clicks.
     */
    public void onMapReady(IMyMap myMap) {
        mMap = myMap;
        mMap.moveMapCamera(LocationUtil.getDefaultLocation(getActivity()), MapConstants.ZOOM_14);
        initMapListener();
        mMap.setInfoWindowAdapter(mActivity);
        // Satellite mode is applied here because the map needs to exist first. Street mode was
        // handled in initView, and normal mode needs no call.
        int type = (int) SPUtil.get(mActivity, "app_map_type", AppConstants.APP_MAP_TYPE_BAIDU_NOMAL);
        if (type == AppConstants.APP_MAP_TYPE_BAIDU_SALIITE) {
            mMap.setSallite();
        }
        Intent intent = mActivity.getIntent();
        // The fleet list button is shown only when the screen was opened with TYPE_FLEET.
        if (intent.getIntExtra("type", TruckTrackingMapPresenter.TYPE_TRUCK) == TruckTrackingMapPresenter.TYPE_FLEET) {
            btnChangeList.setVisibility(View.VISIBLE);
        }
        //query the truck data
        mPresenter.getDataByType(intent.getIntExtra("type", TruckTrackingMapPresenter.TYPE_TRUCK));
    }

    //switch between normal map, street view and satellite
    public void changeView(int type) {
        // The stored type is read before anything is written, so it still holds the previous mode.
        // Leaving street view (2) rebuilds the map with initMap. Switching between normal and
        // satellite only changes the map layer, and stores the new mode.
        int mapType = (int) SPUtil.get(mActivity, "app_map_type", AppConstants.APP_MAP_TYPE_BAIDU_NOMAL);
        // Entering street view reattaches mPanoView to an empty streetMap, aims it at the current
        // truck and stores mode 2. The base map is left as it is.
        if (type == AppConstants.APP_MAP_TYPE_BAIDU_STREET) {
            streetMap.removeAllViews();
            streetMap.addView(mPanoView);
            streetMap.setVisibility(View.VISIBLE);
            setStreetMapData(AppConstants.APP_MAP_TYPE_BAIDU_STREET);
            SPUtil.put(mActivity, "app_map_type", AppConstants.APP_MAP_TYPE_BAIDU_STREET);
        } else {
            //coming back from street view the map has to be initialized again
            if (type == AppConstants.APP_MAP_TYPE_BAIDU_NOMAL) {
                streetMap.setVisibility(View.GONE);
                streetMap.removeAllViews();
                // Worked case: stored mode 2 and requested mode 1 stores 1 and rebuilds the map.
                // Stored mode 3 and requested mode 1 only calls setNormal on the existing map.
                if (mapType == AppConstants.APP_MAP_TYPE_BAIDU_STREET) {
                    SPUtil.put(mActivity, "app_map_type", AppConstants.APP_MAP_TYPE_BAIDU_NOMAL);
                    initMap(R.id.map);

                } else {
                    mMap.setNormal();
                    SPUtil.put(mActivity, "app_map_type", AppConstants.APP_MAP_TYPE_BAIDU_NOMAL);
                }
            } else if (type == AppConstants.APP_MAP_TYPE_BAIDU_SALIITE) {
                streetMap.setVisibility(View.GONE);
                streetMap.removeAllViews();
                // Same logic for satellite. After leaving street view the map is rebuilt, and
                // onMapReady then applies satellite because mode 3 is already stored.
                if (mapType == AppConstants.APP_MAP_TYPE_BAIDU_STREET) {
                    SPUtil.put(mActivity, "app_map_type", AppConstants.APP_MAP_TYPE_BAIDU_SALIITE);
                    initMap(R.id.map);
                } else {
                    mMap.setSallite();
                    SPUtil.put(mActivity, "app_map_type", AppConstants.APP_MAP_TYPE_BAIDU_SALIITE);
                }
            }
        }
    }


    /**
     * The active mode gets the highlighted icon and is made non-clickable, so it cannot be chosen
     * again, while the other two stay clickable. A type with no matching case leaves the buttons
     * unchanged.
     */
    public void initMapButton(int type) {
        switch (type) {
            case AppConstants.APP_MAP_TYPE_BAIDU_NOMAL:
                btnMapType.setImageResource(R.drawable.btn_map_changemap_active);
                btnStreet.setImageResource(R.drawable.icon_street);
                btnIsSallite.setImageResource(R.drawable.btn_map_satelite);
                btnStreet.setClickable(true);
                btnMapType.setClickable(false);
                btnIsSallite.setClickable(true);
                break;
            case AppConstants.APP_MAP_TYPE_BAIDU_STREET:
                btnMapType.setImageResource(R.drawable.btn_map_changemap);
                btnStreet.setImageResource(R.drawable.icon_street_active);
                btnIsSallite.setImageResource(R.drawable.btn_map_satelite);
                btnStreet.setClickable(false);
                btnMapType.setClickable(true);
                btnIsSallite.setClickable(true);
                break;
            case AppConstants.APP_MAP_TYPE_BAIDU_SALIITE:
                btnMapType.setImageResource(R.drawable.btn_map_changemap);
                btnStreet.setImageResource(R.drawable.icon_street);
                btnIsSallite.setImageResource(R.drawable.btn_map_satelite_active);
                btnStreet.setClickable(true);
                btnMapType.setClickable(true);
                btnIsSallite.setClickable(false);
                break;
        }
    }
    //initialize the street view manager once per app
    public void initStreetMap() {
        // The manager lives on the application object, so it is created and initialised only the
        // first time any instance runs this. Later fragments reuse it.
        MyApp app = (MyApp) mActivity.getApplication();
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(app);
            app.mBMapManager.init(new MyApp.MyGeneralListener());
        }
    }

    public void initDataAndView() {
        // Empty data shows a notice and disables the sheet toggle. Otherwise, when the search type
        // is TYPE_TRUCK, the first truck becomes the current one. Other search types keep whatever
        // current truck the presenter already had.
        if (mPresenter.getmData().isEmpty()) {
            ToastUtil.showLong(mActivity, getString(R.string.no_lastest_gpsinfos_for_selected_devices_now));
            rl_slidebottompanel_toggle_btn.setClickable(false);
        } else {
            if (mPresenter.CURRENT_SEARCH_TYPE == TruckTrackingMapPresenter.TYPE_TRUCK){
                mPresenter.setCurrent(mPresenter.getmData().get(0));
            }
            rl_slidebottompanel_toggle_btn.setClickable(true);
        }
        // Runs before the map is cleared. It only has an effect in stored street mode when a
        // current truck exists.
        setStreetMapData((Integer) SPUtil.get(mActivity, "app_map_type", AppConstants.APP_MAP_TYPE_BAIDU_NOMAL));
        // mMap is still null if data arrives before onMapReady, so the clear is skipped then.
        if (mMap != null) mMap.clear();
        collapseBottomSheet();
        initBottomListView();
        // After the map is cleared, the markers are redrawn through the presenter with a null
        // argument.
        mPresenter.addTruckInfoMarkersToMap(null);
    }

    //show the spinning refresh icon until the animation ends
    private void setUpdateButtonActive() {
        // Swaps the static icon for the rotating one. The listener attached below swaps them back
        // when the animation ends.
        img_map_update.setVisibility(View.GONE);
        rl_map_update_active.setVisibility(View.VISIBLE);
        img_map_update_icon.startAnimation(mBntMapUpdateAnim);
        // The listener is set after the animation starts and replaces any earlier listener on the
        // same shared animation object.
        mBntMapUpdateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_map_update.setVisibility(View.VISIBLE);
                rl_map_update_active.setVisibility(View.GONE);
                img_map_update_icon.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    //fill the bottom panel with all trucks
    private void initBottomListView() {
        // The adapter gets a JSON form of the whole list built by the presenter. Row positions
        // match indexes in getmData, and the click handler relies on that match.
        JSONArray jArr = mPresenter.getMDataJson(mPresenter.getmData());
        mapBottomMenuTruckInfosAdapter = new MapBottomMenuTruckInfosAdapter(mActivity, jArr);
        recyclerview_gpsinfos.setAdapter(mapBottomMenuTruckInfosAdapter);
        mapBottomMenuTruckInfosAdapter.setItemClickListener(new MapBottomMenuTruckInfosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // The clicked row's position is used directly as an index into the presenter's
                // list, the same way the marker tag index is used.
                VehicleGps selectedmarker = mPresenter.getmData().get(position);
                resetByClickMarker(selectedmarker,position);
            }
        });
    }
    /**
     * Changes the state only when the sheet is fully expanded. Other states, such as dragging or
     * settling, are left alone.
     */
    public void collapseBottomSheet() {
        if (this.mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            KLog.i("=====\u6536\u8d77");
            this.mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


    /**
     * Expands only from the collapsed state. A sheet that is moving or already expanded is not
     * changed.
     */
    public void expandedBottomSheet() {
        if (this.mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            KLog.i("=====\u5c55\u5f00");
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Must be called after mMap is assigned, because every listener is registered on it.
     */
    public void initMapListener() {
        mMap.setOnMapClickListener(new IMyOnMapClickListener() {
            @Override
            public void onMapClick(MyLatLng latLng) {
                // A map click always collapses an expanded sheet, and also returns to the full
                // list if one truck is being shown.
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                //leave the single truck detail and show all trucks again
                if (mIsShowDetailState) {
                    resetByClickMap();
                }
            }
        });
        mMap.setOnMarkerClickListener(new IMyOnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(IMyMarker marker) {
                //the marker tag holds the truck's index in the data list
                Integer position = (Integer) marker.getTag();
                // A marker without an Integer tag returns false, so the map keeps its default
                // marker behaviour. Tagged markers open that truck's detail and consume the click.
                if (position != null) {
                    VehicleGps selectedmarker = mPresenter.getmData().get(position);
                    resetByClickMarker(selectedmarker,position);
                } else {
                    return false;
                }
                return true;
            }
        });
        // Both camera callbacks are empty, so camera moves trigger nothing here.
        mMap.setOnCameraChangeListener(new IMyOnCameraMoveListener() {
            @Override
            public void onCameraIdle() {

            }

            @Override
            public void onCameraMove() {

            }
        });

    }

    /**
     * Wires the sheet toggle, sheet state callback, panorama listener and traffic checkbox.
     * mBottomSheetBehavior must already exist from initView.
     */
    @Override
    public void initListener() {
        // Toggles by state: only a sheet that is exactly expanded gets collapsed. Any other state,
        // including dragging, goes to expanded.
        rl_slidebottompanel_toggle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    KLog.i("=====\u6536\u8d77");
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    KLog.i("=====\u5c55\u5f00");
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The arrow icon follows only the settled collapsed and expanded states.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    img_direction_arrow.setImageResource(R.drawable.ic_map_expandup);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    img_direction_arrow.setImageResource(R.drawable.ic_map_expandown);
                }
                //按住底部列表移动时也会导致地图也跟着移动
                bottomSheet.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Consumes every masked action except ACTION_DOWN. The listener is set
                        // again on each state change, replacing the previous one.
                        if (MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_DOWN)
                            return true;
                        return false;
                    }
                });
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // Panorama events are only logged with an empty tag. Load errors do not change the screen.
        mPanoView.setPanoramaViewListener(new PanoramaViewListener() {
            @Override
            public void onLoadPanoramaBegin() {
                Log.i("", "onLoadPanoramaStart...");
            }

            @Override
            public void onLoadPanoramaEnd(String arg0) {
                Log.i("", "onLoadPanoramaEnd : " + arg0);
            }

            @Override
            public void onLoadPanoramaError(String arg0) {

                Log.i("", "onLoadPanoramaError : " + arg0);
            }

            @Override
            public void onDescriptionLoadEnd(String arg0) {
            }

            @Override
            public void onMessage(String arg0, int arg1) {
            }

            @Override
            public void onMoveStart() {
            }

            @Override
            public void onMoveEnd() {
            }

            @Override
            public void onCustomMarkerClick(String arg0) {
            }
        });
        //real-time traffic toggle
        btnIsTraffic.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Shared checked listener that uses the view id to decide what to do. Only the traffic box is
     * handled, and it turns the map's traffic layer on or off.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.btnIsTraffic:
                    // Uses mMap directly, so it depends on onMapReady having run before the box is
                    // toggled.
                    mMap.setTraffic(isChecked);
                    break;

            }
        }
    };

    @Override
    public IMyMap getMap() {
        return mMap;
    }

    //show only the clicked truck and its details
    public void resetByClickMarker(VehicleGps selectedmarker,int position){
        // The presenter hides every marker except the one at this index before the truck becomes
        // current, so the street view and the detail list both use the selected truck.
        mPresenter.hideOtherMarker(position);
        mPresenter.setCurrent(selectedmarker);
        // Moves the panorama only when street mode is stored. In other modes, selecting a truck
        // leaves it unchanged.
        setStreetMapData((Integer) SPUtil.get(mActivity, "app_map_type", AppConstants.APP_MAP_TYPE_BAIDU_NOMAL));
        // Wraps the single truck in a one-item list so the same presenter JSON conversion can feed
        // the detail adapter.
        List<VehicleGps> ds = new ArrayList();
        ds.add(selectedmarker);
        // The detail adapter is a local, so the field still refers to the full-list
        // adapter. resetByClickMap builds a new one anyway.
        MapBottomMenuTruckInfoDetailAdapter detailAdapter = new MapBottomMenuTruckInfoDetailAdapter(mActivity, mPresenter.getMDataJson(ds));
        recyclerview_gpsinfos.setAdapter(detailAdapter);
        // Setting the flag lets the next map click call resetByClickMap. The sheet is then
        // expanded to show the detail.
        mIsShowDetailState = true;
        expandedBottomSheet();
    }

    //point the street view at the current truck
    public void setStreetMapData(int mapType) {
        // Needs both street mode and a current truck. Otherwise the panorama keeps its last
        // position.
        if (mapType == AppConstants.APP_MAP_TYPE_BAIDU_STREET && mPresenter.getCurrent() != null) {
            // Coordinates come from the current truck using the activity context. Only the first
            // element of the longitude and latitude arrays is passed on, in longitude then
            // latitude order.
            MyLatLng temp = new MyLatLng(mPresenter.getCurrent().getLatitude(mActivity), mPresenter.getCurrent().getLongitude(mActivity));
            if (mPanoView != null) {
                mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
                mPanoView.setPanorama(temp.getLng()[0], temp.getLat()[0], 2);
            }
        }
    }


    /**
     * Undoes resetByClickMarker. All markers are shown again and the camera is fitted to them, the
     * flag is cleared, and the sheet is collapsed and refilled with the full list.
     */
    public void resetByClickMap() {
        showAllMarker();
        mIsShowDetailState = false;
        collapseBottomSheet();
        initBottomListView();
    }

    private void showAllMarker() {
        // A null or empty list returns early, which also protects the get(0) call below.
        if (mPresenter.getmData() == null || mPresenter.getmData().isEmpty()) {
            return;
        }
        List<MyLatLng> latlngs = new ArrayList<>();
        for (VehicleGps td : mPresenter.getmData()) {
            td.getMarker().setVisible(true);
            latlngs.add(td.getMarkerLatLng());
        }
        // Several trucks are fitted into the app area with 75dp of padding. A single truck is
        // centred at zoom 18.
        if (mPresenter.getmData().size() > 1) {
            //fit all trucks on the screen
            mMap.moveMapCamera(latlngs, ScreenUtil.getAppAreaWidthHeight(getActivity()), DensityUtil.dp2px(getActivity(), 75));
        } else
            mMap.moveMapCamera(mPresenter.getmData().get(0).getMarkerLatLng(), MapConstants.ZOOM_18);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, re-runs initView with a null view. The mode may
        // have changed, so the buttons, street frame and map are set up again.
        initView(null);
    }

    @Override
    public void onStop() {
        // The timer stops whenever the fragment stops; onStart restarts it once the map is loaded.
        mPresenter.finishTimer();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mMap is non-null only after onMapReady, so a first start before the map exists does not
        // start the timer.
        if (mMap != null) mPresenter.startTimer(timerHandler);
    }


    /**
     * Layout inflated by the base fragment. Every view bound above must exist in it.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_tracking_main;
    }

}
