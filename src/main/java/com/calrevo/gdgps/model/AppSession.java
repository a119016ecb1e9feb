/*
 * Holds global lookup tables that map vehicle status codes 1–6 to status drawables and to
 * localized labels, plus ordered truck and fleet icon lists, all filled once by the static
 * initializer. Static helpers turn status code strings into those entries, load per-user settings
 * through the database managers, and read or write JSON in preferences via SPUtil and Gson. Read
 * alarm ids live in one JSON map keyed by the logged-in user id: getReadAlarmInfoId returns that
 * user's list, and saveUnReadAlarmInfoId appends to it and writes the whole map back.
 * getAnchorYByInfoWindow counts the user's checked ShowMapTip rows to place a map info window, and
 * getVehicleShape picks a marker drawable by status and heading.
 */
package com.calrevo.gdgps.model;

import android.content.Context;
import android.os.SystemClock;

import com.calrevo.gdgps.MyApp;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.FleetDaoManager;
import com.calrevo.gdgps.db.manager.ShowMapTipDaoManager;
import com.calrevo.gdgps.db.manager.VehicheTypeDaoManager;
import com.calrevo.gdgps.model.entity.EventType;
import com.calrevo.gdgps.model.entity.Fleet;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局数据缓存
 */
public class AppSession {


    /**
     * 卡车状态
     */
    public static Map<Integer, Integer> drawbleTruckStatus = new HashMap<>();
    /**
     * Keyed by the same codes 1–6 as drawbleTruckStatus, so the icon getter and the label getter
     * accept the same status values.
     */
    public static Map<Integer, String> txtTruckStatus = new HashMap<>();

    /**
     * Sixteen entries, ic_fleet_00 to ic_fleet_15, so valid indexes are 0–15 and index n maps to
     * ic_fleet_n.
     */
    public static List<Integer> fleetIconList = new ArrayList<Integer>();
    /**
     * Fifteen entries, ic_trucktype_01 to ic_trucktype_15, so index 0 maps to _01 and the last
     * valid index is 14.
     */
    public static List<Integer> truckIconList = new ArrayList<Integer>();

    //超速查询的上次点击时间
    public static long CLICK_OVER_SPEED_SEARCH;


    static {
        // Both run once when the class is first loaded. initTruckStatus calls getString on
        // MyApp.mContext, so the class must not be touched before that context is set; otherwise
        // the NullPointerException aborts class initialization.
        init();
        initTruckStatus();
    }

    /**
     * The map puts overwrite their keys, but the icon lists use add, so each further call appends
     * another full set and changes the list lengths and indexes.
     */
    public static void init() {
        drawbleTruckStatus.put(1, R.drawable.ic_status_travelling);
        drawbleTruckStatus.put(2, R.drawable.ic_stop_engineon);
        drawbleTruckStatus.put(3, R.drawable.ic_stop_engineoff);
        drawbleTruckStatus.put(4, R.drawable.ic_status_offline);
        drawbleTruckStatus.put(5, R.drawable.ic_status_offline_old);
        drawbleTruckStatus.put(6, R.drawable.ic_status_null);

        truckIconList.add(R.drawable.ic_trucktype_01);
        truckIconList.add(R.drawable.ic_trucktype_02);
        truckIconList.add(R.drawable.ic_trucktype_03);
        truckIconList.add(R.drawable.ic_trucktype_04);
        truckIconList.add(R.drawable.ic_trucktype_05);
        truckIconList.add(R.drawable.ic_trucktype_06);
        truckIconList.add(R.drawable.ic_trucktype_07);
        truckIconList.add(R.drawable.ic_trucktype_08);
        truckIconList.add(R.drawable.ic_trucktype_09);
        truckIconList.add(R.drawable.ic_trucktype_10);
        truckIconList.add(R.drawable.ic_trucktype_11);
        truckIconList.add(R.drawable.ic_trucktype_12);
        truckIconList.add(R.drawable.ic_trucktype_13);
        truckIconList.add(R.drawable.ic_trucktype_14);
        truckIconList.add(R.drawable.ic_trucktype_15);


        fleetIconList.add(R.drawable.ic_fleet_00);
        fleetIconList.add(R.drawable.ic_fleet_01);
        fleetIconList.add(R.drawable.ic_fleet_02);
        fleetIconList.add(R.drawable.ic_fleet_03);
        fleetIconList.add(R.drawable.ic_fleet_04);
        fleetIconList.add(R.drawable.ic_fleet_05);
        fleetIconList.add(R.drawable.ic_fleet_06);
        fleetIconList.add(R.drawable.ic_fleet_07);
        fleetIconList.add(R.drawable.ic_fleet_08);
        fleetIconList.add(R.drawable.ic_fleet_09);
        fleetIconList.add(R.drawable.ic_fleet_10);
        fleetIconList.add(R.drawable.ic_fleet_11);
        fleetIconList.add(R.drawable.ic_fleet_12);
        fleetIconList.add(R.drawable.ic_fleet_13);
        fleetIconList.add(R.drawable.ic_fleet_14);
        fleetIconList.add(R.drawable.ic_fleet_15);
    }


