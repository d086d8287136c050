/*
 * Holds five feature switches, read once from JSON and then fixed. optBoolean gives false for any
 * missing key, so an empty object turns every switch off.
 */
package com.obrevex.speedlib.bean;

import org.json.JSONObject;

/**
 * 加速开关配置
 */
public class SpeedBean {
    private final boolean h5Open;
    private final boolean engineOpen;
    private final boolean dayTimeOpen;
    private final boolean clockTimeOpen;
    private final boolean scriptOpen;

    /**
     * json must be non-null, because every field is read from it directly.
     */
    public SpeedBean(JSONObject json) {
        h5Open = json.optBoolean("isH5Open");
        engineOpen = json.optBoolean("isEngineOpen");
        dayTimeOpen = json.optBoolean("isDayTimeOpen");
        clockTimeOpen = json.optBoolean("isClockTimeOpen");
        scriptOpen = json.optBoolean("isScriptOpen");
    }

    public boolean isH5Open() {
        return h5Open;
    }

    public boolean isEngineOpen() {
        return engineOpen;
    }

    public boolean isDayTimeOpen() {
        return dayTimeOpen;
    }

    public boolean isClockTimeOpen() {
        return clockTimeOpen;
    }

    public boolean isScriptOpen() {
        return scriptOpen;
    }
}
