package com.fennono.cooperativabanios;

import android.app.Application;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the app finds on a phone and Robolectric lacks: a signed package and the servers (stubs/server). */
public final class Phone {
    private Phone() {
    }

    public static AppController start() {
        StubServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("00")};
        try { // ButterKnife's one-tap-per-frame flag is static: a tap left pending by an earlier test must not swallow ours
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return (AppController) app;
    }

    /** Runs the main looper while the app's calls to the server come back, until the condition holds (15 s at most, or the millis given). */
    public static boolean await(BooleanSupplier condition) {
        return await(condition, 15000);
    }

    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
