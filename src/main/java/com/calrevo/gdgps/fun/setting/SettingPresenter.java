/*
 * Fills the settings screen's five spinners from string-array resources and selects each one from
 * stored values. Language comes from LanguageUtil and map type from the "app_map_type" preference.
 * Marker window, vehicle shape and refresh come from a SettingInfo object stored as JSON under
 * "settingObj". initSpinnerData must run first, because it creates settingInfo, which init and the
 * change methods read. Each change handler maps a spinner position back to a value and persists
 * it.
 */
package com.calrevo.gdgps.fun.setting;

import android.widget.ArrayAdapter;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppConstants;
import com.calrevo.gdgps.model.entity.SettingInfo;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.AppUtil;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.google.gson.Gson;

public class SettingPresenter extends BasePresenter<SettingView> {
    private String[] mInfo_lang_array;// 语言类型
    private String[] mMap_type_array;// 地图类型
    private String[] mGps_sync_time_array;// 刷新频率
    private String[] system_setting_show_markerWindow;// 《显示坐标窗口》
    private String[] system_setting_use_vehicle_shape_icon;//《使用车辆形状图标》
    /**
     * Loaded once in initSpinnerData; the change methods modify it and re-save the whole object as
     * JSON.
     */
    SettingInfo settingInfo;


    public SettingPresenter(SettingView view) {
        super(view);
    }

    public void initSpinnerData(){
        mInfo_lang_array = mView.getContext().getResources().getStringArray(R.array.system_setting_language);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mView.getContext(),
                android.R.layout.simple_spinner_item, mInfo_lang_array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mView.getLanguageSpi().setAdapter(adapter);

        String obj= (String) SPUtil.get(mView.getContext(),"settingObj","");
        // A missing or empty preference gives a default SettingInfo.
        if(StringUtils.isEmpty(obj)){
            settingInfo = new SettingInfo();
        }else{
            settingInfo = new Gson().fromJson(obj,SettingInfo.class);
        }

        // Runs after settingInfo is loaded, because init reads it to choose selections.
        init();

        String language = LanguageUtil.getLang(mView.getContext());
        // "tc" selects 0 and "en" selects 1; anything else falls back to 0. This matches
        // changeLanguage, which writes "tc" for position 0 and "en" for every other position.
        if ("tc".equals(language)) {
            mView.getLanguageSpi().setSelection(0,false);
        } else if ("en".equals(language)) {
            mView.getLanguageSpi().setSelection(1,false);
        }else{
            mView.getLanguageSpi().setSelection(0,false);
        }
    }

