/*
 * Loads speeding records for one search target and time window, and exports the loaded list to a
 * spreadsheet. The constructor reads the search id, query mode and time range from the launching
 * intent, so the view's context must be an Activity. A request goes out through addSubscription.
 * onNext keeps the response in truckResp, and onCompleted then reads it, closes the loading
 * indicator and routes the result to the view by its response flag. The list that a successful
 * load leaves in showData is what exportExcel later writes, one row per record.
 */
package com.calrevo.gdgps.fun.overSpeed;

import android.app.Activity;
import android.content.Intent;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Speeding;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.request.SearchOverSpeedRecordRequst;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.SpeedingReportResponse;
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

public class OverSpeedListPresenter extends BasePresenter<OverSpeedListView> {

    private List<Speeding> showData = new ArrayList<>();
    private BaseResponse<SpeedingReportResponse> truckResp;
    /**
     * Default query mode. The constructor overwrites it with the intent extra, which is null when
     * that extra is absent.
     */
    private String queryMode = "1";
    private String startTime;
    private String endTime;
    private int firstCnt = 0;           //首条数据位置
    private int pageSize = 10;

    /**
     * Sent to the server as the request's search content.
     */
    private String requestId;

    public OverSpeedListPresenter(OverSpeedListView view) {
        super(view);
        final Intent intent = ((Activity) view.getContext()).getIntent();
        requestId = intent.getStringExtra("requestId");
        queryMode = intent.getStringExtra("queryMode");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
    }

    boolean isRefresh = true;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        this.isRefresh = refresh;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<Speeding> getShowData() {
        return showData;
    }

    public void setShowData(List<Speeding> showData) {
        this.showData = showData;
    }

    public int getFirstCnt() {
        return firstCnt;
    }

    public void setFirstCnt(int firstCnt) {
        this.firstCnt = firstCnt;
    }


    /**
     * Reloads using the values captured from the intent and the current paging fields.
     */
    public void getSpeedingReportList() {
        getSpeedingReportList(queryMode, requestId, firstCnt, pageSize, startTime, endTime);
    }

    /**
     * Only the time range, queryId and the logged-in user are copied into the request object.
     */
    public void getSpeedingReportList(String queryMode, String queryId, final int firstCnt, final int pageSize, String startTime, String endTime) {
        User user = LoginUserUtil.getLoginUser(mView.getContext());
        SearchOverSpeedRecordRequst searchOverSpeedRecord = new SearchOverSpeedRecordRequst();
        searchOverSpeedRecord.setBeginTime(startTime);
        searchOverSpeedRecord.setEndTime(endTime);
        searchOverSpeedRecord.setSearchContent(queryId);
        searchOverSpeedRecord.setUser(user);
        addSubscription(mApiService.searchOverSpeedRecord(searchOverSpeedRecord), new Subscriber<BaseResponse<SpeedingReportResponse>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();

                try {
                    // truckResp is still null when onNext has not delivered any response, so this
                    // is reported as a network error.
                    if (truckResp == null) {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                        return;
                    }
                    final String respFlag = truckResp.getRespFlag();
                    if ("RESP_SUCCESS".equals(respFlag)) {
                        try {
                            List<Speeding> templist = truckResp.getRespMsg().getVehicleOverspeedList();
                            // A null list keeps the previous showData, so the view receives the
                            // earlier records again rather than null.
                            if (templist != null)
                                showData = templist;
                            mView.onSpeedListLoadSuccess(showData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.onSpeedListLoadSuccess(null);

                        }
                    } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                        // A missing session key and an expired one both show the login timeout
                        // dialog.
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("RESP_FAIL".equals(respFlag)) {
                        // RESP_FAIL shows a system error. Any other flag only closes the loading
                        // indicator.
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
            public void onNext(BaseResponse<SpeedingReportResponse> respose) {
                // Only stores the response. All handling happens in onCompleted after the stream
                // ends.
                truckResp = respose;
            }
        });
    }

    /**
     * Writes the records currently in showData to a new .xls file in the gdgps folder on the SD
     * path.
     */
    public void exportExcel() {
        // 表格标题
        String[] title = mView.getContext().getResources().getStringArray(R.array.overspeed_report_title);
        // 文件名带时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        File dir = new File(AppUtil.getSDPath() + "/gdgps");
        AppUtil.makeDir(dir);
        // The date pattern gives 17 digits, from year down to milliseconds, so exports get
        // distinct names unless two start within the same millisecond.
        String fileName = mView.getContext().getString(R.string.excel_overspeed_title) + sdf.format(new Date()) + ".xls";
        // The sheet is created with its header row before any data rows are written to the same
        // path.
        ExcelUtils.initExcel(dir.toString() + "/" + fileName, title);
        // 生成路径
        String filePath = AppUtil.getSDPath() + "/gdgps/" + fileName;
        // 获取请求数据
        ArrayList<ArrayList<String>> dataList = getRecordData();
        // filePath equals the path given to initExcel, because both join the SD path, gdgps and
        // fileName.
        ExcelUtils.writeObjListToExcel(dataList, filePath, mView.getContext());
    }

    /**
     * Column order must match the overspeed_report_title array: speed, time, driver, speed limit,
     * place.
     */
    private ArrayList<ArrayList<String>> getRecordData() {
        ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
        for (Speeding speeding : getShowData()) {
            ArrayList<String> row = new ArrayList<String>();
            row.add(speeding.getGpsSpeed(mView.getContext()));    // 车速
            row.add(speeding.getAlarmTimeDesc());                 // 时间
            row.add(speeding.getDriverName() == null ? "--" : speeding.getDriverName());                 // 司机
            row.add(speeding.getLimitSpeed(mView.getContext()));       // 限速
            row.add(speeding.getPosDesc());                  // 地点
            rows.add(row);
        }
        return rows;
    }

}
