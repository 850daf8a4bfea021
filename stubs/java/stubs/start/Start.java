/*
 * Starts the backend replacement on port 8089 and the survey server, sets system properties
 * pointing the app at them, then runs Device through JUnit under Robolectric. Starting from
 * SplashActivity, Device prints each screen's shown texts, saves a PNG of it, and builds whatever
 * activity it starts next. It stops when no activity starts within 1000 rounds of idling and
 * sleeping 10 ms, and the exit status reports whether the run succeeded.
 */
package stubs.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorredor.android.sydarex.presentation.startup.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;
import stubs.survey.SurveyServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"): plays the device's part and no more. It starts the app's
 * backend replacement (Stub environment, port 8089) and the survey server stand-in on localhost,
 * launches SydarexApp and its launcher, SplashActivity, under Robolectric with the settings
 * pointing at them, lets the real start-up run, and for each screen that opens prints its visible
 * texts and saves a PNG of it under target/screens/.
 */
public final class Start {

    public static void main(String[] args) throws Exception {
        BackendServer backend = BackendServer.start(8089, false);
        SurveyServerStandIn survey = new SurveyServerStandIn();
        System.setProperty("sydarex.buildType", "debug");
        System.setProperty("sydarex.stubHost", "http://localhost:8089/");
        System.setProperty("brabelia.host.australia", survey.host());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        boolean ok = new JUnitCore().run(Device.class).wasSuccessful();
        backend.stop();
        survey.stop();
        System.exit(ok ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Device {
        @Test
        public void start() throws Exception {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int n = 1; screen != null; n++) {
                show(n, screen);
                Intent next = null;
                for (int i = 0; i < 1000 && next == null; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(screen).getNextStartedActivity();
                    if (next == null) Thread.sleep(10);
                }
                screen = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }

        private static void show(int n, Activity screen) throws Exception {
            View root = screen.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            String name = screen.getClass().getSimpleName();
            System.out.println("Screen " + n + ": " + name + "\n  " + String.join("\n  ", texts));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens/" + n + "-" + name + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png);
        }

        private static void collect(View view, List<String> texts) {
            if (!view.isShown()) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
