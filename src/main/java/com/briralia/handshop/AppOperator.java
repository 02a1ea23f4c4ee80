package com.briralia.handshop;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work off the UI thread on one shared pool.
 */
public class AppOperator {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
