/*
 * Collects device, network, screen and package facts through static helpers that mostly fall back
 * to "unknown", OPERATOR_NONE, 0 or null instead of throwing. Telephony values are read by
 * reflection through invokePhoneMethod, usually after a hasPermission check. getDeviceUniqueId
 * layers IMEI, Wi-Fi MAC and ANDROID_ID into one identifier. Screen helpers convert between dp and
 * pixels from DisplayMetrics. The density scale relative to BASE_DENSITY is cached in a static
 * field after its first read.
 */
package com.tellerel.gamesdk.common.utils_base.misc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取设备信息接口
 *
 */
@SuppressWarnings("unused")
public class DeviceUtils {
    // The "dp" units are dp (device-independent pixel units).
    // One dp is based on the baseline density of a 240dpi screen.
    public static final float BASE_DENSITY = 1.5f;
    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_MOBILE = "mobile";
    public static final String UNKNOWN_VALUE = "unknown";
    public static final int OPERATOR_CMCC = 1;
    public static final int OPERATOR_CUCC = 2;
    public static final int OPERATOR_CTCC = 3;
    /**
     * Returned by getOperatorType whenever no operator constant can be chosen.
     */
    public static final int OPERATOR_NONE = -1;
    /**
     * Holds density divided by BASE_DENSITY, computed on the first getDensityScale call. The value
     * -1 marks it as not yet computed, and later display changes are not picked up.
     */
    private static float cachedDensityScale = -1;

    public static String getPlatform() {
        return "android";
    }

    /**
     * Tries IMEI first, then the Wi-Fi MAC, then ANDROID_ID. getImei never returns null, so the
     * equals check cannot fail on null.
     */
    public static String getDeviceUniqueId(Context context) {
        String deviceId = getImei(context);
        if (!deviceId.equals(UNKNOWN_VALUE)) {
            return deviceId;
        } else {
            // 新系统上拿不到真实 MAC (固定为 02:00:00:00:00:00 或无权限), 改用 ANDROID_ID, 免得多台设备同一个 id
            String mac = getWifiMacAddress(context);
            return mac.equals(UNKNOWN_VALUE) || mac.equals("02:00:00:00:00:00")
                    ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : mac;
        }
    }

    public static long getCpuMaxFreq() {
        return readLongFromFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
    }

