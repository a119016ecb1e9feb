/*
 * Hosts a TruckTrackingFragment in the content container, with no presenter of its own. It
 * forwards the map-ready callback and the loading-dialog calls to the fragment and to base-class
 * helpers.
 */
package com.calrevo.gdgps.fun.truckTracking.map;

import android.support.v4.app.FragmentTransaction;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.maplib.common.IMyMap;
import com.calrevo.maplib.common.IMyOnMapReadyCallback;

/**
 * 弹出带有地图的车辆追踪页面
 */
public class TruckTrackingMapActivity extends BaseActivity implements IMyOnMapReadyCallback {

    TruckTrackingFragment truckTrackingFragment;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tracking_map;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        // onMapReady dereferences this field, so it relies on initView having run first.
        truckTrackingFragment = new TruckTrackingFragment();
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in framelayout_content, rather than stacking a
        // second one on top.
        transaction.replace(R.id.framelayout_content,truckTrackingFragment);
        transaction.commit();
    }

    @Override
    public void initData() {
    }

    public void showLoading() {
        showLoadingDialog(mActivity);
    }

    public void closeLoading() {
        closeLoadingDialog();
    }


    @Override
    public void onMapReady(IMyMap map) {
        truckTrackingFragment.onMapReady(map);
    }
}
