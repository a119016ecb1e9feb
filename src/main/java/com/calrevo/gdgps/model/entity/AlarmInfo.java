/*
 * Persisted alarm record that ORMLite maps to the AlarmInfo table. It holds the vehicle, alarm
 * type, time, ignition and location data for one alarm, plus the owning userId and a read/delete
 * status. Apart from plain accessors, it formats values for display: speed gets the speed_unit
 * string resource and time goes through CalendarUtil. The coordinate getters read the "map_type"
 * preference through SPUtil on every call to choose which stored pair to return, so results follow
 * that preference as it changes. delSelected is an in-memory flag only.
 */
package com.calrevo.gdgps.model.entity;

import android.content.Context;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "AlarmInfo")
public class AlarmInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Status codes kept in status. New instances start as STATUS_NOMAL (0). The values are stored
     * as plain ints, so renumbering them would change the meaning of rows already saved.
     */
    public static final int STATUS_NOMAL = 0;
    public static final int STATUS_READED = 1;
    public static final int STATUS_DELETE = 2;
    @DatabaseField
    private int alarmId;   //告警id

    @DatabaseField
    private String plateNo;   //车牌号

    @DatabaseField
    private int alarmTypeId;   //告警类型id

    @DatabaseField
    private String alarmTypeName;  //告警类型名称

    @DatabaseField
    private String gpsSpeed;  //gps速度

    /**
     * Epoch milliseconds, since getAlarmTimeDesc wraps it directly in a Date.
     */
    @DatabaseField
    private long alarmTime;  //告警时间

    @DatabaseField
    private String fleetId;      // 车队Id

    @DatabaseField
    private String fleetName;  //车队名称

    @DatabaseField
    private int status = STATUS_NOMAL;

    @DatabaseField
    private boolean locateFlag;  //定位标识

    @DatabaseField
    private boolean acc;  //acc点火状态

    @DatabaseField
    private String posDesc;   //位置描述信息

    @DatabaseField
    private double latitude_real;  //原始纬度

    @DatabaseField
    private double logitude_real;  //原始经度

    @DatabaseField
    private double latitude_baidu;

    @DatabaseField
    private double logitude_baidu;


    @DatabaseField
    private double logitude_gaode;

    @DatabaseField
    private double latitude_gaode;

    @DatabaseField
    private String userId;

    private boolean delSelected;

    public boolean isDelSelected() {
        return delSelected;
    }

    public void setDelSelected(boolean delSelected) {
        this.delSelected = delSelected;
    }

    /**
     * Returns a two-slot array chosen by the stored "map_type" preference, which defaults to 2
     * when unset. For 1, both slots hold latitude_real. For 2, slot 0 holds latitude_baidu and
     * slot 1 stays 0.0. For any other value both slots are 0.0. The _gaode fields are not read
     * here. Example: map_type 1 with latitude_real 22.5 gives {22.5, 22.5}.
     */
    public double[] getLatitude(Context context) {

        int mapType = (int) SPUtil
                .get(context, "map_type", 2);

        double[] ds = new double[2];

        switch (mapType) {
            case 1:
                ds[0] = latitude_real;
                ds[1] = ds[0];
                break;
            case 2:
                ds[0] = latitude_baidu;
                break;

            default:
                break;
        }
        return ds;
    }

    /**
     * Same selection as getLatitude, applied to the longitude fields: 1 fills both slots with
     * logitude_real, 2 fills only slot 0 with logitude_baidu, and any other value leaves {0.0,
     * 0.0}.
     */
    public double[] getLongitude(Context context) {
        double[] ds = new double[2];
        int mapType = (int) SPUtil
                .get(context, "map_type", 2);

        switch (mapType) {
            case 1:
                ds[0] = logitude_real;
                ds[1] = ds[0];
                break;
            case 2:
                ds[0] = logitude_baidu;
                break;

            default:
                break;
        }
        return ds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public int getAlarmTypeId() {
        return alarmTypeId;
    }

    public void setAlarmTypeId(int alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public void setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
    }

    public String getGpsSpeed() {
        return gpsSpeed;
    }

    /**
     * Appends the speed_unit string resource to the raw text with no check, so a null gpsSpeed
     * appears as "null" followed by the unit.
     */
    public String getGpsSpeed(Context context) {
        return gpsSpeed + context.getString(R.string.speed_unit);
    }

    public void setGpsSpeed(String gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    /**
     * There is no guard for an unset time, so alarmTime 0 is formatted as the Date for epoch
     * millisecond 0.
     */
    public String getAlarmTimeDesc() {
        return CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(alarmTime));
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public boolean isLocateFlag() {
        return locateFlag;
    }

    public void setLocateFlag(boolean locateFlag) {
        this.locateFlag = locateFlag;
    }

    public boolean isAcc() {
        return acc;
    }

    public void setAcc(boolean acc) {
        this.acc = acc;
    }

    public String getPosDesc() {
        return posDesc;
    }

    public void setPosDesc(String posDesc) {
        this.posDesc = posDesc;
    }

    public double getLatitude_real() {
        return latitude_real;
    }

    public void setLatitude_real(double latitude_real) {
        this.latitude_real = latitude_real;
    }

    public double getLogitude_real() {
        return logitude_real;
    }

    public void setLogitude_real(double logitude_real) {
        this.logitude_real = logitude_real;
    }

    public double getLatitude_baidu() {
        return latitude_baidu;
    }

    public void setLatitude_baidu(double latitude_baidu) {
        this.latitude_baidu = latitude_baidu;
    }

    public double getLogitude_baidu() {
        return logitude_baidu;
    }

    public void setLogitude_baidu(double logitude_baidu) {
        this.logitude_baidu = logitude_baidu;
    }

    public double getLogitude_gaode() {
        return logitude_gaode;
    }

    public void setLogitude_gaode(double logitude_gaode) {
        this.logitude_gaode = logitude_gaode;
    }

    public double getLatitude_gaode() {
        return latitude_gaode;
    }

    public void setLatitude_gaode(double latitude_gaode) {
        this.latitude_gaode = latitude_gaode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
