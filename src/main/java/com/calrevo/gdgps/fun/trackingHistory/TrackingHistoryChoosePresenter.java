package com.calrevo.gdgps.fun.trackingHistory;

import android.app.Activity;
import android.content.Intent;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.oilRecord.OilRecordListActivity;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.entity.Vehicle;
import com.calrevo.gdgps.model.request.SearchVehicleInfoRequst;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.TruckResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 * Presenter for the tracking-history chooser. It holds the latest truck search results (showData)
 * and, on confirm, checks the chosen truck and time range before opening the replay (or, in oil
 * mode, the oil record list).
 */
public class TrackingHistoryChoosePresenter extends BasePresenter<TrackingHistoryChooseView> {

    private String saarchModel = "1";
    private String content;
    private BaseResponse<TruckResp> truckResp;
    private List<Vehicle> showData = new ArrayList<>();

    public TrackingHistoryChoosePresenter(TrackingHistoryChooseView view) {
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

    /**
     * Searches with the current saarchModel and content, using the logged-in user's id and session
     * key. Loading is always closed on either completion or error.
     */
    public void getTruckListSearch() {
        User mcLoginUser = LoginUserUtil.getLoginUser(mView.getContext());
        SearchVehicleInfoRequst reestPlateNumber = new SearchVehicleInfoRequst();
        reestPlateNumber.setSaarchModel(saarchModel);
        reestPlateNumber.setSearchContent(content);//车牌号码
        reestPlateNumber.setUserId(mcLoginUser.getUserId());
        reestPlateNumber.setSessionKey(mcLoginUser.getSessionKey());
        truckResp = null;
        addSubscription(mApiService.getTruckListSearch(reestPlateNumber), new Subscriber<BaseResponse<TruckResp>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                try {
                    if (truckResp == null) {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                        return;
                    }

                    String respFlag = truckResp.getRespFlag();
                    if ("RESP_SUCCESS".equals(respFlag)) {//成功
                        List<Vehicle> vehicleList = truckResp.getRespMsg().getVehicleList();
                        showData = vehicleList != null ? vehicleList : new ArrayList<Vehicle>();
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
                mView.closeLoading();
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError(mView.getContext().getString(R.string.network_error));
            }

            @Override
            public void onNext(BaseResponse<TruckResp> registResp) {
                truckResp = registResp;
            }
        });
    }

    /**
     * Start today at 00:00:00, end now.
     */
    public void initTime() {
        Calendar calendar = Calendar.getInstance();
        mView.getEndDateTimeTv().setText(CalendarUtil.convertToYYYYMMDDHHMMSS(calendar.getTime()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        mView.getStartDateTimeTv().setText(CalendarUtil.convertToYYYYMMDDHHMMSS(calendar.getTime()));
    }

    /**
     * Checks that a truck is chosen and that the range is set with the end not before the start,
     * then opens the replay with the extras TrackingHistoryMapPresenter reads ("isDetail" as an
     * int, the parking duration as the chosen row's index). In oil mode it opens the oil record list with the same keys.
     */
    public void confirm() {
        Vehicle vehicle = mView.getTruckChooseAdapter().getSelectedVehicle();
        if (vehicle == null) {
            mView.onError(mView.getContext().getString(R.string.history_choose_truck));
            return;
        }
        String startTime = mView.getStartDateTimeTv().getText().toString();
        String endTime = mView.getEndDateTimeTv().getText().toString();
        Date start, end;
        try {
            start = CalendarUtil.string2Time(startTime);
            end = CalendarUtil.string2Time(endTime);
        } catch (Exception e) {
            mView.onError(mView.getContext().getString(R.string.history_choose_time));
            return;
        }
        if (end.before(start)) {
            mView.onError(mView.getContext().getString(R.string.history_end_before_start));
            return;
        }
        Activity activity = (Activity) mView.getContext();
        Intent intent;
        if ("oil".equals(activity.getIntent().getStringExtra("jumpType"))) {
            intent = new Intent(activity, OilRecordListActivity.class);
        } else {
            intent = new Intent(activity, TrackingHistoryMapActivity.class);
            intent.putExtra("isDetail", mView.getIsShowDetailTracking().isChecked() ? 1 : 0);
            intent.putExtra("parkingDuration", mView.getTrackingHistoryParkingDurationAdapter().getSelectData());
        }
        intent.putExtra("truckId", vehicle.getVehicleId());
        intent.putExtra("liceNo", vehicle.getPlateNo());
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        activity.startActivity(intent);
    }
}
