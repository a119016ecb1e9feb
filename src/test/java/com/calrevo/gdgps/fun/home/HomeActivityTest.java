/*
 * Tests the home screen's account, log-out and push-jump behaviour against the server, each after
 * logging in as demo. A step before each test saves English as the app language so the asserted
 * texts match. The public open helper clicks a home menu entry by its label and is reused by other
 * screen tests. confirmTimeout checks the dialog shown when the server rejects the session and
 * follows it to the login screen.
 */
package com.calrevo.gdgps.fun.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.fun.home.account.AccountUserInfoActivity;
import com.calrevo.gdgps.fun.home.message.MessageActivity;
import com.calrevo.gdgps.fun.login.LoginActivity;
import com.calrevo.gdgps.model.AppConstants;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home menu's account, log-out and push-jump jobs, and what an unknown session leads to. */
public class HomeActivityTest extends AppTestBase {

    @Before
    public void english() {
        LanguageUtil.saveLang(RuntimeEnvironment.getApplication(), "en");
    }

    /** Clicks the home menu entry with that label and returns the screen it opens. */
    public static <T extends Activity> T open(HomeActivity home, int label, Class<T> screen) {
        // The label is resolved through the home screen, so it is in the language saved before the
        // test.
        String text = home.getString(label);
        for (int i = 0; i < home.homeMenu.getChildCount(); i++) {
            TextView entry = (TextView) home.homeMenu.getChildAt(i);
            // Every entry whose text matches is clicked; with no match nothing starts, and next
            // fails the test.
            if (text.equals(entry.getText().toString())) {
                entry.performClick();
            }
        }
        return next(home, screen);
    }

    /** Waits for the login-timeout dialog, checks it and presses its button. */
    private static void confirmTimeout(Activity screen) {
        // The server's rejection arrives asynchronously, so the dialog is waited for.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your login has timed out, please log in again",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // Pressing the positive button must start the login screen from the screen that showed the
        // dialog.
        next(screen, LoginActivity.class);
    }

    @Test
    public void accountShowsTheFiguresOfTheDemoCompany() {
        AccountUserInfoActivity account = open(login("demo", "demo123"), R.string.label_title_account_info,
                AccountUserInfoActivity.class);
        waitFor(() -> !text(account, R.id.account_truckCount).isEmpty());
        assertEquals("Calrevo Logistics Ltd", text(account, R.id.company_name));
        assertEquals("6", text(account, R.id.account_truckCount));
        assertEquals("3", text(account, R.id.account_onlineTruck));
        // Three of six trucks are online, which the screen shows as 50%.
        assertEquals("50%", text(account, R.id.account_onlinepercent));
        assertEquals("18", text(account, R.id.account_serviceUse));
    }

    @Test
    public void unknownSessionShowsTheTimeoutDialogLeadingToLogin() {
        HomeActivity home = login("demo", "demo123");
        User user = LoginUserUtil.getLoginUser(home);
        // The saved session key is replaced before the account screen opens, so that screen's
        // first server call uses the unknown key.
        user.setSessionKey("not-a-session");
        LoginUserUtil.saveUser(home, user);
        AccountUserInfoActivity account = open(home, R.string.label_title_account_info, AccountUserInfoActivity.class);
        confirmTimeout(account);
        // Home and account both finish, so back cannot return to a screen of the rejected session.
        assertTrue(home.isFinishing() && account.isFinishing());
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() {
        HomeActivity home = login("demo", "demo123");
        // Set first so the test can see log-out store false; the read's default is true, so false
        // can only come from a stored value.
        SPUtil.put(home, "isRememberMe", true);
        User user = LoginUserUtil.getLoginUser(home);
        home.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertNull(LoginUserUtil.getLoginUser(home).getUserId());
        assertFalse((boolean) SPUtil.get(home, "isRememberMe", true));
        // the server no longer knows the old session
        LoginUserUtil.saveUser(home, user);
        confirmTimeout(start(AccountUserInfoActivity.class, new Intent()));
    }

    @Test
    public void jumpTypeMessageOpensTheMessages() {
        login("demo", "demo123");
        // login leaves a session, then HomeActivity is started again with the message jump extra,
        // and next fails unless it opens the messages.
        HomeActivity home = start(HomeActivity.class,
                new Intent().putExtra(AppConstants.JUMP_KEY_jumpType, AppConstants.JUMP_MESSAGE));
        next(home, MessageActivity.class);
    }
}
