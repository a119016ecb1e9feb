/*
 * Loads a user's vehicle alarms from the server, stores them per user in a local database, and
 * gives an AlarmRecordView grouped and filtered views of the stored rows. getAlarmList sends a
 * request for one alarm type. A successful answer is written to the database on a background
 * AsyncTask that skips alarm ids already stored, and then the view is told to reload. getTypeList
 * reads the stored rows back and groups them by type name with counts. Per-type detail lists come
 * from getAlarmInfoByAlarmTypeId, which also caches the list that getUnReadCnt counts over, and
 * setRead and deleteMore write status changes back.
 */
package com.calrevo.gdgps.fun.alarm;

import android.os.AsyncTask;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.AlarmInfoDaoManager;
import com.calrevo.gdgps.model.entity.AlarmInfo;
import com.calrevo.gdgps.model.entity.AlarmType;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.request.SearchVehicleAlarmRequest;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.MobileAlarmInfoResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.ToastUtil;
import com.socks.library.KLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Presenter for alarm records. It holds the latest type-list response in truckResp and groups the
 * alarms stored locally for the logged-in user by type name.
 */
public class AlarmRecordPresenterV2 extends BasePresenter<AlarmRecordView> {
    /**
     * Field initializers run after super(view) returns, so this relies on the base constructor
     * having set mView. This manager is the presenter's only database access.
     */
    private AlarmInfoDaoManager infoDaoManager = new AlarmInfoDaoManager(mView.getContext());
    /**
     * Filled by postAlarmTypeList on a RESP_SUCCESS answer and null until then.
     */
    private List<AlarmInfo> alarmInfoList;
    private BaseResponse<MobileAlarmInfoResp> truckResp;
    /**
     * Holds the last list loaded by getAlarmInfoByAlarmTypeId. It starts empty, so getAdapterList
     * gives an empty list and getUnReadCnt gives 0 before any load.
     */
    List<AlarmInfo> adapterList = new ArrayList<AlarmInfo>();
    public AlarmRecordPresenterV2(AlarmRecordView view) {
        super(view);
    }

    public List<AlarmInfo> getAlarmInfoList() {
        return alarmInfoList;
    }

    public void setAlarmInfoList(List<AlarmInfo> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }

    /**
     * Builds one AlarmType per type name from the stored rows. The id comes from the group's first
     * alarm, cnt is the group size, and readedCnt counts alarms whose status is STATUS_NOMAL. For
     * example, a group of 3 alarms with 2 in STATUS_NOMAL gives cnt 3 and readedCnt 2. The list
     * follows HashMap key order, so its order is not fixed, and any exception yields an empty
     * list.
     */
    public List<AlarmType> getTypeList(){
        Map<String, List<AlarmInfo>> typeDataList = getTypeDataList();
        List<AlarmType> list = new ArrayList<>();
        try {
            for (String s : typeDataList.keySet()) {
                List<AlarmInfo> alarmInfoList = typeDataList.get(s);
                AlarmType alarmType=new AlarmType();
                alarmType.setAlarmName(s);
                alarmType.setAlarmTypeId(alarmInfoList.get(0).getAlarmTypeId());
                int cnt = alarmInfoList.size();
                int readedCnt=0;
                for (AlarmInfo alarmInfo : alarmInfoList) {
                    if (alarmInfo.getStatus() == AlarmInfo.STATUS_NOMAL){
                        readedCnt++;
                    }
                }
                alarmType.setReadedCnt(readedCnt);
                alarmType.setCnt(cnt);
                list.add(alarmType);
            }
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList<AlarmType>();
        }
        return list;
    }

