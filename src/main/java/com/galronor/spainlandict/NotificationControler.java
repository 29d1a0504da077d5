package com.galronor.spainlandict;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The read-aloud notification: title, text and picture of the book being read, the playback
 * position, and previous / play-pause / next / close buttons. A button starts NotificationService
 * with ACTION_NOTIFICATION and its BUTTON_INDEX, and the service hands it to its OnCheckListeners.
 * The notification is shown while NotificationService runs in the foreground; setEnable(false)
 * (the close button) keeps it hidden until enabled again.
 */
public class NotificationControler {

    private static NotificationControler instance;

    private static boolean enable = true;

    private final Context context;

    private boolean isPlaying;
    private int progress;
    private String currentTime = "00:00";
    private String totalTime = "00:00";
    private String title = "";
    private String content = "";
    private String imageUrl;
    private Bitmap image;

    private NotificationControler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NotificationControler getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationControler(context);
        }
        return instance;
    }

    public static void setEnable(boolean enable) {
        NotificationControler.enable = enable;
    }

    /**
     * Whether the notification shows the playing state.
     */
    public boolean getPlayStatus() {
        return isPlaying;
    }

    /**
     * The notification for the current state, or null while disabled.
     */
    public Notification getNotify() {
        if (!enable) {
            return null;
        }
        NotificationCompat.Builder builder = NotificationUtil.getInstance().getNotifyBuilder(NotificationService.NOTIFI_ID, context);
        builder.setContentTitle(title)
                .setContentText(content)
                .setSubText(currentTime + "/" + totalTime)
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setLargeIcon(image)
                .addAction(R.mipmap.icon_read_syp, "上一篇", buttonIntent(NotificationService.BUTTON_PREV, 1))
                .addAction(isPlaying ? R.mipmap.icon_read_zanting : R.mipmap.icon_read_bf, isPlaying ? "暂停" : "播放",
                        buttonIntent(NotificationService.BUTTON_PLAY, 2))
                .addAction(R.mipmap.icon_read_xyp, "下一篇", buttonIntent(NotificationService.BUTTON_NEXT, 3))
                .addAction(0, "关闭", buttonIntent(NotificationService.BUTTON_CLOSE, 4));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    private PendingIntent buttonIntent(String button, int requestCode) {
        Intent intent = new Intent(NotificationService.ACTION_NOTIFICATION);
        intent.setComponent(new ComponentName(context, NotificationService.class));
        intent.putExtra(NotificationService.BUTTON_INDEX, button);
        return PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Playback update: progress in percent, the position and length as text, the title, a line of
     * text, and whether it is playing.
     */
    public void showRecordNotify(int progress, String currentTime, String totalTime, String title, String content, boolean isPlaying) {
        this.progress = Math.max(0, Math.min(100, progress));
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.title = title;
        this.content = content;
        this.isPlaying = isPlaying;
        refresh();
    }

    /**
     * Shows the book's title, description and picture; the picture is loaded once per URL.
     */
    public void updateTitleImage(String title, String content, String imageUrl) {
        this.title = title;
        this.content = content;
        if (!TextUtils.equals(imageUrl, this.imageUrl)) {
            this.imageUrl = null;
            image = null;
        }
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.equals(this.imageUrl) && ImageLoader.getInstance().isInited()) {
            this.imageUrl = imageUrl;
            ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (imageUri.equals(NotificationControler.this.imageUrl)) {
                        image = loadedImage;
                        refresh();
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (imageUri.equals(NotificationControler.this.imageUrl)) {
                        NotificationControler.this.imageUrl = null;
                    }
                }
            });
        }
        refresh();
    }

    public void showRecordPlayNotify(boolean isPlaying) {
        this.isPlaying = isPlaying;
        refresh();
    }

    /**
     * Starts NotificationService, which puts the notification in the foreground.
     */
    public void startService(Context context) {
        if (enable && !NotificationService.isStartService) {
            NotificationService.newInstance(context);
        }
    }

    public void stopService() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NotificationService.NOTIFI_ID);
        context.stopService(new Intent(context, NotificationService.class));
    }

    public void addOnCheckListener(NotificationService.OnCheckListener listener) {
        NotificationService.addOnCheckListener(listener);
    }

    public void removeOnCheckListener(NotificationService.OnCheckListener listener) {
        NotificationService.removeOnCheckListener(listener);
    }

    /**
     * Forgets the book and the playback state; the next getInstance starts afresh.
     */
    public void onDestroy() {
        synchronized (NotificationControler.class) {
            if (instance == this) {
                instance = null;
            }
        }
        isPlaying = false;
        image = null;
        imageUrl = null;
    }

    /**
     * Re-posts the notification, only while the service shows it.
     */
    private void refresh() {
        if (!enable || !NotificationService.isStartService || NotificationService.isClose()) {
            return;
        }
        Notification notification = getNotify();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NotificationService.NOTIFI_ID, notification);
    }
}
