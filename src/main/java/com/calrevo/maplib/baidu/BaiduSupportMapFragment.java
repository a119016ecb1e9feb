/*
 * Wraps the Baidu map fragment so that it hides the zoom controls and reports the loaded map as a
 * BMap through a library callback.
 */
package com.calrevo.maplib.baidu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyOnMapReadyCallback;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.SupportMapFragment;

/**
 * desc   : 基本的Fragment封装
 */
public class BaiduSupportMapFragment extends SupportMapFragment {
    /**
     * Must be set before the map finishes loading, since the load hook calls it without a null
     * check.
     */
    private IMyOnMapReadyCallback onMapReadyCallback;

    public void setOnMapReadyCallback(IMyOnMapReadyCallback onMapReadyCallback) {
        this.onMapReadyCallback = onMapReadyCallback;
    }

    public BaiduSupportMapFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super, once the map view exists.
        getMapView().showZoomControls(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hook is registered on each resume and wraps the current Baidu map in a new BMap.
        getBaiduMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                IMyMap myMap = new BMap(getBaiduMap());
                onMapReadyCallback.onMapReady(myMap);
            }
        });
    }
}