    /**
     * Groups the logged-in user's stored alarms by getAlarmTypeName, keeping the query's order
     * inside each group. A SQLException from the query leaves the map empty.
     */
    private Map<String,List<AlarmInfo>> getTypeDataList() {
        User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
        Map<String,List<AlarmInfo>> alarmTypeMap=new HashMap<>();
        try {
            List<AlarmInfo> list = infoDaoManager.queryByUserId(loginUser.getUserId(), true);
            for (AlarmInfo alarmInfo : list) {
                List<AlarmInfo> alarmInfos = alarmTypeMap.get(alarmInfo.getAlarmTypeName());
                // A list is only put into the map holding one alarm, so a present list is never
                // empty. A name not seen yet starts its own list.
                if (alarmInfos != null && alarmInfos.size() > 0) {
                    alarmInfos.add(alarmInfo);
                }else{
                    List<AlarmInfo> newList=new ArrayList<>();
                    newList.add(alarmInfo);
                    alarmTypeMap.put(alarmInfo.getAlarmTypeName(),newList);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return alarmTypeMap;
    }

    /**
     * onNext only records the response and onCompleted acts on it. truckResp is never cleared, so
     * the null check only catches a presenter that has never received any response.
     */
    public void postAlarmTypeList() {
        try {
            User user = LoginUserUtil.getLoginUser(mView.getContext());
            addSubscription(mApiService.searchVehicleAlarmList(user), new Subscriber<BaseResponse<MobileAlarmInfoResp>>() {
                @Override
                public void onCompleted() {
                    try {
                        if (truckResp == null) {
                            mView.closeLoading();
                            mView.onError(mView.getContext().getString(R.string.network_error));
                            return;
                        }

                        // On success the server's alarm list goes into alarmInfoList and the view
                        // is told. Both session errors close loading and show the login-timeout
                        // dialog, and RESP_FAIL reports a system error. A flag matched by none of
                        // these leaves the view as it is.
                        String respFlag = truckResp.getRespFlag();
                        if ("RESP_SUCCESS".equals(respFlag)) {
                            alarmInfoList = truckResp.getRespMsg().getVehicleAlarmList();
                            setAlarmInfoList(alarmInfoList);
                            // Loading is not closed on this branch; that is left to
                            // onTypeListLoadSuccess.
                            mView.onTypeListLoadSuccess();
                        } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                            mView.closeLoading();
                            showLoginTimeOutDialog(mView.getContext());
                        } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                            mView.closeLoading();
                            showLoginTimeOutDialog(mView.getContext());

                        } else if ("RESP_FAIL".equals(respFlag)) {
                            mView.closeLoading();
                            mView.onError(mView.getContext().getString(R.string.sys_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.closeLoading();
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
                public void onNext(BaseResponse<MobileAlarmInfoResp> vehicleInfoResponse) {
                    truckResp = vehicleInfoResponse;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each alarm from the last postAlarmTypeList result to an AlarmType with only name and id
     * set. It makes one entry per alarm and does not merge repeats. It needs a successful
     * postAlarmTypeList first, since alarmInfoList is null until then.
     */
    public List<AlarmType> getAlarmTypeList() {
        List<AlarmType> list = new ArrayList<>();
        for (AlarmInfo alarmInfo : getAlarmInfoList()) {
            AlarmType alarmType=new AlarmType();
            alarmType.setAlarmName(alarmInfo.getAlarmTypeName());
            alarmType.setAlarmTypeId(alarmInfo.getAlarmTypeId());
            list.add(alarmType);
        }
        return list;
    }

    /**
     * Asks the server for one type's alarms and hands a successful answer to SaveDBAsyncTask. The
     * view gets onTypeListLoadSuccess only after the save finishes, so its reload sees the new
     * rows.
     */
    public void getAlarmList(String alarmTypeId) {
        try {
            User user = LoginUserUtil.getLoginUser(mView.getContext());
            SearchVehicleAlarmRequest searchVehicleAlarmRequest = new SearchVehicleAlarmRequest();
            searchVehicleAlarmRequest.setAlarmTypeId(alarmTypeId);
            searchVehicleAlarmRequest.setUser(user);
            addSubscription(mApiService.SearchVehicleAlarmByAlarmTypeId(searchVehicleAlarmRequest), new Subscriber<BaseResponse<MobileAlarmInfoResp>>() {
                private BaseResponse<MobileAlarmInfoResp> truckResp; // this request's own answer; the requests of the other types run at the same time
                @Override
                public void onCompleted() {
                    try {
                        if (truckResp == null) {
                            mView.closeLoading();
                            mView.onError(mView.getContext().getString(R.string.network_error));
                            return;
                        }

                        String respFlag = truckResp.getRespFlag();
                        if ("RESP_SUCCESS".equals(respFlag)) {

                            List<AlarmInfo> alarmInfoList = truckResp.getRespMsg().getVehicleAlarmList();
                            KLog.d("---AlarmInfo size:" + (alarmInfoList == null ? "0" : alarmInfoList.size()));
                            KLog.d("---AlarmInfo start saveDB:");
                            // A new task is made for each answer, since an AsyncTask instance can
                            // be executed only once.
                            new SaveDBAsyncTask().execute(alarmInfoList);
                        } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                            mView.closeLoading();
                            showLoginTimeOutDialog(mView.getContext());
                        } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                            mView.closeLoading();
                            showLoginTimeOutDialog(mView.getContext());
                        } else if ("RESP_FAIL".equals(respFlag)) {
                            mView.closeLoading();
                            mView.onError(mView.getContext().getString(R.string.sys_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.closeLoading();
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
                public void onNext(BaseResponse<MobileAlarmInfoResp> vehicleInfoResponse) {
                    truckResp = vehicleInfoResponse;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts only alarms whose ids are not yet stored for the user, tagging each with the user id
     * first. For example, stored ids [1, 2] and fetched alarms 2 and 3 insert only 3 and log a
     * count of 1. Returns false on any exception; nothing is inserted if the exception came before
     * createInfo.
     */
    private boolean saveMessage(List<AlarmInfo> infoList) {
        String userId = LoginUserUtil.getLoginUser(mView.getContext()).getUserId();
        try {
            List<Integer> queryIdList = infoDaoManager.queryIdByUserId(userId);
            if (queryIdList != null) {
                KLog.d("---获取到DB已经存在账户下的警报数 :" + queryIdList.size());
            } else {
                KLog.d("---获取到DB已经存在账户下的警报数 :" + 0);
            }
            List<AlarmInfo> insertList = new ArrayList<>();
            int count = 0;
            for (AlarmInfo data : infoList) {
                // 已经存在就不插入DB
                if (queryIdList.contains(data.getAlarmId())) {
                    continue;
                }
                data.setUserId(userId);
                insertList.add(data);
                count++;
            }
            // createInfo is skipped when the fetched list is empty or every alarm in it is already
            // stored.
            if (insertList.size() > 0) {
                infoDaoManager.createInfo(insertList);
            }
            KLog.d("---新添加警报数 :" + count);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reads the user's stored alarms of one type and keeps them in adapterList for getAdapterList
     * and getUnReadCnt. On a SQLException or a null result the caller gets a new empty list.
     */
    public List<AlarmInfo> getAlarmInfoByAlarmTypeId(int alarmTypeId) {
        try {
            String userId = LoginUserUtil.getLoginUser(mView.getContext()).getUserId();
            adapterList = infoDaoManager.queryByAlarmTypeId(alarmTypeId,userId);
            if (adapterList != null) {
                return adapterList;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<AlarmInfo>();
    }
    public List<AlarmInfo> getAdapterList() {
        return adapterList;
    }
    /**
     * Counts alarms in the cached adapterList whose status is STATUS_NOMAL, the same status
     * getTypeList counts as readedCnt.
     */
    public int getUnReadCnt() {
        int i = 0;
        for (AlarmInfo alarmInfo : adapterList) {
            if (alarmInfo.getStatus() == AlarmInfo.STATUS_NOMAL) {
                i++;
            }
        }
        return i;
    }


    /**
     * Writes the alarm through updateStatus. A SQLException is only logged, and the caller is not
     * told.
     */
    public void setRead(AlarmInfo alarmInfo) {
        try {
            infoDaoManager.updateStatus(alarmInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only entries flagged isDelSelected get STATUS_DELETE and are updated. The success toast
     * shows even when nothing was selected. An exception stops the loop and shows the failure
     * toast, and items updated before it keep their new status.
     */
    public void deleteMore(List<AlarmInfo> selectedAlarmInfos) {
        try {
            for (AlarmInfo selectedAlarmInfo : selectedAlarmInfos) {
                if (selectedAlarmInfo.isDelSelected() ){
                    selectedAlarmInfo.setStatus(AlarmInfo.STATUS_DELETE);
                    infoDaoManager.updateStatus(selectedAlarmInfo);
                }
            }
            ToastUtil.showShort(mView.getContext(), "删除成功");
        }catch(Exception e){
            e.printStackTrace();
            ToastUtil.showShort(mView.getContext(), "删除失败");
        }
    }


    /**
     * Runs saveMessage on a worker thread, then notifies the view on the main thread.
     */
    class SaveDBAsyncTask extends AsyncTask<List<AlarmInfo>, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(List<AlarmInfo>[] lists) {
            // 构建DB中已存在警报Id集合，请求回来的警报信息不在该集合中，则插入DB（保证数据不重复）
            List<AlarmInfo> infoList = lists[0];
            return saveMessage(infoList);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            KLog.d("---AlarmInfo end saveDB:");
            // The view is told to reload whether or not the save succeeded.
            mView.onTypeListLoadSuccess();
        }
    }
}
