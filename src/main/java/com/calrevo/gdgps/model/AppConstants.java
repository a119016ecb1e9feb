/*
 * Shared string keys and int option codes used across the app; AppSession reads SharedPreferences
 * through SPUtil under SETTING_EVENT_TYPE_OBJ and READ_ALARMINFO and parses the stored value as
 * JSON.
 */
package com.calrevo.gdgps.model;

/** 
 * 消息常量
 */
public class AppConstants {

    public static final String USER_INFO = "userInfo";

    public static final String SETTING_OBJ = "settingObj";

    public static final String IS_NEWS = "IS_NEWS";
    public static final String READ_NOTICEINFO = "READ_NOTICEINFO";
    public static final String INFO_SYNC_TIME = "INFO_SYNC_TIME";
    /**
     * Each sync-time option is stored as a code: the 60s option is 1 and the 300s option is 0, so
     * compare a saved value against these constants rather than treating it as a count of seconds.
     */
    public static final int INFO_SYNC_TIME_60S = 1;
    public static final int INFO_SYNC_TIME_300S = 0;

    /**
     * The value under this key is a JSON array of EventType that AppSession.getEventType parses;
     * if the key is absent, that method returns an empty list.
     */
    public static final String SETTING_EVENT_TYPE_OBJ = "settingEventTypeObj";
    public static final String SETTING_MAPFINFO_WINDOW_OBJ = "settingMapObj";


    public static final String IS_REMEMBERME = "isRememberMe";
    public static final String SESSIONKEY = "sessionKey";
    public static final String SETTING_FLEET_TICON_OBJ = "settingFleetIconObj";
    public static final String SETTING_RUCK_ICON_OBJ = "settingTruckIconObj";
    public static final String SETTING_VECHEL_TYPE_OBJ = "settingVecheType";

    public static final String PUBLIC_KEY = "publicKey";
    public static final String ENCKEY = "encKey";
    /**
     * Same code scheme as the info sync options: 30s is 0 and 60s is 1, so a saved 1 means the 60s
     * option.
     */
    public static final int GPS_SYNC_TIME_30S = 0;
    public static final int GPS_SYNC_TIME_60S = 1;


    public static final String USERNAME = "userName";
    public static final String PASSWORD = "passWord";
    public static final String TERMSCONDITIONSURL = "termsConditionsUrl";
    public static final String PRIVACYPOLICYURL = "privacyPolicyUrl";
    public static final String DISCLAIMERURL = "disclaimerUrl";
    public static final String spinner_infoWinfow_show = "spinner_infoWinfow_show";
    /**
     * The value under this key is one JSON object mapping each user id to that user's list of read
     * notice ids, e.g. {"u1":["5","42"]}; see AppSession.saveUnReadAlarmInfoId.
     */
    public static final String READ_ALARMINFO = "READ_ALARMINFO";


    // 报警点击跳转 起始key
    public static final String JUMP_KEY_jumpType = "jumpType";
    // 事件报警点击跳转
    public static final String JUMP_ALARM = "alarm";
    // 操作指令列表点击跳转
    public static final String JUMP_OPR_LIST = "OPR_LIST";
    public static final String JUMP_LICENO = "linceNo";
    public static final String GOOGLEKEY = "googleKey";

    public static final String JUMP_MESSAGE = "message";


    public static final String USERID="userId";

    /** 地图图层-普通地图*/
    public static final int APP_MAP_TYPE_BAIDU_NOMAL = 1 ;
    /** 地图图层-街道地图*/
    public static final int APP_MAP_TYPE_BAIDU_STREET = 2 ;
    /** 地图图层-卫星地图*/
    public static final int APP_MAP_TYPE_BAIDU_SALIITE = 3 ;
    /**
     * 地图图层
     * */
    public static final String APP_MAP_TYPE="app_map_type";
}
