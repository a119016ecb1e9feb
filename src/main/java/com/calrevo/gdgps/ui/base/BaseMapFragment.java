/*
 * Base for fragments that show a map and the user's position. initMap builds the map manager and,
 * only once, a location manager whose callback keeps the newest fix in mCurrentLocation. The
 * fragment's resume and destroy are forwarded to that manager. The add methods then draw a single
 * my-location marker from the stored fix, optionally moving the camera to it, and subclasses must
 * assign mMap before calling them.
 */
package com.calrevo.gdgps.ui.base;

import android.support.v7.app.AppCompatActivity;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.truckTracking.locationmanager.BaiduLocationManager;
import com.calrevo.gdgps.fun.truckTracking.locationmanager.IMyLocationCallBack;
import com.calrevo.gdgps.fun.truckTracking.locationmanager.IMyLocationManager;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.maplib.MapManager;
import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyMarker;
import com.calrevo.maplib.common.MapConstants;
import com.calrevo.maplib.common.bean.MyLatLng;

public abstract class BaseMapFragment<T extends BasePresenter> extends BaseFragment<T> {
    private static final  String TAG = BaseMapFragment.class.getSimpleName();

    private MapManager mMapManager;
    private IMyLocationManager mLocationManager;
    protected MyLatLng mCurrentLocation;
    protected IMyMap mMap;
    protected IMyMarker mMyLocationMarker;

    /**
     * Stores each update of the location manager that initMap creates; no marker is drawn until an
     * add method runs.
     */
    private IMyLocationCallBack mMyLocationCallBack = new IMyLocationCallBack() {
        @Override
        public void setCurrentLocation(MyLatLng myLatLng) {
            mCurrentLocation = myLatLng;
        }
    };

    public MyLatLng getCurrentLocation() {
        return mCurrentLocation;
    }

    /**
     * The language is toggled before MapManager is built, so the map uses the current language.
     * The host activity must be an AppCompatActivity. The location manager is Baidu's, as the map.
     */
    public void initMap(int mapId) {
        LanguageUtil.toggleLanguage(mActivity);
        mMapManager = new MapManager(2,mapId, (AppCompatActivity) mActivity,
                LanguageUtil.getLang(mActivity));
        // Created only on the first call, so calling initMap again rebuilds the map manager but
        // keeps the same location manager and callback.
        if (mLocationManager == null) mLocationManager = new BaiduLocationManager((AppCompatActivity) mActivity, mMyLocationCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded only after initMap has created the manager; before that, resume and destroy do
        // nothing extra here.
        if (mLocationManager != null) mLocationManager.onResume();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationManager != null) mLocationManager.onDestroy();
    }


    /**
     * The old marker is removed before adding, so at most one my-location marker exists. With no
     * fix yet, a toast asks the user to retry and the marker is left as it was.
     */
    protected void addMyLocationMarker(){
        if (mCurrentLocation != null){
            if (mMyLocationMarker != null){
                mMyLocationMarker.remove();
            }
            mMyLocationMarker = mMap.addMarker(mCurrentLocation,R.drawable.my_location,"");
        } else {
            ToastUtil.showShort(mActivity,getString(R.string.get_current_location_fail_please_click_retry));
        }
    }

    /**
     * Same as addMyLocationMarker, then centers the camera on the fix at zoom level ZOOM_18.
     */
    protected void addMyLocationMarkerAndMoveToMapCenter(){
        if (mCurrentLocation != null){
            if (mMyLocationMarker != null){
                mMyLocationMarker.remove();
            }
            mMyLocationMarker = mMap.addMarker(mCurrentLocation,R.drawable.my_location,"");
            mMap.moveMapCamera(mCurrentLocation, MapConstants.ZOOM_18);
        } else {
            ToastUtil.showShort(mActivity,getString(R.string.get_current_location_fail_please_click_retry));
        }
    }

    /**
     * Same as above, with the zoom level given by the caller.
     */
    protected void addMyLocationMarkerAndMoveToMapCenter(int zoom){
        if (mCurrentLocation != null){
            if (mMyLocationMarker != null){
                mMyLocationMarker.remove();
            }
            mMyLocationMarker = mMap.addMarker(mCurrentLocation,R.drawable.my_location,"");
            mMap.moveMapCamera(mCurrentLocation, zoom);
        } else {
            ToastUtil.showShort(mActivity,getString(R.string.get_current_location_fail_please_click_retry));
        }
    }
}
