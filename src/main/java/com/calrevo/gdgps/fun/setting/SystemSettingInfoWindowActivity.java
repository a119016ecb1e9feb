/*
 * Shows a vertical list of map tip options that the user can switch on or off one by one. initData
 * asks the presenter to build its ShowMapTip list and gives that list to a new adapter.
 * initListener then attaches the row click handler, so it needs initData to have run first, or the
 * adapter field is still null. A click flips the item's check flag, saves it through the presenter
 * and redraws the list, while errors close the loading dialog and show a short toast.
 */
package com.calrevo.gdgps.fun.setting;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.setting.adatper.SettingInfoWindowAdapter;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 设置气泡内容界面
 */
public class SystemSettingInfoWindowActivity extends BaseActivity<SettingInfoWindowPresenter> implements SettingInfoWindowView {

    @BindView(R.id.settingInfoWindowRv)
    RecyclerView rv;

    @BindView(R.id.title_content)
    TextView title_content;

    /**
     * Stays null until initData creates it, and initListener dereferences it.
     */
    SettingInfoWindowAdapter settingInfoWindowAdapter;

    @Override
    protected SettingInfoWindowPresenter createPresenter() {
        return new SettingInfoWindowPresenter(this);
    }

    @Override
    public void initListener() {

        settingInfoWindowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //更新状态和保存数据
                ShowMapTip showMapTip = mPresenter.getShowMapTipList().get(position);

                if (showMapTip.isCheck()) {
                    showMapTip.setCheck(false);
                } else {
                    showMapTip.setCheck(true);
                }

                // The flag is flipped before saving so the presenter receives the new state;
                // notifyDataSetChanged then rebinds every row, not just the tapped one.
                mPresenter.saveSetting(showMapTip);
                settingInfoWindowAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * This screen builds its list in initData rather than through these callbacks, so both are
     * left empty.
     */
    @Override
    public void getFleetInfoSuccess() {

    }

    @Override
    public void getVehicleTypeInfoSuccess() {

    }

    @Override
    public void initView() {

        title_content.setText(getString(R.string.label_title_map_infowindow));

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
        // The presenter's list has to be filled before the adapter is constructed from it.
        mPresenter.initSettingInfoWindow();
        settingInfoWindowAdapter = new SettingInfoWindowAdapter(mPresenter.getShowMapTipList());
        rv.setAdapter(settingInfoWindowAdapter);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_system_setting_infowindow;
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
