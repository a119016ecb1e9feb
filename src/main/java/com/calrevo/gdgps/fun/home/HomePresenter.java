package com.calrevo.gdgps.fun.home;

import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.socks.library.KLog;

import rx.Subscriber;

public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(HomeView view) {
        super(view);
    }

    /**
     * Ends the session on the server, then forgets the login here. The local log-out happens
     * whatever the server answers, so a user can also log out without a network.
     */
    public void logout() {
        mView.showLoading();
        addSubscription(mApiService.logout(LoginUserUtil.getLoginUser(mView.getContext())), new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                clearLogin();
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                clearLogin();
            }

            @Override
            public void onNext(BaseResponse response) {
            }
        });
    }

    private void clearLogin() {
        mView.closeLoading();
        LoginUserUtil.clearLoginUser(mView.getContext());
        SPUtil.put(mView.getContext(), "isRememberMe", false);
        mView.onLogout();
    }
}
