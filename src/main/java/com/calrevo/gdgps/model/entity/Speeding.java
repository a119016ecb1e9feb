/*
 * Carries one speeding alarm for a vehicle: plate, alarm time, position in raw, Baidu and Gaode
 * coordinates, speeds, limits, alarm type and duration. The getters that take a Context turn
 * stored values into display text, adding the speed unit or seconds label from resources and
 * falling back to "--" or "0" when a value is empty or does not apply. The alarm type gates the
 * limit fields, so only type 1 shows a limit speed and limit time. secToTime formats a second
 * count into hours, minutes and seconds with fixed Chinese unit suffixes.
 */
package com.calrevo.gdgps.model.entity;

import android.content.Context;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * 超速实体
 *
 */
public class Speeding implements Serializable {

	/**
	 * Fixed serial id, so Java serialization does not derive one from the class shape; changing it
	 * makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String plateNo;//车牌号
    private long alarmTime;//报警时间
    private double latitude_real;//纬度
    private double logitude_real;//经度
    private double latitude_baidu;//百度纬度
    private double logitude_baidu;//百度经度
    private double logitude_gaode;//高德经度
    private double latitude_gaode;//高德纬度
    private String driverName;
    private String gpsSpeed;//速度
    private String locateFlag;
    private String acc;
    private String posDesc;//位置描述

    private String maxSpeed;
    private long limitTime;
    private String limitSpeed;




    private int type;//报警类型

    private int lastingTime;//持续时间

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }


    /**
     * Type 1 maps to the platform alarm label; every other value, including the default 0, maps to
     * the remote alarm label.
     */
    public String getType(Context context) {
        if (type==1){
            return context.getString(R.string.label_alarm_plaform);
        }else {
            return context.getString(R.string.label_alarm_remote);
        }

    }

    public void setType(int type) {
        this.type = type;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    /**
     * A zero or negative alarmTime, including the unset default, shows as "--"; otherwise the
     * value is treated as epoch milliseconds by new Date and formatted by CalendarUtil.
     */
    public String getAlarmTimeDesc(){
        if (alarmTime<=0)return "--";
        return CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(alarmTime));

    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * Only type 1 alarms show a limit: an empty or "0" limitSpeed prints "0", and any other value
     * prints with the speed unit appended. All other types print "--".
     */
    public String getLimitSpeed(Context context) {
        if (type==1) {
            if (StringUtils.isNotEmpty(limitSpeed) &&  !"0".equals(limitSpeed)) {
                return limitSpeed+context.getString(R.string.speed_unit);
            }else {
                return  "0";
            }
        }
        return "--";
    }

    public void setLastingTime(int last_time) {
        lastingTime = last_time;
    }

    public void setLimitTime(long limit_time) {
        limitTime = limit_time;
    }


    /**
     * Formats lastingTime through secToTime; for example, 125 gives 2分5秒.
     */
    public String getLastingTimeDesc(Context mContext) {

        return secToTime(lastingTime);
    }


    /**
     * Whether limitTime is shown depends on limitSpeed, not on limitTime. For type 1 with a
     * non-empty limitSpeed other than "0", it prints limitTime plus the label_millis string;
     * otherwise it prints "0". Other types print "--".
     */
    public String getLimitTimeDesc(Context mContext) {
        if (type==1) {
            if (StringUtils.isNotEmpty(limitSpeed) &&  !"0".equals(limitSpeed)) {
                return limitTime+mContext.getString(R.string.label_millis);
            }else {
                return  "0";
            }
        }
        return "--";

    }

    public void setLimitSpeed(String speed_limit) {
        limitSpeed = speed_limit;
    }

    /**
     * An empty value or "0" gives a bare "0" without the unit; any other text, even non-numeric,
     * gets the speed unit appended.
     */
    public String getMaxSpeed(Context context) {

        if (StringUtils.isNotEmpty(maxSpeed) &&  !"0".equals(maxSpeed)){
            return maxSpeed+context.getString(R.string.speed_unit);
        }else {
            return  "0";
        }

    }

    public void setMaxSpeed(String max_speed) {
        maxSpeed = max_speed;
    }

    /**
     * Applies the same empty-or-"0" rule as getMaxSpeed to gpsSpeed.
     */
    public String getGpsSpeed(Context context) {

        if (StringUtils.isNotEmpty(gpsSpeed) &&  !"0".equals(gpsSpeed)){
            return gpsSpeed+context.getString(R.string.speed_unit);
        }else {
            return  "0";
        }

    }

    public void setGpsSpeed(String gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getLocateFlag() {
        return locateFlag;
    }

    public void setLocateFlag(String locateFlag) {
        this.locateFlag = locateFlag;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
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


    public String getPosDesc() {
        return posDesc;
    }

    public void setPosDesc(String posDesc) {
        this.posDesc = posDesc;
    }

    /**
     * Type 1 fills both slots with latitude_real, and type 2 fills only slot 0 with
     * latitude_baidu. Any other stored map_type leaves both slots at 0.0, and 2 is the fallback
     * passed to SPUtil.
     */
    public double[] getLatitude(Context mContext){

        int map_type = (int) SPUtil.get(mContext, "map_type", 2);
        double[] logitudes = new double[2];
        switch (map_type){
            case 1:
                logitudes[0]=latitude_real;
                logitudes[1]=latitude_real;
                return logitudes;
            case 2:
                logitudes[0]=latitude_baidu;
                return logitudes;
        }
        return logitudes;
    }

    /**
     * Longitude counterpart: type 1 puts logitude_real in both slots, type 2 puts logitude_baidu
     * in slot 0 only, and other types return 0.0 twice.
     */
    public double[] getLongitude(Context mContext){


        int map_type = (int) SPUtil.get(mContext, "map_type", 2);
        double[] logitudes = new double[2];
        switch (map_type){
            case 1:
                logitudes[0]=logitude_real;
                logitudes[1]=logitude_real;
                return logitudes;

            case 2:
                logitudes[0]=logitude_baidu;
                return logitudes;
        }
        return logitudes;
    }


    /**
     * Splits a second count into units by integer division. Zero or negative gives "0", and under
     * 60 gives seconds only, e.g. 45 gives 45秒. Under 3600 gives minutes and the remainder, e.g.
     * 125 gives 2分5秒. Otherwise it gives hours, minutes mod 60 and the leftover seconds: 3725
     * gives minute 62, hour 1, minute 2 and second 5, so 1小时2分5秒.
     */
    public  static String secToTime(int second) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        if (second <= 0)
            return "0";
        else {
            minute = second / 60;
            if (minute <= 0)
                timeStr = second + "秒";
            else if (minute < 60) {
                timeStr = minute + "分"+second%60+"秒";
            }
            else {
                hour = minute / 60;
                if (hour <= 0)
                    timeStr = minute + "分0秒";
                else {
                    minute = minute % 60;
                    // Subtracts the whole hours and remaining minutes back out, leaving only the
                    // seconds within the last minute, e.g. 3725 − 3600 − 120 = 5.
                    second = second-3600*hour-minute*60;
                    timeStr = hour + "小时"+minute+"分"+second + "秒";
                }
            }
        }
        return timeStr;
    }

}
