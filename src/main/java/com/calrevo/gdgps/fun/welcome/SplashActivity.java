/*
 * Startup screen that applies a language, initialises the map SDK and then sends the user either
 * into auto-login or to the login screen. WelcomePresenter does the work and reports back through
 * WelcomeView. onAutoLoginSuccess leads to HomeActivity, onError(null) leads to LoginActivity, and
 * onError with a message shows a dialog that finishes this activity. Both jumps pass on the
 * launching intent's jumpType and object extras and then finish the splash.
 */
package com.calrevo.gdgps.fun.welcome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.login.LoginActivity;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.utils.UIUtils;
import com.baidu.mapapi.SDKInitializer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.socks.library.KLog;

import flyn.Eyes;

public class SplashActivity extends BaseActivity<WelcomePresenter> implements WelcomeView  {

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        // The presenter's language setup runs here, before the layout id is returned, so the
        // language is in place before this screen's layout is used.
        mPresenter.initLanguage();
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
    }

    @Override
    public void initData() {
        // The map SDK is initialised with the application context before the login flow starts and
        // the next screen is posted.
        SDKInitializer.initialize(getApplicationContext());
        checkLoginToNext();
        checkPlayServices();
    }

    /**
     * Returns true only when Play services report SUCCESS. Otherwise it logs whether the error is
     * user-recoverable and returns false. It shows nothing to the user.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                KLog.debug("####Connect action");
            } else {
                KLog.debug("#####This device is not supported.");
            }
            return false;
        }
        KLog.debug("####This device is supported");
        return true;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Auto-login runs only when the presenter's remember-me flag is true; otherwise the login
     * screen opens after the 50 ms delay.
     */
    public void checkLoginToNext(){
        //登陆跳转
        boolean isLogin = mPresenter.checkIsAutoLogin();
        if (isLogin) {
            //已经登陆自动登陆
            mPresenter.autoLogin();
        } else {
            //没有登陆跳转登陆界面
            jumpLogin();
        }
    }

    @Override
    public void onAutoLoginSuccess() {
        jumpHome();
    }

    /**
     * A null message comes from the presenter's rejected-login and missing-credential branches and
     * opens the login screen. A non-null message is shown in a dialog, and pressing its button or
     * dismissing it finishes this activity.
     */
    @Override
    public void onError(String msg) {
        closeLoadingDialog();
        if(msg != null){
            showAlertDialog(msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }else{
            //自动登录异常跳转登录界面
            jumpLogin();
        }

    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void showLoading() {
        showLoadingDialog(mActivity);
    }

    @Override
    public void closeLoading() {
        closeLoadingDialog();
    }

    public void  jumpHome(){
        // Posted with a 50 ms delay. When the launching intent carries a jumpType, its bundle is
        // copied to HomeActivity with object replaced by its string form, or null. finish() keeps
        // the splash off the back stack.
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                Bundle bundle = getIntent().getExtras();
                if (bundle != null && bundle.getString("jumpType") != null) {
                    String jumpType = bundle.getString("jumpType");
                    String object = (String) bundle.getSerializable("object");
                    KLog.i("---------------" + jumpType+"---"+object);
                    intent.putExtra("jumpType", jumpType);
                    bundle.putSerializable("object", object ==null ? null:object.toString());
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                finish();
            }
        }, 50);
    }

    public void jumpLogin(){
        // This is the same delayed hand-off as jumpHome, but the object extra is put back as read.
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                Bundle bundle = getIntent().getExtras();
                if (bundle != null && bundle.getString("jumpType") != null) {
                    String jumpType = bundle.getString("jumpType");
                    String object = (String) bundle.getSerializable("object");
                    KLog.i("---------------" + jumpType+"---"+object);
                    intent.putExtra("jumpType", jumpType);
                    bundle.putSerializable("object", object);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                finish();
            }
        }, 50);
    }

}
