/*
 * On each alarm broadcast, posts one notification reminding the user to check tickets and
 * reservations, which opens the app on tap when the package has a launch activity.
 */
package com.fennono.cooperativabanios.servicios;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fennono.cooperativabanios.R;

/**
 * Alarm set by LoginActivity.activarNotificacion: shows a notification that opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The same id both creates the channel and builds the notification; from Android 8 on, they
     * must match or nothing is shown.
     */
    private static final String CANAL = "pasajes";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android 8; creating one that already exists keeps the user's
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CANAL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CANAL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Revise sus boletos y reservas")
                .setAutoCancel(true);
        // Null when the package has no launcher activity; the notification is then posted without
        // a tap action.
        Intent abrir = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (abrir != null) {
            // Android 12 and later require a mutability flag on every PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, abrir, PendingIntent.FLAG_IMMUTABLE));
        }
        // The fixed id 1 makes a later alarm replace the notification instead of adding another.
        manager.notify(1, builder.build());
    }
}
