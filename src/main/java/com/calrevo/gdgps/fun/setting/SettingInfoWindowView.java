/*
 * Callbacks the presenter uses to tell the screen that vehicle-type or fleet data is ready.
 */
package com.calrevo.gdgps.fun.setting;

import com.calrevo.gdgps.ui.base.IBaseView;

public interface SettingInfoWindowView extends IBaseView{

    /** 获取车辆类型信息 */
    public void getVehicleTypeInfoSuccess();

    /** 获取车队信息 */
    public void getFleetInfoSuccess();
}
