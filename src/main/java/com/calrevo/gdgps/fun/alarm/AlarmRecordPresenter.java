/*
 * Loads a user's alarm records from the server, stores the new ones in a local database and serves
 * grouped, per-type and unread views of that stored data to an alarm screen. getAlarmList keeps
 * the last response from onNext and examines it in onCompleted. On success, a background task
 * saves the alarms and then tells the view to reload. The view can then read per-type summaries
 * from getTypeList or a single type's alarms from getAlarmInfoByAlarmTypeId, and getUnReadCnt and
 * getAdapterList work on that cached type list. Status changes for read and delete are written
 * back through the DAO manager.
 */
package com.calrevo.gdgps.fun.alarm;

import android.os.AsyncTask;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.AlarmInfoDaoManager;
import com.calrevo.gdgps.model.entity.AlarmInfo;
import com.calrevo.gdgps.model.entity.AlarmType;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.MobileAlarmInfoResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.ToastUtil;
import com.socks.library.KLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AlarmRecordPresenter extends BasePresenter<AlarmRecordView> {

    /**
     * Written by onNext and read by onCompleted, so it holds the most recent response across the
     * two callbacks.
     */
    private BaseResponse<MobileAlarmInfoResp> truckResp;

    /**
     * This field initializer runs after super(view) returns, so it uses whatever mView the base
     * constructor set.
     */
    private AlarmInfoDaoManager infoDaoManager = new AlarmInfoDaoManager(mView.getContext());

    private int firstCnt = 0;
    private int pageSize = 50;

    boolean isRefresh = true;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getFirstCnt() {
        return firstCnt;
    }

    public void setFirstCnt(int startNo) {
        this.firstCnt = startNo;
    }

    public AlarmRecordPresenter(AlarmRecordView view) {
        super(view);
    }

    /**
     * Saves off the main thread and then calls onTypeListLoadSuccess on the main thread. The view
     * is told to reload whether saveMessage returned true or false.
     */
    class SaveDBAsyncTask extends AsyncTask<List<AlarmInfo>, Void,Boolean>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(List<AlarmInfo>... list) {
            List<AlarmInfo> alarmInfoList=list[0];
            return saveMessage(alarmInfoList);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            KLog.d("---AlarmInfo end saveDB:");
            mView.onTypeListLoadSuccess();
        }
    }

    public void getAlarmList() {
        try {

            User userInfo = LoginUserUtil.getLoginUser(mView.getContext());

            addSubscription(mApiService.searchVehicleAlarm(userInfo), new Subscriber<BaseResponse<MobileAlarmInfoResp>>() {
                @Override
                public void onCompleted() {
                    try {
                        // A null response here means onNext never delivered a value, which is
                        // reported as a network error.
                        if (null == truckResp) {
                            mView.closeLoading();
                            mView.onError(mView.getContext().getString(R.string.network_error));
                            return;
                        } else {
                            String respFlag = truckResp.getRespFlag();
                            if ("RESP_SUCCESS".equals(respFlag)) {

                                final List<AlarmInfo> list = truckResp.getRespMsg().getVehicleAlarmList();
                                KLog.d("---AlarmInfo size:"+(null==list?"0":list.size()));
                                KLog.d("---AlarmInfo start saveDB:");


                                // The save runs in the background, so the loading state is not
                                // closed here; the view handles that after onTypeListLoadSuccess.
                                new SaveDBAsyncTask().execute(list);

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

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.closeLoading();
                        return;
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
                public void onNext(BaseResponse<MobileAlarmInfoResp> truckResp1) {
                    // Only stores the response; all checks wait for onCompleted, when the stream
                    // has finished.
                    AlarmRecordPresenter.this.truckResp = truckResp1;


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Groups the user's stored alarms by type name into a HashMap, with a new list created on the
     * first alarm of each name. For example, alarms A and B named "Speed" and C named "Door" give
     * {"Speed":[A,B], "Door":[C]}. A SQLException is logged and the map built so far is returned,
     * which may be empty.
     */
    public Map<String, List<AlarmInfo>> getTypeDataList() {
        User userInfo = LoginUserUtil.getLoginUser(mView.getContext());

        Map<String, List<AlarmInfo>> typeDataList = new HashMap<>();
        try {
            List<AlarmInfo> allList = infoDaoManager.queryByUserId(userInfo.getUserId(), true);// 所有警报 --type归组--

            for (AlarmInfo alarmInfo : allList) {
                List<AlarmInfo> temp = typeDataList.get(alarmInfo.getAlarmTypeName());
                if (null == temp || temp.size() <= 0) {
                    temp = new ArrayList<AlarmInfo>();
                    temp.add(alarmInfo);
                    typeDataList.put(alarmInfo.getAlarmTypeName(), temp);
                } else {
                    temp.add(alarmInfo);
                }

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return typeDataList;
    }
    /**
     * Builds one AlarmType per group. It takes the type id from the group's first alarm, which is
     * safe because each group has at least one item, sets cnt to the group size and sets readedCnt
     * to the number of alarms with STATUS_NOMAL. For example, a group of 3 with 2 STATUS_NOMAL
     * alarms gives cnt 3 and readedCnt 2. The order of the result follows HashMap iteration, which
     * is not fixed.
     */
    public List<AlarmType> getTypeList() {

        Map<String, List<AlarmInfo>> typeDataList = getTypeDataList();

        List<AlarmType> data = new ArrayList<>();
        try {
            Iterator<String> typeIt = typeDataList.keySet().iterator();
            while (typeIt.hasNext()) {
                String key = typeIt.next();
                List<AlarmInfo> mList = typeDataList.get(key);// --type归组--
                AlarmType d = new AlarmType();
                d.setAlarmName(key);
                d.setAlarmTypeId(mList.get(0).getAlarmTypeId());
                int cnt = mList.size();
                int readedCnt = 0;
                for (AlarmInfo alarmInfo : mList) {
                    if (alarmInfo.getStatus() == AlarmInfo.STATUS_NOMAL) readedCnt++;
                }
                d.setReadedCnt(readedCnt);
                d.setCnt(cnt);
                data.add(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<AlarmType>();
        }
        return data;
    }

    /**
     * Adds only alarms whose id is not already stored for this user, stamps each new one with the
     * user id and inserts them in one createInfo call. The id list is read once before the loop,
     * so two alarms with the same new id in one response are both queued. Any exception is logged
     * and gives false.
     */
    public boolean saveMessage(List<AlarmInfo> list) {
        User userInfo = LoginUserUtil.getLoginUser(mView.getContext());
        String userId = userInfo.getUserId();
        try {

            List<Integer> alarmIdList = infoDaoManager.queryIdByUserId(userId);

            if (null != alarmIdList) {
                KLog.d("---获取到DB已经存在账户下的警报数 :"+alarmIdList.size());
            } else {
                KLog.d("---获取到DB已经存在账户下的警报数 :" + 0);
            }



            List<AlarmInfo> addList = new ArrayList<>();
            int addNums = 0;
            for (AlarmInfo alarmInfo : list) {
                if (alarmIdList.contains(alarmInfo.getAlarmId())) continue;// 已经存在的不需要 再次存进去了
                alarmInfo.setUserId(userId);
                addList.add(alarmInfo);
                addNums++;
            }
            // Skips the DAO call when nothing is new.
            if (addList.size() > 0) {
                infoDaoManager.createInfo(addList);
            }
            KLog.d("---新添加警报数 :" + addNums);
            return true;
        } catch (Exception err) {
            err.printStackTrace();
            return false;
        }

    }

    /**
     * Does not change the status itself; it hands info to updateStatus as the caller set it, and a
     * SQLException is only logged.
     */
    public void setRead(AlarmInfo info) {
        try {
            infoDaoManager.updateStatus(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Cache of the last type query, read by getAdapterList and getUnReadCnt, so
     * getAlarmInfoByAlarmTypeId must run first for those to reflect the current type.
     */
    List<AlarmInfo> adapterList = new ArrayList<>();

    /**
     * Returns the user's stored alarms for one type and keeps them in adapterList. A SQLException
     * leaves the earlier cached list in place and returns a new empty list.
     */
    public List<AlarmInfo> getAlarmInfoByAlarmTypeId(int alarmTypeId) {
        try {
            String userId = LoginUserUtil.getLoginUser(mView.getContext()).getUserId();
            adapterList = infoDaoManager.queryByAlarmTypeId(alarmTypeId, userId);
            if (null == adapterList) {
                return new ArrayList<>();
            }
            return adapterList;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public List<AlarmInfo> getAdapterList() {
        return adapterList;
    }

    /**
     * Counts alarms in the cached list whose status is STATUS_NOMAL.
     */
    public int getUnReadCnt() {
        int unReadCnt = 0;
        for (AlarmInfo info : adapterList) {
            if (info.getStatus() == AlarmInfo.STATUS_NOMAL) unReadCnt++;
        }
        return unReadCnt;
    }

    /**
     * Marks each selected alarm as STATUS_DELETE and writes it one at a time, so an exception
     * partway leaves the alarms before it already updated. Alarms that are not selected are left
     * untouched, and a single toast reports the overall result.
     */
    public void deleteMore(List<AlarmInfo> list) {
        try {
            for (AlarmInfo item : list) {
                if(item.isDelSelected()) {
                    item.setStatus(AlarmInfo.STATUS_DELETE);
                    infoDaoManager.updateStatus(item);
                }
            }
            ToastUtil.showShort(mView.getContext(), "删除成功");
        } catch (Exception err) {
            err.printStackTrace();
            ToastUtil.showShort(mView.getContext(), "删除失败");
        }
    }

}
