/*
 * Loads and exports a truck's oil records for the list screen. The constructor reads the query
 * from the launching Intent, and getDataList sends one request with the current firstCnt and
 * pageSize. The reply is buffered in onNext and judged in onCompleted, which puts the page into
 * showData and calls onListLoadSuccess. The paging state is changed from outside through the
 * setters, and exportExcel writes whatever showData holds at that moment.
 */
package com.calrevo.gdgps.fun.oilRecord;

import android.app.Activity;
import android.content.Intent;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Oil;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.request.SearchOilrecordRequest;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.MobileOilRecordResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.AppUtil;
import com.calrevo.gdgps.utils.ExcelUtils;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.socks.library.KLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 * Presenter of the oil record list. It takes truckId, startTime and endTime from the launching
 * Intent, loads the truck's oil records page by page (firstCnt is the page index) and exports the
 * loaded rows to an .xls file.
 */
public class OilListPresenter extends BasePresenter<OilListView> {
    /**
     * After a load this holds the page just received; the activity then points it at all rows shown.
     */
    private List<Oil> showData = new ArrayList<>();
    /**
     * Holds the last value given to onNext; null means the request has not yet produced a
     * response.
     */
    private BaseResponse<MobileOilRecordResp> oilResp;
    /**
     * Sent unchanged as the request's firstCnt; nothing in this class advances it, so the caller
     * must set the next page index before calling getDataList again.
     */
    private int firstCnt = 0;
    /**
     * Fixed at 10 and only read, so each request asks for at most 10 records.
     */
    private int pageSize = 10;
    /**
     * Starts true and is only read or written through isRefresh and setRefresh here.
     */
    boolean isRefresh = true;
    private String truckId;
    private String startTime;
    private String endTime;

    public OilListPresenter(OilListView view) {
        super(view);
        // The view's context must be an Activity, or this cast throws; an absent extra leaves the
        // matching field null, and that null is sent in every request.
        Intent intent = ((Activity) view.getContext()).getIntent();
        truckId = intent.getStringExtra("truckId");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
    }

    public List<Oil> getShowData() {
        return showData;
    }

    public void setShowData(List<Oil> showData) {
        this.showData = showData;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int getFirstCnt() {
        return firstCnt;
    }

    public void setFirstCnt(int firstCnt) {
        this.firstCnt = firstCnt;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void getDataList() {
        User user = LoginUserUtil.getLoginUser(mView.getContext());
        SearchOilrecordRequest request = new SearchOilrecordRequest();
        request.setVehicleId(truckId);
        request.setBeginTime(startTime);
        request.setEndTime(endTime);
        request.setFirstCnt(firstCnt);
        request.setPageSize(pageSize);
        request.setUser(user);
        // Cleared before each request, so a stream that completes without onNext is reported as a
        // network error and never reuses an older reply.
        oilResp = null;
        addSubscription(mApiService.searchVehicleOilrecord(request), new Subscriber<BaseResponse<MobileOilRecordResp>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                try {
                    if (oilResp == null) {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                        return;
                    }
                    String respFlag = oilResp.getRespFlag();
                    // The flags are compared as exact strings; an unknown flag gets no callback at
                    // all, while the loading dialog has already been closed.
                    if ("RESP_SUCCESS".equals(respFlag)) {
                        List<Oil> page = oilResp.getRespMsg().getVehicleOilRecordList();
                        // A null list becomes an empty one, so the view and exportExcel can
                        // iterate without a null check; this replaces the previous page instead of
                        // adding to it.
                        showData = page != null ? page : new ArrayList<Oil>();
                        mView.onListLoadSuccess();
                    } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                        // A missing session key and an expired one lead to the same login time-out
                        // dialog.
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("RESP_FAIL".equals(respFlag)) {
                        mView.onError(mView.getContext().getString(R.string.sys_error));
                    }
                } catch (Exception e) {
                    // Any exception thrown while the reply is read, such as from a null respMsg,
                    // is printed and dropped, so the view then gets no success or error callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a transport failure onCompleted does not run, so the loading dialog is closed
                // here as well.
                mView.closeLoading();
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError(mView.getContext().getString(R.string.network_error));
            }

            @Override
            public void onNext(BaseResponse<MobileOilRecordResp> resp) {
                oilResp = resp;
            }
        });
    }

    /**
     * Writes <sd>/gdgps/<excel_oil_title><yyyyMMddHHmmssSSS>.xls: the oil_report_title row, then one
     * row per record shown. ExcelUtils says where the file went.
     */
    public void exportExcel() {
        String[] title = mView.getContext().getResources().getStringArray(R.array.oil_report_title);
        // The millisecond timestamp gives each export its own file name, unless two exports start
        // in the same millisecond.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        File dir = new File(AppUtil.getSDPath() + "/gdgps");
        // The gdgps folder is made before initExcel runs, so that the file can be created inside
        // it.
        AppUtil.makeDir(dir);
        String filePath = dir + "/" + mView.getContext().getString(R.string.excel_oil_title) + sdf.format(new Date()) + ".xls";
        ExcelUtils.initExcel(filePath, title);
        ArrayList<ArrayList<String>> rows = new ArrayList<>();
        // Column order as in oil_report_title: begin time, end time, oil used, speed.
        for (Oil oil : showData) {
            ArrayList<String> row = new ArrayList<>();
            row.add(oil.getBeginTimeText());
            row.add(oil.getEndTimeAllText());
            row.add(oil.getOilUsedText());
            row.add(oil.getSpeed(mView.getContext()));
            rows.add(row);
        }
        // The rows are appended under the title row that initExcel wrote; with an empty showData
        // the file holds only that title row.
        ExcelUtils.writeObjListToExcel(rows, filePath, mView.getContext());
    }
}
