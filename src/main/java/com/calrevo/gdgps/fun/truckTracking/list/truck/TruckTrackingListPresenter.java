/*
 * Loads the logged-in user's trucks from the server and keeps a stored list of chosen vehicles for
 * the truck tracking list screen. getTruckListSearch sends the search mode and content with the
 * user's ID and session key. It keeps the response from onNext, and onCompleted turns it into
 * showData, a login timeout dialog or an error on the view. cacheSelected stores a vehicle under
 * the current user, and findSelectedVehicleInfo loads that user's vehicles into showDataHistory,
 * which hasSelectedHistory and deleteDBSelected then read.
 */
package com.calrevo.gdgps.fun.truckTracking.list.truck;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.VehicleDaoManager;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.entity.Vehicle;
import com.calrevo.gdgps.model.request.SearchVehicleInfoRequst;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.TruckResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.socks.library.KLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TruckTrackingListPresenter extends BasePresenter<TruckTrackingListView> {
    /**
     * Used only by deleteDBSelected; cacheSelected and findSelectedVehicleInfo build their own
     * manager on each call.
     */
    private VehicleDaoManager dao = new VehicleDaoManager(mView.getContext());

    /**
     * Sent unchanged as the request's search mode, and stays "1" until setSaarchModel is called.
     */
    private String saarchModel = "1";
    private String content;
    /**
     * Written by onNext and read in onCompleted; nothing clears it between searches.
     */
    private BaseResponse<TruckResp> truckResp;
    private List<Vehicle> showData = new ArrayList<>();
    private List<Vehicle> showDataHistory = new ArrayList<>();

    public TruckTrackingListPresenter(TruckTrackingListView view) {
        super(view);
    }

    public List<Vehicle> getShowData() {
        return showData;
    }

    public List<Vehicle> getShowDataHistory() {
        return showDataHistory;
    }

    public String getSaarchModel() {
        return saarchModel;
    }

    public void setSaarchModel(String saarchModel) {
        this.saarchModel = saarchModel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void getTruckListSearch() {
        mView.showLoading();
        User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
        SearchVehicleInfoRequst request = new SearchVehicleInfoRequst();
        request.setSaarchModel(saarchModel);
        request.setSearchContent(content);//车牌号码
        request.setUserId(loginUser.getUserId());
        request.setSessionKey(loginUser.getSessionKey());
        addSubscription(mApiService.getTruckListSearch(request), new Subscriber<BaseResponse<TruckResp>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                // Any exception while reading the response, such as a null respMsg, is only
                // printed, and the view gets no callback beyond closeLoading.
                try {
                    // Null when no response has been received yet, and shown as a network error.
                    if (truckResp == null) {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                        return;
                    }

                    String respFlag = truckResp.getRespFlag();
                    if ("RESP_SUCCESS".equals(respFlag)) {//成功
                        TruckResp truckResp1 = truckResp.getRespMsg();
                        List<Vehicle> vehicleList = truckResp1.getVehicleList();
                        // A missing list becomes an empty one, so readers of getShowData get an
                        // empty list instead of null.
                        if (vehicleList != null) {
                            showData = vehicleList;
                        } else {
                            showData = new ArrayList<>();
                        }
                        mView.onTruckListSuccess();
                    } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {//失败
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {//失败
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
                // Under RxJava's contract onCompleted does not follow onError, so loading must be
                // closed here as well.
                mView.closeLoading();
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError(mView.getContext().getString(R.string.network_error));
            }

            @Override
            public void onNext(BaseResponse<TruckResp> baseResponse) {
                truckResp = baseResponse;
            }
        });
    }


    /**
     * Stops at the first selected vehicle; an empty history gives false.
     */
    public boolean hasSelectedHistory() {
        boolean hasSelected = false;
        for (int i = 0; i < showDataHistory.size(); i++) {
            if (showDataHistory.get(i).isSelected()) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    public void cacheSelected(Vehicle truckVehicle) {
        // The user ID is set first so that findSelectedVehicleInfo, which queries by user ID,
        // finds this vehicle again.
        truckVehicle.setUserId(LoginUserUtil.getLoginUser(mView.getContext()).getUserId());

        try {
            VehicleDaoManager dao = new VehicleDaoManager(mView.getContext());
            dao.createOrUpdate(truckVehicle);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Vehicle> findSelectedVehicleInfo() {
        try {
            User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
            VehicleDaoManager dao = new VehicleDaoManager(mView.getContext());

            List<Vehicle> vehicles = dao.queryByUserId(loginUser.getUserId());

            // On a null result or an SQLException a new empty list is returned, and
            // showDataHistory keeps its previous contents.
            if (vehicles == null) {
                return new ArrayList<>();
            }
            showDataHistory = vehicles;
            return vehicles;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    public void deleteDBSelected() {
        // Each vehicle whose delete flag is set is written back with update; a failure on one is
        // printed and the loop goes on with the rest.
        for (Vehicle truck : showDataHistory) {
            if (truck.isDelSelected()) {
                try {
                    dao.update(truck);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
