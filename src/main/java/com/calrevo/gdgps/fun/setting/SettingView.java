/*
 * Contract for the settings screen: the presenter fills and selects its spinners through these
 * getters and calls back after logout or a language change.
 */
package com.calrevo.gdgps.fun.setting;

import android.widget.Spinner;

import com.calrevo.gdgps.ui.base.IBaseView;

public interface SettingView extends IBaseView{

    /** 退出账户成功 */
    public void logoutSuccess();

    /** 修改语言生效 更改activity的中文字符显示 */
    public void changeActivityLabelLanguage();

    public Spinner getLanguageSpi();

    public Spinner getMapTypeSpi();

    public Spinner getRefreshSpi();

    public Spinner getInfoWindowSpi();

    public Spinner getUseVehicleShapeSpi();

}
