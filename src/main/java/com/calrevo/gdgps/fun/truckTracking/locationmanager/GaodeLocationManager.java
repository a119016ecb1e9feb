/*
 * Feeds device location fixes from the AMap location SDK to an IMyLocationCallBack. The
 * constructor sets high-accuracy mode, turns off cached locations and asks for an update every
 * 2000 ms. onResume requests fine location permission and starts locating only once it is granted;
 * otherwise it shows a toast. onLocationChanged forwards successful fixes as MyLatLng, and
 * onDestroy stops and destroys the client.
 */
package com.calrevo.gdgps.fun.truckTracking.locationmanager;

import android.Manifest;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.maplib.common.bean.MyLatLng;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class GaodeLocationManager implements AMapLocationListener, IMyLocationManager {
    private static final int UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
    private IMyLocationCallBack mMyLocationCallBack;
    private AppCompatActivity mContext;
    private AMapLocationClient mlocationClient;
    private RxPermissions rxPermissions;

    public GaodeLocationManager(AppCompatActivity context, IMyLocationCallBack myLocationCallBack) {
        mContext = context;
        mMyLocationCallBack = myLocationCallBack;
        mlocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位启动监听
        mlocationClient.setLocationListener(this);
        //高精度定位
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //不使用定位缓存
        mLocationOption.setLocationCacheEnable(false);
        // Two-second interval between fixes, the same value the Baidu manager uses.
        mLocationOption.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        rxPermissions = new RxPermissions(mContext);
    }

    @Override
    public void onResume() {
        // Permission is requested on every onResume, so locating restarts each time the screen
        // resumes with permission granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    startLocationUpdates();
                } else {
                    ToastUtil.showLong(mContext, mContext.getString(R.string.you_donnot_give_location_permission_please_give_at_setting));
                }
            }
        });
    }

    /**
     * 定位回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0, which marks a successful fix, reaches the callback; failed fixes
            // and null results are dropped silently.
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                // Coordinates are passed on as the SDK returns them, each wrapped in a one-element
                // array as MyLatLng takes them.
                MyLatLng my = new MyLatLng(new double[]{latitude}, new double[]{longitude});
                mMyLocationCallBack.setCurrentLocation(my);
            }
        }
    }

    @Override
    public void onDestroy() {
        stopLocationUpdates();
    }

    private void startLocationUpdates() {
        //启动定位
        mlocationClient.startLocation();
    }

    private void stopLocationUpdates() {
        // The client is stopped before it is destroyed, and the null check makes a repeated
        // onDestroy call do nothing.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            //销毁定位客户端，同时销毁本地定位服务
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
}
