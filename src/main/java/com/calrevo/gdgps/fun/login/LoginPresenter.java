/*
 * Drives login as two chained network requests. login validates the form, then sends the user
 * name, the password passed through EncrytorAndDecrytor.encrypt, and the device UDID. On a
 * successful result it stores the session and preferences before calling getTruckType, which
 * fetches vehicle types for the saved user and calls LoginView.loginSuccess only when that reply
 * succeeds. Each subscriber's onNext keeps its reply in a field, and onCompleted reads that field
 * to decide the outcome. Transport errors go to onError and show network_error.
 */
package com.calrevo.gdgps.fun.login;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppConstants;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.GetVehicleTypeInfoResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.ui.customview.util.EncrytorAndDecrytor;
import com.calrevo.gdgps.utils.AppUtil;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.socks.library.KLog;

import rx.Subscriber;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Reply from the login request. onNext writes it and onCompleted reads it, and it is null
     * until a login reply arrives.
     */
    private BaseResponse<User> response;
    /**
     * Vehicle-type reply, written and read the same way as response.
     */
    BaseResponse<GetVehicleTypeInfoResp> baseResponse;

    public LoginPresenter(LoginView mView) {
        super(mView);
    }


    public void login() {

        //判断用户名是否为空
        if (StringUtils.isEmpty(mView.getUserName())) {
            mView.onError(mView.getContext().getString(R.string.username_cannot_empty));
            return;
        }
        //如果用户名不是空判断密码是否为空
        if (StringUtils.isEmpty(mView.getPassword())) {
            mView.onError(mView.getContext().getString(R.string.pwd_cannot_empty));
            return;
        }
        //每次请求登录都有手机唯一UDID码验证
        User user = new User();
        user.setUserName(mView.getUserName());
        user.setPassword(EncrytorAndDecrytor.encrypt(mView.getPassword()));
        user.setDeviceCode(AppUtil.getUDID(mView.getContext()));

        //调用登录的网络请求
        mView.showLoading();
        addSubscription(mApiService.login(user), new Subscriber<BaseResponse<User>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                try {
                    // A null reply means the stream completed without calling onNext, and it is
                    // reported as network_error.
                    if (response != null) {
                        //获取返回的状态
                        String respFlag = response.getRespFlag();
                        User userinfo = response.getRespMsg();
                        // Only RESP_SUCCESS and RESP_FAIL are handled. Any other flag closes the
                        // dialog and shows nothing.
                        if ("RESP_SUCCESS".equals(respFlag)) {
                            // 登录结果：1 成功，0 用户不存在，2 密码错误，3 未验证
                            if (1 == userinfo.getLoginResult()) {
                                // Unchecking remember-me on a successful login removes all three
                                // stored keys, so the next visit starts with empty fields.
                                if (mView.isRememberCheck()) {//判断是否点击了记住密码
                                    SPUtil.put(mView.getContext(), "isRememberMe", true);
                                    SPUtil.put(mView.getContext(), "userName", user.getUserName());
                                    SPUtil.put(mView.getContext(), "passWord", user.getPassword());
                                } else {//未勾选则清除记住的登录
                                    SPUtil.remove(mView.getContext(), "isRememberMe");
                                    SPUtil.remove(mView.getContext(), "userName");
                                    SPUtil.remove(mView.getContext(), "passWord");
                                }
                                // The saved user is the server reply, not the request object, with
                                // the device code recomputed and userId copied from the response
                                // wrapper.
                                User loginUser = response.getRespMsg();
                                loginUser.setDeviceCode(AppUtil.getUDID(mView.getContext()));
                                loginUser.setUserId(response.getUserId());
                                LoginUserUtil.saveUser(mView.getContext(), loginUser);
                                SPUtil.put(mView.getContext(), AppConstants.TERMSCONDITIONSURL, loginUser.getTermsConditionsUrl());
                                SPUtil.put(mView.getContext(), AppConstants.PRIVACYPOLICYURL, loginUser.getPrivacyPolicyUrl());
                                //保存默认设置给用户设置的值
                                LoginUserUtil.saveSettingInfowWindow(mView.getContext());
                                LoginUserUtil.saveFleetType(mView.getContext());
                                //获取车辆类型
                                getTruckType();
                            } else if (0 == userinfo.getLoginResult()) {
                                mView.onError(mView.getContext().getString(R.string.label_tip_usernull));
                            } else if (2 == userinfo.getLoginResult()) {
                                mView.onError(mView.getContext().getString(R.string.label_tip_pwdcorret));
                            } else if (3 == userinfo.getLoginResult()) {
                                mView.onError(mView.getContext().getString(R.string.label_tip_novalidate));
                            } else {
                                mView.onError(mView.getContext().getString(R.string.sys_error));
                            }
                        } else if ("RESP_FAIL".equals(respFlag)) {
                            mView.onError(mView.getContext().getString(R.string.network_error));
                        }
                    } else {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                    }
                } catch (Exception e) {
                    // Any exception raised while handling the reply ends here and shows sys_error,
                    // for example a null respMsg on RESP_SUCCESS.
                    e.printStackTrace();
                    mView.onError(mView.getContext().getString(R.string.sys_error));
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.closeLoading();
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError(mView.getContext().getString(R.string.network_error));
            }

            @Override
            public void onNext(BaseResponse<User> response) {
                // Only stores the reply; every decision waits for onCompleted.
                LoginPresenter.this.response = response;
            }
        });
    }

    /**
     * Requests vehicle types with the user that LoginUserUtil saved during login, so it must run
     * after saveUser. The home screen opens only when this reply is RESP_SUCCESS.
     */
    public void getTruckType() {

        User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
        addSubscription(mApiService.getVehicleTypeInfo(loginUser), new Subscriber<BaseResponse<GetVehicleTypeInfoResp>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                try {
                    if (baseResponse != null) {
                        String respFlag = baseResponse.getRespFlag();
                        if ("RESP_SUCCESS".equals(respFlag)) {
                            // Vehicle types are stored before loginSuccess starts the next screen.
                            LoginUserUtil.saveVehicleType(mView.getContext(),baseResponse.getRespMsg().getVehicleTypeList());
                            mView.loginSuccess();
                        } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                            showLoginTimeOutDialog(mView.getContext());
                        } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                            showLoginTimeOutDialog(mView.getContext());
                        } else if ("RESP_FAIL".equals(respFlag)) {
                            mView.onError(mView.getContext().getString(R.string.sys_error));
                        }
                    } else {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.onError(mView.getContext().getString(R.string.sys_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.closeLoading();
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError(mView.getContext().getString(R.string.network_error));
            }

            @Override
            public void onNext(BaseResponse<GetVehicleTypeInfoResp> baseResponse) {
                LoginPresenter.this.baseResponse = baseResponse;
            }
        });
    }
}
