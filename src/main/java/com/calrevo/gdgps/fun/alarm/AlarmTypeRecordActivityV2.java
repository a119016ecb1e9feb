/*
 * Shows alarm types as a list with read and total counts, lets the user open one type's records,
 * and refreshes on a swipe. On start it shows the presenter's cached type list at once, then opens
 * a loading dialog and asks the presenter for the type list. The success callback runs loadData,
 * where identifier decides whether that call requests alarms for each type before redrawing or
 * only redraws. A swipe refresh and a return from the record screen both come back through
 * loadData.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.AlarmType;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.maplib.common.IMyMap;

import java.util.List;

public class AlarmTypeRecordActivityV2 extends BaseActivity<AlarmRecordPresenterV2> implements AlarmRecordView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in initView but only attached to rv in loadCacheData, so the list shows nothing
     * until that runs; initListener also needs it to exist already.
     */
    AlarmTypeRecordListAdapterV2 truckListAdapter;

    private int identifier = 1; // 0显示缓存数据，1 显示实时数据

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.title_content)
    TextView title_content;

    @Override
    protected AlarmRecordPresenterV2 createPresenter() {
        return new AlarmRecordPresenterV2(this);
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void initView() {
        truckListAdapter = new AlarmTypeRecordListAdapterV2();
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayout.VERTICAL));
        setTitle();
    }

    public void setTitle() {
        title_content.setText(getString(R.string.label_alarm));
    }

    @Override
    public void initData() {
        loadCacheData();
        showLoading();
        mPresenter.postAlarmTypeList();
    }

    public void loadData() {
        // Both checks can pass in one call, because loadRealTimeData sets identifier to 0 before
        // the second check. Example: after a swipe identifier is 1, so per-type requests go out
        // and the list is then redrawn; a later call with identifier 0 only redraws.
        if (identifier == 1) {
            loadRealTimeData();
        }
        if (identifier == 0)
            loadCacheData();
    }

    private void loadRealTimeData() {
        // Cleared first so later loadData calls, such as after returning from the record screen,
        // only redraw until the next swipe sets it back to 1.
        identifier = 0;
        List<AlarmType> alarmTypeList = mPresenter.getAlarmTypeList();
        // One presenter request per alarm type, keyed by the type id as a string; an empty type
        // list sends none.
        for (int i = 0; i < alarmTypeList.size(); i++) {
            AlarmType alarmType = alarmTypeList.get(i);
            mPresenter.getAlarmList(String.valueOf(alarmType.getAlarmTypeId()));
        }
    }

    private void loadCacheData() {
        // appendList replaces the adapter's list with the presenter's, and setting the adapter
        // again plus notifyDataSetChanged makes every row rebind with the current counts.
        truckListAdapter.appendList(mPresenter.getTypeList(), mActivity);
        rv.setAdapter(truckListAdapter);
        truckListAdapter.notifyDataSetChanged();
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
    public void initListener() {
        super.initListener();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The clicked position is looked up in the adapter's current list, so it must still match
        // the rows on screen; the chosen type travels as a Serializable extra under "alarmType".
        truckListAdapter.setOnItemClickListener(new AlarmTypeRecordListAdapterV2.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                AlarmType alarmType = truckListAdapter.getAlarmTypeList().get(position);
                Intent intent = new Intent(mActivity, AlarmRecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("alarmType", alarmType);
                intent.putExtras(bundle);
                // Request code 10002 is matched in onActivityResult to reload the list when the
                // record screen closes.
                startActivityForResult(intent, 10002);
            }
        });
    }

    @Override
    public void onTypeListLoadSuccess() {
        loadData();
        // The refresh listener is registered again and swiping is enabled once a type list has
        // loaded.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(true);
        closeLoading();
    }

    @Override
    public void onError(String message) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, message);
    }

    @Override
    public void onRefresh() {
        // The spinner stays for one second before it is stopped, then identifier is set to 1 so
        // the coming success callback requests alarms for each type rather than only redrawing.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
                identifier = 1;
                mPresenter.postAlarmTypeList();
            }
        }, 1000L);
    }

    @OnClick(R.id.btnBack)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10002:
                // Reloads whatever the result code is, so backing out of the record screen also
                // refreshes the counts.
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This screen has no map, so these four map-related view methods all return null.
     */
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

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_alarm_type_list;
    }
}
