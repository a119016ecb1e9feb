/*
 * Screen for choosing a truck and a start and end time before viewing tracking history, or oil
 * records when the intent extra jumpType is "oil". initView must run before initListener, because
 * it creates the truck adapter and, outside oil mode, the parking-duration adapter. initData seeds
 * the presenter's search mode and keyword, then starts a search. onTruckListSuccess fills the list
 * from the presenter. The two date pickers write formatted text into the date views, and the
 * presenter reads those views back through the getters.
 */
package com.calrevo.gdgps.fun.trackingHistory;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.gdgps.utils.ToastUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Date;

public class TrackingHistoryChooseActivity extends BaseActivity<TrackingHistoryChoosePresenter> implements TrackingHistoryChooseView, SwipeRefreshLayout.OnRefreshListener, OnDateSetListener {

    /**
     * Created in initView. It is dereferenced unguarded in initListener and onTruckListSuccess.
     */
    TrackingHistoryChooseAdapter truckListAdapter;
    /**
     * Stays null in oil mode, so its getter and the guard in initListener both have to allow for
     * null.
     */
    TrackingHistoryParkingDurationAdapter trackingHistoryParkingDurationAdapter;
    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.et_truck)
    RightPicClickEditText et_truck;


    @BindView(R.id.iconConfirm)
    ImageView iconConfirm;
    @BindView(R.id.txt_startDate)
    TextView txt_startDate;
    @BindView(R.id.txt_endDate)
    TextView txt_endDate;
    @BindView(R.id.isShowDetailTracking)
    CheckBox isShowDetailTracking;
    @BindView(R.id.parkingDurationRv)
    RecyclerView parkingDurationRv;

    /**
     * A single builder serves both pickers. Each show call resets the title, range and current
     * time, so the values set by one picker don't leak into the other.
     */
    private TimePickerDialog.Builder mTimePickerDialogBuilder;
    /**
     * The dialog is shown under this tag, and onDateSet compares the tag to decide which text view
     * to fill.
     */
    private final String TAG_START_TIME = "START_TIME";
    private final String TAG_END_TIME = "END_TIME";
    /**
     * 365 days in milliseconds: 365 × 24 × 60 × 60 × 1000 = 31,536,000,000.
     */
    private final long mOneYears = 31536000000L;

    @Override
    protected TrackingHistoryChoosePresenter createPresenter() {
        return new TrackingHistoryChoosePresenter(this);
    }

    @Override
    public void initListener() {

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Any row click redraws the whole list and makes the confirm icon visible.
        truckListAdapter.setOnItemClickLitsener(new TrackingHistoryChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                truckListAdapter.notifyDataSetChanged();
                iconConfirm.setVisibility(View.VISIBLE);
            }
        });
        // the parking duration list only exists outside the oil search mode
        if (trackingHistoryParkingDurationAdapter != null) {
            trackingHistoryParkingDurationAdapter.setItemClickListener(new TrackingHistoryParkingDurationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int postition) {
                    // Stores a single selected index, so picking one duration replaces the
                    // previous choice.
                    trackingHistoryParkingDurationAdapter.setSelectedIndex(postition);
                    trackingHistoryParkingDurationAdapter.notifyDataSetChanged();
                }
            });
        }
        et_truck.setRightPicOnclickListener(new RightPicClickEditText.RightPicOnclickListener() {
            @Override
            public void rightPicClick(EditText editText) {
                String keyword = editText.getText().toString();
                // A non-empty keyword switches the presenter to mode "2" (search by keyword), and
                // an empty one selects mode "1". The keyword is stored either way, so an empty
                // search also clears an earlier one.
                if (StringUtils.isNotEmpty(keyword)) {
                    mPresenter.setSaarchModel("2");
                } else {
                    mPresenter.setSaarchModel("1");
                }
                mPresenter.setContent(keyword);
                showLoading();
                mPresenter.getTruckListSearch();
            }
        });


    }

    @Override
    public void initView() {

        truckListAdapter = new TrackingHistoryChooseAdapter();

        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        String jumpType = getIntent().getStringExtra("jumpType");
        // Oil mode hides the detail-tracking checkbox and skips the parking-duration list, which
        // leaves its adapter null.
        if ("oil".equals(jumpType)) {
            title_content.setText(getString(R.string.menu_oilsearch_title));
            isShowDetailTracking.setVisibility(View.GONE);
        } else {
            initParkingDuration();
            title_content.setText(getString(R.string.menu_tracking_history_title));
        }

        // Built once with the shared labels and styling. The per-picker title and time range are
        // applied on each click.
        mTimePickerDialogBuilder = new TimePickerDialog.Builder().
                setCallBack(this).
                setCancelStringId(getString(R.string.label_cancel)).
                setSureStringId(getString(R.string.confirm)).
                setTitleStringId(getString(R.string.start_time)).
                setYearText(getString(R.string.year)).
                setMonthText(getString(R.string.month)).
                setDayText(getString(R.string.day)).
                setHourText(getString(R.string.hour)).
                setMinuteText(getString(R.string.minute)).
                setCyclic(false).
                setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg)).
                setType(Type.ALL).
                setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color)).
                setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg)).
                setWheelItemTextSize(16);

    }

    /**
     * 初始化停留时长
     */
    private void initParkingDuration() {
        trackingHistoryParkingDurationAdapter = new TrackingHistoryParkingDurationAdapter();
        trackingHistoryParkingDurationAdapter.getData(getContext());
        // This layout manager sizes the list from its first row: if a row measures 48 px high, the
        // list becomes 144 px, which is 3 × 48.
        parkingDurationRv.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                state.getItemCount();
                if (getChildCount() > 0) {
                    View view = recycler.getViewForPosition(0);// 加载一个View
                    measureChild(view, widthSpec, heightSpec);
                    // list height is fixed to three rows
                    setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.getMeasuredHeight() * 3);
                }
            }
        });
        parkingDurationRv.setAdapter(trackingHistoryParkingDurationAdapter);
    }

    @OnClick({R.id.btnBack, R.id.iconConfirm, R.id.btnStartDate, R.id.btnEndDate})
    public void onClick(View view) {
        // Defaults to now. It is kept when the date text is empty or fails to parse, so the picker
        // then opens at the current time.
        long timeStamp = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.iconConfirm:
                mPresenter.confirm();
                break;
            case R.id.btnStartDate:
                if (StringUtils.isNotEmpty(txt_startDate.getText().toString())) {
                    try {
                        timeStamp = CalendarUtil.string2Time(txt_startDate.getText().toString()).getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The selectable range is now ± one year, computed at click time rather than once.
                mTimePickerDialogBuilder.setTitleStringId(getString(R.string.start_time)).setMinMillseconds(System.currentTimeMillis() - mOneYears).setMaxMillseconds(System.currentTimeMillis() + mOneYears).setCurrentMillseconds(timeStamp)
                        .build().show(getSupportFragmentManager(), TAG_START_TIME);
                break;
            case R.id.btnEndDate:
                if (StringUtils.isNotEmpty(txt_endDate.getText().toString())) {
                    try {
                        timeStamp = CalendarUtil.string2Time(txt_endDate.getText().toString()).getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mTimePickerDialogBuilder.setTitleStringId(getString(R.string.end_time)).setMinMillseconds(System.currentTimeMillis() - mOneYears).setMaxMillseconds(System.currentTimeMillis() + mOneYears).setCurrentMillseconds(timeStamp)
                        .build().show(getSupportFragmentManager(), TAG_END_TIME);
                break;
        }
    }

    @Override
    public void initData() {
        // The extra key is "linceNo". A value of "--" is treated the same as no plate.
        String licenceNo = mActivity.getIntent().getStringExtra("linceNo");
        if (StringUtils.isNotEmpty(licenceNo) && !"--".equals(licenceNo)) {
            // Prefilled before the first search, which then looks up this plate.
            et_truck.setText(licenceNo);
            mPresenter.setSaarchModel("2");
            mPresenter.setContent(licenceNo);
        }
        // The first search runs whether or not a plate was given. Without one, the presenter keeps
        // its own default mode and content.
        showLoading();
        mPresenter.getTruckListSearch();
        mPresenter.initTime();
    }

    @Override
    public void onError(String msg) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, msg);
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
    public RightPicClickEditText getEdit() {
        return et_truck;
    }

    @Override
    public TrackingHistoryParkingDurationAdapter getTrackingHistoryParkingDurationAdapter() {
        return trackingHistoryParkingDurationAdapter;
    }

    /**
     * mSwipeRefreshLayout滑动
     */
    @Override
    public void onRefresh() {
        // The refresh spinner is hidden after one second and the search is repeated. This path
        // does not show the loading dialog.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
                mPresenter.getTruckListSearch();
            }
        }, 1000);
    }

    @Override
    public void onTruckListSuccess() {
        closeLoading();
        // The presenter's current results are handed to the adapter, and the adapter is attached
        // again on every successful load.
        truckListAdapter.appendList(mPresenter.getShowData(), mActivity);
        rv.setAdapter(truckListAdapter);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_trackinghistory_choose_list;
    }

    @Override
    public TextView getStartDateTimeTv() {
        return txt_startDate;
    }

    @Override
    public TextView getEndDateTimeTv() {
        return txt_endDate;
    }

    @Override
    public TrackingHistoryChooseAdapter getTruckChooseAdapter() {
        return truckListAdapter;
    }

    @Override
    public CheckBox getIsShowDetailTracking() {
        return isShowDetailTracking;
    }


    //开始结束时间日期相关 Start //

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String tag = timePickerView.getTag();
        // This format must stay in step with what CalendarUtil.string2Time parses in onClick.
        // Otherwise reopening a picker falls back to the current time.
        String dateText = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(millseconds));

        // Dialogs with any other tag are ignored.
        if (tag.equals(TAG_START_TIME)) {
            txt_startDate.setText(dateText);
        } else if (tag.equals(TAG_END_TIME)) {
            txt_endDate.setText(dateText);
        }

    }

    //开始结束时间日期相关 END//
}
