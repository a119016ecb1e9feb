package com.calrevo.gdgps.fun.home;

import com.calrevo.gdgps.ui.base.IBaseView;

/**
 * 首页
 */
public interface HomeView extends IBaseView {

    void showLoading();

    void closeLoading();

    /**
     * The login user is cleared; the screens close and the login screen opens.
     */
    void onLogout();
}
