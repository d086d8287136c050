/*
 * Maps the business channel from Sppt.getBusinessChannel to the file name of an icon image. Each
 * method switches on the channel afresh and returns a plain string, and any channel it does not
 * list gets the default name. The pressed and normal pause icons are chosen per channel by two
 * separate methods, which must be kept in step by hand.
 */
package com.obrevex.commonlib.icon;

import android.content.Context;

import com.obrevex.commonlib.api.Sppt;

public class IconSet {

    /**
     * 脚本删除按钮
     */
    public static String getDeleteIcon(Context context) {
        // "bike", "aiqu" and "jwy" share the aiqu image. Every other channel gets the plain name.
        switch (Sppt.getBusinessChannel(context)) {
            case "bike":
            case "aiqu":
            case "jwy":
                return "script_delete_aiqu.png";
            case "wyss":
            case "demo":
            default:
                return "script_delete.png";
        }
    }

    /**
     * 加速 图标
     */
    public static String getSpeedUpIcon(Context context) {
        // "bike" reuses the jwy image. "demo" and unknown channels get the name without a suffix.
        switch (Sppt.getBusinessChannel(context)) {
            case "bike":
            case "jwy":
                return "speed_up_icon_jwy.png";
            case "aiqu":
                return "speed_up_icon_aiqu.png";
            case "wyss":
                return "speed_up_icon_wyss.png";
            case "demo":
            default:
                return "speed_up_icon.png";
        }
    }

    /**
     * 加速暂停条按下状态
     */
    public static String getSpeedPausePressIcon(Context context) {
        // For "bike" and "jwy" the pressed state uses script_play.png, which pairs with
        // script_pause.png in getSpeedPauseIcon. A change to one of these channels here usually
        // needs the same change there.
        switch (Sppt.getBusinessChannel(context)) {
            case "bike":
            case "jwy":
                return "script_play.png";
            case "aiqu":
                return "speed_pause_press_aiqu.png";
            case "wyss":
            case "demo":
            default:
                return "speed_pause_press.png";
        }
    }

    /**
     * 对话框标题图标
     */
    public static String getDialogTitleIcon(Context context) {
        // "wyss" and "jwy" share the default _95 image with "demo" and unknown channels.
        switch (Sppt.getBusinessChannel(context)) {
            case "aiqu":
                return "dialog_title_aiqu.png";
            case "bike":
                return "dialog_title_bike.png";
            case "wyss":
            case "jwy":
            case "demo":
            default:
                return "dialog_title_95.png";
        }
    }

    /**
     * 加速暂停条常态
     */
    public static String getSpeedPauseIcon(Context context) {
        // This switch must keep the same channel groups as getSpeedPausePressIcon so that the
        // normal and pressed images match.
        switch (Sppt.getBusinessChannel(context)) {
            case "bike":
            case "jwy":
                return "script_pause.png";
            case "aiqu":
                return "speed_pause_normal_aiqu.png";
            case "wyss":
            case "demo":
            default:
                return "speed_pause_normal.png";
        }
    }
}