    /**
     * Labels are resolved from resources at the moment this runs and stay as resolved until it is
     * called again.
     */
    public static void initTruckStatus() {
        txtTruckStatus.put(1, MyApp.mContext.getString(R.string.label_tracking_status_travelling));
        txtTruckStatus.put(2, MyApp.mContext.getString(R.string.label_tracking_status_stop_engineon));
        txtTruckStatus.put(3, MyApp.mContext.getString(R.string.label_tracking_status_stop_engineoff));
        txtTruckStatus.put(4, MyApp.mContext.getString(R.string.label_tracking_status_offline));
        txtTruckStatus.put(5, MyApp.mContext.getString(R.string.label_tracking_status_offline_old));
        txtTruckStatus.put(6, MyApp.mContext.getString(R.string.label_tracking_status_null));
    }


    /**
     * 获取卡车状态图标
     */
    public static Integer getTruckStatusByTypeId(String truckIconType) {
        // An empty code, as judged by StringUtils.isEmpty, falls back to status 1.
        if (StringUtils.isEmpty(truckIconType)) {
            return drawbleTruckStatus.get(1);
        }
        // "3" returns ic_stop_engineoff; a number outside 1–6, such as "7", returns null; a
        // non-numeric string makes Integer.valueOf throw NumberFormatException.
        return drawbleTruckStatus.get(Integer.valueOf(truckIconType));
    }

    /**
     * 获取卡车状态
     */
    public static String getTruckStatusDescByTypeId(String truckStatus) {
        if (StringUtils.isEmpty(truckStatus)) {
            return txtTruckStatus.get(1);
        }
        // Same lookup rules as getTruckStatusByTypeId, applied to the label map: "4" gives the
        // offline label and "9" gives null.
        return txtTruckStatus.get(Integer.valueOf(truckStatus));
    }


