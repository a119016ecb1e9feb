/*
 * Base for the app's activities. It fixes the creation sequence, tracks every live instance in a
 * shared static list and the resumed one in a static field, and wraps finishing in a scale-down
 * animation. Subclasses supply a presenter and a layout, then fill initView, initData and
 * initListener, which onCreate calls in that order after views are bound. It also hosts shared UI
 * helpers: a single loading dialog, alert dialogs, and a login-timeout dialog that finishes every
 * tracked activity and opens the login screen. Further helpers cover runtime permission requests
 * reported to one listener, EventBus registration guards and key-event interception.
 */
package com.calrevo.gdgps.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.irregular.anim.AbsAnimationListener;
import com.calrevo.gdgps.fun.irregular.anim.ActivityAnimationHelper;
import com.calrevo.gdgps.fun.login.LoginActivity;
import com.calrevo.gdgps.listener.PermissionListener;
import com.calrevo.gdgps.model.MyHandler;
import com.calrevo.gdgps.ui.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    public Activity mActivity;
    public PermissionListener mPermissionListener;
    protected Bundle savedInstanceState;
    protected T mPresenter;

    /**
     * Every BaseActivity between onCreate and onDestroy, in creation order; adds and removes
     * synchronize on the list itself, and exitApp walks it to finish them all.
     */
    public static List<Activity> mActivities = new LinkedList<>();
    /**
     * Only the most recent loading dialog is kept; showing a new one first dismisses the one still
     * on screen.
     */
    private LoadingDialog mLoading;

    public MyHandler mHandler = new MyHandler(this);
    public static int REQUEST_CODE_MAP = 1001;
    public static int REQUEST_CODE_HOME = 1002;

    /**
     * Static and shared by all subclasses: it is set in onResume and cleared in onPause, so it is
     * null whenever no BaseActivity is resumed.
     */
    private static Activity mCurrentActivity;
    /**
     * Time in milliseconds of the last swallowed back press on the home screen; it is static, so
     * it carries over between instances.
     */
    private static long mPreTime;

    /**
     * Final, so every subclass gets the same order: the presenter exists before the layout is set,
     * ButterKnife binds after setContentView so the bound views exist, and the three init hooks
     * run after binding.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        synchronized (mActivities) {
            mActivities.add(this);
        }
        mActivity = this;
        mPresenter = createPresenter();
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCurrentActivity = null;
    }

    /**
     * Hook called from dispatchKeyEvent for every key event that stopDispatchKeyEvent does not
     * block, before any interception is applied.
     */
    protected void onDispatchKeyEvent(KeyEvent event) {
    }

    /**
     * 创建Presenter
     *
     * @return Presenter
     */
    protected abstract T createPresenter();

    /**
     * 供子类BaseActivity调用，用于setContentView(view)的布局文件id
     *
     * @return 布局文件id
     */
    protected abstract int provideContentViewId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }


    /**
     * The presenter is detached after the activity leaves the registry; detaching drops its view
     * and cancels its pending subscriptions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 显示dialog
     */
    public void showLoadingDialog(Context context) {
        // Dismissing before replacing the reference keeps an older dialog from staying on screen
        // untracked. The new dialog can be closed with back but not by touching outside it.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        mLoading = new LoadingDialog(context);
        mLoading.show();
        mLoading.setCancelable(true);
        mLoading.setCanceledOnTouchOutside(false);
    }

    /**
     * Same replacement rule as showLoadingDialog; the message is set after show, and no cancel
     * behavior is set here.
     */
    public void showLoadingDialogMsg(Context context, String str) {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        mLoading = new LoadingDialog(context);
        mLoading.show();
        mLoading.setMessage(str);
    }

    /**
     * 关闭dialog
     */
    public void closeLoadingDialog() {
        // Does nothing when no dialog has been created yet; the reference is kept after
        // dismissing.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /**
     * 关闭所有activity
     */
    public static void exitApp() {
        // Each finish goes through the animated override below, so activities close after their
        // scale-down animation; they leave mActivities only when onDestroy runs later.
        ListIterator<Activity> iterator = mActivities.listIterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            next.finish();
        }
    }

    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onBackPressed() {
        // Press twice to leave the home screen: a press more than 2000 ms after the last recorded
        // one is swallowed and recorded. E.g. presses at 10000 and 11500 ms, with the last
        // recorded press long past: the first is swallowed, and the second, 1500 ms later, goes to
        // super. The check uses the resumed activity, not this one.
        if (mCurrentActivity instanceof HomeActivity) {
            if (System.currentTimeMillis() - mPreTime > 2 * 1000) {
                mPreTime = System.currentTimeMillis();
                return;
            }
        }
        super.onBackPressed();
    }

    public boolean isEventBusRegisted(Object object) {
        return EventBus.getDefault().isRegistered(object);
    }

    /**
     * Checks registration first, so repeated register or unregister calls on the same object do
     * nothing.
     */
    public void registerEventBus(Object object) {
        if (!isEventBusRegisted(object)) {
            EventBus.getDefault().register(object);
        }
    }

    public void unregisterEventBus(Object object) {
        if (isEventBusRegisted(object)) {
            EventBus.getDefault().unregister(object);
        }
    }
    /**
     * Only permissions not yet granted are requested, all under request code 1; if none are
     * missing, onGranted runs at once. The listener is kept in a field, so a second request made
     * before the first answers replaces the listener that receives the result. E.g. with CAMERA
     * granted and a location permission missing, only location is asked for.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(
                    new String[permissionList.size()]), 1);
        } else {
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. An empty grantResults array, which Android delivers when
        // the request is interrupted, triggers neither callback. Otherwise the denied permissions
        // are collected, so onDenied receives just those, and onGranted runs only when none are
        // denied.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    mPermissionListener.onGranted();
                } else {
                    mPermissionListener.onDenied(deniedPermissions);
                }
            }
        }
    }

    public void showLoginTimeOutDialog() {
        // The loading dialog is closed first so it does not sit over this one. Confirming finishes
        // every tracked activity, this one included, and then starts the login screen from this
        // activity.
        closeLoadingDialog();
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.login_time_out))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exitApp();
                        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * The two-argument form passes no dismiss listener. These dialogs are not cancelable, so back
     * presses and outside touches do not close them.
     */
    public void showAlertDialog(String message, DialogInterface.OnClickListener onClickListener) {
        showAlertDialog(message, onClickListener, null);
    }

    public void showAlertDialog(String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnDismissListener onDismissListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.confirm), onClickListener)
                .setOnDismissListener(onDismissListener)
                .setCancelable(false)
                .show();
    }

    /**
     * Like showAlertDialog, but with a cancel button as well; either click listener may be null.
     */
    public void showAlertDialogOkCancel(String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onCancelClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.confirm), onClickListener)
                .setNegativeButton(getString(R.string.cancel), onCancelClickListener)
                .setCancelable(false)
                .show();
    }

    /**
     * Returns true by default; subclasses override it to return false.
     */
    public boolean enableSlideClose() {
        return true;
    }


    /**
     * While true, dispatchKeyEvent consumes every key event before the hook or the framework sees
     * it.
     */
    public void stopDispatchKeyEvent(boolean stop) {
        isStopDispatchKeyEvent = stop;
    }

    private boolean isStopDispatchKeyEvent = false;

    /**
     * Interception flags read by dispatchKeyEvent; both are cleared on every key up.
     */
    private boolean isInterceptKeyEventHandleSelf = false;
    private boolean isInterceptKeyEvent = false;


    /**
     * Runs the scale-up entrance animation each time the activity starts, using the intent that
     * launched it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ActivityAnimationHelper.animScaleUp(this, getIntent());
    }


    /**
     * The real finish runs only when the scale-down animation ends, so the activity stays until
     * then; exitApp and the timeout dialog go through this path too.
     */
    @Override
    public void finish() {
        ActivityAnimationHelper.animScaleDown(this, new AbsAnimationListener() {
            @Override
            public void onAnimationEnd() {
                BaseActivity.super.finish();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On key down, the handle-self flag routes the event to onKeyDown and returns its result,
        // and otherwise the intercept flag consumes it. On key up the same choice is made, then
        // both flags are cleared, so interception covers at most one down/up pair. A false result
        // still falls through to super.
        if (isStopDispatchKeyEvent) {
            return true;
        }

        onDispatchKeyEvent(event);

        int action = event.getAction();

        switch (action) {
            case KeyEvent.ACTION_DOWN:
                if (isInterceptKeyEventHandleSelf) {
                    return onKeyDown(event.getKeyCode(), event);
                } else {
                    if (isInterceptKeyEvent) {
                        return true;
                    }
                }

                break;
            case KeyEvent.ACTION_UP:
                boolean returnValue = false;
                if (isInterceptKeyEventHandleSelf) {
                    returnValue = onKeyUp(event.getKeyCode(), event);
                } else {
                    if (isInterceptKeyEvent) {
                        returnValue = true;
                    }
                }
                isInterceptKeyEvent = false;
                isInterceptKeyEventHandleSelf = false;
                if (returnValue) {
                    return returnValue;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }
}
