package com.calrevo.gdgps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevo.gdgps.db.DatabaseHelperFactory;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.fun.login.LoginActivity;
import com.calrevo.gdgps.stubserver.StubServer;
import com.calrevo.gdgps.ui.base.BaseActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app's screens under Robolectric as the launcher would, one fresh app per test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final String HOST = "gdgps.server.host";

    static {
        // One server stand-in for the whole test run, on a free port; the app reaches it through
        // its server-host setting.
        if (System.getProperty(HOST) == null) {
            System.setProperty(HOST, "http://127.0.0.1:" + StubServer.start(0).getPort());
        }
    }

    @After
    public void resetStatics() throws Exception {
        // An alarm save still running in the background ends before its database helper closes;
        // closed under it, its transaction would keep the database locked for the next tests.
        FutureTask<Void> drained = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(drained);
        drained.get(30, TimeUnit.SECONDS);
        DatabaseHelperFactory.destroyAMarketDatabaseHelper();
        BaseActivity.mActivities.clear();
        // Play services 16 keeps the first test's package manager and the manifest's version
        // meta-data read through it in statics; each test has a new app, so both are read again.
        setStatic("com.google.android.gms.common.wrappers.Wrappers", "zzhx", new com.google.android.gms.common.wrappers.Wrappers());
        setStatic("com.google.android.gms.common.internal.zzp", "zzeo", false);
    }

    private static void setStatic(String cls, String name, Object value) throws Exception {
        java.lang.reflect.Field field = Class.forName(cls).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Lets posted work and animations run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(300);
        return activity;
    }

    /** Builds the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return start(expected, intent);
    }

    /** Waits, letting the main looper run, until the server's answer has come back. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in through the login screen and returns the home screen that it opens. */
    public static HomeActivity login(String user, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.edt_username)).setText(user);
        ((TextView) login.findViewById(R.id.edt_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, HomeActivity.class);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String hint(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getHint().toString();
    }

    /** The texts a person sees on the screen, top to bottom. */
    public static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence t = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }
}