    /**
     * Reads the first line of the file as a long. A missing file, an empty file or non-numeric
     * text all yield 0, and the file is closed on every path.
     */
    private static long readLongFromFile(String fileName) {
        RandomAccessFile raf = null;
        long value = 0;
        try {
            raf = openFile(fileName);
            String line = raf.readLine();
            value = Long.valueOf(line);
        } catch (Exception e) {
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
            }
        }
        return value;
    }

    private static RandomAccessFile openFile(String fileName) throws IOException {
        File file = new File(fileName);
        return new RandomAccessFile(file, "r");
    }

    /**
     * Also returns true for an empty string; callers check isEmpty first, so here it only rejects
     * ids made entirely of '0' characters.
     */
    private static boolean isAllZero(String deviceId) {
        for (int i = 0; i < deviceId.length(); i++) {
            if (deviceId.charAt(i) != '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs READ_PHONE_STATE. A missing permission, a null, empty or all-zero id, or any exception
     * from the reflective call leaves the result as UNKNOWN_VALUE.
     */
    public static String getImei(Context context) {
        String deviceId = UNKNOWN_VALUE;
        try {
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = (String) invokePhoneMethod("getDeviceId", context);
            } else {
                deviceId = UNKNOWN_VALUE;
            }
            if (TextUtils.isEmpty(deviceId) || isAllZero(deviceId)) {
                deviceId = UNKNOWN_VALUE;
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * Uses the same fallbacks as getImei, but the reflective call is not wrapped here, so a
     * failure inside invokePhoneMethod reaches the caller as a RuntimeException.
     */
    public static String getImsi(Context context) {
        String subscriberId = null;
        if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            subscriberId = (String) invokePhoneMethod("getSubscriberId", context);
        }
        if (TextUtils.isEmpty(subscriberId) || isAllZero(subscriberId)) {
            return UNKNOWN_VALUE;
        }
        return subscriberId;
    }

    /**
     * Returns the MAC reported for the current Wi-Fi connection. Without ACCESS_WIFI_STATE, or
     * when no address is reported, it returns UNKNOWN_VALUE.
     */
    public static String getWifiMacAddress(Context context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return UNKNOWN_VALUE;
        }
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (null != info) {
            String mac = info.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }
        }
        return UNKNOWN_VALUE;
    }

    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Walks the interfaces in the order the system enumerates them and returns the first
     * non-loopback address of any family, so the result may be IPv4 or IPv6. Returns UNKNOWN_VALUE
     * if none is found or enumeration fails.
     */
    public static String getLocalIpAddress() {
        String ip = UNKNOWN_VALUE;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            if (nis == null) {
                return ip;
            }
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> inets = ni.getInetAddresses();
                if (inets == null) {
                    continue;
                }
                for (; inets.hasMoreElements(); ) {
                    InetAddress inet = inets.nextElement();
                    if (!inet.isLoopbackAddress()) {
                        return inet.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return ip;
    }

    /**
     * Returns an empty string when the package lookup fails, whereas getAppName returns null in
     * the same case.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(), 0);
            return applicationInfo.loadLabel(packageManager).toString();
        } catch (NameNotFoundException e) {
        }
        return null;
    }

    /**
     * Returns OPERATOR_NONE without permission, when the SIM is not ready, or when the subscriber
     * id is empty. The (Integer) unboxing and both reflective calls can throw a RuntimeException
     * out of this method.
     */
    public static int getOperatorType(Context context) {
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return OPERATOR_NONE;
        }
        int simState = (Integer) invokePhoneMethod("getSimState", context);
        if (simState != TelephonyManager.SIM_STATE_READY) {
            return OPERATOR_NONE;
        }
        String imsi = (String) invokePhoneMethod("getSubscriberId", context);
        if (TextUtils.isEmpty(imsi)) {
            return OPERATOR_NONE;
        }
        // Matches the code groups with contains rather than startsWith, so a code found anywhere
        // in the subscriber id selects that constant. The first matching group in this order wins.
        if (imsi.contains("46000") || imsi.contains("46002") || imsi.contains("46007")) {
            return OPERATOR_CMCC;
        } else if (imsi.contains("46001") || imsi.contains("46006")) {
            return OPERATOR_CUCC;
        } else if (imsi.contains("46003") || imsi.contains("46005")) {
            return OPERATOR_CTCC;
        }
        return OPERATOR_NONE;
    }

    public static boolean isPhoneDevice(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * A null context reports no network rather than throwing.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * From KITKAT on, the check also requires READ_EXTERNAL_STORAGE to be granted; below that only
     * the mount state counts.
     */
    public static boolean isExternalStorageReady(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return false;
            }
        }
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * For mobile networks, returns the extra info string cut to at most 10 characters, so a
     * 12-character "abcdefghijkl" becomes "abcdefghij". Every non-mobile active network type is
     * reported as NETWORK_WIFI.
     */
    public static String getNetworkName(Context context) {
        String networkName = UNKNOWN_VALUE;
        ConnectivityManager connectivityManager;
        NetworkInfo networkInfo;

        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return UNKNOWN_VALUE;
        }
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            return UNKNOWN_VALUE;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            networkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            String mobileNetworkName = networkInfo.getExtraInfo();
            if (TextUtils.isEmpty(mobileNetworkName))
                return UNKNOWN_VALUE;
            if (mobileNetworkName.length() > 10) {
                networkName = mobileNetworkName.substring(0, 10);
            } else
                networkName = mobileNetworkName;
        } else {
            networkName = NETWORK_WIFI;
        }
        return networkName;
    }

    /**
     * Checks the grant recorded for this app's own package through PackageManager, so any Context
     * works.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Rounds by adding 0.5 before truncation: 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, so
     * 21 px.
     */
    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.density);
        return (int) (px + 0.5f);
    }

    /**
     * Inverse of dpToPx with the same rounding: 45 px at density 2.0 gives 22.5 + 0.5 = 23 dp.
     */
    public static int pxToDp(Context context, float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.density);
        return (int) (dp + 0.5f);
    }

    /**
     * Scales dp relative to BASE_DENSITY instead of the density itself: 10 dp at density 3.0 gives
     * 10 / 1.5 * 3.0 = 20, plus 0.5, which truncates to 20 px.
     */
    public static int dpToPxScaled(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (dp / (BASE_DENSITY) * (metrics.density) + 0.5f);
    }

    /**
     * 获取屏幕分辨率
     */
    @SuppressWarnings("deprecation")
    public static String getScreenSize(final Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Puts the shorter side first with no separator, so 1920 by 1080 in either orientation
        // yields "10801920".
        return width < height ? width + "" + height : height + "" + width;
    }

    /**
     * Opens the APK through a file Uri with the package-archive intent. FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context start it. If launching throws, the file is deleted.
     */
    public static void installApk(Context context, File file) {
        try {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
        }
    }

    public static boolean isMobileNumber(String number) {
        Pattern pattern = Pattern
                .compile("");
        // Spaces are stripped and a leading +86 is removed, so the pattern is matched against the
        // bare number.
        String pattStr = number.replace(" ", "");
        if (pattStr.startsWith("+86")) {
            pattStr = pattStr.replace("+86", "");
        }
        Matcher matcher = pattern.matcher(pattStr);
        return matcher.matches();
    }

    /**
     * Concatenates the char form of every signature of the given package and returns
     * HashUtils.hash of that string. Returns null and logs if the package is not installed.
     */
    public static String getAppSignature(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            StringBuilder builder = new StringBuilder();
            for (Signature signature : signatures) {
                builder.append(signature.toCharsString());
            }
            return HashUtils.hash(builder.toString());
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.error(e.toString());
        }
        return null;
    }

    /**
     * Same steps as getAppSignature, applied to this app's own package and without the LogUtils
     * call on failure.
     */
    public static String getOwnAppSignature(Context context) {
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            StringBuilder builder = new StringBuilder();
            for (Signature signature : signatures) {
                builder.append(signature.toCharsString());
            }
            return HashUtils.hash(builder.toString());
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备标准DPI值 base on 240 dpi.
     */
    public static int getStandardDpi(Context context) {
        // 240 times density / 1.5 equals 160 times density; for example, density 3.0 gives 480.
        return (int) (240 * getDensityScale(context));
    }

    /**
     * 根据BASE_DENSITY计算设备密度比例值
     */
    public static float getDensityScale(Context context) {
        // Computed from the first context passed in and reused on every later call, whatever
        // context that call passes.
        if (cachedDensityScale < 0) {
            cachedDensityScale = context.getResources().getDisplayMetrics().density
                    / BASE_DENSITY;
        }
        return cachedDensityScale;
    }

    /**
     * 获取设备屏幕尺寸
     */
    public static double getScreenDiagonalInches(Context context) {
        // Divides the pixel diagonal by getStandardDpi: 1080 by 1920 at density 3.0 gives
        // sqrt(4852800) ≈ 2202.9, and 2202.9 / 480 ≈ 4.59.
        int[] pixels = getScreenPixelSize(context);
        return Math.sqrt(pixels[0] * pixels[0] + pixels[1] * pixels[1])
                / getStandardDpi(context);
    }

    /**
     * Returns {width, height} of the default display as getMetrics reports them for the current
     * orientation.
     */
    public static int[] getScreenPixelSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);

        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Gets the telephony service through Context.getSystemService by reflection, then calls the
     * named public no-argument method on its runtime class. Any failure, including a missing
     * method, is rethrown as a RuntimeException carrying only the original message.
     */
    public static Object invokePhoneMethod(String methodName, Context context) {
        try {
            Object telephonyService = Context.class.getMethod("getSystemService",
                    String.class).invoke(context, Context.TELEPHONY_SERVICE);
            return telephonyService.getClass().getMethod(methodName).invoke(telephonyService);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Works like invokePhoneMethod, but looks the method up by the given parameter types and
     * passes args, which must match those types in order and count.
     */
    public static Object invokePhoneMethodWithArgs(String methodName,
                                                   Class<?>[] params,
                                                   Object[] args,
                                                   Context context) {
        try {
            Object telephonyService = Context.class.getMethod("getSystemService",
                    String.class).invoke(context, Context.TELEPHONY_SERVICE);
            return telephonyService.getClass().getMethod(methodName, params)
                    .invoke(telephonyService, args);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

}
