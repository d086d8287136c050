/*
 * Saves and loads Java-serialized objects as "<name>.ant" files in an "ObjLocal" folder under the
 * app's internal files directory. A lazily created, process-wide instance holds that folder. Every
 * method builds the path the same way, and each one prints and swallows any Throwable, so callers
 * see null, false or no effect rather than an exception.
 */
package com.obrevex.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjLocalizeManager {
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile ObjLocalizeManager mInstance;
    public File cacheDir;

    public ObjLocalizeManager(Context context) {
        // When context is null, cacheDir stays null and later paths resolve as bare relative
        // names.
        if (cacheDir == null && context != null) {
            cacheDir = new File(context.getFilesDir(), "ObjLocal");
        }
    }

    public static ObjLocalizeManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ObjLocalizeManager.class) {
                // The Context from the first call fixes the folder. A Context passed on a later
                // call is ignored.
                if (mInstance == null) {
                    mInstance = new ObjLocalizeManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 从指定目录读取对象
     */
    public <T> T readObject(String fileName) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(new File(cacheDir, fileName + ".ant"));
            ois = new ObjectInputStream(fis);
            // The cast to T is unchecked, so a stored object of another type fails with
            // ClassCastException where the caller assigns the result, not here. A missing file,
            // corrupt data or an unknown class returns null.
            return (T) ois.readObject();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (null != ois) {
                try {
                    // Closing the ObjectInputStream also closes the file stream it wraps.
                    ois.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else if (null != fis) {
                // an empty or broken header fails in ObjectInputStream, which then never owned fis
                try {
                    fis.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 判断指定文件是否存在
     */
    public boolean exists(String fileName) {
        try {
            return new File(cacheDir, fileName + ".ant").exists();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * 把对象写入指定文件  (覆盖写入)
     */
    public void writeObject(String fileName, Object object) {
        ObjectOutputStream oos = null;
        try {
            File file = new File(cacheDir, fileName + ".ant");
            if (!file.exists()) {
                // The "ObjLocal" folder is created on the first write. Later writes skip this step
                // because the file exists.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so each write replaces the old content.
            // An object that is not Serializable throws here, and the exception is caught after
            // the file has already been truncated.
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(object);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (null != oos) {
                try {
                    oos.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }


    /**
     * 删除指定文件
     */
    public void delete(String fileName) {
        try {
            File file = new File(cacheDir, fileName + ".ant");
            if (file.exists()) {
                // Deleting a name that does not exist does nothing. A failed delete gives no
                // signal to the caller.
                file.delete();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 修改文件名称
     */
    public void rename(String oldName, String newName) {
        try {
            File file = new File(cacheDir, oldName + ".ant");
            // Renaming a file to its own name is skipped. A failed renameTo returns false and
            // raises nothing, so the caller cannot tell the rename did not happen.
            if (file.exists() && !TextUtils.equals(oldName, newName)) {
                file.renameTo(new File(cacheDir, newName + ".ant"));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
