/*
 * Static wrappers that forward each call to EventBus.getDefault(), so all callers share one bus; a
 * subscriber gets posted events only between register and unregister.
 */
package com.galronor.spainlandict.lt.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Shortcuts to the default EventBus.
 */
public class EventBusUtil {

    /**
     * EventBus throws if the same object registers twice, so callers can check isRegistered first.
     */
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
