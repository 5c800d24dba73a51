/*
 * Checks that the app's launcher intent points at WelcomeActivity, and that once that activity is
 * set up it starts LoginActivity no sooner than two seconds later.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.Application;
import android.content.Intent;

import com.fennono.cooperativabanios.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void theSplashOpensTheLoginAfterTwoSeconds() {
        Application app = Phone.start();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        // The start time is taken before setup, so the two-second bound covers the whole time from
        // creating the splash to starting the next screen.
        long start = System.currentTimeMillis();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();

        Intent[] next = new Intent[1];
        // The condition stores the next started intent in next[0], because a lambda can change an
        // array element but cannot reassign a local variable. The test fails if await returns
        // false.
        assertTrue(Phone.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