    /**
     * changeLanguage calls this again after setting the locale, so the string arrays are reread
     * and the spinners rebuilt with the new labels.
     */
    public void init() {
        mMap_type_array = mView.getContext().getResources().getStringArray(R.array.system_setting_map_type);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(mView.getContext(), android.R.layout.simple_spinner_item, mMap_type_array);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mView.getMapTypeSpi().setAdapter(adapter2);

        mGps_sync_time_array = mView.getContext().getResources().getStringArray(R.array.system_setting_gps_sync_time);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(mView.getContext(), android.R.layout.simple_spinner_item, mGps_sync_time_array);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mView.getRefreshSpi().setAdapter(adapter3);

        system_setting_show_markerWindow = mView.getContext().getResources().getStringArray(R.array.system_setting_show_markerWindow);
        ArrayAdapter<String> adapter4 = new ArrayAdapter<>(mView.getContext(), android.R.layout.simple_spinner_item, system_setting_show_markerWindow);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mView.getInfoWindowSpi().setAdapter(adapter4);

        system_setting_use_vehicle_shape_icon = mView.getContext().getResources().getStringArray(R.array.system_setting_use_vehicle_shape_icon);
        ArrayAdapter<String> adapter5 = new ArrayAdapter<>(mView.getContext(), android.R.layout.simple_spinner_item, system_setting_use_vehicle_shape_icon);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mView.getUseVehicleShapeSpi().setAdapter(adapter5);


        // Showing the marker window maps to position 0 and hiding it to 1, the same mapping
        // changeInfoWindow uses.
        if(settingInfo.isShowMarkerInfo()){
            mView.getInfoWindowSpi().setSelection(0,false);
        }else{
            mView.getInfoWindowSpi().setSelection(1,false);
        }

        // The mapping is reversed here: using the vehicle shape maps to position 1 and not using
        // it to 0, matching changeUseVehicleShape.
        if(settingInfo.isShowUseVehicleShape()){
            mView.getUseVehicleShapeSpi().setSelection(1,false);
        }else{
            mView.getUseVehicleShapeSpi().setSelection(0,false);
        }

        // Defaults to the normal Baidu type when nothing is stored; an unrecognised stored value
        // also selects position 0.
        int map_type = (Integer) SPUtil.get(mView.getContext(),"app_map_type",AppConstants.APP_MAP_TYPE_BAIDU_NOMAL);
        if(map_type==AppConstants.APP_MAP_TYPE_BAIDU_NOMAL){
            mView.getMapTypeSpi().setSelection(0,false);
        }else if(map_type == AppConstants.APP_MAP_TYPE_BAIDU_STREET){
            mView.getMapTypeSpi().setSelection(1,false);
        }else if(map_type == AppConstants.APP_MAP_TYPE_BAIDU_SALIITE){
            mView.getMapTypeSpi().setSelection(2, false);
        }else{
            mView.getMapTypeSpi().setSelection(0,false);
        }

        // Refresh is stored as the spinner position itself, so a stored value of 2 selects the
        // third entry of the sync time array.
        mView.getRefreshSpi().setSelection(settingInfo.getRefresh(),false);
    }

    public void changeLanguage(int postion){
        // Position 0 means "tc"; every other position sets "en".
        if(postion==0){
            LanguageUtil.setLanguageLocale(mView.getContext(),"tc");
        }else{
            LanguageUtil.setLanguageLocale(mView.getContext(),"en");
        }
        mView.changeActivityLabelLanguage();
        init();
    }

    /**
     * Positions 0, 1 and 2 map to normal, street and satellite; any other position leaves the
     * stored map type unchanged.
     */
    public void changeMapType(int position){
        if(position==0){
            SPUtil.put(mView.getContext(),"app_map_type",AppConstants.APP_MAP_TYPE_BAIDU_NOMAL);
        }else if(position==1){
            SPUtil.put(mView.getContext(),"app_map_type",AppConstants.APP_MAP_TYPE_BAIDU_STREET);
        }else if(position==2){
            SPUtil.put(mView.getContext(),"app_map_type",AppConstants.APP_MAP_TYPE_BAIDU_SALIITE);
        }
    }

    public void changeRefresh(int position){
        // The raw position is stored, which is what init later passes back to setSelection.
        settingInfo.setRefresh(position);
        saveSetting();
    }

    /** 是否显示信息窗口 */
    public void changeInfoWindow(int postion) {
        if(postion==0){
            settingInfo.setShowMarkerInfo(true);
        }else{
            settingInfo.setShowMarkerInfo(false);
        }
        saveSetting();
    }

    /** 是否使用车辆形状图标 */
    public void changeUseVehicleShape(int postion) {
        // Position 0 turns vehicle shape icons off and any other position turns them on, the
        // reverse of changeInfoWindow.
        if(postion==0){
            settingInfo.setShowUseVehicleShape(false);
        }else{
            settingInfo.setShowUseVehicleShape(true);
        }
        saveSetting();
    }

    private void saveSetting(){
        // Skipped when initSpinnerData has not yet created settingInfo.
        if(settingInfo!=null) {
            String obj = new Gson().toJson(settingInfo);
            SPUtil.put(mView.getContext(), "settingObj", obj);
        }
    }

    /** 获取版本号 */
    public String getCurretnVersion(){
        // The prefix is fixed text and only the build number varies; for example, version code 12
        // gives "V1.6 Build 12".
        int version = AppUtil.getVersionCode(mView.getContext());
        return "V1.6 Build "+version;
    }

}
