/*
 * Shows a paged list of Oil records titled with the "liceNo" intent extra, with pull-to-refresh,
 * scroll-to-end load-more and an Excel export of the rows shown. The presenter owns the row list,
 * the page counter (firstCnt), the page size and the isRefresh flag. This activity sets the
 * counter and the flag before each fetch, then reads them again in onListLoadSuccess or onError to
 * decide whether rows are replaced or appended.
 */
package com.calrevo.gdgps.fun.oilRecord;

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
import com.calrevo.gdgps.model.entity.Oil;
import com.calrevo.gdgps.ui.base.BaseRecyclerViewActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.gdgps.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Describe：燃油记录列表
 */

public class OilRecordListActivity extends BaseRecyclerViewActivity<OilListPresenter> implements OilListView,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Created in initView over the presenter's showData list and null until then, so initListener
     * and every loader that touches it rely on initView having run first.
     */
    OilListAdapter truckListAdapter;

    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iconConfirm)
    ImageView iconConfirm;

    public static final int FILE_RESULT_CODE = 1;

    @Override
    protected OilListPresenter createPresenter() {
        return new OilListPresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Reaching the end of rv calls onLoadMoreRequested, which fetches the next page.
        truckListAdapter.setOnLoadMoreListener(this, rv);
    }

    @Override
    public void initView() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        // The adapter starts on the presenter's current showData. loadData later points showData
        // back at the adapter's own list, so both hold the same rows.
        truckListAdapter = new OilListAdapter(mPresenter.getShowData());
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(itemDecoration);
        initAdapter();
        initRecyclerViewEmptyView(rv);
        // The "liceNo" extra from the starting intent becomes the title text.
        String liceNo=getIntent().getStringExtra("liceNo");
        title_content.setText(liceNo);
    }


    @OnClick({R.id.btnBack, R.id.btnExportXls})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnExportXls:
                // Export runs only when rows are shown; with an empty or null list the click does
                // nothing.
                if (mPresenter.getShowData() != null && mPresenter.getShowData().size() > 0) {
                    // Writing the export needs WRITE_EXTERNAL_STORAGE, so exportExcel runs only
                    // after the runtime grant; a denial just shows a toast.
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
    public void initData() {
        showLoading();
        mPresenter.getDataList();
    }

    @Override
    public void onError(String msg) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, msg);
        // Only a refresh stops the spinner and turns load-more back on after the page last shown,
        // and the error view replaces the list only when no rows are shown. A failed load-more
        // keeps the rows already loaded, steps the page counter back and marks the load failed,
        // so it can be asked again.
        if (mPresenter.isRefresh()) {
            if (mPresenter.getShowData().size() <= 0) {
                truckListAdapter.setEmptyView(mErrorView);
            }
            mSwipeRefreshLayout.setRefreshing(false);
            // Example: 25 rows shown with a page size of 10 gives (25 - 1) / 10 = 2, so the next
            // load-more asks for page 3. With no rows, (0 - 1) / 10 truncates to 0.
            mPresenter.setFirstCnt((mPresenter.getShowData().size() - 1) / mPresenter.getPageSize());
            truckListAdapter.setEnableLoadMore(true);
        } else {
            // Undoes the increment made in onLoadMoreRequested, so a retry after loadMoreFail asks
            // for the same page again.
            mPresenter.setFirstCnt(mPresenter.getFirstCnt() - 1);
            truckListAdapter.loadMoreFail();
        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (FILE_RESULT_CODE == requestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String file = bundle.getString("file");
                }
            }
        }
    }

    private void initAdapter() {
        truckListAdapter.openLoadAnimation();
        rv.setAdapter(truckListAdapter);
        truckListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onListLoadSuccess() {
        // Only a refresh stops the spinner and re-enables load-more, which onViewRefresh turned
        // off. The presenter's showData is then handed to loadData as the fetched rows.
        if (mPresenter.isRefresh()) {
            mSwipeRefreshLayout.setRefreshing(false);
            truckListAdapter.setEnableLoadMore(true);
        }
        loadData(mPresenter.getShowData());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_oilrecord_list;
    }

    @Override
    protected void onViewRefresh() {
        // Shows the loading view, returns to page 0 and turns load-more off so scrolling cannot
        // fetch during the refresh. The flag is set before the fetch because the result callbacks
        // read it.
        truckListAdapter.setEmptyView(mLoadingView);
        mPresenter.setFirstCnt(0);
        truckListAdapter.setEnableLoadMore(false);
        mPresenter.setRefresh(true);
        mPresenter.getDataList();

    }

    @Override
    public void onRefresh() {
        onViewRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before fetching; onError steps it back if this fetch fails.
        mPresenter.setFirstCnt(mPresenter.getFirstCnt() + 1);
        mPresenter.setRefresh(false);
        mPresenter.getDataList();
    }

    private void loadData(List<Oil> data) {
        int size = data == null ? 0 : data.size();
        if (mPresenter.isRefresh()) {
            // On refresh, the "no data" view appears only when nothing was shown before and
            // nothing came back. Otherwise the rows are replaced, which also empties the list when
            // a refresh returns zero rows.
            if (mPresenter.getShowData().size() <= 0 && size <= 0) {
                truckListAdapter.setEmptyView(mNotDataView);
            } else {
                truckListAdapter.setNewData(data);
                // showData now refers to the adapter's backing list, so the size checks in onError
                // and onClick see the rows actually displayed.
                mPresenter.setShowData(truckListAdapter.getData());
            }
        } else {
            if (size > 0) {
                truckListAdapter.addData(data);
            }
            mPresenter.setShowData(truckListAdapter.getData());
        }
        // A short page ends paging. With a page size of 10, 7 rows calls loadMoreEnd and 10 rows
        // calls loadMoreComplete, which leaves load-more armed. Passing isRefresh hides the
        // end-of-list footer when the first page is already short.
        if (size < mPresenter.getPageSize()) {
            truckListAdapter.loadMoreEnd(mPresenter.isRefresh());
        } else {
            truckListAdapter.loadMoreComplete();
        }
    }
}
