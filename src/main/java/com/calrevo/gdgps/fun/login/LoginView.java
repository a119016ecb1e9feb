/*
 * Callbacks LoginPresenter uses to read form input, toggle the loading dialog and complete login.
 */
package com.calrevo.gdgps.fun.login;

import com.calrevo.gdgps.ui.base.IBaseView;

public interface LoginView extends IBaseView {

    String getUserName();

    String getPassword();

    boolean isRememberCheck();

    void showLoading();

    void closeLoading();

    void loginSuccess();

}
