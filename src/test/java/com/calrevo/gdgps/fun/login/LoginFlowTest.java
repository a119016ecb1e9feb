/*
 * Runs the login screen against the app's API with correct, wrong-password, unknown-user and
 * not-yet-validated credentials, then checks how the remember-me box decides where the splash
 * screen goes on the next start. Each test drives LoginActivity through tryLogin and then waits
 * for either a toast or a started activity. Some tests then launch SplashActivity to see which
 * screen it routes to. Steps share state through the app's preferences (isRememberMe, userName,
 * passWord). The network test also shares state through the gdgps.server.host system property and
 * ApiRetrofit's static mInstance, and puts both back when it finishes.
 */
package com.calrevo.gdgps.fun.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.api.ApiRetrofit;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.welcome.SplashActivity;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;

/** Log in, refused log-ins, remember-me and the auto-login at the next start. */
public class LoginFlowTest extends AppTestBase {

    @Before
    public void english() {
        // Saved before every test so the toasts and the dialog message match the English strings
        // asserted below.
        LanguageUtil.saveLang(RuntimeEnvironment.getApplication(), "en");
    }

    /**
     * Opens a new login screen, fills both fields, sets the box, taps login and idles 100 ms. The
     * answer may come later, so callers still wait on a toast or a started activity.
     */
    private LoginActivity tryLogin(String user, String password, boolean remember) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.userName.setText(user);
        login.password.setText(password);
        login.rememberPwd.setChecked(remember);
        login.btnLogin.performClick();
        idle(100);
        return login;
    }

    private void assertRefused(String user, String password, String toast) {
        LoginActivity login = tryLogin(user, password, false);
        // The refusal reason shows only as the latest toast, so this polls until the toast holds
        // the expected text.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The shadow returns null when nothing was started, so a refused login must leave no next
        // screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Starts the app as the launcher does and returns the screen the splash opens. */
    private Intent launch() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // peek leaves the intent queued, so the next line can still take and return it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void goodCredentialsOpenHome() {
        HomeActivity home = login("demo", "demo123");
        assertEquals("1001", LoginUserUtil.getLoginUser(home).getUserId());
    }

    @Test
    public void wrongPassword() {
        assertRefused("demo", "nope", "The password is wrong");
    }

    @Test
    public void unknownUser() {
        assertRefused("nobody", "demo123", "The user does not exist");
    }

    @Test
    public void notValidated() {
        assertRefused("newco", "newco123", "The account is not validated");
    }

    @Test
    public void rememberedLoginLogsInByItselfAtTheNextStart() {
        LoginActivity login = tryLogin("demo", "demo123", true);
        // Waiting for home to start means the credentials have been saved before the splash reads
        // them.
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void rememberedPasswordIsNotKeptAsTypedYetFillsTheLoginScreen() {
        LoginActivity login = tryLogin("demo", "demo123", true);
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        // The stored value must differ from the typed password, yet a new login screen shows
        // demo123 again, so the screen turns the stored value back into plain text.
        assertNotEquals("demo123", SPUtil.get(login, "passWord", ""));
        assertEquals("demo123", start(LoginActivity.class, new Intent()).password.getText().toString());
    }

    @Test
    public void uncheckingRememberMeStopsTheAutoLogin() {
        LoginActivity first = tryLogin("demo", "demo123", true);
        waitFor(() -> shadowOf(first).getNextStartedActivity() != null);
        // A second login with the box unchecked, made over the state the first one saved.
        LoginActivity second = tryLogin("demo", "demo123", false);
        waitFor(() -> shadowOf(second).getNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        // Unchecking also clears the remembered user name back to the empty default.
        assertEquals("", SPUtil.get(second, "userName", ""));
    }

    @Test
    public void unreachableServerAtAutoLoginShowsNetworkError() throws Exception {
        // Seeds the preferences as a remembered login would, so the splash tries to log in by
        // itself.
        SPUtil.put(RuntimeEnvironment.getApplication(), "isRememberMe", true);
        SPUtil.put(RuntimeEnvironment.getApplication(), "userName", "demo");
        SPUtil.put(RuntimeEnvironment.getApplication(), "passWord", "demo123");
        String host = System.getProperty("gdgps.server.host");
        int closedPort;
        // Port 0 lets the system pick a free port, and closing the socket leaves nothing listening
        // there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // mInstance is ApiRetrofit's static client. It is cleared so the cached client built for
        // the old host is not reused.
        Field client = ApiRetrofit.class.getDeclaredField("mInstance");
        client.setAccessible(true);
        try {
            System.setProperty("gdgps.server.host", "http://127.0.0.1:" + closedPort);
            client.set(null, null);
            start(SplashActivity.class, new Intent());
            // The failure appears as an AlertDialog, and its text is read from the standard
            // android.R.id.message view.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("Network error, please try again later", message.getText().toString());
        } finally {
            // Restoring the host and clearing the client again keeps the closed port out of later
            // tests.
            System.setProperty("gdgps.server.host", host);
            client.set(null, null);
        }
    }
}
