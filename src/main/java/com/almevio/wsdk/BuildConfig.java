package com.almevio.wsdk;

public final class BuildConfig {
    public BuildConfig() {
    }
}
