/*
 * Shows the logged-in account's company name, online and total truck counts, service months and
 * online percentage. initData asks the presenter to fetch the counts, and the presenter reports
 * back through onSuccess. onSuccess hands the response straight back to the presenter's showData,
 * which writes into the text views it reaches through the five getters. The presenter drives the
 * loading dialog and the error toast through showLoading, closeLoading and onError.
 */
package com.calrevo.gdgps.fun.home.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.response.OnLineFleetTruckResp;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.utils.ToastUtil;

/*
* 查看账号详情
* */

public class AccountUserInfoActivity extends BaseActivity<AccountUserInfoPresenter> implements AccountUserInfoView {



    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.account_onlineTruck)
    TextView accountOnlineTruck;
    @BindView(R.id.account_serviceUse)
    TextView accountServiceUsed;
    @BindView(R.id.account_truckCount)
    TextView accountTruckCount;
    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.account_onlinepercent)
    TextView account_onlinepercent;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account_user;
    }

    @Override
    protected AccountUserInfoPresenter createPresenter() {
        return new AccountUserInfoPresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        title_content.setText(getString(R.string.label_title_account_info));
    }


    @OnClick({R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public void initData() {
        super.initData();
        // The call returns at once; the result arrives later through onSuccess or onError.
        mPresenter.getCompanyInfo();
    }

    @Override
    public void onError(String s) {
        // Only shows the message, because the presenter closes the loading dialog before calling
        // this.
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

    @Override
    public void onSuccess(OnLineFleetTruckResp onLineFleetTruckResp) {
        // Rendering is left to the presenter, which needs the logged-in user as well as this
        // response.
        mPresenter.showData(onLineFleetTruckResp);
    }


    @Override
    public TextView getCompanyName() {
        return company_name;
    }

    @Override
    public TextView getAccountOnlineTruck() {
        return accountOnlineTruck;
    }

    @Override
    public TextView getAccountServiceUsed() {
        return accountServiceUsed;
    }

    @Override
    public TextView getAccountTruckCount() {
        return accountTruckCount;
    }

    @Override
    public TextView getOnlinePercent() {
        return account_onlinepercent;
    }
}
