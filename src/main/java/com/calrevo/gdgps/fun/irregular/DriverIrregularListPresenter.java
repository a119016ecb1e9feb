/*
 * Loads one page of a vehicle's irregular driving records, and an event's attachment media, for
 * the irregular list screen. The constructor takes the vehicle id, query mode and time range from
 * the hosting Activity's Intent. Each load builds a request stamped with the logged-in user and
 * subscribes to the API. The subscriber's onNext stores the response in a field, and onCompleted
 * then reads that field. onCompleted ends loading and routes the result: data to the view, session
 * flags to the login-timeout dialog, and other failures to onError.
 */
package com.calrevo.gdgps.fun.irregular;

import android.app.Activity;
import android.content.Intent;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.AttachmentMedia;
import com.calrevo.gdgps.model.entity.DriverIrregular;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.request.DriverIrregularAttachmentRequst;
import com.calrevo.gdgps.model.request.DriverIrregularRecordRequst;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.DriverIrregularAttachmentResponse;
import com.calrevo.gdgps.model.response.DriverIrregularReportResponse;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DriverIrregularListPresenter extends BasePresenter<DriverIrregularListView> {
    /**
     * Holds the last successful record list and is handed back to the view; the view can also
     * replace it through setShowData.
     */
    private List<DriverIrregular> showData = new ArrayList<>();
    /**
     * Written by onNext and read by onCompleted of the same request; it stays set after the call
     * ends, so a later request reads it again if its own onNext never runs.
     */
    private BaseResponse<DriverIrregularReportResponse> truckResp;
    private BaseResponse<DriverIrregularAttachmentResponse> attachResp;
    /**
     * The default "1" only lasts until the constructor, which overwrites it with the Intent extra,
     * and that is null when the extra is absent.
     */
    private String queryMode = "1";
    /**
     * Paging offset sent as firstCnt; the view moves it with setFirstCnt before asking for the
     * next page of pageSize rows.
     */
    private int firstCnt = 0;
    private int pageSize = 10;
    /**
     * Only stored and returned here; the view uses it to tell a refresh from a load-more.
     */
    boolean isRefresh = true;
    private String requestId;
    private String startTime;
    private String endTime;

    public DriverIrregularListPresenter(DriverIrregularListView view) {
        super(view);
        // The view's context must be an Activity, or this cast throws; all four extras are read
        // once here and reused by the no-argument load.
        Activity context = (Activity) view.getContext();
        Intent intent = context.getIntent();
        requestId = intent.getStringExtra("truckId");
        queryMode = intent.getStringExtra("queryMode");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int getPageSize(){
        return  pageSize;
    }

    public List<DriverIrregular> getShowData(){
        return showData;
    }
    public void setShowData(List<DriverIrregular> data){
        showData = data;
    }

    public int getFirstCnt(){
        return firstCnt;
    }
    public void setFirstCnt(int cnt){
        firstCnt = cnt;
    }

    /**
     * Uses the paging and filter fields as they stand, so callers set firstCnt and refresh state
     * before calling.
     */
    public void getIrregularRecordList(){
        getIrregularRecordList(queryMode,requestId,firstCnt,pageSize,startTime,endTime);
    }
    /**
     * The request carries the time range, the vehicle id, the page and the user.
     */
    public void getIrregularRecordList(String queryMode, String vehicleGpsId, int firstCnt, int pageSize, String startTime, String endTime) {
         // Unlike the attachment load, this does not call showLoading, though onCompleted and
         // onError both call closeLoading.
         User user = LoginUserUtil.getLoginUser(mView.getContext());
        DriverIrregularRecordRequst recordRequst = new DriverIrregularRecordRequst();
        recordRequst.setBeginTime(startTime);
        recordRequst.setEndTime(endTime);
        recordRequst.setVehicleId(vehicleGpsId);
        recordRequst.setFirstCnt(firstCnt);
        recordRequst.setPageSize(pageSize);
        recordRequst.setUser(user);

        addSubscription(mApiService.searchDriverIrregularRecord(recordRequst), new Subscriber<BaseResponse<DriverIrregularReportResponse>>() {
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
                        try {
                            List<DriverIrregular> data = truckResp.getRespMsg().getAdasRecordList();
                            // A null list keeps the previous showData, so the view is handed the
                            // old rows again: with 10 rows shown and a successful reply with no
                            // list, onListLoadSuccess gets the same 10 rows.
                            if (data != null) {
                                showData = data;
                            }
                            mView.onListLoadSuccess(showData);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            mView.onError(mView.getContext().getString(R.string.sys_error));
                        }
                    } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("RESP_FAIL".equals(respFlag)) {
                        mView.onError(mView.getContext().getString(R.string.sys_error));
                    }
                } catch (Exception ex) {
                 ex.printStackTrace();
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
            public void onNext(BaseResponse<DriverIrregularReportResponse> response) {
                truckResp = response;
            }
        });
    }

    /**
     * Requests attachments with offset and page size both 0.
     */
    public void getAttahmentsByAlarm( String mediaPlatform, String eventId){
        getAttachmentsByAlarm ( mediaPlatform,  eventId, 0, 0);
    }
    public void getAttachmentsByAlarm(String mediaPlatform, String eventId, int firstCnt, int pageSize) {
        // Loading is shown before the request, so either onCompleted or onError must follow to
        // close it.
        mView.showLoading();
        User user = LoginUserUtil.getLoginUser(mView.getContext());
       DriverIrregularAttachmentRequst attachmentRequst = new DriverIrregularAttachmentRequst();
                attachmentRequst.setEventId(eventId);
                attachmentRequst.setMediaPlatform(mediaPlatform);
                attachmentRequst.setUser(user);
        addSubscription(mApiService.getMediaList(attachmentRequst), new Subscriber<BaseResponse<DriverIrregularAttachmentResponse>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                try {
                    if (attachResp == null) {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                        return;
                    }
                    String respFlag = attachResp.getRespFlag();
                    if ("RESP_SUCCESS".equals(respFlag)) {
                        try {
                            // The media list may be null when the reply has none, and it goes to
                            // the view unchanged.
                            List<AttachmentMedia> data = attachResp.getRespMsg().getAdasMediaData();
                            mView.onAttachListLoadSuccess(data);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Reading the reply failed, so the view gets null and must treat null
                            // as an empty attachment list.
                            mView.onAttachListLoadSuccess(null);
                        }
                    } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("RESP_FAIL".equals(respFlag)) {
                        mView.onError(mView.getContext().getString(R.string.sys_error));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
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
            public void onNext(BaseResponse<DriverIrregularAttachmentResponse> response) {
                attachResp = response;
            }
        });
    }
}
