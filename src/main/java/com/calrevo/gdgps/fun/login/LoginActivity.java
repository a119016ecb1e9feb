/*
 * Login screen: it prefills the username and password fields from stored preferences when
 * remember-me was saved, forwards the login button to LoginPresenter, and answers the presenter
 * through the LoginView methods. The presenter reads the form through getUserName, getPassword and
 * isRememberCheck, and wraps the request in showLoading and closeLoading. Failures come back
 * through onError as a short toast. The language label cycles the saved language and calls reload,
 * so the visible labels change without restarting the screen. loginSuccess is the only way from
 * here to HomeActivity.
 */
package com.calrevo.gdgps.fun.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.customview.util.EncrytorAndDecrytor;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.calrevo.gdgps.utils.ToastUtil;

import flyn.Eyes;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.edt_username)
    EditText userName;
    @BindView(R.id.edt_pwd)
    EditText password;
    @BindView(R.id.checkbox_remember_pwd)
    CheckBox rememberPwd;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.checkbox_remember_pwd_txt)
    TextView checkbox_remember_pwd_txt;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, true);
        userName.setHintTextColor(getResources().getColor(R.color.text_color_gray));
        password.setHintTextColor(getResources().getColor(R.color.text_color_gray));
        //如果没记录，则没有值
        if ((boolean) SPUtil.get(mActivity, "isRememberMe", false)) {
            String userNamePost = (String) SPUtil.get(mActivity, "userName", "");
            String passWordPost = (String) SPUtil.get(mActivity, "passWord", "");
            userName.setText(userNamePost);
            password.setText(EncrytorAndDecrytor.decrypt(passWordPost));
            rememberPwd.setChecked(true);
        }


    }

    @OnClick({R.id.btn_login, R.id.language})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                mPresenter.login();
                break;
            case R.id.language://切换语言
                // Cycles between two codes: tc becomes en, en becomes tc, and any other or unset
                // value falls to tc.
                if ("tc".equals(LanguageUtil.getLang(mActivity))) {
                    LanguageUtil.saveLang(mActivity, "en");
                } else if ("en".equals(LanguageUtil.getLang(mActivity))) {
                    LanguageUtil.saveLang(mActivity, "tc");
                } else {
                    LanguageUtil.saveLang(mActivity, "tc");
                }
                // toggleLanguage runs after saveLang so it sees the new code, and reload then
                // refreshes the labels already on screen.
                LanguageUtil.toggleLanguage(mActivity);
                reload();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public String getUserName() {

        return userName.getText().toString();
    }

    @Override
    public String getPassword() {

        return password.getText().toString();
    }

    @Override
    public boolean isRememberCheck() {
        return rememberPwd.isChecked();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(mActivity);
    }

    @Override
    public void closeLoading() {
        closeLoadingDialog();

    }

    @Override
    public void loginSuccess() {
        // The launching intent is reused with only its class changed, so any extras it carried
        // reach HomeActivity. finish then removes the login screen from the back stack.
        Intent intent = mActivity.getIntent();
        intent.setClass(mActivity, HomeActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onError(String str) {
        ToastUtil.showShort(mActivity, str);
    }

    @Override
    public Context getContext() {
        return this.mActivity;
    }


    /**
     * 切换语言要重新加载显示信息
     */
    private void reload() {
        // Only resource texts are reset. Text the user typed into the fields is kept, and only
        // their hints change.
        btnLogin.setText(R.string.label_login);
        userName.setHint(getString(R.string.label_username));
        password.setHint(getString(R.string.label_password));
        checkbox_remember_pwd_txt.setText(R.string.label_remember_pwd);
        language.setText(R.string.label_language);
    }
}
