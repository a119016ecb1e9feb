package com.calrevo.gdgps.model.response;

import java.io.Serializable;

/**
 * The envelope of every server answer: respFlag (RESP_SUCCESS, RESP_FAIL, SESSION_KEY_NOT_EXIST,
 * SESSION_KEY_EXPIRED), the payload respMsg and the user id.
 */
public class BaseResponse<T> implements Serializable {
    private String respFlag;
    private T respMsg;
    private String userId;

    public String getRespFlag() {
        return respFlag;
    }

    public void setRespFlag(String respFlag) {
        this.respFlag = respFlag;
    }

    public T getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(T respMsg) {
        this.respMsg = respMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
