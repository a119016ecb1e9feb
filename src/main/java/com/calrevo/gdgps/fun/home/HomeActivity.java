package com.calrevo.gdgps.fun.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.alarm.AlarmTypeRecordActivityV2;
import com.calrevo.gdgps.fun.setting.SystemSettingActivity;
import com.calrevo.gdgps.fun.trackingHistory.TrackingHistoryChooseActivity;
import com.calrevo.gdgps.fun.oilRecord.OilListChooseActivity;
import com.calrevo.gdgps.fun.overSpeed.OverSpeedChooseActivity;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.base.BasePresenter;

/**
 * The app's menu, opened after the login: an entry for each screen that nothing else starts.
 * Back twice within two seconds leaves the app.
 */
public class HomeActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.home_menu)
    LinearLayout homeMenu;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        titleContent.setText(R.string.app_name);
        addEntry(R.string.label_title_setting, new Intent(this, SystemSettingActivity.class));
        addEntry(R.string.menu_tracking_history_title, new Intent(this, TrackingHistoryChooseActivity.class));
        addEntry(R.string.label_overspeed, new Intent(this, OverSpeedChooseActivity.class));
        addEntry(R.string.menu_oilsearch_title, new Intent(this, OilListChooseActivity.class));
        addEntry(R.string.label_alarm, new Intent(this, AlarmTypeRecordActivityV2.class));
        addEntry(R.string.label_irregular_title, new Intent(this, OilListChooseActivity.class).putExtra("jumpType", OilListChooseActivity.jumpType_ADAS));
    }

    /**
     * Adds a menu entry that starts the given screen.
     */
    private void addEntry(int label, final Intent intent) {
        Button entry = new Button(this);
        entry.setText(label);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        homeMenu.addView(entry);
    }
}
