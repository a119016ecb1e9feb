/*
 * Lets the user pick a truck from a list or type into a search box, and pick start and end
 * date-times, before the presenter's confirm runs. The presenter reaches the date fields, the edit
 * box and the list adapter through the getter methods. It reports back through
 * onTruckListLoadSuccess and onError. One time-picker builder, configured in initView, is rebuilt
 * on each date button press with a tag, and onDateSet uses that tag to choose which date field
 * gets the result.
 */
package com.calrevo.gdgps.fun.overSpeed;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class OverSpeedChooseActivity extends BaseActivity<OverSpeedChoosePresenter> implements OverSpeedChooseView, SwipeRefreshLayout.OnRefreshListener, OnDateSetListener {

  @BindView(R.id.title_content)
  TextView title_content;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.mSwipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.txt_startDate)
  TextView txt_startDate;
  @BindView(R.id.txt_endDate)
  TextView txt_endDate;
  @BindView(R.id.iconConfirm)
  ImageView iconConfirm;
  @BindView(R.id.iconRemove)
  ImageView iconRemove;
  @BindView(R.id.et_truck)
  RightPicClickEditText et_truck;
  @BindView(R.id.nomal_bar)
  RelativeLayout nomal_bar;

  /**
   * Created in initView and attached to rv only on a successful list load. initListener
   * dereferences it, so it relies on initView having run first.
   */
  OverSpeedTruckChooseAdapter truckListAdapter;
  private TimePickerDialog.Builder mTimePickerDialogBuilder;
  /**
   * Tags given to the picker dialogs; onDateSet compares against them to route the picked time.
   */
  private final String TAG_START_TIME = "START_TIME";
  private final String TAG_END_TIME = "END_TIME";

  /**
   * 365 days in milliseconds, 31,536,000,000. The long suffixes keep the product out of int
   * arithmetic, which would overflow past 2,147,483,647.
   */
  private final long mOneYears = 365l * 24l * 60l * 60l * 1000l;

  @Override
  protected OverSpeedChoosePresenter createPresenter() {
    return new OverSpeedChoosePresenter(this);
  }

  @Override
  public void initListener() {
    mSwipeRefreshLayout.setOnRefreshListener(this);
    // A tapped row is marked selected. The confirm icon appears only when hasSelectedTruck returns
    // true.
    truckListAdapter.setOnItemClickLitsener(new OverSpeedTruckChooseAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        truckListAdapter.setSelectedIndex(position);
        truckListAdapter.getAdapterList().get(position).setSelected(true);
        truckListAdapter.notifyDataSetChanged();
        if (mPresenter.hasSelectedTruck())   iconConfirm.setVisibility(View.VISIBLE);
      }
    });

    et_truck.setRightPicOnclickListener(new RightPicClickEditText.RightPicOnclickListener() {
      @Override
      public void rightPicClick(EditText editText) {
        // Tapping the box's right-hand icon confirms the same way as iconConfirm.
        mPresenter.confirm();
      }
    });

    et_truck.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Typing shows the confirm icon and clearing the box hides it, whatever row is selected.
        if (charSequence != null && charSequence.length() > 0) iconConfirm.setVisibility(View.VISIBLE);
        else iconConfirm.setVisibility(View.GONE);
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }


  @Override
  public void initView() {
    truckListAdapter = new OverSpeedTruckChooseAdapter();
    rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    title_content.setText(getString(R.string.label_overspeed));
    // Shared settings for both date pickers: no wheel wrap-around and year-to-minute wheels.
    // Title, range and starting value are set per press in onClick.
    mTimePickerDialogBuilder = new TimePickerDialog.Builder()
      .setCallBack(this)
      .setCancelStringId(getString(R.string.label_cancel)).setSureStringId(getString(R.string.confirm))
      .setTitleStringId(getString(R.string.start_time))
      .setYearText(getString(R.string.year)).setMonthText(getString(R.string.month)).setDayText(getString(R.string.day))
      .setHourText(getString(R.string.hour)).setMinuteText(getString(R.string.minute))
      .setCyclic(false)
      .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
      .setType(Type.ALL)
      .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
      .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
      .setWheelItemTextSize(16);
  }

  @OnClick({R.id.btnBack, R.id.iconConfirm, R.id.iconRemove, R.id.btn_cancel, R.id.btn_submit, R.id.btnStartDate, R.id.btnEndDate})
  public void onClick(View view) {
    // The picker opens on now unless the matching field holds text that string2Time can parse. A
    // parse failure is printed and now is kept.
    long current = System.currentTimeMillis();
    switch (view.getId()) {
      case R.id.btnBack:
        this.finish();
        break;
      case R.id.iconConfirm:
        mPresenter.confirm();
        break;
      case R.id.btnStartDate:
        if (StringUtils.isNotEmpty(txt_startDate.getText().toString())) {
          try {
            current = CalendarUtil.string2Time(txt_startDate.getText().toString()).getTime();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        // selectable range is one year either side of now
        mTimePickerDialogBuilder.setTitleStringId(getString(R.string.start_time))
          .setMinMillseconds(System.currentTimeMillis() - mOneYears)
          .setMaxMillseconds(System.currentTimeMillis() + mOneYears)
          .setCurrentMillseconds(current)
          .build().show(getSupportFragmentManager(), TAG_START_TIME);
        break;
      case R.id.btnEndDate:
        if (StringUtils.isNotEmpty(txt_endDate.getText().toString())) {
          try {
            current = CalendarUtil.string2Time(txt_endDate.getText().toString()).getTime();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        // Same range as the start picker, titled for the end time and tagged so onDateSet fills
        // txt_endDate.
        mTimePickerDialogBuilder.setTitleStringId(getString(R.string.end_time))
          .setMinMillseconds(System.currentTimeMillis() - mOneYears)
          .setMaxMillseconds(System.currentTimeMillis() + mOneYears)
          .setCurrentMillseconds(current)
          .build().show(getSupportFragmentManager(), TAG_END_TIME);
        break;
    }
  }


  @Override
  public void initData() {
    showLoading();
    mPresenter.getTruckList();
    mPresenter.initTime();

    String linceNo = mActivity.getIntent().getStringExtra("linceNo");
    // The "linceNo" extra pre-fills the box unless it is empty or exactly "--". Setting the text
    // fires the watcher and shows the confirm icon.
    if (StringUtils.isNotEmpty(linceNo) && !"--".equals(linceNo)) et_truck.setText(linceNo);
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

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_overspeed_choose_list;
  }

  @Override
  public void onRefresh() {
    // The spinner stays for 1000 ms and is then stopped whether or not a reload starts.
    mSwipeRefreshLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        mSwipeRefreshLayout.setRefreshing(false);
        // 0: truck list view
        if (mPresenter.currentView == 0)
          mPresenter.getTruckList();
      }
    }, 1000);
  }

  @Override
  public void onTruckListLoadSuccess() {
    // Each successful load appends the presenter's showData to the adapter and sets the adapter on
    // rv again.
    truckListAdapter.appendList(mPresenter.getShowData(), mActivity);
    rv.setAdapter(truckListAdapter);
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
  public OverSpeedTruckChooseAdapter getTruckChooseAdapter() {
    return truckListAdapter;
  }

  @Override
  public RightPicClickEditText getEdit() {
    return et_truck;
  }

  @Override
  public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
    String tag = timePickerView.getTag();
    // The chosen instant is formatted with convertToYYYYMMDDHHMMSS and written to the field picked
    // by the dialog's tag. A tag matching neither leaves both fields unchanged.
    String text = CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(millseconds));
    if (tag.equals(TAG_START_TIME)) {
      txt_startDate.setText(text);
    } else if (tag.equals(TAG_END_TIME)) {
      txt_endDate.setText(text);
    }
  }
}
