package com.galnorex.store.ui.newlive.util;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class EventBusUtil {

    /**
     * Shared default EventBus instance, fetched once when the class loads.
     */
    private static EventBus bus = EventBus.getDefault();

    public static void postSticky(Object event) {
        bus.postSticky(event);
    }

    /**
     * Registers a screen for the events it subscribes to; one that subscribes to none (some
     * screens register all the same) has nothing to receive and is left out.
     */
    public static void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (EventBusException noSubscriberMethods) {
                Log.d("EventBusUtil", noSubscriberMethods.getMessage());
            }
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
