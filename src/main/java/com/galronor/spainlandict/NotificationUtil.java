/*
 * Builds the app's notifications in two ways: a plain Notification filled from a custom
 * RemoteViews layout, and a NotificationCompat.Builder that first registers a channel on Android O
 * and later. getCustomNotification fills the layout with title, text and the current time from
 * getNotificationWhen. It attaches the layout as both the expanded and the normal view, then sets
 * ticker, icon, auto-cancel and the click intent. getNotifyBuilder picks the channel or pre-O
 * builder, then applies the small icon, a zero timestamp and the ongoing flag to both.
 */
package com.galronor.spainlandict;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationUtil {
	private static NotificationUtil ourInstance = new NotificationUtil();
	private static Notification mProgressbarNotify = new Notification();
	public static NotificationUtil getInstance() {
		return ourInstance;
	}

	private NotificationUtil() {
	}

	public static Notification getCustomNotification(Context context,String title,String text,String TickerText,
												PendingIntent pItent) {

		//得到Notification实例
		Notification notify = new Notification();
		// Hours and minutes in the default locale, e.g. "14:05".
		String notificationWhen = getNotificationWhen(System.currentTimeMillis());

		RemoteViews rv = new RemoteViews(context.getPackageName(),
				R.layout.custom_notification_record);

		// Hides the start block and shows the time text in its place.
		rv.setViewVisibility(R.id.custom_notification_layout_start, View.GONE);
		rv.setViewVisibility(R.id.custom_notification_tv_when, View.VISIBLE);
		rv.setTextViewText(R.id.custom_notification_tv_when, notificationWhen);

		rv.setTextViewText(R.id.custom_notification_tv_title, title);
		rv.setTextViewText(R.id.custom_notification_tv_text, text);
		// Custom views are attached only on API 16 and later. Reflection sets the public
		// bigContentView field, and a failure there also skips contentView, leaving the
		// notification without custom views.
		if (isSupportJellyBean()) {
			try {
				Field bigContentViewField = Notification.class
						.getField("bigContentView");
				bigContentViewField.setAccessible(true);
				bigContentViewField.set(notify, rv);

				// 同时作为普通视图
				notify.contentView = rv;
			} catch (Exception e) {

			}
		}

		notify.icon = R.drawable.ic_launcher;
		notify.tickerText = TickerText;//通知时在状态栏显示的内容
		RemoteViews remoteViews = notify.contentView;
		// 点击后自动取消
		notify.flags = Notification.FLAG_AUTO_CANCEL;
		notify.contentIntent = pItent;

		return notify;
	}

    /**
     * 判断是否支持JellyBean
     *
     * @return 如果版本不小于 16 则说明支持 返回 true 否则返回 false
     */
    public static boolean isSupportJellyBean() {
        return getOsVersion() >= Build.VERSION_CODES.JELLY_BEAN;
    }
    /**
     * 返回android 版本
     */
    public static int getOsVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
	public NotificationCompat.Builder getNotifyBuilder(int NOTIFI_ID,Context context){
		NotificationCompat.Builder notificationBuilder = null;
		// Each helper returns a builder on its own branch, so the common setters below always have
		// one to work on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationBuilder=showNotifyByO(NOTIFI_ID,context);


		}else{
			notificationBuilder=showNotifyNormal(NOTIFI_ID,context);
		}
		notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
		notificationBuilder.setWhen(0);
		// Ongoing notifications cannot be swiped away by the user.
		notificationBuilder.setOngoing(true);
		return  notificationBuilder;

	}
	@TargetApi(Build.VERSION_CODES.O)

	private NotificationCompat.Builder showNotifyByO(int NOTIFI_ID,Context context) {
		NotificationCompat.Builder notificationBuilder=null;
		// Repeats the caller's version test; below O no channel is made and null is returned.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
			NotificationManager notificationMgr = (NotificationManager) context.
					getApplicationContext().
					getSystemService(Context.NOTIFICATION_SERVICE);



			// The channel id is the notification id as text, so a given id always maps to the same
			// channel.
			NotificationChannel channel = new NotificationChannel(NOTIFI_ID + "", "Primary channel",
					NotificationManager.IMPORTANCE_DEFAULT);
			channel.setLightColor(0xff00ff00);
			channel.enableVibration(false);
			channel.enableLights(true);
			channel.setBypassDnd(true);
			channel.setShowBadge(true);
			// With no sound and vibration off, the channel posts silently.
			channel.setSound(null,null);

			channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

			notificationMgr.createNotificationChannel(channel);


			notificationBuilder = new NotificationCompat.Builder(context,NOTIFI_ID+"");

		}



		return notificationBuilder;
	}

	private NotificationCompat.Builder showNotifyNormal(int notifyId, Context context) {
		// Channel-less constructor, reached only below O.
		NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
		return  builder;
	}
	public boolean isEnableNotify(Context context){
		NotificationManagerCompat notification = NotificationManagerCompat.from(context);
		// Reflects the user's app-wide notification setting for this package.
		boolean isEnableV4 = notification.areNotificationsEnabled();
		return isEnableV4;
	}
	public static String getNotificationWhen(long when) {
		Date dt = new Date(when);
		// A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
		String curTime = formatter.format(dt);
		return curTime;
	}
}
