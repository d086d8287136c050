package com.obrevex.speedlib.constant;

public class Constants {
    /**
     * Key of the config object inside the server's JSON response.
     */
    public static final String KEY_DATA = "data";
}
