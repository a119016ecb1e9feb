/*
 * Builds the home menu at run time. initView adds one Button per destination into home_menu, and
 * each Button keeps a prepared Intent. initData may forward at once to the message or alarm
 * screen, depending on the jump key in the launching Intent. The logout button asks HomePresenter
 * to end the session, and the presenter answers through onLogout, showLoading and closeLoading of
 * HomeView.
 */
package com.calrevo.gdgps.fun.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.alarm.AlarmTypeRecordActivityV2;
import com.calrevo.gdgps.fun.setting.SystemSettingActivity;
import com.calrevo.gdgps.fun.truckTracking.list.fleet.FleetTrackingListActivity;
import com.calrevo.gdgps.fun.truckTracking.list.truck.TruckTrackingListActivity;
import com.calrevo.gdgps.fun.trackingHistory.TrackingHistoryChooseActivity;
import com.calrevo.gdgps.fun.oilRecord.OilListChooseActivity;
import com.calrevo.gdgps.fun.overSpeed.OverSpeedChooseActivity;
import com.calrevo.gdgps.fun.home.account.AccountUserInfoActivity;
import com.calrevo.gdgps.fun.home.message.MessageActivity;
import com.calrevo.gdgps.fun.login.LoginActivity;
import com.calrevo.gdgps.model.AppConstants;
import com.calrevo.gdgps.ui.base.BaseActivity;

/**
 * The app's menu, opened after the login: an entry for each screen that nothing else starts.
 * Back twice within two seconds leaves the app.
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeView {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.home_menu)
    LinearLayout homeMenu;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // The order of the addEntry calls below is the order in which the buttons appear in
        // home_menu.
        titleContent.setText(R.string.app_name);
        addEntry(R.string.label_title_tracking_truck, new Intent(this, TruckTrackingListActivity.class));
        addEntry(R.string.label_title_tracking_fleet, new Intent(this, FleetTrackingListActivity.class));
        addEntry(R.string.label_title_account_info, new Intent(this, AccountUserInfoActivity.class));
        addEntry(R.string.label_title_message, new Intent(this, MessageActivity.class));
        addEntry(R.string.label_title_setting, new Intent(this, SystemSettingActivity.class));
        addEntry(R.string.menu_tracking_history_title, new Intent(this, TrackingHistoryChooseActivity.class));
        addEntry(R.string.label_overspeed, new Intent(this, OverSpeedChooseActivity.class));
        addEntry(R.string.menu_oilsearch_title, new Intent(this, OilListChooseActivity.class));
        addEntry(R.string.label_alarm, new Intent(this, AlarmTypeRecordActivityV2.class));
        // Reuses the oil chooser; the jumpType_ADAS extra makes OilListChoosePresenter.confirm
        // open the driver irregularity list instead of the oil records.
        addEntry(R.string.label_irregular_title, new Intent(this, OilListChooseActivity.class).putExtra("jumpType", OilListChooseActivity.jumpType_ADAS));
    }

    /**
     * A push payload's "jumpType", handed on by Splash and Login, opens its screen at once.
     */
    @Override
    public void initData() {
        // Null when the launching Intent has no such extra; each check calls equals on the
        // constant, so a null value matches neither.
        String jumpType = getIntent().getStringExtra(AppConstants.JUMP_KEY_jumpType);
        Intent jump = null;
        if (AppConstants.JUMP_MESSAGE.equals(jumpType)) {
            jump = new Intent(this, MessageActivity.class);
        }
        // If neither check matches, no screen is started and the menu simply stays shown.
        if (AppConstants.JUMP_ALARM.equals(jumpType)) {
            jump = new Intent(this, AlarmTypeRecordActivityV2.class);
        }
        if (jump != null) {
            startActivity(jump);
        }
    }

    @OnClick(R.id.btn_logout)
    public void onClick(View view) {
        mPresenter.logout();
    }

    @Override
    public void onLogout() {
        // The open screens are closed first, and the login screen is then started from this
        // activity's context.
        exitApp();
        startActivity(new Intent(this, LoginActivity.class));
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
    public void onError(String msg) {
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    /**
     * Adds a menu entry that starts the given screen.
     */
    private void addEntry(int label, final Intent intent) {
        // Each entry is a plain Button with the default style, appended to home_menu in call
        // order.
        Button entry = new Button(this);
        entry.setText(label);
        // The captured Intent is reused on every tap, so each tap starts a new instance of the
        // screen with the same extras.
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        homeMenu.addView(entry);
    }
}
