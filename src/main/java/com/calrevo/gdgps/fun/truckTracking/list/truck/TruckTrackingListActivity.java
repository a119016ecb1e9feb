/*
 * Shows two tabs over one RecyclerView: a searchable vehicle list built from the presenter's
 * getShowData, and a history list from findSelectedVehicleInfo with a delete mode. Tab buttons,
 * header icons and the bottom bars all go through onClick into clickTab1, clickHistory,
 * clickDelete, clickCancleDelete and clickConfirmDelete, which swap the adapter on rv and toggle
 * bars and icons. currentView is the shared state read by the history row listener, and the row
 * listener and the select-all checkbox mark Vehicle objects from getShowDataHistory via
 * setDelSelected for deleteDBSelected. Each call to onTruckListSuccess ends delete mode and
 * returns to the list tab.
 */
package com.calrevo.gdgps.fun.truckTracking.list.truck;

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
import com.calrevo.gdgps.model.entity.Vehicle;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.RightPicClickEditText;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.gdgps.utils.ToastUtil;
import com.calrevo.gdgps.utils.tabutils.DensityUtils;
import com.calrevo.gdgps.utils.tabutils.ResourceReader;

/**
 * 车辆跟踪控制车辆列表活动
 */
public class TruckTrackingListActivity extends BaseActivity<TruckTrackingListPresenter> implements TruckTrackingListView, SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Values for currentView. The history adapter's click listener reads it to decide between
	 * opening the map and toggling a vehicle's delete flag. Each instance keeps its own.
	 */
	public static final int CURRENTVIEW_LIST = 0;
	public static final int CURRENTVIEW_HISOTRY = 1;
	public static final int CURRENTVIEW_DELETE = 2;
	// 判断当前页面
	public int currentView = CURRENTVIEW_LIST;

	@BindView(R.id.layout_tab)
	LinearLayout layout_tab;
	@BindView(R.id.btnTab001)
	Button btnTab001;
	@BindView(R.id.btnTab002)
	Button btnTab002;
	@BindView(R.id.title_content)
	TextView title_content;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.mSwipeRefreshLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.et_truck)
	RightPicClickEditText et_truck;
	/**历史页面的"确定"图标*/
	@BindView(R.id.iconConfirm)
	ImageView iconConfirm;
    /**进入删除模式的按钮*/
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

	/**
	 * Both adapters share rv, and the tab helpers swap which one is attached; initListener
	 * dereferences both, so initView must have created them first.
	 */
	TruckTrckingListAdapter truckListAdapter;
	TruckTrackingListHistoryAdapter truckListHistoryAdapter;

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_tracking_truck_choose_list;
	}

	@Override
	protected TruckTrackingListPresenter createPresenter() {
		return new TruckTrackingListPresenter(this);
	}

	@Override
	public void initListener() {
		mSwipeRefreshLayout.setOnRefreshListener(this);
		// A tap in the main list opens the map for that vehicle and then passes it to the
		// presenter's cacheSelected.
		truckListAdapter.setOnItemClickLitsener(new TruckTrckingListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Vehicle vehicle = truckListAdapter.getAdapterList().get(position);
				Intent intent = new Intent(mActivity, TruckTrackingMapActivity.class);
				intent.putExtra("vId", vehicle.getVehicleId());
				intent.putExtra("type", TruckTrackingMapPresenter.TYPE_TRUCK);
				startActivity(intent);
				mPresenter.cacheSelected(vehicle);
			}
		});
		//车辆监控---选择车辆---"切换车"页面中切换列表的
		truckListHistoryAdapter.setOnItemClickLitsener(new TruckTrackingListHistoryAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Vehicle vehicle = truckListHistoryAdapter.getAdapterList().get(position);
				// Outside delete mode a history tap only opens the map; unlike the list tab, no
				// cacheSelected call is made.
				if (currentView == CURRENTVIEW_HISOTRY) {
					Intent intent = new Intent(mActivity, TruckTrackingMapActivity.class);
					intent.putExtra("vId", vehicle.getVehicleId());
					intent.putExtra("type", TruckTrackingMapPresenter.TYPE_TRUCK);
					startActivity(intent);
				} else {
					// In delete mode the tap flips the vehicle's delete mark, and the header is
					// then recounted over getShowDataHistory, not over the adapter's list.
					if (vehicle.isDelSelected()) {
						vehicle.setDelSelected(false);
					} else {
						vehicle.setDelSelected(true);
					}
					// Example: with 3 vehicles of which 2 are marked, num is 2 and the label reads
					// 2; marking the third makes num equal the size, so the label uses the
					// R.string.all format filled with 3.
					int num = 0;
					for (Vehicle v : mPresenter.getShowDataHistory()) {
						if (v.isDelSelected()) {
							num++;
						}
					}

					if (num < mPresenter.getShowDataHistory().size()) {
						tv_select_num.setText(num + "");
					} else {
						tv_select_num.setText(String.format(getString(R.string.all), mPresenter.getShowDataHistory().size()));
					}
					// Only the checkbox background changes here; its checked state is left alone,
					// so onCheckChangeLister does not fire and the other marks are kept.
					if (num > 0) {
						checkbox_select_all.setBackgroundResource(R.drawable.btn_select);
					} else {
						checkbox_select_all.setBackgroundResource(R.drawable.btn_selectall);
					}
				}
				// Runs in both branches, so rows are redrawn even when the tap only opened the
				// map.
				truckListHistoryAdapter.notifyDataSetChanged();
			}
		});
		// 全选按钮选中之后的动作
		checkbox_select_all.setOnCheckedChangeListener(onCheckChangeLister);
		//输入车牌车辆查找
		et_truck.setRightPicOnclickListener(new RightPicClickEditText.RightPicOnclickListener() {
			@Override
			public void rightPicClick(EditText editText) {
				// A non-empty plate text selects search model "2" and an empty one "1"; the text
				// is passed as content unchanged either way.
				if (StringUtils.isNotEmpty(editText.getText().toString())) {
					mPresenter.setSaarchModel("2");
				} else {
					mPresenter.setSaarchModel("1");
				}
				mPresenter.setContent(editText.getText().toString());
				showLoading();
				mPresenter.getTruckListSearch();
			}
		});
	}

	@Override
	public void initView() {
		truckListAdapter = new TruckTrckingListAdapter();
		truckListHistoryAdapter = new TruckTrackingListHistoryAdapter();
		rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		title_content.setText(getString(R.string.label_title_tracking_truck));
		// Only the tab underline is set here; rv gets an adapter once a tab is clicked or
		// onTruckListSuccess switches to the list tab.
		setTabSelected(btnTab001);
	}

	@OnClick({R.id.btnBack, R.id.btnTab001, R.id.btnTab002, R.id.iconRemove, R.id.btn_cancel,
			R.id.btn_submit})
	public void onClick(View v) {
		// The tab cases also set currentView and the clickable flags before the helper runs.
		switch (v.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.btnTab001:
				// The active tab is made unclickable so tapping it again does nothing, and the
				// other tab is re-enabled.
				btnTab001.setClickable(false);
				btnTab002.setClickable(true);
				currentView = CURRENTVIEW_LIST;
				clickTab1();
				break;
			case R.id.btnTab002:
				btnTab002.setClickable(false);
				btnTab001.setClickable(true);
				currentView = CURRENTVIEW_HISOTRY;
				clickHistory();
				break;
			//删除切换车的数据的按钮
			case R.id.iconRemove:
				// clickDelete overwrites this with CURRENTVIEW_DELETE straight away.
				currentView = CURRENTVIEW_HISOTRY;
				clickDelete();
				break;
			case R.id.btn_cancel:
				clickCancleDelete();
				break;
			//确定按钮
			case R.id.btn_submit:
				clickConfirmDelete();
				break;
		}
	}

	@Override
	public void initData() {
		// First load when the screen opens, made without showLoading, so no dialog appears for it.
		mPresenter.getTruckListSearch();
	}

	@Override
	public void onError(String msg) {
		// Closes the dialog opened by showLoading before the message appears.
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

	/**
	 * Marks btn as the selected tab with a bottom drawable half the screen wide and 3 dp tall,
	 * then clears selection and drawable on every other child of layout_tab; each such child is
	 * cast to Button, so layout_tab must hold only Buttons.
	 */
	private void setTabSelected(Button btn) {
		Drawable right = ResourceReader.readDrawable(this, R.drawable.background_line_tab);
		// Example: if getScreenSize returns 1080 as its first value, the underline is 540 px wide.
		right.setBounds(0, 0, DensityUtils.getScreenSize(mActivity)[0] / 2, DensityUtils.dipTopx(this, 3));
		btn.setSelected(true);
		btn.setCompoundDrawables(null, null, null, right);

		int count = layout_tab.getChildCount();
		for (int i = 0; i < count; i++) {
			if (btn.getId() != layout_tab.getChildAt(i).getId()) {
				layout_tab.getChildAt(i).setSelected(false);
				((Button) layout_tab.getChildAt(i)).setCompoundDrawables(null, null, null, null);
			}
		}
	}

	@Override
	public void onRefresh() {
		// The spinner stays for 1000 ms, then it is stopped and the list is fetched again without
		// a loading dialog.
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
		// A successful load always switches to the list tab, even while the history tab or
		// delete mode is showing; both are left as the list tab's own click leaves them.
		clickCancleDelete();
		// Goes through the same branch as a user tap, so currentView ends as CURRENTVIEW_LIST
		// after clickCancleDelete set it to history.
		onClick(btnTab001);
	}

	/**
	 * 点击tab1 所触发的事件
	 */
	public void clickTab1() {
		setTabSelected(btnTab001);
		// Hands the presenter's current list to the list adapter and attaches it in place of
		// whatever adapter rv had.
		truckListAdapter.appendList(mPresenter.getShowData(), mActivity);
		rv.setAdapter(truckListAdapter);
		iconRemove.setVisibility(View.GONE);
		// Re-registers the refresh listener that clickHistory removed.
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setEnabled(true);
	}

	/**
	 * 点击历史tab所触发的事件
	 */
	public void clickHistory() {
		setTabSelected(btnTab002);
		// -1 matches no position, so no history row shows its selection tick when the tab opens.
		truckListHistoryAdapter.setSelectedIndex(-1);
		truckListHistoryAdapter.appendList(mPresenter.findSelectedVehicleInfo(), mActivity);
		rv.setAdapter(truckListHistoryAdapter);
		truckListHistoryAdapter.notifyDataSetChanged();
		iconRemove.setVisibility(View.VISIBLE);

		// The confirm icon shows only while the presenter reports a selected history entry.
		if (mPresenter.hasSelectedHistory()) {
			iconConfirm.setVisibility(View.VISIBLE);
		} else {
			iconConfirm.setVisibility(View.GONE);
		}

		// Pull-to-refresh is disabled while history is shown; clickTab1 turns it back on.
		mSwipeRefreshLayout.setOnRefreshListener(null);
		mSwipeRefreshLayout.setEnabled(false);
	}

	/**
	 * 点击删除事件
	 */
	public void clickDelete() {
		currentView = CURRENTVIEW_DELETE;
		// Both tabs stop responding so the tab cannot change while rows are marked;
		// clickCancleDelete and clickConfirmDelete make them clickable again.
		btnTab001.setClickable(false);
		btnTab002.setClickable(false);
		nomal_bar.setVisibility(View.GONE);
		delete_bar.setVisibility(View.VISIBLE);
		// Marks from an earlier, cancelled delete mode are cleared with the header.
		for (Vehicle vehicle : mPresenter.getShowDataHistory()) {
			vehicle.setDelSelected(false);
		}
		// setChecked(false) fires onCheckChangeLister only if the box was checked, so the
		// background and label are reset here for the case where it was not.
		checkbox_select_all.setChecked(false);
		checkbox_select_all.setBackgroundResource(R.drawable.btn_selectall);
		tv_select_num.setText("0");
		// Rows show the delete checkbox instead of the selection tick once redrawn below.
		truckListHistoryAdapter.showDeleteOption(true);
		truckListHistoryAdapter.notifyDataSetChanged();
	}

	/**
	 * 点击取消删除事件
	 */
	public void clickCancleDelete() {
		// Leaving delete mode always sets the history value, even when onTruckListSuccess calls
		// this just before switching to the list tab.
		currentView = CURRENTVIEW_HISOTRY;
		btnTab001.setClickable(true);
		btnTab002.setClickable(true);
		nomal_bar.setVisibility(View.VISIBLE);
		delete_bar.setVisibility(View.GONE);
		// Delete marks stay on the vehicles until the next clickDelete or select-all change.
		truckListHistoryAdapter.showDeleteOption(false);
		truckListHistoryAdapter.notifyDataSetChanged();
	}

	/**
	 * 点击确定删除事件
	 */
	public void clickConfirmDelete() {
		btnTab001.setClickable(true);
		btnTab002.setClickable(true);
		// Deletion runs before the re-read, so the adapter gets the history list as it stands
		// afterwards.
		mPresenter.deleteDBSelected();
		truckListHistoryAdapter.appendList(mPresenter.findSelectedVehicleInfo(), mActivity);
		rv.setAdapter(truckListHistoryAdapter);
		// Ends delete mode the same way Cancel does.
		clickCancleDelete();
	}

	// 全选事件
	CheckBox.OnCheckedChangeListener onCheckChangeLister = new CheckBox.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
			if (b) {// 全选
				for (Vehicle vehicle : mPresenter.getShowDataHistory()) {
					vehicle.setDelSelected(true);
				}
				checkbox_select_all.setBackgroundResource(R.drawable.btn_select);
				// Example: with 5 history vehicles the header shows the R.string.all format filled
				// with 5.
				tv_select_num.setText(String.format(getString(R.string.all), mPresenter.getShowDataHistory().size()));
			} else {
				for (Vehicle vehicle : mPresenter.getShowDataHistory()) {
					vehicle.setDelSelected(false);
				}
				checkbox_select_all.setBackgroundResource(R.drawable.btn_selectall);
				tv_select_num.setText("0");
			}
			truckListHistoryAdapter.notifyDataSetChanged();
		}
	};
}
