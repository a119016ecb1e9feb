/*
 * Lets the user find a vehicle in a searchable, refreshable list and set a start and end date-time
 * before confirming through OilListChoosePresenter. The activity owns the widgets and the truck
 * adapter, while the presenter holds the search mode, search text and list data. The activity
 * pushes input into the presenter, and the presenter reports back through OilListChooseView
 * methods such as onTruckListLoadSuccess and onError. Both date fields are edited through one
 * shared time-picker builder, whose dialogs report back to onDateSet and are told apart by tag.
 */
package com.calrevo.gdgps.fun.oilRecord;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Vehicle;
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

public class OilListChooseActivity extends BaseActivity<OilListChoosePresenter> implements OilListChooseView, SwipeRefreshLayout.OnRefreshListener, OnDateSetListener {
    public static String jumpType_ADAS = "ADAS";
    /**
     * Starts this screen with jumpType as an intent extra. initView reads it back to pick the
     * title: "ADAS" gives the irregular title, and any other value, null included, gives the oil
     * search title.
     */
    public static void landch(Context context,String jumpType){
        Intent intent=new Intent(context, OilListChooseActivity.class);
        intent.putExtra("jumpType",jumpType);
        context.startActivity(intent);
    }

    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.et_truck)
    RightPicClickEditText et_truck;
    @BindView(R.id.nomal_bar)
    RelativeLayout nomal_bar;
    @BindView(R.id.iconConfirm)
    ImageView iconConfirm;
    @BindView(R.id.iconRemove)
    ImageView iconRemove;
    @BindView(R.id.txt_startDate)
    TextView txt_startDate;
    @BindView(R.id.txt_endDate)
    TextView txt_endDate;
    /**
     * Created in initView and dereferenced in initListener, so initListener relies on initView
     * having run first.
     */
    OilListTruckChooseAdapter truckListAdapter;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_oil_choose_list;
    }
    @Override
    protected OilListChoosePresenter createPresenter() {
        return new OilListChoosePresenter(this);
    }
    @Override
    public void initListener() {

        // A pull gesture lands in onRefresh, which reloads after a one-second delay.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        truckListAdapter.setOnItemClickLitsener(new OilListTruckChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped vehicle as selected and redraws the list. The confirm icon is
                // shown only when hasSelectedTruck returns true, and nothing here hides it again.
                truckListAdapter.setSelectedIndex(position);
                Vehicle item = truckListAdapter.getAdapterList().get(position);
                item.setSelected(true);
                truckListAdapter.notifyDataSetChanged();
                boolean hasSelected = mPresenter.hasSelectedTruck();
                if(hasSelected) iconConfirm.setVisibility(View.VISIBLE);
            }
        });
        et_truck.setRightPicOnclickListener(new RightPicClickEditText.RightPicOnclickListener() {
            @Override
            public void rightPicClick(EditText editText) {
                // The presenter gets the search mode ("2" with text, "1" for all) and text first, so the
                // reload below uses them.
                mPresenter.setSaarchModel(StringUtils.isNotEmpty(editText.getText().toString()) ? "2" : "1");
                mPresenter.setContent(editText.getText().toString());
                showLoading();
                mPresenter.getTruckList();
            }
        });
    }

    @Override
    public void initView() {
        truckListAdapter = new OilListTruckChooseAdapter();
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        String jumpType = getIntent().getStringExtra("jumpType");

        // Calling equals on the constant means a missing extra (null) falls through to the else
        // branch instead of throwing.
        if(jumpType_ADAS.equals(jumpType)){
            title_content.setText(getString(R.string.label_irregular_title));
        } else{
            title_content.setText(getString(R.string.menu_oilsearch_title));
        }
        // The builder is kept in a field and reused by both date buttons. onClick resets the
        // title, range and start value before each build, so only the settings shared by both
        // dialogs are fixed here.
        mTimePickerDialogBuilder = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.label_cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.start_time))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setDayText(getString(R.string.day))
                .setHourText(getString(R.string.hour))
                .setMinuteText(getString(R.string.minute))
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(16);
    }

    @OnClick({R.id.btnBack, R.id.iconConfirm, R.id.iconRemove, R.id.btn_cancel, R.id.btn_submit, R.id.btnStartDate, R.id.btnEndDate})
    public void onClick(View v) {
        // The picker opens at the current time unless the field already holds a time that parses.
        long t = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.iconConfirm:
                mPresenter.confirm();
                break;
            case R.id.btnStartDate:
                if (StringUtils.isNotEmpty(txt_startDate.getText().toString())) {
                    try {
                        // If the shown text cannot be parsed, the stack trace is printed and t
                        // keeps the current time.
                        t = CalendarUtil.string2Time(txt_startDate.getText().toString()).getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The selectable range is one year either side of the moment of the click. The
                // TAG_START_TIME tag tells onDateSet to write the result into txt_startDate.
                mTimePickerDialogBuilder.setTitleStringId(getString(R.string.start_time))
                        .setMinMillseconds(System.currentTimeMillis() - mOneYears)
                        .setMaxMillseconds(System.currentTimeMillis() +mOneYears)
                        .setCurrentMillseconds(t)
                        .build()
                        .show(getSupportFragmentManager(), TAG_START_TIME);
                break;
            case R.id.btnEndDate:
                if (StringUtils.isNotEmpty(txt_endDate.getText().toString())) {
                    try {
                        t = CalendarUtil.string2Time(txt_endDate.getText().toString()).getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The end picker works the same way as the start picker, but its TAG_END_TIME tag
                // routes the result to txt_endDate.
                mTimePickerDialogBuilder.setTitleStringId(getString(R.string.end_time))
                        .setMinMillseconds(System.currentTimeMillis() - mOneYears)
                        .setMaxMillseconds(System.currentTimeMillis() +mOneYears)
                        .setCurrentMillseconds(t)
                        .build()
                        .show(getSupportFragmentManager(), TAG_END_TIME);
                break;
        }
    }


    @Override
    public void initData() {
        // The loading dialog stays open until closeLoading or onError is called.
        showLoading();
        mPresenter.getTruckList();
        mPresenter.initTime();
    }

    @Override
    public void onError(String errorMsg) {
        // The dialog is closed first, so a failed request leaves no loading dialog on screen
        // behind the toast.
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, errorMsg);
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void showLoading() {showLoadingDialog(mActivity);}

    @Override
    public void closeLoading() { closeLoadingDialog(); }


    @Override
    public void onRefresh() {
        // The spinner shows for one second and then stops. The list reloads only when the
        // presenter's currentView is 0; otherwise the pull just ends.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
                if (mPresenter.currentView == 0) mPresenter.getTruckList();
            }
        }, 1000);
    }

    @Override
    public void onTruckListLoadSuccess() {
        // Appends the presenter's current show data to the adapter, then attaches the adapter.
        // This is the only place the list gets its adapter, so it stays empty until a load
        // succeeds.
        truckListAdapter.appendList(mPresenter.getShowData(), mActivity);
        rv.setAdapter(truckListAdapter);
    }

    /**
     * These accessors are part of OilListChooseView and give the presenter created in
     * createPresenter access to the date fields, the adapter and the search box.
     */
    @Override
    public TextView getStartDateTimeTv() {
        return txt_startDate;
    }

    @Override
    public TextView getEndDateTimeTv() {
        return txt_endDate;
    }

    @Override
    public OilListTruckChooseAdapter getTruckChooseAdapter() {
        return truckListAdapter;
    }

    @Override
    public RightPicClickEditText getEdit() {
        return et_truck;
    }


    private TimePickerDialog.Builder mTimePickerDialogBuilder;
    /**
     * onDateSet compares a picker's tag with these to decide which text field gets the chosen
     * time.
     */
    private final String TAG_START_TIME = "START_TIME";
    private final String TAG_END_TIME = "END_TIME";
    /**
     * 365 days in milliseconds: 365 × 24 × 60 × 60 × 1000 = 31,536,000,000. The l suffix is needed
     * because this value is far beyond int range.
     */
    private final long mOneYears =  31536000000l;

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String tag = timePickerView.getTag();
        // The picker returns epoch milliseconds, which CalendarUtil.convertToYYYYMMDDHHMMSS turns
        // into text. onClick later parses this text back with string2Time, so the picker reopens
        // at the same moment.
        String text = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(millseconds));
        if(tag.equals(TAG_START_TIME)){
            txt_startDate.setText(text);
        } else if(tag.equals(TAG_END_TIME)){
            // A tag matching neither constant leaves both fields unchanged.
            txt_endDate.setText(text);
        }

    }


}
