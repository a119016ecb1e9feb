/*
 * Serializable record of a fuel-use interval: begin and end times in epoch milliseconds, a speed
 * text and a fuel amount, with getters that format them for display. The time getters go through
 * CalendarUtil. Any exception there is printed and replaced by the raw millisecond number as text.
 */
package com.calrevo.gdgps.model.entity;

import android.content.Context;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.utils.CalendarUtil;

import java.io.Serializable;
import java.util.Date;

public class Oil implements Serializable {

	private String speed;
	private double oilUsed;
	private long endtime;
	private long begintime;

	public long getBegintime() {
		return begintime;
	}

	public void setBegintime(long begintime) {
		this.begintime = begintime;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public double getOilUsed() {
		return oilUsed;
	}

	public void setOilUsed(double oilUsed) {
		this.oilUsed = oilUsed;
	}

	public String getOilUsedText() {
		// An exact match with -1.0 returns a fixed escaped text in place of the number. Every
		// other value, including 0.0, is shown by string concatenation of the double.
		if (oilUsed == -1.0) {
			return "\u65e0";
		} else {
			return oilUsed + "";
		}
	}

	public String getBeginTimeText() {
		try {
			return CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(begintime));

		} catch (Exception e) {
			e.printStackTrace();
			return "" + begintime;
		}
	}

	public String getEndTimeAllText() {

		try {

			return CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(endtime));
		} catch (Exception e) {
			e.printStackTrace();
			return "" + endtime;
		}
	}

	/**
	 * Formats only the time of day via convertToHHmmss, unlike getEndTimeAllText, which includes
	 * the date.
	 */
	public String getEndTimeText() {
		try {

			return CalendarUtil.convertToHHmmss(new Date(endtime));
		} catch (Exception e) {
			e.printStackTrace();
			return "" + endtime;
		}
	}

	public String getSpeed(Context context) {
		// Only null maps to "--"; an empty string still gets the speed_unit text appended.
		if (speed == null) {
			return "--";
		} else {
			return speed + context.getString(R.string.speed_unit);
		}
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}
}
