package com.briralia.handshop.utils;

/**
 * The web page's recorder bridge: how it asks the app for permissions.
 */
public class RecordAppJsBridge {

    public interface UsesPermission {
        /**
         * Runs ok once all permissions are granted, fail otherwise.
         */
        void Request(String[] permissions, Runnable ok, Runnable fail);
    }
}
