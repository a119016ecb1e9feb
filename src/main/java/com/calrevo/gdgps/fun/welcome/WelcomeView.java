/*
 * Contract through which WelcomePresenter reports auto-login results to the splash.
 */
package com.calrevo.gdgps.fun.welcome;

import com.calrevo.gdgps.ui.base.IBaseView;

/**
 * 欢迎界面
 *
 *
 */
public interface WelcomeView extends IBaseView {
    void onAutoLoginSuccess();

}
