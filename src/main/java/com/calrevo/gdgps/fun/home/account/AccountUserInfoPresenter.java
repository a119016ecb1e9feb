/*
 * Fetches the fleet's online and total truck counts for the logged-in user and formats them onto
 * the account screen. getCompanyInfo shows the loading dialog and subscribes to the API call.
 * onNext keeps the emitted response in a field, and onCompleted picks the outcome from its
 * response flag, while transport failures go to onError instead. On success the view calls
 * showData back, which fills the text views from the response and the stored login user and
 * computes the online percentage.
 */
package com.calrevo.gdgps.fun.home.account;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.OnLineFleetTruckResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.socks.library.KLog;

import java.text.DecimalFormat;

import rx.Subscriber;

public class AccountUserInfoPresenter extends BasePresenter<AccountUserInfoView> {


    /**
     * 返回的当前用户所在车队的车辆总数和在线车辆数
     */
    private BaseResponse<OnLineFleetTruckResp> pUserInfoResp;

    public AccountUserInfoPresenter(AccountUserInfoView mView) {
        super(mView);
    }


    /**
     * 获取当前登陆账号的车辆在线数和车辆总数
     */
    public void getCompanyInfo() {
        mView.showLoading();
        User user = LoginUserUtil.getLoginUser(mView.getContext());
        addSubscription(mApiService.getOnLineTruck(user), new Subscriber<BaseResponse<OnLineFleetTruckResp>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                try {
                    // Completing without any onNext leaves the field null, which is reported as a
                    // network error.
                    if (null == pUserInfoResp) {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                        return;
                    } else {
                        String respFlag = pUserInfoResp.getRespFlag();
                        // Both session flags lead to the login-timeout dialog; a flag matching
                        // none of the four branches produces no message and no callback.
                        if ("RESP_SUCCESS".equals(respFlag)) {
                            mView.onSuccess(pUserInfoResp.getRespMsg());
                        } else if ("SESSION_KEY_NOT_EXIST"
                                .equals(respFlag)) {
                            showLoginTimeOutDialog(mView.getContext());
                        } else if ("SESSION_KEY_EXPIRED"
                                .equals(respFlag)) {
                            showLoginTimeOutDialog(mView.getContext());
                        } else if ("RESP_FAIL".equals(respFlag)) {
                            mView.onError(mView.getContext().getString(R.string.sys_error));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed stream ends here without onCompleted, so the dialog has to be closed in
                // this path too.
                mView.closeLoading();
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError(mView.getContext().getString(R.string.network_error));
            }

            @Override
            public void onNext(BaseResponse<OnLineFleetTruckResp> userInfoResponse) {
                pUserInfoResp = userInfoResponse;
            }
        });
    }

    /**
     * 进行数据展示
     *
     * @param resp 返回的当前车队的车辆总数和在线车辆数
     */
    public void showData(OnLineFleetTruckResp resp) {
        User user = LoginUserUtil.getLoginUser(mView.getContext());
        mView.getCompanyName().setText(user.getEntName());
        mView.getAccountOnlineTruck().setText(resp.getOnlineCount() + "");
        mView.getAccountTruckCount().setText(resp.getTotalCount() + "");
        mView.getAccountServiceUsed().setText(user.getServicemonthcount() + "");
        // Zero total trucks shows "0" and avoids dividing by zero.
        if (resp.getTotalCount() == 0) {
            mView.getOnlinePercent().setText("0");
        } else {
            // For example, 3 online of 8 gives 37.5, shown as "37.5%"; 2 of 3 gives 66.666...,
            // which "#.##" rounds to "66.67%".
            double percent = ((double) resp.getOnlineCount() / resp.getTotalCount()) * 100;
            DecimalFormat df = new DecimalFormat("#.##");
            // With no truck online the percent is 0.0, which fails the test and is shown as "0.0"
            // without a percent sign.
            mView.getOnlinePercent().setText(percent > 0 ? df.format(percent) + "%" : percent + "");
        }

    }

}
