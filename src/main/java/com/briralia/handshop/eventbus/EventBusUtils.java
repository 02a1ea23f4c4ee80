package com.briralia.handshop.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    /**
     * A subscriber that is already registered is left as it is, since EventBus throws on a second
     * registration.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