    /**
     * 获取设定的地图信息窗口显示项
     */
    public static List<ShowMapTip> getDBShowMapTip(Context mActivity, String userId) {
        // A new manager is created per call. On SQLException the trace is printed and the empty
        // list prepared beforehand is returned, so a failed query looks like "no settings".
        ShowMapTipDaoManager showMapTipDaoManager = new ShowMapTipDaoManager(mActivity);
        List<ShowMapTip> showMapTips = new ArrayList<>();
        try {
            showMapTips = showMapTipDaoManager.queryByUserId(userId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return showMapTips;
    }

    /**
     * 获取设定的车辆类型
     */
    public static List<VehicleType> getDBVehicheType(Context mContext, String userId) {
        // Same pattern as getDBShowMapTip: a query failure yields the pre-built empty list.
        VehicheTypeDaoManager vehicheTypeDaoManager = new VehicheTypeDaoManager(mContext);
        List<VehicleType> vehicleTypes = new ArrayList<>();
        try {
            vehicleTypes = vehicheTypeDaoManager.queryByUserId(userId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return vehicleTypes;
    }

    /**
     * 获取设定的车队
     */
    public static List<Fleet> getDBFleet(Context mContext, String userId) {
        // Same pattern: on SQLException the caller receives an empty fleet list instead of an
        // exception.
        FleetDaoManager fleetDaoManager = new FleetDaoManager(mContext);
        List<Fleet> fleets = new ArrayList<>();
        try {
            fleets = fleetDaoManager.queryByUserId(userId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return fleets;
    }

    /**
     * 获取设定的事件类型
     */
    public static List<EventType> getEventType(Context mContext) {
        List<EventType> eventTypesList;
        // The "" default makes a missing preference take the empty-list branch below.
        String settingEventTypeObj = (String) SPUtil.get(mContext, AppConstants.SETTING_EVENT_TYPE_OBJ, "");
        if (StringUtils.isEmpty(settingEventTypeObj)) {
            eventTypesList = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<EventType> type, so Gson
            // builds EventType elements rather than generic maps.
            eventTypesList = gson.fromJson(settingEventTypeObj, new TypeToken<List<EventType>>() {
            }.getType());
        }
        return eventTypesList;
    }


    /**
     * 获取用户已读的报警信息
     */
    public static List<String> getReadAlarmInfoId(Context mContext) {
        List<String> readAlarmInfoList;
        String readAlarmInfo = (String) SPUtil.get(mContext, AppConstants.READ_ALARMINFO, "");
        // Starts as an empty map so a missing preference still reaches the per-user lookup and
        // ends with an empty list.
        Map<String, List<String>> readAlarmMap = new HashMap<>();
        if (!StringUtils.isEmpty(readAlarmInfo)) {
            Gson gson = new Gson();
            readAlarmMap = gson.fromJson(readAlarmInfo, new TypeToken<Map<String, List<String>>>() {
            }.getType());
        }

        // Only the logged-in user's entry is returned. When that user has no entry, a new empty
        // list is returned, and it is not stored back.
        readAlarmInfoList = readAlarmMap.get(LoginUserUtil.getLoginUser(mContext).getUserId());
        if (readAlarmInfoList == null) {
            readAlarmInfoList = new ArrayList<>();
        }
        return readAlarmInfoList;
    }

    /**
     * 保存已读的报警信息
     */
    public static void saveUnReadAlarmInfoId(Context mContext, int noticeId) {
        // This is only the current user's list; the other users' entries are re-read further down.
        List<String> readAlarmInfoList = getReadAlarmInfoId(mContext);

        // Ids are compared as strings, so noticeId 42 is checked as "42". An id already present
        // returns before anything is written.
        if (readAlarmInfoList.contains(String.valueOf(noticeId))) {
            return;
        } else {
            readAlarmInfoList.add(String.valueOf(noticeId));
            // Only the logged-in user's entry of the saved map changes; other users keep theirs.
            Map<String, List<String>> readAlarmMap = new HashMap<>();
            // The preference is parsed again because getReadAlarmInfoId returned only one user's
            // list, and the write below replaces the whole stored map.
            String readAlarmInfo = (String) SPUtil.get(mContext, AppConstants.READ_ALARMINFO, "");
            if (!StringUtils.isEmpty(readAlarmInfo)) {
                readAlarmMap = new Gson().fromJson(readAlarmInfo, new TypeToken<Map<String, List<String>>>() {
                }.getType());
            }
            readAlarmMap.put(LoginUserUtil.getLoginUser(mContext).getUserId(), readAlarmInfoList);
            Gson gson = new Gson();
            // The full map is serialized back, e.g. saving 42 for "u1" with ["5"] stored gives
            // {"u1":["5","42"]}.
            SPUtil.put(mContext, AppConstants.READ_ALARMINFO, gson.toJson(readAlarmMap));
        }
    }

    /**
     * 根据infoWindow勾选个数,调整infoWindow位于地图IndoWindow实时位置
     */
    public static float getAnchorYByInfoWindow(Context mContext, boolean isMap) {
        //搜索是否有选择的信息
        int sumCollection = 0;
        // A database failure gives an empty list here, so the count stays 0.
        List<ShowMapTip> showMapTips = AppSession.getDBShowMapTip(mContext, LoginUserUtil.getLoginUser(mContext).getUserId());
        for (ShowMapTip showMapTip : showMapTips) {
            if (showMapTip.isCheck()) {
                sumCollection++;
            }
        }

        float anchorY;

        // Worked mapping for the map case: 1 checked row gives 0.55, 2 gives 0.4, 3 gives 0.35, 5
        // gives 0.25, 7 gives 0.2, 9 gives 0.18, 11 gives 0.17, and 13 gives 0.10. A count of 0 or
        // of 14 or more falls through to 0.5.
        if (isMap) {
            if (sumCollection > 0 && sumCollection < 2) {
                anchorY = 0.55f;
            } else if (sumCollection >= 2 && sumCollection < 3) {
                anchorY = 0.4f;
            } else if (sumCollection >= 3 && sumCollection < 4) {
                anchorY = 0.35f;
            } else if (sumCollection >= 4 && sumCollection < 6) {
                anchorY = 0.25f;
            } else if (sumCollection >= 6 && sumCollection < 8) {
                anchorY = 0.2f;
            } else if (sumCollection >= 8 && sumCollection < 10) {
                anchorY = 0.18f;
            } else if (sumCollection >= 10 && sumCollection < 12) {
                anchorY = 0.17f;
            } else if (sumCollection >= 12 && sumCollection < 14) {
                anchorY = 0.10f;
            } else {
                anchorY = 0.5f;
            }
        } else {
            // Outside the map the anchor is 0.9 whatever the count, although the rows are still
            // queried above.
            anchorY = 0.9f;
        }
        return anchorY;
    }

    /**
     * 防止快速连续点击过快
     */
    public boolean checkIsDoubleClickOverSpeed(Context mContext) {
        // elapsedRealtime counts from boot and does not follow wall-clock changes, so changing the
        // clock cannot skew the interval.
        long nowTime = SystemClock.elapsedRealtime();
        // The window is the numeric resource query_minute times 300 ms, and that resource must
        // parse as a long. This method only compares and never updates CLICK_OVER_SPEED_SEARCH, so
        // the caller has to store the click time itself.
        return (nowTime - CLICK_OVER_SPEED_SEARCH) < Long.parseLong(mContext.getString(R.string.query_minute)) * 300;
    }


    /**
     * Status 1–5 each pick a drawable family; any other status, e.g. 6, keeps the default
     * running_0. The heading is split into eight 45-degree sectors with half-degree bounds, so an
     * int never sits on a boundary. Out-of-range values still land somewhere: -10 satisfies direct
     * < 22.5 and 400 satisfies direct >= 337.5, and both give the _270 drawable.
     */
    public static int getVehicleShape(int statusType,int direct) {
        int drawbleId = R.drawable.running_0;
        switch (statusType) {
            case 1:
                // The drawable suffix is the heading minus 90, wrapped to 0–359. For example, a
                // heading of 0 gives _270, 45 gives _315, 100 (sector 67.5–112.5) gives _0, and
                // 180 gives _90.
                if (direct >= 337.5 || direct < 22.5) {
                    drawbleId = R.drawable.running_270;
                } else if (direct >= 22.5 && direct < 67.5) {
                    drawbleId = R.drawable.running_315;
                } else if (direct >= 67.5 && direct < 112.5) {
                    drawbleId = R.drawable.running_0;
                } else if (direct >= 112.5 && direct < 157.5) {
                    drawbleId = R.drawable.running_45;
                } else if (direct >= 157.5 && direct < 202.5) {
                    drawbleId = R.drawable.running_90;
                } else if (direct >= 202.5 && direct < 247.5) {
                    drawbleId = R.drawable.running_135;
                } else if (direct >= 247.5 && direct < 292.5) {
                    drawbleId = R.drawable.running_180;
                } else if (direct >= 292.5 && direct < 337.5) {
                    drawbleId = R.drawable.running_225;
                }
                break;
            // The same eight sectors and the same suffix offset as case 1 apply to this family and
            // to cases 3, 4 and 5.
            case 2:
                if (direct >= 337.5 || direct < 22.5) {
                    drawbleId = R.drawable.idling_270;
                } else if (direct >= 22.5 && direct < 67.5) {
                    drawbleId = R.drawable.idling_315;
                } else if (direct >= 67.5 && direct < 112.5) {
                    drawbleId = R.drawable.idling_0;
                } else if (direct >= 112.5 && direct < 157.5) {
                    drawbleId = R.drawable.idling_45;
                } else if (direct >= 157.5 && direct < 202.5) {
                    drawbleId = R.drawable.idling_90;
                } else if (direct >= 202.5 && direct < 247.5) {
                    drawbleId = R.drawable.idling_135;
                } else if (direct >= 247.5 && direct < 292.5) {
                    drawbleId = R.drawable.idling_180;
                } else if (direct >= 292.5 && direct < 337.5) {
                    drawbleId = R.drawable.idling_225;
                }
                break;
            case 3:
                if (direct >= 337.5 || direct < 22.5) {
                    drawbleId = R.drawable.engineoff_270;
                } else if (direct >= 22.5 && direct < 67.5) {
                    drawbleId = R.drawable.engineoff_315;
                } else if (direct >= 67.5 && direct < 112.5) {
                    drawbleId = R.drawable.engineoff_0;
                } else if (direct >= 112.5 && direct < 157.5) {
                    drawbleId = R.drawable.engineoff_45;
                } else if (direct >= 157.5 && direct < 202.5) {
                    drawbleId = R.drawable.engineoff_90;
                } else if (direct >= 202.5 && direct < 247.5) {
                    drawbleId = R.drawable.engineoff_135;
                } else if (direct >= 247.5 && direct < 292.5) {
                    drawbleId = R.drawable.engineoff_180;
                } else if (direct >= 292.5 && direct < 337.5) {
                    drawbleId = R.drawable.engineoff_225;
                }
                break;
            case 4:
                if (direct >= 337.5 || direct < 22.5) {
                    drawbleId = R.drawable.shorttime_offline_270;
                } else if (direct >= 22.5 && direct < 67.5) {
                    drawbleId = R.drawable.shorttime_offline_315;
                } else if (direct >= 67.5 && direct < 112.5) {
                    drawbleId = R.drawable.shorttime_offline_0;
                } else if (direct >= 112.5 && direct < 157.5) {
                    drawbleId = R.drawable.shorttime_offline_45;
                } else if (direct >= 157.5 && direct < 202.5) {
                    drawbleId = R.drawable.shorttime_offline_90;
                } else if (direct >= 202.5 && direct < 247.5) {
                    drawbleId = R.drawable.shorttime_offline_135;
                } else if (direct >= 247.5 && direct < 292.5) {
                    drawbleId = R.drawable.shorttime_offline_180;
                } else if (direct >= 292.5 && direct < 337.5) {
                    drawbleId = R.drawable.shorttime_offline_225;
                }
                break;
            case 5:
                if (direct >= 337.5 || direct < 22.5) {
                    drawbleId = R.drawable.offline_270;
                } else if (direct >= 22.5 && direct < 67.5) {
                    drawbleId = R.drawable.offline_315;
                } else if (direct >= 67.5 && direct < 112.5) {
                    drawbleId = R.drawable.offline_0;
                } else if (direct >= 112.5 && direct < 157.5) {
                    drawbleId = R.drawable.offline_45;
                } else if (direct >= 157.5 && direct < 202.5) {
                    drawbleId = R.drawable.offline_90;
                } else if (direct >= 202.5 && direct < 247.5) {
                    drawbleId = R.drawable.offline_135;
                } else if (direct >= 247.5 && direct < 292.5) {
                    drawbleId = R.drawable.offline_180;
                } else if (direct >= 292.5 && direct < 337.5) {
                    drawbleId = R.drawable.offline_225;
                }
                break;
        }
        return drawbleId;
    }

}
