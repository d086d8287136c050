/*
 * Loads images as a Bitmap or Drawable from three sources: the app's assets, files under the app's
 * data directory, and classpath resources. loadBitmap and loadDrawable are shortcuts for the asset
 * versions. Except for the classpath loaders, errors are printed and the method returns null.
 */
package com.obrevex.commonlib.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.obrevex.h5.web.WebViewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResUtil {

    public static Bitmap loadBitmap(Context context, String path) {
        return loadAssetBitmap(context, path);
    }

    /**
     * 目录 /data/data/packagenama/path
     */
    public static Bitmap loadDataDirBitmap(Context context, String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(new File(context.getApplicationInfo().dataDir, path));
            // decodeStream returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                // If opening the file failed, in is null and this close throws
                // NullPointerException, which the inner catch prints. The method still returns
                // null.
                in.close();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return null;
    }


    public static Drawable loadAssetDrawable(Context context, String path) {
        Drawable drawable = null;
        AssetManager am = context.getResources().getAssets();
        // 从assets目录里获得一个InputStream对象
        try {
            // A missing asset throws FileNotFoundException, which is an IOException, so drawable
            // stays null. Other exception types are not caught here.
            InputStream in = am.open(path);
            // 把InputStream对象转成Drawable对象
            drawable = Drawable.createFromStream(in, null);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static Bitmap loadAssetBitmap(Context context, String path) {
        AssetManager am = context.getResources().getAssets();

        Bitmap bitmap = null;
        try {
            InputStream in = am.open(path);
            // The bitmap comes back null when the asset exists but cannot be decoded.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Drawable loadDrawable(Context context, String path) {
        return loadAssetDrawable(context, path);
    }

    public static Drawable loadDataDirDrawable(Context context, String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(new File(context.getApplicationInfo().dataDir, path));
            // This BitmapDrawable constructor decodes the whole stream at once and is given no
            // Resources. The stream is closed in the finally block after the return value is
            // built.
            return new BitmapDrawable(in);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return null;
    }

    public static Bitmap loadResourceBitmap(String path) {
        // A path that starts with "/" resolves from the classpath root. Any other path resolves
        // relative to this class's package.
        InputStream in = ResUtil.class.getResourceAsStream(path);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        // decodeStream reads the whole stream, so it is closed right after.
        WebViewUtils.closeQuietly(in);
        return bitmap;
    }

    public static Drawable loadResourceDrawable(String path) {
        InputStream in = ResUtil.class.getResourceAsStream(path);
        Drawable drawable = new BitmapDrawable(in);
        // BitmapDrawable decodes the stream at once, so it is closed right after.
        WebViewUtils.closeQuietly(in);
        return drawable;
    }


}
