package com.calrevo.gdgps.ui.base;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.entity.Vehicle;
import com.calrevo.gdgps.model.request.SearchVehicleInfoRequst;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.TruckResp;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 * What the truck choosers share: the truck search (its results in showData), the default time
 * range and the range check. Each chooser's presenter adds its confirm and says, through
 * onTruckListLoaded, which view callback a successful search calls.
 */
public abstract class TruckChoosePresenter<V extends TruckChooseView> extends BasePresenter<V> {
    /**
     * 0: the truck list is shown, so a pull to refresh reloads it.
     */
    public int currentView = 0;
    private String saarchModel = "1";
    private String content;
    private BaseResponse<TruckResp> truckResp;
    private List<Vehicle> showData = new ArrayList<>();

    public TruckChoosePresenter(V view) {
        super(view);
    }

    public List<Vehicle> getShowData() {
        return showData;
    }

    public void setSaarchModel(String saarchModel) {
        this.saarchModel = saarchModel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** Called after a successful search has replaced showData. */
    protected abstract void onTruckListLoaded();

    /**
     * Searches with the current saarchModel and content ("1": all trucks, "2": plates containing
     * the content), using the logged-in user's id and session key. Loading is closed on either
     * outcome.
     */
    public void getTruckList() {
        User user = LoginUserUtil.getLoginUser(mView.getContext());
        SearchVehicleInfoRequst request = new SearchVehicleInfoRequst();
        request.setSaarchModel(saarchModel);
        request.setSearchContent(content);
        request.setUserId(user.getUserId());
        request.setSessionKey(user.getSessionKey());
        truckResp = null;
        addSubscription(mApiService.getTruckListSearch(request), new Subscriber<BaseResponse<TruckResp>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                try {
                    if (truckResp == null) {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                        return;
                    }
                    String respFlag = truckResp.getRespFlag();
                    if ("RESP_SUCCESS".equals(respFlag)) {
                        List<Vehicle> vehicleList = truckResp.getRespMsg().getVehicleList();
                        showData = vehicleList != null ? vehicleList : new ArrayList<Vehicle>();
                        onTruckListLoaded();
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
                mView.closeLoading();
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError(mView.getContext().getString(R.string.network_error));
            }

            @Override
            public void onNext(BaseResponse<TruckResp> resp) {
                truckResp = resp;
            }
        });
    }

    /**
     * Returns true if any truck is selected.
     */
    public boolean hasSelectedTruck() {
        for (Vehicle vehicle : showData) {
            if (vehicle.isSelected()) return true;
        }
        return false;
    }

    /**
     * Default range: today from 00:00:00 until now.
     */
    public void initTime() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        mView.getStartDateTimeTv().setText(CalendarUtil.convertToYYYYMMDDHHMMSS(start.getTime()));
        mView.getEndDateTimeTv().setText(CalendarUtil.convertToYYYYMMDDHHMMSS(new Date()));
    }

    /**
     * Both times must parse and the start must not be after the end; otherwise a message is shown.
     */
    protected boolean checkTime(String startTime, String endTime) {
        try {
            if (CalendarUtil.string2Time(startTime).after(CalendarUtil.string2Time(endTime))) {
                mView.onError(mView.getContext().getString(R.string.history_end_before_start));
                return false;
            }
            return true;
        } catch (Exception e) {
            mView.onError(mView.getContext().getString(R.string.history_choose_time));
            return false;
        }
    }
}
