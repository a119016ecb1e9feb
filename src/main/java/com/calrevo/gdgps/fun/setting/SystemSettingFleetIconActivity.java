/*
 * Lists the fleets and lets each fleet's icon color be changed. initData asks
 * SettingInfoWindowPresenter to load the fleets. When getFleetInfoSuccess is called, the presenter
 * prepares the saved icon settings and the list adapter is built over the presenter's fleet list.
 * Tapping a row opens SelectIconDialog in fleet mode; the chosen item becomes that fleet's color,
 * is saved through the presenter, and the list is redrawn.
 */
package com.calrevo.gdgps.fun.setting;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.setting.adatper.SettingInfoWindowFleetIconAdapter;
import com.calrevo.gdgps.model.entity.Fleet;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SystemSettingFleetIconActivity extends BaseActivity<SettingInfoWindowPresenter> implements SettingInfoWindowView {
    @BindView(R.id.settingInfoWindowTruckIconRv) RecyclerView rv;
    @BindView(R.id.title_content) TextView title_content;
    /**
     * This is created only in getFleetInfoSuccess, so it stays null and the list stays empty until
     * that callback runs.
     */
    SettingInfoWindowFleetIconAdapter settingInfoWindowAdapter;
    
    @Override protected int provideContentViewId() {
        return R.layout.activity_system_setting_icon;
    }
    
    @Override protected SettingInfoWindowPresenter createPresenter() {
        return new SettingInfoWindowPresenter(this);
    }
    
    /**
     * Nothing is attached here; the row click listener goes on the adapter, which exists only
     * after the fleet data arrives.
     */
    @Override public void initListener() {
    
    }
    
    @Override public void initView() {
        title_content.setText(getString(R.string.label_title_fleet_icon_setting));
        // Vertical list with a divider drawn between rows.
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }
    
    @OnClick({
            R.id.btnBack,
    }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
    
    @Override public void initData() {
        mPresenter.getFleetType();
    }
    
    @Override public void onError(final String message) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, message);
    }
    
    @Override public Context getContext() {
        return mActivity;
    }
    
    @Override public void showLoading() {
        showLoadingDialog(mActivity);
    }
    
    @Override public void closeLoading() {
        closeLoadingDialog();
    }
    
    /**
     * This screen shows only fleets, so the vehicle-type callback does nothing.
     */
    @Override public void getVehicleTypeInfoSuccess() {
    }
    
    @Override public void getFleetInfoSuccess() {
        // initSettingFleetIcon runs before getFleetList is read, so the adapter is built over the
        // list after the presenter has prepared it. Each call replaces any earlier adapter.
        mPresenter.initSettingFleetIcon();
        settingInfoWindowAdapter = new SettingInfoWindowFleetIconAdapter(mPresenter.getFleetList());
        rv.setAdapter(settingInfoWindowAdapter);
        settingInfoWindowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // 1 为车队图标类型
                new SelectIconDialog(mActivity, SelectIconDialog.SHOW_TYPE_FLEET,
                                     new SelectIconDialog.OnCloseListener() {
                                         @Override public void onItemClick(AdapterView<?> parent, int position2) {
                                             // position is the tapped row from the outer click,
                                             // and position2 is the choice in the dialog. The
                                             // fleet is read from the presenter's list when the
                                             // choice is made. The dialog's item must be an
                                             // Integer, because it is cast to int for the fleet
                                             // color.
                                             Fleet fleet = mPresenter.getFleetList().get(position);
                                             fleet.setFleetColor((int) parent.getItemAtPosition(position2));
                                             mPresenter.saveSettingFleetIcon(fleet);
                                             settingInfoWindowAdapter.notifyDataSetChanged();
                                         }
                                     }).show();
                settingInfoWindowAdapter.notifyDataSetChanged();
            }
        });
    }
}
