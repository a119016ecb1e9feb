/*
 * Sends address-to-coordinate and coordinate-to-address requests through one Baidu GeoCoder and
 * passes each answer to the IMyGeoCallBack given at construction. The constructor registers this
 * object as the coder's listener. Results therefore never come back as return values: they arrive
 * later in onGetGeoCodeResult and onGetReverseGeoCodeResult. Both directions share the single
 * coder and the single callback, so answers to overlapping requests all reach the same callback
 * object.
 */
package com.calrevo.maplib.baidu.utils;

import android.content.Context;

import com.calrevo.maplib.common.IMyGeoCallBack;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

public class BConvertUtil implements OnGetGeoCoderResultListener {

    private Context mContext;
    private GeoCoder mSearch = null;
    private IMyGeoCallBack mCallBack;

    public BConvertUtil(IMyGeoCallBack callBack, Context context) {
        mCallBack = callBack;
        mContext = context;

        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Registering in the constructor means either request method can be called as soon as the
        // object exists.
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * 通过地址，远程获得经纬度
     * @param inputAddress
     * @param currentCityName
     */
    public void getLatLngByAddress(String inputAddress, String currentCityName) {
        // Geo搜索
        mSearch.geocode(new GeoCodeOption().city(currentCityName).address(inputAddress));
    }

    /**
     * 通过经纬度，远程获得地址
     * @param inputLat
     * @param inputLng
     * @param currentCityName
     */
    public void getAddressByLatLng(double inputLat, double inputLng, String currentCityName) {
        // The LatLng is built latitude first, then longitude, the same order the two parameters
        // arrive in.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(inputLat, inputLng)).newVersion(1));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // The callback relies on this fixed order: index 0 latitude, 1 longitude, 2 address, all
        // as strings; an address that is not found gives null.
        LatLng latLng = geoCodeResult.getLocation();
        if (latLng == null) {
            mCallBack.getLatLngByAddressCallback(null);
            return;
        }
        List<String> resultStr = new ArrayList<>();
        // Coordinates leave as decimal strings made by string concatenation, so 22.5 becomes
        // "22.5" and callers must parse them back.
        resultStr.add(latLng.latitude+"");
        resultStr.add(latLng.longitude+"");
        resultStr.add(geoCodeResult.getAddress());
        mCallBack.getLatLngByAddressCallback(resultStr);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The address is passed on exactly as the SDK result holds it, with no null check here.
        mCallBack.getAddressByLatLngCallback(reverseGeoCodeResult.getAddress());
    }
}
