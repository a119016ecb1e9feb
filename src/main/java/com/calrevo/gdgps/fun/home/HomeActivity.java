package com.calrevo.gdgps.fun.home;

import android.widget.TextView;

import butterknife.BindView;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.base.BasePresenter;

/**
 * The app's menu, opened after the login. Back twice within two seconds leaves the app.
 */
public class HomeActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.title_content)
    TextView titleContent;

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
    }
}
