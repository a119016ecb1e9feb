/*
 * Drives the splash screen's startup: it picks and applies a language, says whether auto-login is
 * on, and performs auto-login as two chained requests. autoLogin sends the stored credentials, and
 * on login result 1 it saves the user and related settings. getTruckType then fetches vehicle
 * types and, only after saving them, calls onAutoLoginSuccess. Each subscriber keeps the onNext
 * value in a field and decides in onCompleted, while transport failures go to onError with the
 * network_error text. Rejected logins end in mView.onError(null), which the view turns into a jump
 * to the login screen.
 */
package com.calrevo.gdgps.fun.welcome;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppConstants;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.GetVehicleTypeInfoResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.ui.customview.util.EncrytorAndDecrytor;
import com.calrevo.gdgps.utils.AppUtil;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.StringUtils;
import com.calrevo.gdgps.utils.ToastUtil;
import com.socks.library.KLog;

import rx.Subscriber;

public class WelcomePresenter extends BasePresenter<WelcomeView> {


    public WelcomePresenter(WelcomeView mView) {
        super(mView);
    }

    /**
     * Holds the last login response given to onNext. onCompleted reads it, and the value stays set
     * between calls.
     */
    private BaseResponse<User> response;
    /**
     * Plays the same role for the vehicle-type request in getTruckType.
     */
    BaseResponse<GetVehicleTypeInfoResp> baseResponse;

