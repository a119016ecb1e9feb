/*
 * Base presenter: it holds a view and the ApiService from the ApiRetrofit singleton, runs
 * observables off the main thread and cancels them all when the view detaches.
 */
package com.calrevo.gdgps.ui.base;

import android.content.Context;

import com.calrevo.gdgps.api.ApiRetrofit;
import com.calrevo.gdgps.api.ApiService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V> {
    protected V mView;
    protected ApiService mApiService;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        mApiService = ApiRetrofit.getInstance().getApiService();
        attachView(view);
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        onUnsubscribe();
    }

    /**
     * 添加订阅
     *
     * @param observable
     * @param subscriber
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        // The composite is created on first use. Work subscribes on the io scheduler and results
        // arrive on the Android main thread; every subscription joins the composite, so
        // onUnsubscribe cancels them together.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        synchronized (mCompositeSubscription) {
            mCompositeSubscription.add(
                    observable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subscriber));
        }
    }

    /**
     * 解除订阅
     */
    public void onUnsubscribe() {
        // After unsubscribe the composite stays unsubscribed, and RxJava 1 at once cancels
        // anything added to it later.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public static int SESSIONERROE = 1;
    public static int SESSIONTIMEOUT = 2;

    /**
     * The context must be a BaseActivity; posting to its UI thread lets callers on any thread show
     * the dialog.
     */
    public void showLoginTimeOutDialog(Context context) {
        ((BaseActivity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity)context).showLoginTimeOutDialog();
            }
        });
    }
}
