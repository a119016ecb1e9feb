/*
 * Shows the overspeed records loaded by OverSpeedListPresenter in a pull-to-refresh list. initView
 * wraps the presenter's showData list in an OverSpeedListAdapter and wires the row click. initData
 * shows the loading dialog and asks the presenter for the report. The presenter answers through
 * onSpeedListLoadSuccess or onError, which stop the refresh spinner and choose the list's empty
 * view, and a pull or the base class's refresh hook reloads through onViewRefresh. Tapping a row
 * passes that Speeding to OverSpeedMapActivity, and export hands the work to the presenter once
 * storage permission is granted.
 */
package com.calrevo.gdgps.fun.overSpeed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.listener.PermissionListener;
import com.calrevo.gdgps.model.entity.Speeding;
import com.calrevo.gdgps.ui.base.BaseRecyclerViewActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.gdgps.utils.UIUtils;
import com.calrevo.maplib.common.IMyMap;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * The overspeed records of the chosen trucks and range (extras requestId, queryMode, startTime,
 * endTime, read by the presenter). A row opens the record on the map; export writes an .xls file.
 */
public class OverSpeedListActivity extends BaseRecyclerViewActivity<OverSpeedListPresenter> implements OverSpeedListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initView. onSpeedListLoadSuccess, onError, onViewRefresh and the row click all
     * use it, so they depend on initView having run first.
     */
    OverSpeedListAdapter truckListAdapter;

    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected OverSpeedListPresenter createPresenter() {
        return new OverSpeedListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_overspeed_list;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The activity itself is the refresh listener, so a pull lands in onRefresh and from there
        // in onViewRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initView() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        // The adapter starts on the presenter's own showData list. setNewData later points it at
        // whatever list the presenter delivers.
        truckListAdapter = new OverSpeedListAdapter(mPresenter.getShowData());
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(truckListAdapter);
        truckListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row is read from the adapter's current data, so the record sent matches what
                // is on screen even after a reload has replaced the list. It travels as a
                // Serializable extra under the key "speeding".
                bundle.putSerializable("speeding", truckListAdapter.getData().get(position));
                Intent intent = new Intent(mActivity, OverSpeedMapActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        initRecyclerViewEmptyView(rv);
        title_content.setText(getString(R.string.label_overspeed));
    }

    @Override
    public void initData() {
        showLoading();
        // Results come back through onSpeedListLoadSuccess or onError. Both stop the spinner and
        // decide the empty view.
        mPresenter.getSpeedingReportList();
    }

    @OnClick({R.id.btnBack, R.id.btnExportXls})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnExportXls:
                // Only a shown list is exported, after the storage permission.
                if (mPresenter.getShowData() != null && mPresenter.getShowData().size() > 0) {
                    requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    mPresenter.exportExcel();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermission) {
                                    UIUtils.showToast(getString(R.string.read_phone_permission_deny));
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onSpeedListLoadSuccess(List<Speeding> list) {
        // The spinner is stopped before either branch, so a pull always ends whether rows came
        // back or not.
        mSwipeRefreshLayout.setRefreshing(false);
        if (list == null || list.isEmpty()) {
            // A null or empty answer clears the rows and shows the no-data view instead of a blank
            // list.
            truckListAdapter.setNewData(null);
            truckListAdapter.setEmptyView(mNotDataView);
        } else {
            // Otherwise the delivered list becomes the adapter's data, and the row click reads
            // from it.
            truckListAdapter.setNewData(list);
        }
    }

    @Override
    public void onError(String msg) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, msg);
        mSwipeRefreshLayout.setRefreshing(false);
        // The error view appears only when no rows are left, so a failed reload keeps the records
        // loaded earlier on screen.
        if (truckListAdapter.getData().isEmpty()) {
            truckListAdapter.setEmptyView(mErrorView);
        }
    }

    @Override
    protected void onViewRefresh() {
        // The loading view takes the empty view's place while the reload runs. Rows already shown
        // stay until the answer replaces them.
        truckListAdapter.setEmptyView(mLoadingView);
        mPresenter.getSpeedingReportList();
    }

    @Override
    public void onRefresh() {
        // A pull on the refresh layout runs the same reload path as the base class's own refresh.
        onViewRefresh();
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

    // The map members of OverSpeedListView belong to OverSpeedMapActivity; this screen has no map.
    @Override
    public IMyMap getMap() {
        return null;
    }

    @Override
    public View getMarkerView() {
        return null;
    }

    @Override
    public TextView getLinceNo() {
        return null;
    }

    @Override
    public ImageView getLineNoIcon() {
        return null;
    }
}
