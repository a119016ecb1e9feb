/*
 * Response extending BaseResponse with a list of Message entries held in SysNoticeList, stored and
 * returned by reference.
 */
package com.calrevo.gdgps.model.response;

import com.calrevo.gdgps.model.entity.Message;

import java.util.List;

public class MessageResp extends BaseResponse {

    private List<Message> SysNoticeList;

    public List<Message> getSysNoticeList() {
        return SysNoticeList;
    }

    public void setSysNoticeList(List<Message> sysNoticeList) {
        SysNoticeList = sysNoticeList;
    }
}
