/*
 * Contract that the account screen implements for the presenter: a success callback with the truck
 * counts, and access to the five text views that showData fills.
 */
package com.calrevo.gdgps.fun.home.account;

import android.widget.TextView;

import com.calrevo.gdgps.model.response.OnLineFleetTruckResp;
import com.calrevo.gdgps.ui.base.IBaseView;

public interface AccountUserInfoView extends IBaseView {


    /**
     * 返回账号详情数据成功
     */
    void onSuccess(OnLineFleetTruckResp onLineFleetTruckResp);

    TextView getCompanyName();

    TextView getAccountOnlineTruck();

    TextView getAccountServiceUsed();

    TextView getAccountTruckCount();

    TextView getOnlinePercent();
}
