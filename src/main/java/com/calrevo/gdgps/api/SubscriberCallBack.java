/*
 * Turns an RxJava Subscriber of ResultResponse into two callbacks: onSuccess for an accepted
 * response, and onError for transport errors and rejected responses.
 */
package com.calrevo.gdgps.api;

import com.calrevo.gdgps.model.response.ResultResponse;
import com.calrevo.gdgps.utils.UIUtils;
import com.socks.library.KLog;

import rx.Subscriber;

public abstract class SubscriberCallBack<T> extends Subscriber<ResultResponse<T>> {

    protected  abstract void onSuccess(ResultResponse<T> model);
    protected  abstract void onError();

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        // Logs the message, then reports through the same onError as a server rejection, so
        // subclasses can tell the two apart only by overriding onFailure.
        KLog.e(e.getLocalizedMessage());
        onError();
    }

    /**
     * Subclasses can override this to inspect the rejected response; by default it falls through
     * to the no-argument onError.
     */
    protected void onFailure(ResultResponse msg){
        onError();
    }

    @Override
    public void onNext(ResultResponse result) {
        // Both conditions are required. For example, result 1 with any respFlag other than
        // RESP_SUCCESS still fails: respMsg is shown as a toast through UIUtils and the response
        // goes to onFailure.
        boolean isSuccess = result.result==1&&result.respFlag.equals("RESP_SUCCESS");
        if (isSuccess){
            onSuccess(result);
        } else {
            UIUtils.showToast(result.respMsg);
            onFailure(result);
        }
    }
}
