/*
 * Holds the login identity (name, password, device code, user id, session key) together with the
 * login result and account details. The two request classes here extend it, so setUser fills their
 * identity part before they add their own fields.
 */
package com.calrevo.gdgps.model.entity;

import java.io.Serializable;

/**
 * The login user. It is the login request, the login answer, and the base of every request.
 */
public class User implements Serializable {
    private String userName;
    private String password;
    private String deviceCode;
    private String userId;
    private String sessionKey;
    private int loginResult;//1 成功 0 用户不存在 2 密码错误 3 未验证
    private String entName;
    private String servicemonthcount;
    /**
     * termsConditionsUrl and privacyPolicyUrl have getters only, and nothing in this class assigns
     * them.
     */
    private String termsConditionsUrl;
    private String privacyPolicyUrl;

    /**
     * Copies the identity of the given user into this request.
     */
    public void setUser(User user) {
        // Only the five identity fields are copied. loginResult, entName, servicemonthcount and
        // the two URLs keep this object's own values. A null user throws NullPointerException.
        this.userName = user.getUserName();
        this.password = user.getPassword();
        this.deviceCode = user.getDeviceCode();
        this.userId = user.getUserId();
        this.sessionKey = user.getSessionKey();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public int getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(int loginResult) {
        this.loginResult = loginResult;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getServicemonthcount() {
        return servicemonthcount;
    }

    public void setServicemonthcount(String servicemonthcount) {
        this.servicemonthcount = servicemonthcount;
    }

    public String getTermsConditionsUrl() {
        return termsConditionsUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }
}
