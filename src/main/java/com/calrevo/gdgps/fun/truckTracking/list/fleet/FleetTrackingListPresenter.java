/*
 * Loads fleet data for the fleet tracking list from two sources and hands results back through
 * FleetTrackingListView. getFleetListSearch sends the current search mode and content, with the
 * logged-in user's id and session key, to the API. It keeps the last emitted response and on
 * completion turns it into showData, an error, or a login-timeout dialog. Saved fleets live in the
 * local database per user: cacheSelected writes one, and findSelectedMobileFleetInfo loads them
 * into showDataHistory. hasSelectedHistory and deleteDBSelected act on that cached list, so it
 * must be loaded first.
 */
package com.calrevo.gdgps.fun.truckTracking.list.fleet;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.MobileFleetInfoDaoManager;
import com.calrevo.gdgps.model.entity.MobileFleetInfo;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.request.SearchVehicleInfoRequst;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.FleetListResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.RetryWhenProcess;
import com.socks.library.KLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class FleetTrackingListPresenter extends BasePresenter<FleetTrackingListView> {


    /**
     * The DAO is built during field initialisation, after the super constructor has run, using the
     * view's context.
     */
    private MobileFleetInfoDaoManager dao = new MobileFleetInfoDaoManager(mView.getContext());


    public FleetTrackingListPresenter(FleetTrackingListView view) {
        super(view);
    }




    /**
     * Holds the response delivered by onNext so onCompleted can interpret it once the stream ends.
     */
    private BaseResponse<FleetListResp> fleetListResp;
    private List<MobileFleetInfo> showData=new ArrayList<>();
    private List<MobileFleetInfo> showDataHistory=new ArrayList<>();
    public List<MobileFleetInfo> getShowData() {
        return showData;
    }
    public List<MobileFleetInfo> getShowDataHistory() {
        return showDataHistory;
    }

    /**
     * Search mode sent to the server unchanged. It defaults to "1".
     */
    private String saarchModel = "1";

    public String getSaarchModel() {
        return saarchModel;
    }

    public void setSaarchModel(String saarchModel) {
        this.saarchModel = saarchModel;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void getFleetListSearch(){
        // The loading indicator is closed in onCompleted or in onError, whichever ends the
        // request.
        mView.showLoading();
        User loginUser = LoginUserUtil.getLoginUser(mView.getContext());

        SearchVehicleInfoRequst searchVehicleInfoRequst=new SearchVehicleInfoRequst();
        searchVehicleInfoRequst.setSaarchModel(saarchModel);
        searchVehicleInfoRequst.setSearchContent(content);
        searchVehicleInfoRequst.setUserId(loginUser.getUserId());
        searchVehicleInfoRequst.setSessionKey(loginUser.getSessionKey());

        // Failed requests are resubscribed through RetryWhenProcess. onError is reached only when
        // it gives up.
        addSubscription(mApiService.searchFleetInfo(searchVehicleInfoRequst)
                        .retryWhen(new RetryWhenProcess(5L)),
                new Subscriber<BaseResponse<FleetListResp>>() {
                    @Override
                    public void onCompleted() {
                        mView.closeLoading();
                        try {
                            // A null here means no response has been received, which is reported
                            // as a network error.
                            if (fleetListResp==null) {
                                mView.onError(mView.getContext().getString(R.string.network_error));
                            } else {
                                String rspFlag = fleetListResp.getRespFlag();
                                // Only the success flag updates showData, and a null fleet list
                                // becomes an empty list so the view can always read it. Both
                                // session-key flags show the login-timeout dialog, and any other
                                // flag produces no callback.
                                if("RESP_SUCCESS".equals(rspFlag)){
                                    List<MobileFleetInfo> fleetList = fleetListResp.getRespMsg().getFleetList();
                                    if (fleetList!=null) {
                                        showData=fleetList;
                                    }else{
                                        showData=new ArrayList<>();
                                    }
                                    mView.onFleetListSuccess();
                                }else if("SESSION_KEY_NOT_EXIST".equals(rspFlag)){
                                    showLoginTimeOutDialog(mView.getContext());
                                }else if("SESSION_KEY_EXPIRED".equals(rspFlag)){
                                    showLoginTimeOutDialog(mView.getContext());
                                }else if("RESP_FAIL".equals(rspFlag)){
                                    mView.onError(mView.getContext().getString(R.string.sys_error));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoading();
                        e.printStackTrace();
                        KLog.e(e.getLocalizedMessage());
                        mView.onError(mView.getContext().getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(BaseResponse<FleetListResp> baseResponse) {
                        // Only the last emitted response is kept.
                        fleetListResp = baseResponse;

                    }
                });
    }
    /**
     * Returns true if any cached history item has its selected flag set. Returns false when the
     * history is empty or not yet loaded.
     */
    public boolean hasSelectedHistory(){
        for (MobileFleetInfo fleetInfo: showDataHistory) {
              if(fleetInfo.isSelected())return true;
        }
        return false;
    }
    /**
     * Stamps the model with the current user id so that queryByUserId finds it later, then inserts
     * or updates it. Database errors are only printed.
     */
    public void cacheSelected(MobileFleetInfo model){
        try {
            model.setUserId(LoginUserUtil.getLoginUser(mView.getContext()).getUserId());
            new MobileFleetInfoDaoManager(mView.getContext()).createOrUpdate(model);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list on a null query result or an SQL error. Only a non-null result
     * replaces showDataHistory, so a failed query leaves the previous history in place.
     */
    public List<MobileFleetInfo> findSelectedMobileFleetInfo(){
        List<MobileFleetInfo> showDataHistoryTmp;
        User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
        try {

            showDataHistoryTmp = dao.queryByUserId(loginUser.getUserId());
            if(showDataHistoryTmp==null) {
                return new ArrayList<>();
            }
            showDataHistory=showDataHistoryTmp;
            return showDataHistoryTmp;
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Writes back every history item marked for delete through update. Each failure is printed,
     * and the loop continues with the next item.
     */
    public void deleteDBSelected(){
        for (MobileFleetInfo model : showDataHistory) {
            if(model.isDelSelected()){
                try {
                    dao.update(model);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
