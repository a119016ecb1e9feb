package com.calrevo.gdgps.fun.overSpeed;

import android.content.Intent;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.entity.Vehicle;
import com.calrevo.gdgps.model.request.SearchVehicleInfoRequst;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.TruckResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 * Presenter of the overspeed chooser: loads all the user's trucks, fills the default time range
 * and, on confirm, opens the overspeed list for the typed plate or the chosen trucks and the range.
 */
public class OverSpeedChoosePresenter extends BasePresenter<OverSpeedChooseView> {
    /**
     * 0: the truck list is shown, so a pull to refresh reloads it.
     */
    public int currentView = 0;
    private BaseResponse<TruckResp> truckResp;
    private List<Vehicle> showData = new ArrayList<>();

    public OverSpeedChoosePresenter(OverSpeedChooseView view) {
        super(view);
    }

    public List<Vehicle> getShowData() {
        return showData;
    }

    /**
     * Loads all the user's trucks (saarchModel "1"). Loading is closed on either outcome.
     */
    public void getTruckList() {
        User user = LoginUserUtil.getLoginUser(mView.getContext());
        SearchVehicleInfoRequst request = new SearchVehicleInfoRequst();
        request.setSaarchModel("1");
        request.setUserId(user.getUserId());
        request.setSessionKey(user.getSessionKey());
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
                        mView.onTruckListLoadSuccess();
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
     * Returns true if any truck is selected (the name says the reverse; callers rely on this).
     */
    public boolean checkIsNotSelect() {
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
     * The typed plate (queryMode "2") or else the chosen trucks' plates, comma-joined (queryMode
     * "1"), are the overspeed list's requestId.
     */
    public void confirm() {
        String content = mView.getEdit().getText().toString().trim();
        String queryMode = "2";
        if (StringUtils.isEmpty(content)) {
            content = mView.getTruckChooseAdapter().getSelectedData();
            queryMode = "1";
        }
        if (StringUtils.isEmpty(content)) {
            mView.onError(mView.getContext().getString(R.string.tip_choose_truck_or_plate));
            return;
        }
        String startTime = mView.getStartDateTimeTv().getText().toString();
        String endTime = mView.getEndDateTimeTv().getText().toString();
        if (!checkTime(startTime, endTime)) return;

        Intent intent = new Intent(mView.getContext(), OverSpeedListActivity.class);
        intent.putExtra("requestId", content);
        intent.putExtra("queryMode", queryMode);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        mView.getContext().startActivity(intent);
    }

    /**
     * Both times must parse and the start must not be after the end; otherwise a message is shown.
     */
    private boolean checkTime(String startTime, String endTime) {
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
