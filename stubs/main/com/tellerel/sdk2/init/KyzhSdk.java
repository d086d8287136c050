package com.tellerel.sdk2.init;

import android.app.Application;

/**
 * Stand-in for the channel's sign-in SDK (not served, not rebuilt here): init only keeps the
 * application so that the project's start runs.
 */
public class KyzhSdk {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
