/*
 * Posts a notice notification that opens UserNoticeActivity when tapped. The notification manager
 * is kept in a static field and fetched on the first showMessage call. On Android 8.0 and later,
 * the channel the builder names is created at that same moment, before anything is posted. Every
 * message uses notification id 101, so a new message replaces the one still shown.
 */
package com.galronor.spainlandict.common.funs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.pcenter.UserNoticeActivity;

public class NotificationUtils {

    private static final String NOTIFICATION_CHANNEL_ID = "noticeNotification";
    private static NotificationUtils instance = null;
    private static NotificationManager notificationManager;

    private static void initNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Channels exist only from API 26; on earlier versions NotificationCompat ignores the
        // channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, NOTIFICATION_CHANNEL_ID, "通知消息通知栏", NotificationManager.IMPORTANCE_DEFAULT);
        }

    }

    private NotificationUtils(){

    }

    public static NotificationUtils getInstance(){
        if(instance == null){
            synchronized (NotificationUtils.class){
                if(instance == null){
                    instance = new NotificationUtils();
                }
            }
        }

        return instance;
    }

    private static void createNotificationChannel(Context context,String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        notificationManager.createNotificationChannel(channel);

    }

    public static void showMessage(Activity context, String desc){
        if (notificationManager == null) {
            initNotificationManager(context);
        }

        // Auto-cancel removes the notification once the user taps it and UserNoticeActivity opens.
        Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setAutoCancel(true)
                .setContentTitle("通知消息")
                .setContentText(desc)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(getPendingIntent(context))
                .build();

        notificationManager.notify(101, notification);

    }

    private static PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, UserNoticeActivity.class);
        // The fixed request code 101 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
        // refreshes it, instead of adding a new one for each message.
        return PendingIntent.getActivity(context, 101, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


}
