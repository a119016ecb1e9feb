/*
 * Subclasses the Baidu map fragment to hide its zoom controls and stores a ready callback. Unlike
 * BaiduSupportMapFragment, it registers no map-loaded hook in onResume.
 */
package com.calrevo.maplib.baidu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevo.maplib.common.IMyOnMapReadyCallback;
import com.baidu.mapapi.map.SupportMapFragment;

/**
 * desc   : 基本的Fragment封装
 */
public class BaiduSupportStreetViewPanoramaFragment extends SupportMapFragment{

    private IMyOnMapReadyCallback onMapReadyCallback;

    public void setOnMapReadyCallback(IMyOnMapReadyCallback onMapReadyCallback) {
        this.onMapReadyCallback = onMapReadyCallback;
    }

    public BaiduSupportStreetViewPanoramaFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after super so the map view already exists when its zoom controls are hidden.
        getMapView().showZoomControls(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
