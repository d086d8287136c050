package com.obrevex.speedlib.api;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native speed engine (libaspruntime, not available off the device): a
 * Robolectric shadow of AiShouYou that keeps the last speed handed to the engine. Listing it in
 * robolectric.properties also turns AiShouYou's System.loadLibrary into a no-op.
 */
@Implements(AiShouYou.class)
public class ShadowAiShouYou {
    public static float lastSpeed;

    @Implementation
    protected static void aiShouYouSpeed(float speed) {
        lastSpeed = speed;
    }
}
