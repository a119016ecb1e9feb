/*
 * Checks the login screen that the splash opens when nothing is remembered. It covers the labels
 * in English and in the saved "tc" setting, the language button toggling between the two, and the
 * toasts for empty fields. Each test saves a language first because the screen's texts follow that
 * setting. launch() then starts SplashActivity and takes the LoginActivity it opens next.
 */
package com.calrevo.gdgps.fun.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.welcome.SplashActivity;
import com.calrevo.gdgps.utils.LanguageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginScreenTest extends AppTestBase {

    /**
     * No login is remembered here, so the splash's next screen is the login screen rather than
     * home.
     */
    private LoginActivity launch() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        return next(splash, LoginActivity.class);
    }

    @Test
    public void startWithNothingRememberedOpensLoginInEnglish() {
        LanguageUtil.saveLang(RuntimeEnvironment.getApplication(), "en");
        LoginActivity login = launch();
        assertEquals("User name", hint(login, R.id.edt_username));
        assertEquals("Password", hint(login, R.id.edt_pwd));
        assertEquals("Remember me", text(login, R.id.checkbox_remember_pwd_txt));
        assertEquals("Login", text(login, R.id.btn_login));
    }

    @Test
    public void savedChineseLabelsTheLoginInChinese() {
        LanguageUtil.saveLang(RuntimeEnvironment.getApplication(), "tc");
        LoginActivity login = launch();
        assertEquals("用戶名", hint(login, R.id.edt_username));
        assertEquals("登錄", text(login, R.id.btn_login));
    }

    @Test
    public void languageButtonSwitchesBetweenChineseAndEnglish() {
        LanguageUtil.saveLang(RuntimeEnvironment.getApplication(), "en");
        LoginActivity login = launch();
        // One tap turns "en" into "tc" and a second tap turns it back. The idle lets the screen
        // relabel before its texts are read.
        login.findViewById(R.id.language).performClick();
        idle(100);
        assertEquals("tc", LanguageUtil.getLang(login));
        assertEquals("記住密碼", text(login, R.id.checkbox_remember_pwd_txt));
        login.findViewById(R.id.language).performClick();
        idle(100);
        assertEquals("en", LanguageUtil.getLang(login));
        assertEquals("Remember me", text(login, R.id.checkbox_remember_pwd_txt));
    }

    @Test
    public void emptyUserNameOrPasswordShowsItsToastAndSendsNothing() {
        LanguageUtil.saveLang(RuntimeEnvironment.getApplication(), "en");
        LoginActivity login = launch();
        // With both fields empty, only the user-name toast appears, so that field is checked
        // first.
        login.findViewById(R.id.btn_login).performClick();
        idle(100);
        assertEquals("Please enter the user name", ShadowToast.getTextOfLatestToast());
        login.userName.setText("demo");
        // Once a user name is typed, the missing password gets its own toast. Neither tap starts
        // an activity.
        login.findViewById(R.id.btn_login).performClick();
        idle(300);
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
