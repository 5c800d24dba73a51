/*
 * Starts the app through Phone.start and walks from screen to screen. Each activity is built from
 * the intent the previous one started. It is logged in when it shows the login button and a login
 * was given, then left to run until it starts another activity, and drawn to a PNG. The walk ends
 * at the screen limit, when no next screen starts in time, or when the next class is not in the
 * build.
 */
package com.fennono.cooperativabanios;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app as a phone would, from the launcher intent of the manifest,
 * against the replacement server in stubs/, printing each screen and writing a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Read from the system property screens, 4 if unset; for example, -Dscreens=2 stops after the
     * second screen.
     */
    private static final int SCREENS = Integer.getInteger("screens", 4);

    @Test
    public void start() throws Exception {
        Application app = Phone.start();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int i = 0; i < SCREENS && intent != null; i++) {
            Class<? extends Activity> cls;
            try {
                // asSubclass throws ClassCastException when the named class is not an Activity.
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Stopped: " + intent.getComponent().getClassName() + " is not in the build yet.");
                return;
            }
            // setup() takes the activity through create, start and resume to visible, with the
            // launcher or started intent as its own.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("Screen " + (i + 1) + ": " + cls.getName());
            typeLogin(activity);
            // Waiting before drawing lets the screen's timers and server calls run, so the PNG
            // shows it after that work.
            intent = waitForNextScreen(app, activity);
            screenshot(activity, (i + 1) + "-" + cls.getSimpleName());
        }
    }

    /** With -Dlogin=ID:PASSWORD, types them on the login screen and presses its button, as a user would. */
    private static void typeLogin(Activity activity) {
        // The value is split at the first colon, so the password may contain colons: "a:b:c" types
        // a and b:c.
        String login = System.getProperty("login", "");
        View button = activity.findViewById(R.id.login_app);
        // Screens without a visible login button pass through untouched.
        if (login.isEmpty() || button == null || !button.isShown()) return;
        ((EditText) activity.findViewById(R.id.login_usuario)).setText(login.substring(0, login.indexOf(':')));
        ((EditText) activity.findViewById(R.id.login_clave)).setText(login.substring(login.indexOf(':') + 1));
        button.performClick();
        System.out.println("  logged in as " + login.substring(0, login.indexOf(':')));
    }

    /** Lets the main looper and the app's own threads (the splash timer, server calls) run for up to 10 s. */
    private static Intent waitForNextScreen(Application app, Activity activity) throws InterruptedException {
        // -DscreenWait sets this time budget in milliseconds.
        long end = System.currentTimeMillis() + Long.getLong("screenWait", 10000);
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Starts made through the application context and through the activity are recorded
            // apart, so both are checked.
            if (next == null) next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are skipped and the wait goes on.
            if (next != null && next.getComponent() != null) return next;
            // Sleeping between polls gives the app's other threads time to answer.
            Thread.sleep(100);
        }
        return null;
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Math.max keeps each side at least 1, as createBitmap rejects a zero width or height,
        // which an unlaid view has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  drawn to target/screens/" + name + ".png");
    }
}
