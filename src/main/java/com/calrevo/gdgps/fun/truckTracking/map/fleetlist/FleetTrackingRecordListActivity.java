/*
 * Shows a list of VehicleGps records taken from the launching intent. It can export the list to an
 * .xls file once write permission is granted, and opens the tracking map for a tapped vehicle. The
 * presenter owns the list. initView sets up the RecyclerView and a first adapter; initData then
 * has the presenter read the intent, shows the count and rebuilds the adapter. Back and export
 * clicks arrive through one onClick that switches on the view id.
 */
package com.calrevo.gdgps.fun.truckTracking.map.fleetlist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.truckTracking.map.TruckTrackingMapActivity;
import com.calrevo.gdgps.fun.truckTracking.map.TruckTrackingMapPresenter;
import com.calrevo.gdgps.listener.PermissionListener;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.gdgps.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class FleetTrackingRecordListActivity extends BaseActivity<FleetTrackingRecordListPresenter> implements FleetTrackingRecordListView{

    FleetTrackingRecordListAdapter truckListAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;

    public static final int FILE_RESULT_CODE = 1;
    @BindView(R.id.title_content)    TextView title_content;
    @BindView(R.id.mSwipeRefreshLayout)    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override protected int provideContentViewId() {
        return R.layout.activity_overspeed_list;
    }

    @Override protected FleetTrackingRecordListPresenter createPresenter() {
        return new FleetTrackingRecordListPresenter(this);
    }

    @Override public void initView() {

        // Vertical list rows separated by the custom_divider drawable.
        DividerItemDecoration mDivider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(mDivider);
        // At this point the presenter still holds its initial empty list. initData builds the
        // adapter again once the real list is loaded.
        initAdapter();

    }

    @OnClick({R.id.btnBack,R.id.btnExportXls}) public void onClick(View view) {
       switch (view.getId()){
           case R.id.btnBack:
               finish();
               break;
           case R.id.btnExportXls:
               // Export only runs when there is at least one record. Clicking with an empty list
               // does nothing and shows no message.
               if( mPresenter.getShowData() != null && mPresenter.getShowData().size() > 0) {
                   requestRuntimePermission(
                           new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, }, new PermissionListener() {
                               @Override public void onGranted() {
                                   // Runs only after WRITE_EXTERNAL_STORAGE is granted.
                                   // exportExcel returns null when external storage is not
                                   // mounted, and the fail toast covers that case.
                                   String filePathTemp = mPresenter.exportExcel();
                                   if (filePathTemp == null) {
                                       UIUtils.showToast(getString(R.string.export_excel_fail));
                                       return;
                                   }
                                   // On success the toast shows the full file path on a second
                                   // line.
                                   UIUtils.showToast(
                                       getString(R.string.export_done) + "\n" + filePathTemp);
                               }

                               @Override public void onDenied(List<String> deniedPermission) {
                                   UIUtils.showToast(getString(R.string.read_phone_permission_deny));
                               }
                           });
               }
               break;
       }
    }

    @Override public void initData() {

        mPresenter.getDataList();
        // With no OPR_LIST extra the presenter keeps its empty list, so the title reads a count of
        // 0.
        title_content.setText("查询数量(台):" + mPresenter.getShowData().size());
        // getDataList may replace the presenter's list object. The adapter built in initView still
        // wraps the old one, so a fresh adapter is built around the new list.
        initAdapter();
    }


    /**
     * 展示错误信息
     *
     * @param msg 错误信息
     */
    @Override
    public void onError(String msg) {
        // Any loading dialog is closed before the message is shown, so the error is not hidden
        // behind it.
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, msg);
    }

    /**
     * 获取上下文
     *
     * @return Context
     */
    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * Results from activities started here are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void showLoading() {
        showLoadingDialog(mActivity);
    }

    @Override
    public void closeLoading() {
        closeLoadingDialog();
    }


    /**
     * Each call creates a new adapter around the presenter's current list and replaces the one on
     * the RecyclerView. The click listener must be attached again every time.
     */
    private void initAdapter() {
        truckListAdapter = new FleetTrackingRecordListAdapter(mPresenter.getShowData());
        truckListAdapter.openLoadAnimation();
        rv.setAdapter(truckListAdapter);
        truckListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is read from the adapter's own data. The map screen receives the
                // vehicle id as "vId" and the mode TYPE_TRUCK as "type".
                VehicleGps model = truckListAdapter.getData().get(position);
                Intent intent = new Intent(mActivity, TruckTrackingMapActivity.class);
                intent.putExtra("vId", model.getVehicleId());
                intent.putExtra("type", TruckTrackingMapPresenter.TYPE_TRUCK);
                startActivity(intent);
            }
        });
    }


}
