/*
 * Shows alarm types as a list with pull-to-refresh and opens a detail screen for a tapped type.
 * initData first shows the presenter's stored type list, then shows loading and asks the presenter
 * to fetch alarms. The presenter then calls onTypeListLoadSuccess, which rebuilds the list and
 * closes loading, or onError, which shows a toast. Returning from the detail screen rebuilds the
 * list from stored data again, so status changes made there appear.
 */
package com.calrevo.gdgps.fun.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.calrevo.gdgps.model.entity.AlarmType;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.maplib.common.IMyMap;

public class AlarmTypeRecordActivity extends BaseActivity<AlarmRecordPresenter>  implements AlarmRecordView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    AlarmTypeRecordListAdapter truckListAdapter;

    @Override
    protected AlarmRecordPresenter createPresenter() {
        return new AlarmRecordPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_alarm_type_list;
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // initView must run first, because truckListAdapter is created there. A tap passes the
        // chosen AlarmType as the serializable extra alarmType. The request code 10002 is the one
        // onActivityResult checks.
        truckListAdapter.setOnItemClickLitsener(new AlarmTypeRecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AlarmType alarmType = truckListAdapter.getAdapterList().get(position);
                Intent intent = new Intent(mActivity,AlarmRecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("alarmType",alarmType);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10002);

            }
        });
    }

    @Override
    public void initView() {
        truckListAdapter = new AlarmTypeRecordListAdapter();
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));

        setTitle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is rebuilt for request 10002 whatever resultCode comes back.
        if (requestCode == 10002) {
            setData();
        }
    }

    @Override
    public void initData() {
        // Stored data is shown before the network fetch, so the list is not empty while the fetch
        // runs.
        setData();
        showLoading();
        mPresenter.getAlarmList();
    }

    @OnClick({R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
            default:
                break;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This screen has no map, marker or plate views, so these accessors return null.
     */
    @Override
    public TextView getLinceNo() {
        return null;
    }

    @Override
    public ImageView getLineNoIcon() {
        return null;
    }

    @Override
    public IMyMap getMap() {
        return null;
    }

    @Override
    public View getMarkerView() {
        return null;
    }

    @Override
    public void onRefresh() {
        // After 1000 ms the spinner is hidden and the fetch starts without the loading dialog; its
        // result arrives through onTypeListLoadSuccess.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
                mPresenter.getAlarmList();
            }
        }, 1000);
    }

    @Override
    public void onTypeListLoadSuccess() {
        setData();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(true);
        closeLoading();
    }

    public void setData(){
        // The adapter is attached here, not in initView, so the list has no adapter until the
        // first setData call.
        truckListAdapter.appendList(mPresenter.getTypeList(), mActivity);
        rv.setAdapter(truckListAdapter);
        truckListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, message);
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

    public void setTitle() {
        title_content.setText(getString(R.string.label_alarm));
    }
}