    public void autoLogin(){
        // Read through SPUtil with an empty-string default, so a missing key fails the emptiness
        // check below.
        String userName = (String) SPUtil.get(mView.getContext(), "userName", "");
        String passWord = (String) SPUtil.get(mView.getContext(), "passWord", "");
        //如果用户名，密码不为空
        if(!StringUtils.isEmpty(userName)&& !StringUtils.isEmpty(passWord)) {
            // The stored password is decrypted and then encrypted again with the same helper
            // before it goes into the request, together with this device's UDID.
            String password = EncrytorAndDecrytor.decrypt(passWord);
            User regUser = new User();
            regUser.setUserName(userName);
            regUser.setPassword(EncrytorAndDecrytor.encrypt(password));
            regUser.setDeviceCode(AppUtil.getUDID(mView.getContext()));
            // The loading dialog opened here is closed in both onCompleted and onError of the
            // subscriber.
            mView.showLoading();

            addSubscription(mApiService.login(regUser), new Subscriber<BaseResponse<User>>() {
                @Override
                public void onCompleted() {
                    mView.closeLoading();
                    try {
                        // A null field means no response has been stored by onNext, and this is
                        // reported as a network error.
                        if (response == null) {
                            mView.onError(mView.getContext().getString(R.string.network_error));
                            return;
                        }
                        String respFlag = response.getRespFlag();
                        User resp = response.getRespMsg();
                        //请求成功
                        if ("RESP_SUCCESS".equals(respFlag)) {
                            //用户名验证
                            if (1 == resp.getLoginResult()) {
                                // Login result 1 is success: the user gets this device's UDID and
                                // the response's userId, and is saved with the terms and privacy
                                // URLs and settings before vehicle types are fetched. Results 0, 2
                                // and 3 each toast their own tip before onError(null).
                                User user = response.getRespMsg();
                                user.setDeviceCode(AppUtil.getUDID(mView.getContext()));
                                user.setUserId(response.getUserId());
                                LoginUserUtil.saveUser(mView.getContext(), user);
                                SPUtil.put(mView.getContext(), AppConstants.TERMSCONDITIONSURL, user.getTermsConditionsUrl());
                                SPUtil.put(mView.getContext(), AppConstants.PRIVACYPOLICYURL, user.getPrivacyPolicyUrl());
                                LoginUserUtil.saveSettingInfowWindow(mView.getContext());
                                LoginUserUtil.saveFleetType(mView.getContext());
                                getTruckType();
                            } else if (resp.getLoginResult() == 0) {
                                ToastUtil.showShort(mView.getContext(), mView.getContext().getString(R.string.label_tip_usernull));
                                mView.onError(null);
                            } else if (2 == resp.getLoginResult()) {
                                ToastUtil.showShort(mView.getContext(), mView.getContext().getString(R.string.label_tip_pwdcorret));
                                mView.onError(null);
                            } else if (3 == resp.getLoginResult()) {
                                ToastUtil.showShort(mView.getContext(), mView.getContext().getString(R.string.label_tip_novalidate));
                                mView.onError(null);
                            }else{
                                mView.onError(null);
                            }
                        } else if ("RESP_FAIL".equals(respFlag)) {
                            //请求失败
                            mView.onError(null);
                        }

                    } catch (Exception e) {
                        // Exceptions raised while handling the response are only printed, so the
                        // view receives no callback in that case.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.closeLoading();
                    e.printStackTrace();
                    KLog.e(e.getLocalizedMessage());
                    // Transport failures show the network_error text, which SplashActivity puts in
                    // a dialog that finishes it on close.
                    mView.onError(mView.getContext().getString(R.string.network_error));
                }

                @Override
                public void onNext(BaseResponse<User> userBaseResponse) {
                    response = userBaseResponse;
                }
            });
        }else{
            //如果用户名，密码为空
            System.out.println("userName or pwd null"+userName);
            // Missing credentials are handled like a rejected login, so the view opens the login
            // screen.
            mView.onError(null);
        }
    }

    public void getTruckType() {
        // Uses the user just saved by autoLogin's success branch, which carries the userId from
        // the login response.
        User user = LoginUserUtil.getLoginUser(mView.getContext());

        addSubscription(mApiService.getVehicleTypeInfo(user), new Subscriber<BaseResponse<GetVehicleTypeInfoResp>>() {
            @Override
            public void onCompleted() {
                mView.closeLoading();
                try {
                    if (baseResponse == null) {
                        mView.onError(mView.getContext().getString(R.string.network_error));
                        return;
                    }
                    String respFlag = baseResponse.getRespFlag();
                    //请求成功
                    if ("RESP_SUCCESS".equals(respFlag)) {

                        LoginUserUtil.saveVehicleType(mView.getContext(), baseResponse.getRespMsg().getVehicleTypeList());
                        // Auto-login completes only here, and SplashActivity then opens
                        // HomeActivity.
                        mView.onAutoLoginSuccess();
                    } else if ("SESSION_KEY_NOT_EXIST".equals(respFlag)) {
                        // A missing session key and an expired one both show the base presenter's
                        // login time-out dialog.
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("SESSION_KEY_EXPIRED".equals(respFlag)) {
                        showLoginTimeOutDialog(mView.getContext());
                    } else if ("RESP_FAIL".equals(respFlag)) {
                        // RESP_FAIL passes the sys_error text, which the view shows in a dialog
                        // that finishes it.
                        mView.onError(mView.getContext().getString(R.string.sys_error));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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
            public void onNext(BaseResponse<GetVehicleTypeInfoResp> GetVehicleTypeInfoBaseResponse) {
                baseResponse = GetVehicleTypeInfoBaseResponse;
            }
        });
    }

    public boolean checkIsAutoLogin(){
        // The remember-me flag defaults to false, so with no stored value the splash goes straight
        // to login.
        return (boolean) SPUtil.get(mView.getContext(), "isRememberMe", false);
    }

    public void initLanguage(){
        String lang = LanguageUtil.getLang(mView.getContext());
        // With no saved language, the device locale picks one. A language code ending in zh, such
        // as zh, gives tc; anything else, such as fr, gives en.
        if(StringUtils.isEmpty(lang)){
            //没有设置语言
            String ln = mView.getContext().getResources().getConfiguration().locale.getLanguage();
            String currentLang="";
            if(ln.endsWith("zh")){
                currentLang="tc";
            }else{
                currentLang="en";
            }

            LanguageUtil.saveLang(mView.getContext(),currentLang);
        }else{
            // An existing choice is saved again unchanged, and toggleLanguage then applies
            // whatever is stored.
            LanguageUtil.saveLang(mView.getContext(),lang);
        }
        LanguageUtil.toggleLanguage(mView.getContext());
    }
}
