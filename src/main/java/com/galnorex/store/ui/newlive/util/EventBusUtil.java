package com.galnorex.store.ui.newlive.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * Shared default EventBus instance, fetched once when the class loads.
     */
    private static EventBus bus = EventBus.getDefault();

    public static void postSticky(Object event) {
        bus.postSticky(event);
    }

    public static void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void sendEvent(Object event) {
        bus.post(event);
    }
}
