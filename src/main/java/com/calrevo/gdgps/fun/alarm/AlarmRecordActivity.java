package com.calrevo.gdgps.fun.alarm;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.AlarmInfo;
import com.calrevo.gdgps.model.entity.AlarmType;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.maplib.common.IMyMap;

/**
 * 告警列表: the stored alarms of one type, newest first. A tap marks an alarm read; in delete mode
 * taps select alarms, and the selected ones are marked deleted. Everything is local; the type
 * screens that start this one rebuild their counts when it returns.
 */
public class AlarmRecordActivity extends BaseActivity<AlarmRecordPresenter> implements AlarmRecordView {

    /**
     * Decides what a row tap does: mark the alarm read, or toggle its delete selection.
     */
    public static final int CURRENTVIEW_LIST = 0;
    public static final int CURRENTVIEW_DELETE = 1;

    private int currentView = CURRENTVIEW_LIST;
    private AlarmType alarmType;
    AlarmRecordListAdapter adapter;

    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iconRemove)
    ImageView iconRemove;
    @BindView(R.id.nomal_bar)
    RelativeLayout nomal_bar;
    @BindView(R.id.delete_bar)
    RelativeLayout delete_bar;
    @BindView(R.id.checkbox_select_all)
    CheckBox checkbox_select_all;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_alarm_list;
    }

    @Override
    protected AlarmRecordPresenter createPresenter() {
        return new AlarmRecordPresenter(this);
    }

    @Override
    public void initView() {
        // Put by the type screens as the Bundle extra "alarmType".
        alarmType = (AlarmType) getIntent().getExtras().getSerializable("alarmType");
        iconRemove.setVisibility(View.VISIBLE);
        adapter = new AlarmRecordListAdapter();
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickLitsener(new AlarmRecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AlarmInfo info = adapter.getAdapterList().get(position);
                if (currentView == CURRENTVIEW_LIST) {
                    //设置告警为已查看状态
                    if (info.getStatus() != AlarmInfo.STATUS_READED) {
                        info.setStatus(AlarmInfo.STATUS_READED);
                        mPresenter.setRead(info);
                        setTitle();
                    }
                } else {
                    info.setDelSelected(!info.isDelSelected());
                    showSelectedCnt();
                }
                adapter.notifyDataSetChanged();
            }
        });
        checkbox_select_all.setOnCheckedChangeListener(onCheckChangeLister);
    }

    @OnClick({R.id.btnBack, R.id.btn_cancel, R.id.btn_submit, R.id.iconRemove})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.iconRemove:
                clickDelete();
                break;
            case R.id.btn_submit:
                clickConfirmDelete();
                break;
            case R.id.btn_cancel:
                clickCancleDelete();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the type's alarms from the database again, and the unread count in the title with them.
     */
    private void loadData() {
        adapter.appendList(mPresenter.getAlarmInfoByAlarmTypeId(alarmType.getAlarmTypeId()), mActivity);
        rv.setAdapter(adapter);
        setTitle();
    }

    private void setTitle() {
        title_content.setText(getString(R.string.label_alarm_record_title, alarmType.getAlarmName(), mPresenter.getUnReadCnt()));
    }

    /**
     * With 5 alarms, 3 selected shows "3"; all 5 selected shows "All 5". The select-all box shows
     * selected while any alarm is.
     */
    private void showSelectedCnt() {
        int i = 0;
        for (AlarmInfo info : adapter.getAdapterList()) {
            if (info.isDelSelected()) i++;
        }
        if (i > 0 && i == adapter.getAdapterList().size()) {
            tv_select_num.setText(getString(R.string.label_alarm_selected_all, i));
        } else {
            tv_select_num.setText("" + i);
        }
        checkbox_select_all.setBackgroundResource(i > 0 ? R.drawable.btn_select : R.drawable.btn_selectall);
    }

    CompoundButton.OnCheckedChangeListener onCheckChangeLister = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (AlarmInfo info : adapter.getAdapterList()) {
                info.setDelSelected(isChecked);
            }
            showSelectedCnt();
            adapter.notifyDataSetChanged();
        }
    };

    public void clickDelete() {
        currentView = CURRENTVIEW_DELETE;
        nomal_bar.setVisibility(View.GONE);
        delete_bar.setVisibility(View.VISIBLE);
        showSelectedCnt();
        adapter.showDeleteOption(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves delete mode and clears every selection, so the next delete mode starts from none.
     */
    public void clickCancleDelete() {
        currentView = CURRENTVIEW_LIST;
        checkbox_select_all.setChecked(false);
        for (AlarmInfo info : adapter.getAdapterList()) {
            info.setDelSelected(false);
        }
        nomal_bar.setVisibility(View.VISIBLE);
        delete_bar.setVisibility(View.GONE);
        adapter.showDeleteOption(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the selected alarms deleted, then reloads the rest before leaving delete mode.
     */
    public void clickConfirmDelete() {
        mPresenter.deleteMore(adapter.getAdapterList());
        loadData();
        clickCancleDelete();
    }

    @Override
    public void onTypeListLoadSuccess() {
        loadData();
    }

    @Override
    public void onError(String s) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, s);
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

    /**
     * These AlarmRecordView accessors have no view on this screen.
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
}
