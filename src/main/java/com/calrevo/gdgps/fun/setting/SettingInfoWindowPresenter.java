/*
 * Loads the logged-in user's map-tip, vehicle-type and fleet settings from the local database
 * through AppSession into lists that the view reads through getters. It writes single edited
 * entries back through the three DAO managers. It also requests vehicle types from the server,
 * stores them through LoginUserUtil and notifies the view. Each init method replaces its list, so
 * a getter called before the matching init returns the empty list created at construction.
 */
package com.calrevo.gdgps.fun.setting;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.FleetDaoManager;
import com.calrevo.gdgps.db.manager.ShowMapTipDaoManager;
import com.calrevo.gdgps.db.manager.VehicheTypeDaoManager;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.model.entity.Fleet;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.GetVehicleTypeInfoResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.socks.library.KLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SettingInfoWindowPresenter extends BasePresenter<SettingInfoWindowView> {

    /**
     * Set by onNext and read in onCompleted. As a field, it keeps its value between requests
     * rather than being cleared for each one.
     */
    BaseResponse<GetVehicleTypeInfoResp> baseResponse;
    private List<VehicleType> vehicleTypeList = new ArrayList<>();
    private List<ShowMapTip> showMapTipList = new ArrayList<>();
    private List<Fleet> fleetList = new ArrayList<>();
    ShowMapTipDaoManager showMapTipDaoManager;
    VehicheTypeDaoManager vehicheTypeDaoManager;
    FleetDaoManager fleetDaoManager;

    public SettingInfoWindowPresenter(SettingInfoWindowView view) {
        super(view);

        // The DAO managers are created once with the view's context and reused by the save
        // methods.
        showMapTipDaoManager = new ShowMapTipDaoManager(mView.getContext());
        vehicheTypeDaoManager  = new VehicheTypeDaoManager(mView.getContext());
        fleetDaoManager = new FleetDaoManager(mView.getContext());
    }
    public List<VehicleType> getVehicleTypeList() { return vehicleTypeList; }
    public List<ShowMapTip> getShowMapTipList() {
        return showMapTipList;
    }
    public List<Fleet> getFleetList() {
        return fleetList;
    }

    /** 保存对设置窗口里的设置 */
    public void saveSetting(ShowMapTip showMapTip){
        // A null entry is ignored. A SQLException is printed and swallowed, so the caller gets no
        // sign that the write failed.
        if(showMapTip!=null){
            try {
                showMapTipDaoManager.updateColor(showMapTip);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /** 保存对设置窗口里的车辆图标设置 */
    public void saveSettingTruckIcon(VehicleType vehicleType){
        if(vehicleType!=null){
            try {
                vehicheTypeDaoManager.updateColor(vehicleType);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /** 保存对设置窗口里的车队图标设置 */
    public void saveSettingFleetIcon(Fleet fleet){
        if(fleet!=null){
            try {
                fleetDaoManager.updateColor(fleet);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /** 初始化消息窗口设置 */
    public void initSettingInfoWindow() {
        final User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
        final String userId = loginUser.getUserId();
        // The userId limits the loaded map tips to the logged-in user; the result replaces the
        // list returned by getShowMapTipList.
        showMapTipList = AppSession.getDBShowMapTip(mView.getContext(), userId);
    }

    /** 获取车辆类型信息 */
    public void getTruckType(){
        final User loginUser = LoginUserUtil.getLoginUser(mView.getContext());

        // The response is only stored in onNext and handled in onCompleted, after the stream ends
        // successfully.
        addSubscription(mApiService.getVehicleTypeInfo(loginUser), new Subscriber<BaseResponse<GetVehicleTypeInfoResp>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                try {
                    // This is null when the stream completed without emitting a response.
                    if(baseResponse == null){
                        mView.onError(mView.getContext().getString(R.string.network_error));
                        return;
                    }
                    String respFlag = baseResponse.getRespFlag();
                    // On success the list is saved and the view is notified. A missing or expired
                    // session key shows the login timeout dialog, RESP_FAIL shows a system error,
                    // and any other flag produces no callback.
                    if ("RESP_SUCCESS".equals(respFlag)) {
                        LoginUserUtil.saveVehicleType(mView.getContext(),baseResponse.getRespMsg().getVehicleTypeList());
                        mView.getVehicleTypeInfoSuccess();
                    } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("RESP_FAIL".equals(respFlag)) {
                        mView.onError(mView.getContext().getString(R.string.sys_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                // Loading is closed on failure too, before the network error message is shown.
                mView.closeLoading();
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError(mView.getContext().getString(R.string.network_error));
            }
            @Override
            public void onNext(BaseResponse<GetVehicleTypeInfoResp> baseResponse) {
                SettingInfoWindowPresenter.this.baseResponse = baseResponse;
            }
        });
    }
    /** 获取车队信息 */
    public void getFleetType(){
        // Reports success at once without a network request; fleet entries are loaded from the
        // database by initSettingFleetIcon.
        mView.getFleetInfoSuccess();
    }

    public void initSettingTruckIcon(){
        final User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
        final String userId = loginUser.getUserId();
        // Same pattern as initSettingInfoWindow: the result replaces the list returned by
        // getVehicleTypeList.
        vehicleTypeList = AppSession.getDBVehicheType(mView.getContext(), userId);
    }

    /** 初始化车队设置 */
    public void initSettingFleetIcon(){
        final User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
        final String userId = loginUser.getUserId();
        // Replaces the list returned by getFleetList with the user's stored fleets.
        fleetList = AppSession.getDBFleet(mView.getContext(), userId);
    }

}
