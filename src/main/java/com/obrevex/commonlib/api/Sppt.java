package com.obrevex.commonlib.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 业务渠道配置
 */
public class Sppt {
    /**
     * 渠道名 (wyss, aiqu, bike, jwy, demo), 读取 application 的 meta-data business_channel, 未配置时为 null
     */
    public static String getBusinessChannel(Context context) {
        try {
            // Without GET_META_DATA the metaData bundle is null.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // getString also returns null when the value is not a string, for example a numeric
            // meta-data value.
            return metaData == null ? null : metaData.getString("business_channel");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
