/*
 * Lets the user pick a fleet and open it on the truck-tracking map. Two tabs share one
 * RecyclerView: a searchable live list of fleets, and a list of fleets chosen earlier that the
 * presenter supplies. Tapping a live fleet opens the map and records the fleet through
 * cacheSelected. The second tab can switch to a delete mode in which rows are marked, counted
 * against the total and removed on confirm. currentView holds which of the three modes is active
 * and decides what a tap on a chosen-fleet row does. Both adapters are created in initView and
 * used in initListener, so initView has to run first.
 */
package com.calrevo.gdgps.fun.truckTracking.list.fleet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.truckTracking.map.TruckTrackingMapActivity;
import com.calrevo.gdgps.fun.truckTracking.map.TruckTrackingMapPresenter;
import com.calrevo.gdgps.model.entity.MobileFleetInfo;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.gdgps.utils.tabutils.DensityUtils;
import com.calrevo.gdgps.utils.tabutils.ResourceReader;

public class FleetTrackingListActivity extends BaseActivity<FleetTrackingListPresenter> implements FleetTrackingListView,
    SwipeRefreshLayout.OnRefreshListener {

  /**
   * These are the values of currentView: the live list, the chosen-fleet list, and delete mode
   * over the chosen list.
   */
  public static final int CURRENTVIEW_LIST=0;
  public static final int CURRENTVIEW_HISOTRY=1;
  public static final int CURRENTVIEW_DELETE=2;
  /**
   * The mode of this instance.
   */
  public int currentView;

  /**
   * Both adapters are created once and swapped in and out of rv as the tabs change.
   */
  FleetTrckingListAdapter truckListAdapter;
  FleetTrackingListHistoryAdapter truckListHistoryAdapter;

  @BindView(R.id.title_content) TextView title_content;
  @BindView(R.id.et_truck) RightPicClickEditText et_truck;
  @BindView(R.id.layout_tab) LinearLayout layout_tab;
  @BindView(R.id.rv) RecyclerView rv;

  @BindView(R.id.btnTab001) Button btnTab001;
  @BindView(R.id.btnTab002) Button btnTab002;

  @BindView(R.id.checkbox_select_all) CheckBox checkbox_select_all;
  @BindView(R.id.tv_select_num) TextView tv_select_num;

  @BindView(R.id.nomal_bar) RelativeLayout nomal_bar;
  @BindView(R.id.delete_bar) RelativeLayout delete_bar;
  @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.iconRemove) ImageView iconRemove;
  @BindView(R.id.iconConfirm) ImageView iconConfirm;

  @Override protected int provideContentViewId() {
    return R.layout.activity_tracking_fleet_choose_list;
  }

  @Override protected FleetTrackingListPresenter createPresenter() {

    return new FleetTrackingListPresenter(this);
  }

  @Override public void initListener() {
    mSwipeRefreshLayout.setOnRefreshListener(this);
    truckListAdapter.setOnItemClickLitsener(new FleetTrckingListAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {

        // The fleet is taken from the adapter's own list at the tapped position. It is recorded
        // through cacheSelected only after the map activity has been started.
        MobileFleetInfo mobileFleetInfo = truckListAdapter.getAdapterList().get(position);

        Intent showmap = new Intent(mActivity, TruckTrackingMapActivity.class);
        showmap.putExtra("fleetId", mobileFleetInfo.getFleetId());
        showmap.putExtra("type", TruckTrackingMapPresenter.TYPE_FLEET);
        startActivity(showmap);

        mPresenter.cacheSelected(mobileFleetInfo);
      }
    });
    /**
     * 已选择车队 item 点击
     * check--》 根据item位置 子list中的属性 ‘ setDelSelected ’来高亮显示
     */
    truckListHistoryAdapter.setOnItemClickLitsener(new FleetTrackingListHistoryAdapter.OnItemClickListener() {

      @Override public void onItemClick(View view, int position) {

        MobileFleetInfo mobileFleetInfo = truckListHistoryAdapter.getAdapterList().get(position);
        // In delete mode a tap toggles the row's mark instead of opening the map.
        if (currentView==CURRENTVIEW_HISOTRY) {

          Intent showmap = new Intent(mActivity, TruckTrackingMapActivity.class);
          showmap.putExtra("fleetId", mobileFleetInfo.getFleetId());
          showmap.putExtra("type", TruckTrackingMapPresenter.TYPE_FLEET);
          startActivity(showmap);
        } else {
          // 切换该项的删除选中状态
          if (mobileFleetInfo.isDelSelected()) {
            mobileFleetInfo.setDelSelected(false);
          } else {
            mobileFleetInfo.setDelSelected(true);
          }
          // Marks are counted across the presenter's full history list. For example, 3 of 5 marked
          // shows "3", and 5 of 5 shows the formatted "all" string with 5.
          int selectedCount=0;

          for (MobileFleetInfo fleetInfo : mPresenter.getShowDataHistory()) {   //循环判断高亮显示的信息 有几个
            if (fleetInfo.isDelSelected()) {
              selectedCount++;
            }
          }
          if (selectedCount<mPresenter.getShowDataHistory().size()) {
            tv_select_num.setText("" + selectedCount);
          } else {

            tv_select_num.setText(String.format(getString(R.string.all), mPresenter.getShowDataHistory().size()));
          }

          // Only the select-all box's background changes here, not its checked state, so
          // onCheckChangeLister is not triggered by a single-row tap.
          if (selectedCount > 0) {
            checkbox_select_all.setBackgroundResource(R.drawable.btn_select);
          } else {
            checkbox_select_all.setBackgroundResource(R.drawable.btn_selectall);
          }
        }
        truckListHistoryAdapter.notifyDataSetChanged();
      }
    });
    checkbox_select_all.setOnCheckedChangeListener(onCheckChangeLister);
    // Tapping the icon in the search box sets the search model to "2" when there is text and to
    // "1" when it is empty, then shows the loading dialog and searches again.
    et_truck.setRightPicOnclickListener(new RightPicClickEditText.RightPicOnclickListener() {
      @Override public void rightPicClick(EditText editText) {
        if (StringUtils.isNotEmpty(editText.getText().toString())) {
          mPresenter.setSaarchModel("2");
        } else {
          mPresenter.setSaarchModel("1");
        }
        mPresenter.setContent(editText.getText().toString());
        showLoading();
        mPresenter.getFleetListSearch();
      }
    });
  }

  /**
   * Checking the box marks every history row and shows the "all" count. Unchecking it clears every
   * mark and shows 0. Either way the list is redrawn.
   */
  CompoundButton.OnCheckedChangeListener onCheckChangeLister=new CompoundButton.OnCheckedChangeListener() {

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

      if (isChecked) {
        for (MobileFleetInfo info : mPresenter.getShowDataHistory()) {
          info.setDelSelected(true);
        }
        checkbox_select_all.setBackgroundResource(R.drawable.btn_select);
        tv_select_num.setText(String.format(getString(R.string.all), mPresenter.getShowDataHistory().size()));
      } else {
        for (MobileFleetInfo info : mPresenter.getShowDataHistory()) {
          info.setDelSelected(false);
        }
        checkbox_select_all.setBackgroundResource(R.drawable.btn_selectall);
        tv_select_num.setText("0");
      }
      truckListHistoryAdapter.notifyDataSetChanged();
    }
  };


  @Override public void initView() {
    truckListAdapter=new FleetTrckingListAdapter();
    truckListHistoryAdapter=new FleetTrackingListHistoryAdapter();
    rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    title_content.setText(getString(R.string.label_title_tracking_fleet));
    // The first tab is shown as selected at start, which matches currentView's default of
    // CURRENTVIEW_LIST.
    setTabSelected(btnTab001);
  }

  @OnClick({ R.id.btnBack, R.id.btnTab001, R.id.btnTab002, R.id.iconRemove, R.id.btn_cancel, R.id.btn_submit}) public void onClick(
      View view) {
    switch (view.getId()) {
      case R.id.btnBack://返回
        this.finish();
        break;

      case R.id.btnTab001://实时车辆
        // The active tab's button is made unclickable, so tapping it again doesn't rebuild the
        // same list.
        btnTab001.setClickable(false);
        btnTab002.setClickable(true);
        currentView = CURRENTVIEW_LIST;
        clickTab1();
        break;
      case R.id.btnTab002://选择的车队
        btnTab002.setClickable(false);
        btnTab001.setClickable(true);
        currentView = CURRENTVIEW_HISOTRY;
        clickHistory();
        break;
      case R.id.iconRemove:
        // clickDelete sets currentView to CURRENTVIEW_DELETE straight away, so this value lasts
        // only for the call.
        currentView=CURRENTVIEW_HISOTRY;
        clickDelete();
        break;
      case R.id.btn_cancel:
        clickCancleDelete();
        break;
      case R.id.btn_submit:
        clickConfirmDelete();
        break;
    }
  }

  @Override public void initData() {
    mPresenter.getFleetListSearch();
  }

  @Override public void onError(String errorMsg) {
    closeLoadingDialog();
    ToastUtil.showShort(mActivity, errorMsg);
  }

  @Override public Context getContext() {
    return mActivity;
  }

  @Override public void showLoading() {
    showLoadingDialog(mActivity);
  }

  @Override public void closeLoading() {
    closeLoadingDialog();
  }

  /**
   * 设置tab标题
   */
  private void setTabSelected(Button button) {
    Drawable selectDrawable=ResourceReader.readDrawable(this, R.drawable.background_line_tab);
    // The underline drawable is half the screen width and 3 dp high, which sizes it for two tabs.
    selectDrawable.setBounds(0, 0, DensityUtils.getScreenSize(mActivity)[0]/2, DensityUtils.dipTopx(this, 3));
    button.setSelected(true);
    button.setCompoundDrawables(null, null, null, selectDrawable);
    int childCount=layout_tab.getChildCount();
    // Every other child of layout_tab is cast to Button, so layout_tab must contain only Buttons.
    for (int i=0; i<childCount; i++) {
      if (button.getId()!=layout_tab.getChildAt(i).getId()) {
        layout_tab.getChildAt(i).setSelected(false);
        ((Button)layout_tab.getChildAt(i)).setCompoundDrawables(null, null, null, null);
      }
    }
  }

  @Override public void onRefresh() {
    // The spinner stops after one second and only then does the reload start, so the spinner does
    // not wait for the search result.
    mSwipeRefreshLayout.postDelayed(new Runnable() {
      @Override public void run() {
        // 设置 刷新功能结束
        mSwipeRefreshLayout.setRefreshing(false);
        mPresenter.getFleetListSearch();
      }
    }, 1000);
  }

  @Override public void onFleetListSuccess() {

    // Each successful search loads the presenter's current live list into the live adapter and
    // puts that adapter on rv.
    truckListAdapter.appendList(mPresenter.getShowData(), mActivity);
    rv.setAdapter(truckListAdapter);
  }

  /**
   * 实时车队tab
   */
  public void clickTab1() {
    setTabSelected(btnTab001);
    truckListAdapter.appendList(mPresenter.getShowData(), mActivity);
    rv.setAdapter(truckListAdapter);
    iconRemove.setVisibility(View.GONE);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setEnabled(true);
  }

  /**
   * 已选车队tab
   */
  public void clickHistory() {
    setTabSelected(btnTab002);
    // Any selection highlight left from an earlier visit is cleared before the chosen fleets are
    // reloaded.
    truckListHistoryAdapter.setSelectedIndex(-1);
    truckListHistoryAdapter.appendList(mPresenter.findSelectedMobileFleetInfo(), mActivity);
    rv.setAdapter(truckListHistoryAdapter);
    truckListHistoryAdapter.notifyDataSetChanged();
    iconRemove.setVisibility(View.VISIBLE);
    // iconConfirm is shown only when hasSelectedHistory returns true.
    if (mPresenter.hasSelectedHistory()) {
      iconConfirm.setVisibility(View.VISIBLE);
    } else {
      iconConfirm.setVisibility(View.GONE);
    }
    // Pull-to-refresh is turned off on this tab. clickTab1 turns it back on.
    mSwipeRefreshLayout.setOnRefreshListener(null);
    mSwipeRefreshLayout.setEnabled(false);
  }

  //点击右侧删除按钮
  public void clickDelete() {
    currentView = CURRENTVIEW_DELETE;
    // Both tabs are locked while deleting, so delete mode can be left only through cancel or
    // confirm.
    btnTab001.setClickable(false);
    btnTab002.setClickable(false);
    nomal_bar.setVisibility(View.GONE);
    delete_bar.setVisibility(View.VISIBLE);
    // Marks from an earlier, cancelled delete mode are cleared, and the counter starts at 0.
    for (MobileFleetInfo info : mPresenter.getShowDataHistory()) {
      info.setDelSelected(false);
    }
    // setChecked(false) fires onCheckChangeLister only if the box was checked, and in that case
    // the listener clears the marks again and shows 0.
    checkbox_select_all.setChecked(false);
    checkbox_select_all.setBackgroundResource(R.drawable.btn_selectall);
    tv_select_num.setText("0");

    truckListHistoryAdapter.showDeleteOption(true);
    truckListHistoryAdapter.notifyDataSetChanged();
  }

  //点击删除界面上的取消按钮
  public void clickCancleDelete() {
    currentView = CURRENTVIEW_HISOTRY;
    btnTab001.setClickable(true);
    btnTab002.setClickable(true);
    nomal_bar.setVisibility(View.VISIBLE);
    delete_bar.setVisibility(View.GONE);
    truckListHistoryAdapter.showDeleteOption(false);
    truckListHistoryAdapter.notifyDataSetChanged();
  }

  //点击删除界面上的确认按钮
  public void clickConfirmDelete() {
    btnTab001.setClickable(true);
    btnTab002.setClickable(true);
    // The marked fleets are deleted before the list is reloaded, so the removed rows disappear.
    // The cancel path then restores history mode, the normal bar and the row display.
    mPresenter.deleteDBSelected();
    truckListHistoryAdapter.appendList(mPresenter.findSelectedMobileFleetInfo(), mActivity);
    rv.setAdapter(truckListHistoryAdapter);
    clickCancleDelete();
  }
}
