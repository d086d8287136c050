package com.tellerel.sdk2.init;

import android.app.Application;

/**
 * Stand-in for the channel's sign-in SDK (not served, not rebuilt here): init does nothing, so that
 * the project's start runs.
 */
public class KyzhSdk {
    public static void init(Application app) {
    }
}
