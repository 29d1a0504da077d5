/*
 * Drives the read-aloud notification from start to button press, with a listener in the reading
 * screen's place that records each playOrPause argument. The controller is enabled and asked to
 * start the service, the recorded service intent is run through a Robolectric ServiceController,
 * and the notification's second action is read once from the service's foreground notification and
 * once, after the switch to playing, from the NotificationManager. The saved intent behind that
 * action is then fed back into the same service, and the listener must have been asked exactly
 * once, for false.
 */
package com.galronor.spainlandict;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ReadingActivity starts NotificationService through NotificationControler; the foreground
 * notification offers "播放" while paused and "暂停" while playing, and pressing that button makes
 * the service ask the reading screen for the other state.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudNotificationTest {

    @Test
    public void theNotificationShowsPlayOrPauseAndItsButtonAsksForTheOtherState() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> asked = new ArrayList<>();
        NotificationService.OnCheckListener screen = new NotificationService.OnCheckListener() {
            public void onPre() { }
            public void onNext() { }
            public void close() { }
            public void playOrPause(boolean status) {
                asked.add(status);
            }
        };
        NotificationControler controler = NotificationControler.getInstance(app);
        controler.setEnable(true);
        controler.startService(app);
        controler.addOnCheckListener(screen);
        // Under Robolectric a started service is only recorded, so the service is built from that
        // recorded intent and gets whatever the controller put in it.
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);

        // The paused state comes from startForeground, so it is read from the service's shadow;
        // the playing state below is an update posted under NOTIFI_ID, so it is read from the
        // manager.
        Notification paused = shadowOf(service.get()).getLastForegroundNotification();
        // The button under test is actions[1] in both states, so both checks depend on that action
        // order.
        assertEquals("播放", paused.actions[1].title.toString());

        controler.showRecordPlayNotify(true);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification playing = shadowOf(manager).getNotification(NotificationService.NOTIFI_ID);
        assertEquals("暂停", playing.actions[1].title.toString());

        // The pending intent is not sent; its saved intent becomes a second start command with
        // startId 2. The notification showed playing, so the listener must be asked for false, and
        // a one-element list also proves it was asked only once.
        service.withIntent(shadowOf(playing.actions[1].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertEquals(Collections.singletonList(false), asked);

        // The controller comes from getInstance, so its listener is removed and it is torn down
        // along with the service rather than left listening.
        controler.removeOnCheckListener(screen);
        controler.onDestroy();
        service.destroy();
    }
}
