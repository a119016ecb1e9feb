/*
 * Shows a paged list of irregular-driving records with pull-to-refresh and load-more. The
 * presenter holds the paging state (a page counter, the page size, a refresh flag) and the list
 * currently shown, and this activity drives that state. A refresh sets the counter to 0 and raises
 * the flag; a load-more advances the counter and clears the flag; both then ask the presenter for
 * records. Results arrive in onListLoadSuccess and failures in onError, and both read the flag to
 * decide whether to replace or append data and how to restore the counter.
 */
package com.calrevo.gdgps.fun.irregular;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.AttachmentMedia;
import com.calrevo.gdgps.model.entity.DriverIrregular;
import com.calrevo.gdgps.ui.base.BaseRecyclerViewActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class DriverIrregularListActivity extends BaseRecyclerViewActivity<DriverIrregularListPresenter> implements
        DriverIrregularListView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in initView over the presenter's shown list. initListener uses it, so initView has
     * to run before initListener.
     */
    DriverIrregularListAdapter truckListAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.title_content)
    TextView title_content;

    @Override
    protected DriverIrregularListPresenter createPresenter() {
        return new DriverIrregularListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_illegan_list;
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Passing rv lets the adapter detect when the user scrolls to the end and call
        // onLoadMoreRequested.
        truckListAdapter.setOnLoadMoreListener(this, rv);
    }

    @Override
    public void initView() {
        // The adapter starts on the presenter's own shown list, so both begin with the same data.
        truckListAdapter = new DriverIrregularListAdapter(mPresenter.getShowData());
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        initAdapter();
        initRecyclerViewEmptyView(rv);
        title_content.setText(getString(R.string.label_irregular_title));
    }
    @OnClick({R.id.btnBack})
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }

    @Override
    public void initData() {
        showLoading();
        // The first load goes through the same callbacks as a refresh or a load-more, so the
        // refresh flag at this point decides how its result is handled.
        mPresenter.getIrregularRecordList();
    }


    @Override
    public void onError(String error) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, error);
        // A failed refresh stops the spinner, turns load-more back on after the page last shown,
        // and the error view replaces the list only when nothing is shown. A failed load-more
        // steps the page counter back and marks the load failed, so it can be asked again.
        if (mPresenter.isRefresh()) {
            if (mPresenter.getShowData().size() <= 0) {
                truckListAdapter.setEmptyView(mErrorView);
            }
            mSwipeRefreshLayout.setRefreshing(false);
            // The counter is reset to the index of the last page shown. With a page size of 10, 25
            // shown rows give (25-1)/10 = 2; with no rows, integer division gives -1/10 = 0.
            mPresenter.setFirstCnt((mPresenter.getShowData().size() - 1) / mPresenter.getPageSize());
            truckListAdapter.setEnableLoadMore(true);
        } else {
            // onLoadMoreRequested advanced the counter before sending the request, so it is
            // stepped back here, and retrying the load asks for the same page again.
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
    public void onListLoadSuccess(List<DriverIrregular> irregularList) {
        if (mPresenter.isRefresh()) {
            mSwipeRefreshLayout.setRefreshing(false);
            // This turns load-more back on; onViewRefresh turned it off for the duration of the
            // refresh.
            truckListAdapter.setEnableLoadMore(true);
        }
        loadData(irregularList);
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
    protected void onViewRefresh() {
        mPresenter.setFirstCnt(0);
        // Load-more stays off while the refresh runs, so a load-more request cannot advance the
        // counter during that time.
        truckListAdapter.setEnableLoadMore(false);
        mPresenter.setRefresh(true);
        mPresenter.getIrregularRecordList();
    }

    @Override
    public void onRefresh() {
        onViewRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request; onError steps it back if the request fails.
        mPresenter.setFirstCnt(mPresenter.getFirstCnt() + 1);
        mPresenter.setRefresh(false);
        mPresenter.getIrregularRecordList();
    }


    private void loadData(List<DriverIrregular> itemList) {
        // A null result counts as an empty page.
        int size = itemList == null ? 0 : itemList.size();
        // The empty view appears only when neither shown data nor the new result has items.
        // Otherwise a refresh gives the adapter the new list and a load-more adds the page to it,
        // and the presenter keeps the adapter's data as its shown list.
        if ((mPresenter.getShowData().size() <= 0 && size <= 0)) {
            truckListAdapter.setEmptyView(mNotDataView);
        } else if (mPresenter.isRefresh()) {
            truckListAdapter.setNewData(itemList);
            // The presenter's shown list is pointed at the adapter's data, so the size checks in
            // onError and loadData see what is on screen.
            mPresenter.setShowData(truckListAdapter.getData());
        } else if (size > 0) {
            truckListAdapter.addData(itemList);
            mPresenter.setShowData(truckListAdapter.getData());
        }
        // A short page ends paging. With a page size of 10, a load-more returning 4 items calls
        // loadMoreEnd(false), while 10 items calls loadMoreComplete so the next page can be asked
        // for; after a refresh, true keeps the end footer hidden.
        if (size < mPresenter.getPageSize()) {
            //第一页如果不够一页就不显示没有更多数据布局
            truckListAdapter.loadMoreEnd(mPresenter.isRefresh());
        } else {
            truckListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onAttachListLoadSuccess(List<AttachmentMedia> mediaList) {

    }
}
