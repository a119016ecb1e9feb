package com.calrevo.gdgps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevo.gdgps.fun.welcome.SplashActivity;
import com.calrevo.gdgps.ui.customview.LoadingDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: launches the manifest's launcher activity, follows the screens it
 * opens up to the login, logs in as demo/demo123 and opens each home menu entry in turn (then goes
 * back); prints the visible texts of each screen and writes a PNG of it to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour extends AppTestBase {
    private int shot;

    @Test
    public void tour() throws Exception {
        Activity screen = start(SplashActivity.class, new Intent());
        show(screen);
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = open(next);
        }
        // The login screen: log in as the demo user, then visit each entry of the home menu.
        ((TextView) screen.findViewById(R.id.edt_username)).setText("demo");
        ((TextView) screen.findViewById(R.id.edt_pwd)).setText("demo123");
        screen.findViewById(R.id.btn_login).performClick();
        Activity login = screen;
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = open(shadowOf(login).getNextStartedActivity());
        ViewGroup menu = home.findViewById(R.id.home_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).performClick();
            idle(100);
            if ((next = shadowOf(home).getNextStartedActivity()) != null) {
                open(next).onBackPressed();
                idle(300);
            }
        }
    }

    /** Starts the screen, lets the server's answers arrive (the loading dialog closes), shows it. */
    private Activity open(Intent intent) throws Exception {
        Activity screen = start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && ShadowDialog.getLatestDialog().isShowing(); i++) {
            idle(50);
            Thread.sleep(20);
        }
        // then a moment for answers that follow the first one, such as each alarm type's alarms
        for (int i = 0; i < 20; i++) {
            idle(50);
            Thread.sleep(20);
        }
        show(screen);
        return screen;
    }

    private void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }
}
