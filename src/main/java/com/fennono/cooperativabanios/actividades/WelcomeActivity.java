/*
 * Splash screen: it shows the logo, waits two seconds on a background thread, then opens
 * LoginActivity unless the splash is already finishing. onPause finishes the splash whenever it
 * leaves the foreground, including when the login screen covers it.
 */
package com.fennono.cooperativabanios.actividades;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.fennono.cooperativabanios.R;

public class WelcomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ImageView imageViw = findViewById(R.id.ic_welcome);
        imageViw.setImageResource(R.drawable.logofooter);
        // The wait runs off the main thread so the logo is drawn meanwhile. The finally block also
        // runs after an interrupt.
        Thread timeThread = new Thread() {
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Left during the wait (onPause finishes the splash): the login is not pulled to the front.
                    if (!isFinishing()) {
                        Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                        startActivity(i);
                    }
                }
            }
        };
        timeThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here keeps the splash out of the back stack, so pressing back on the login
        // screen does not return to it.
        finish();
    }
}
