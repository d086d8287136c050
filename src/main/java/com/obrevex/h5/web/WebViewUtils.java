package com.obrevex.h5.web;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class WebViewUtils {

    public static final String TAG = "WebViewUtils";

    /**
     * Returns whatever was read before a failure, or "" if the asset can't be opened. Every line,
     * including the last, ends with "\n".
     */
    public static String readAsset(Context context, String fileName) {
        BufferedReader reader = null;
        InputStreamReader inputReader = null;
        String line;
        StringBuilder result = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            inputReader = new InputStreamReader(assetManager.open(fileName));
            reader = new BufferedReader(inputReader);
            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputReader);
            closeQuietly(reader);
        }
        return result.toString();

    }

    /**
     * A failed close is printed, never thrown, so it can't mask an earlier exception in a finally
     * block.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取数据流为字符串，出错时返回空字符串
     */
    public static String readStream(InputStream in) throws IOException {
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
                out.append('\n');
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
        return out.toString();
    }

}
