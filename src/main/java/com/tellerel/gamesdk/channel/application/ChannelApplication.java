/*
 * Initializes the KyzhSdk from the application's onCreate, after the framework's own Application
 * setup has run.
 */
package com.tellerel.gamesdk.channel.application;

import android.app.Application;

import com.tellerel.sdk2.init.KyzhSdk;

public class ChannelApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 务必在Application的onCreate中调用
        KyzhSdk.init(this);
    }
}
