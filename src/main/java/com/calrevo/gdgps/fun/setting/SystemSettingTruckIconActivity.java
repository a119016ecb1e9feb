/*
 * Shows one row per vehicle type and lets the user pick a truck color for each. Loading is
 * asynchronous: initData only asks the presenter for truck types. The list, its adapter and the
 * row click handler are built when getVehicleTypeInfoSuccess is called back, which is why
 * initListener is empty. Tapping a row opens SelectIconDialog, and the entry chosen there becomes
 * that row's truck color; it is then saved and the list is redrawn. Errors close the loading
 * dialog and show a toast.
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
import com.calrevo.gdgps.fun.setting.adatper.SettingInfoWindowTruckIconAdapter;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SystemSettingTruckIconActivity extends BaseActivity<SettingInfoWindowPresenter>
        implements SettingInfoWindowView {

    @BindView(R.id.settingInfoWindowTruckIconRv)
    RecyclerView rv;

    @BindView(R.id.title_content)
    TextView title_content;

    /**
     * Null until getVehicleTypeInfoSuccess runs, and replaced by a new adapter each time that
     * callback fires.
     */
    SettingInfoWindowTruckIconAdapter settingInfoWindowAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_system_setting_icon;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected SettingInfoWindowPresenter createPresenter() {
        return new SettingInfoWindowPresenter(this);
    }

    @Override
    public void getFleetInfoSuccess() {

    }

    @Override
    public void getVehicleTypeInfoSuccess() {
        // The presenter prepares its vehicle type list first, because the adapter below is built
        // directly from it.
        mPresenter.initSettingTruckIcon();
        settingInfoWindowAdapter = new SettingInfoWindowTruckIconAdapter(mPresenter.getVehicleTypeList());
        rv.setAdapter(settingInfoWindowAdapter);

        settingInfoWindowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                // index is the tapped row and picks the vehicle type; position is the entry picked
                // in the dialog and supplies its color.
                SelectIconDialog dialog = new SelectIconDialog(mActivity, SelectIconDialog.SHOW_TYPE_TRUCK, new SelectIconDialog.OnCloseListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, int position) {
                        VehicleType vehicleType = mPresenter.getVehicleTypeList().get(index);
                        // The dialog item is cast and unboxed as the color, so the dialog's items
                        // must be Integer values or this cast throws ClassCastException.
                        vehicleType.setTruckColor((int) parent.getItemAtPosition(position));

                        // Saving comes after the color is set so the presenter stores the new
                        // value; notifyDataSetChanged then redraws every row.
                        mPresenter.saveSettingTruckIcon(vehicleType);
                        settingInfoWindowAdapter.notifyDataSetChanged();
                    }
                });

                dialog.show();
            }
        });
    }

    @Override
    public void initView() {
        title_content.setText(getString(R.string.label_title_truck_icon_setting));

        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @OnClick({R.id.btnBack})
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnBack) {
            finish();
        }
    }

    @Override
    public void initData() {
        // Only starts the request; the list appears once getVehicleTypeInfoSuccess is called back.
        mPresenter.getTruckType();
    }

    @Override
    public void onError(String errorInfo) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, errorInfo);
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void showLoading() {
        showLoadingDialog(mActivity);
    }

    @Override
    public void closeLoading() {
        closeLoadingDialog();
    }

}
