/*
 * Plain data holder for one alarm type: its id, its name, a total count and a read count. It
 * extends BaseResponse, implements Serializable, and has no logic beyond getters and setters.
 */
package com.calrevo.gdgps.model.entity;

import com.calrevo.gdgps.model.response.BaseResponse;

import java.io.Serializable;

public class AlarmType extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int alarmTypeId; // 告警类型id
	private String alarmName; // 告警类型名称
	private int cnt; // 个数
	private int readedCnt; // 已读告警数


	public int getAlarmTypeId() {
		return alarmTypeId;
	}

	public void setAlarmTypeId(int alarmTypeId) {
		this.alarmTypeId = alarmTypeId;
	}

	public String getAlarmName() {
		return alarmName;
	}

	public void setAlarmName(String alarmName) {
		this.alarmName = alarmName;
	}

	public int getCnt() {
		return cnt;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	public int getReadedCnt() {
		return readedCnt;
	}

	public void setReadedCnt(int readedCnt) {
		this.readedCnt = readedCnt;
	}

}
