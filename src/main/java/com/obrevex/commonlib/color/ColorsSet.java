/*
 * Picks the app's colors by business channel and returns them as hex strings: six digits for RGB,
 * eight digits with alpha first for translucent values. Each getter calls Sppt.getBusinessChannel
 * on every call and switches on the result, so a channel change shows up on the next call. A
 * switch on a String throws NullPointerException when the channel is null, so that value must
 * never be null. Any channel the code does not list goes to the default branch.
 */
package com.obrevex.commonlib.color;

import android.content.Context;

import com.obrevex.commonlib.api.Sppt;

public class ColorsSet {
    public static final String LIGHT_GREY = "#E4E4E4";
    /**
     * The alpha byte comes first in eight-digit values. TRANSPARENT has alpha 00, and
     * BLACK_TRANSLUCENT has alpha A0 over black.
     */
    public static final String TRANSPARENT = "#00000000";
    public static final String WHITE = "#FFFFFF";
    public static final String PRIMARY_GREEN = "#00A36C";
    public static final String CYAN = "#0FE1EC";
    public static final String RED_ORANGE = "#F32B0C";
    public static final String ORANGE = "#F28140";
    /**
     * ORANGE_SECONDARY holds the same value as ORANGE.
     */
    public static final String ORANGE_SECONDARY = "#F28140";
    public static final String PALE_ORANGE = "#FFF0EB";
    public static final String GREY = "#A1A1A1";
    public static final String LAVENDER = "#BDBDF3";
    public static final String EMERALD = "#50C878";
    public static final String OFF_WHITE = "#eeedec";
    public static final String BLACK_TRANSLUCENT = "#A0000000";
    public static final String CHARCOAL = "#36454F";
    public static final String PALE_CYAN = "#DCFEF8";
    public static final String TANGERINE = "#F86938";
    public static final String DARK_GREY = "#666666";
    public static final String PALE_YELLOW = "#f2de96";
    public static final String INDIGO = "#4C4BC1";
    public static final String MIST_GREY = "#ECECEC";

    /**
     * 获取主题色调
     */
    public static String getThemeColor(Context context) {
        // Only "wyss" gets TANGERINE. The other listed channels fall through to default with every
        // unknown channel, so each of them gets PRIMARY_GREEN.
        switch (Sppt.getBusinessChannel(context)) {
            case "wyss":
                return TANGERINE;
            case "demo":
            case "bike":
            case "aiqu":
            case "jwy":
            default:
                return PRIMARY_GREEN;
        }
    }


    /**
     * 获取澄清色
     */
    public static String getAccentColor(Context context) {
        // The four listed channels get CYAN. An unknown channel gets CHARCOAL instead, so adding a
        // channel here changes its accent.
        switch (Sppt.getBusinessChannel(context)) {
            case "wyss":
                return PALE_YELLOW;
            case "demo":
            case "bike":
            case "aiqu":
            case "jwy":
                return CYAN;
            default:
                return CHARCOAL;
        }
    }

    /**
     * 分割线的颜色
     */
    public static String getDividerColor(Context context) {
        // "wyss" has no case here, so it falls to default and gets LIGHT_GREY, the same as "demo".
        switch (Sppt.getBusinessChannel(context)) {
            case "bike":
            case "aiqu":
            case "jwy":
                return MIST_GREY;
            case "demo":
            default:
                return LIGHT_GREY;
        }
    }

    /**
     * 边框的颜色
     */
    public static String getBorderColor(Context context) {
        // Three of the four known channels share PALE_CYAN. "aiqu" alone gets LAVENDER, and an
        // unknown channel gets CHARCOAL.
        switch (Sppt.getBusinessChannel(context)) {
            case "wyss":
                return PALE_ORANGE;
            case "demo":
            case "bike":
            case "jwy":
                return PALE_CYAN;
            case "aiqu":
                return LAVENDER;
            default:
                return CHARCOAL;
        }
    }

    /**
     * 辅助性提示文字颜色
     */
    public static String getHintColor(Context context) {
        // The hint color for "wyss" and "demo" is the same as their theme color from
        // getThemeColor.
        switch (Sppt.getBusinessChannel(context)) {
            case "jwy":
            case "bike":
            case "aiqu":
                return GREY;
            case "wyss":
                return TANGERINE;
            case "demo":
                return PRIMARY_GREEN;
            default:
                return CHARCOAL;
        }
    }


    /**
     * 按渠道和选中状态返回文字颜色, 已知渠道选中时为白色
     */
    public static String getSelectableTextColor(Context context, boolean selected) {
        // For every listed channel a selected item is WHITE and only the unselected color differs.
        // An unknown channel returns CHARCOAL whatever selected is. For example, ("demo", false)
        // gives DARK_GREY and ("demo", true) gives WHITE.
        switch (Sppt.getBusinessChannel(context)) {
            case "jwy":
            case "bike":
            case "aiqu":
                return selected ? WHITE : GREY;
            case "wyss":
                return selected ? WHITE : CHARCOAL;
            case "demo":
                return selected ? WHITE : DARK_GREY;
            default:
                return CHARCOAL;
        }
    }
}
