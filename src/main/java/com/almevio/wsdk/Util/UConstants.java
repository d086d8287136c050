/*
 * Holds process-wide SDK state in static fields: the game, channel, login and user info objects,
 * plus the app id and keys read from the application's manifest meta-data. init must run first,
 * because it creates the four info objects before loadMetaData fills them; calling a getter
 * earlier returns null. The HTTP request code reads these objects to build login, pay and role
 * requests, and login writes the server's reply back into UserInfo.
 */
package com.almevio.wsdk.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.almevio.wsdk.domain.ChannelInfo;
import com.almevio.wsdk.domain.GameInfo;
import com.almevio.wsdk.domain.LoginInfo;
import com.almevio.wsdk.domain.UserInfo;

/*常量类*/

public class UConstants {
    private static GameInfo gameInfo;// 游戏信息
    private static LoginInfo loginInfo;//登录参数
    private static UserInfo userInfo;
    private static ChannelInfo channelInfo;
    /**
     * Filled by loadMetaData; stays null if the meta-data bundle is absent or lacks the key.
     */
    public static String payKey;
    public static String loginKey;
    public static String appId;
    /**
     * Cached by init, but the request code calls getImei afresh for each request instead of using
     * this value.
     */
    private static String imei = "";
    public UConstants() {
    }


    //Android 9 及以下且已授权时返回设备 IMEI，否则返回空串
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (!(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                return "";
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getDeviceId();
        } else {
            return "";
        }
    }

    public static void init(Activity activity) {
        // The info objects must exist before loadMetaData runs, because it writes into them
        // without null checks.
        loginInfo = new LoginInfo();
        userInfo = new UserInfo();
        gameInfo = new GameInfo();
        channelInfo = new ChannelInfo();
        loadMetaData(activity);
        imei = getImei(activity);
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public static GameInfo getGameInfo() {
        return gameInfo;
    }

    public static void loadMetaData(Context context) {
        PackageManager manager;
        ApplicationInfo info;
        manager = context.getPackageManager();
        int GameID = 0;
        String ChannelID, ChannelName;
        try {
            info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta_data = info.metaData;
            if(null != meta_data) {
                // Bundle.getInt yields 0 when the key is missing or not an int, so the game id
                // becomes "0" in that case.
                GameID = meta_data.getInt("Wsdk_GameId");

                // The channel id is always set to an empty string; only the channel name comes
                // from meta-data.
                ChannelID = "";
                ChannelName = meta_data.getString("Wsdk_ChannelName");
                // The game id and channel name are copied into both gameInfo/channelInfo and
                // loginInfo, so login requests and pay or role requests carry the same values.
                gameInfo.setGameid(""+GameID);
                channelInfo.setChannelID(ChannelID);
                channelInfo.setChannelName(ChannelName);
                loginInfo.setGameid(""+GameID);
                loginInfo.setChannelName(ChannelName);
                Log.e("Wsdk", gameInfo.getGameid()+"    "+channelInfo.getChannelID());
                appId = meta_data.getString("WL_APP_ID");
                loginKey = meta_data.getString("WL_LOGIN_KEY");
                payKey = meta_data.getString("WL_PAY_KEY");
            }

        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, every field keeps its earlier value.
            Log.e("Wsdk", "gameid or ChannelId 获取失败");
            e.printStackTrace();
        }
    }
    public static String getAndroidId(Context activity) {
        String android_id = Settings.System.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.e("sdk androidid:",android_id);
        return android_id;
    }
}
