/*
 * Serializable record of one irregular-driving event for a vehicle and driver, with getters that
 * turn the raw fields into display text. Several getters depend on type: 1 enables the limit speed
 * and limit time values and picks the platform label, while any other type yields "--" or the
 * remote label. Speed getters append the speed_unit resource only to non-empty values other than
 * "0". Durations go through the static secToTime helper. Coordinate getters read the "map_type"
 * preference on every call.
 */
package com.calrevo.gdgps.model.entity;

import android.content.Context;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

public class DriverIrregular implements Serializable {

	private static final long serialVersionUID = 1L;

	private String plateNo;  // 车辆车牌号
	private String driverName; //驾驶员名称
	/**
	 * Kept as ready-made text and returned unchanged; nothing here derives it from alarmTime.
	 */
	private String eventTimeDesc;

	private String mediaPlatform;

	private String eventTypeId;

	private String eventId;
	private String alarmTypeDesc; // 告警名称：不规范驾驶行为

	private long limitTime; // 限制时长 报警类型1时有效
	private long alarmTime; // 报警时间

	private double logitude_real; // 原始经度
	private double latitude_real; //原始纬度

	private double logitude_baidu; //百度经度
	private double latitude_baidu; //百度纬度

	private double logitude_gaode; //高德经度
	private double latitude_gaode; //高德纬度

	private String locateFlag; //定位标识（ 1：为定位结果）
	private String acc;   //Acc（ 1：开启；0：关闭）

	private String gpsSpeed;  //gps速度
	private String maxSpeed;
	private String limitSpeed; //限制速度 报警类型为：1 超速报警时 有值

	private int lastingTime;  // 不规范驾驶行为时间间隔
	/**
	 * Only the value 1 is tested in this class; 0, 2 or any other value all take the non-1
	 * branches.
	 */
	private int type; // 报警类型  1：平台规则报警 2：终端高级驾驶报警
	private String posDesc;    // 位置描述

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	/**
	 * Any value other than 1, including the default 0 of an unset field, returns the
	 * label_alarm_remote text.
	 */
	public String getType(Context context) {
		if (type == 1) {
			return context.getString(R.string.label_alarm_plaform);
		}

		return context.getString(R.string.label_alarm_remote);
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getAlarmTime() {
		return alarmTime;
	}

	public String getAlarmTimeDesc() {
		// Zero or negative times count as unset and are shown as "--" instead of being formatted.
		if (alarmTime <= 0) {
			return "--";
		} else {
			return CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(alarmTime));
		}
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	/**
	 * There are three outcomes. For type 1 with limitSpeed "80", the result is "80" plus the
	 * speed_unit text. For type 1 with an empty or "0" value, it is a bare "0". For any other
	 * type, it is "--".
	 */
	public String getLimitSpeed(Context context) {
		if (type == 1) {
			if (StringUtils.isNotEmpty(limitSpeed) && !"0".equals(limitSpeed)) {
				return limitSpeed + context.getString(R.string.speed_unit);
			} else {
				return "0";
			}
		} else {
			return "--";
		}
	}

	public void setLastingTime(int lastingTime) {
		this.lastingTime = lastingTime;
	}

	public void setLimitTime(long limitTime) {
		this.limitTime = limitTime;
	}

	/**
	 * The context argument is not used; the text comes entirely from secToTime, which treats
	 * lastingTime as seconds.
	 */
	public String getLastingTimeDesc(Context context) {
		return secToTime(lastingTime);
	}

	/**
	 * Gated on type 1 and a non-zero limitTime. When shown, the value gets the millis label
	 * appended.
	 */
	public String getLimitTimeDesc(Context context) {
		if (type == 1) {
			if (limitTime != 0) {
				return limitTime + context.getString(R.string.label_millis);
			} else {
				// A zero limit is returned as a bare "0", without the millis label.
				return "0";
			}
		} else {
			return "--";
		}
	}

	public void setLimitSpeed(String limitSpeed) {
		this.limitSpeed = limitSpeed;
	}

	public String getMaxSpeed(Context context) {
		// Empty or "0" text collapses to a bare "0", so the unit only appears beside other values.
		// Text such as "0.0" does not equal "0", so it still passes through with the unit.
		if (StringUtils.isNotEmpty(maxSpeed) && !"0".equals(maxSpeed)) {
			return maxSpeed + context.getString(R.string.speed_unit);
		} else {
			return "0";
		}
	}

	public void setMaxSpeed(String maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public String getGpsSpeed(Context context) {
		if (StringUtils.isNotEmpty(gpsSpeed) && !"0".equals(gpsSpeed)) {
			return gpsSpeed + context.getString(R.string.speed_unit);
		} else {
			return "0";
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
	 * Same preference-driven selection as the other entities. map_type 1 fills both slots with
	 * latitude_real, 2 fills only slot 0 with latitude_baidu, and other values leave both slots
	 * 0.0. The default when unset is 2.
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
	 * Mirror of getLatitude for the longitude fields, with the same slot rules.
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

	public String getMediaPlatform() {
		return mediaPlatform;
	}

	public void setMediaPlatform(String mediaPlatform) {
		this.mediaPlatform = mediaPlatform;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(String eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	public String getAlarmTypeDesc() {
		return alarmTypeDesc;
	}

	public void setAlarmTypeDesc(String alarmTypeDesc) {
		this.alarmTypeDesc = alarmTypeDesc;
	}

	public String getEventTimeDesc() {
		return eventTimeDesc;
	}

	public void setEventTimeDesc(String eventTimeDesc) {
		this.eventTimeDesc = eventTimeDesc;
	}

	/**
	 * Formats a duration in seconds as hours, minutes and seconds.
	 *
	 * @param time
	 *            duration in seconds
	 * @return "0" for non-positive durations, otherwise the formatted text
	 */
	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (time <= 0)
			return "0";
		else {
			// The minute count is computed first and picks the format: under 60 seconds gives
			// seconds only, and under 60 minutes gives minutes and seconds. Example: 45 gives
			// "45秒", and 125 gives minute 2 and second 5, so "2分5秒".
			minute = time / 60;
			if (minute <= 0) {
				timeStr = time + "秒";
			} else if (minute < 60) {
				second = time % 60;
				timeStr = minute + "分" + second + "秒";

			} else {
				// Reached only with at least 60 minutes, so the leftover seconds are recovered by
				// subtraction. Example: 3725 gives minute 62, hour 1, minute 2, and second 3725 -
				// 3600 - 120 = 5, so "1小时2分5秒".
				hour = minute / 60;
				if (hour > 0) {
					minute = minute % 60;
					second = time - hour * 3600 - minute * 60;
					timeStr = hour + "小时" + minute + "分" + second + "秒";
				} else {
					timeStr = minute + "分0秒";
				}
			}
		}
		return timeStr;
	}

}
