/*
 * Generic envelope carrying a flag string, a message, a payload of type T and an int result; the
 * one constructor fills all four public fields.
 */
package com.calrevo.gdgps.model.response;

public class ResultResponse<T> {

    public String respFlag;

    public String respMsg;

    public T data;

    public int result;

    public ResultResponse(String respFlag, String respMsg, T data,int result) {
        this.respFlag = respFlag;
        this.respMsg = respMsg;
        this.data = data;
        this.result = result;
    }
}
