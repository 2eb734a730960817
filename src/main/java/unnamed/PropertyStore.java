/*
 * Keeps string properties in a file at StorageConfig.FILE_PATH behind a lazily built singleton
 * that loads the file once. getValue reads one fixed key from that snapshot; setValue writes the
 * key straight to the file through storeProperty and then rebuilds the singleton so later
 * getInstance calls see the new value. Both reads and writes can require a permission check when
 * DebugUtils is enabled.
 */
package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyStore {

    private static volatile PropertyStore instance = null;

    private static final String propertyKey = StringDecoder.decode("");

    private Properties properties;

    private PropertyStore() {
        properties = new Properties();
        // If the file is missing or unreadable, the error is printed and the store stays empty, so
        // getValue returns its default.
        try (FileInputStream input = new FileInputStream(StorageConfig.FILE_PATH)) {
            properties.load(input);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Double-checked locking; it works because instance is volatile.
     */
    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    private static void saveProperty(String key, String value) {
        storeProperty(StorageConfig.FILE_PATH, key, value);
    }

    public static void storeProperty(String path, String key, String value) {
        // 1.定义properties集合
        Properties properties = new Properties();
        InputStream is = null;
        OutputStream os = null;
        // The file is loaded before the output stream is opened, because opening a
        // FileOutputStream truncates the file; opening it first would lose every other property. A
        // missing file makes the input stream throw, so nothing is written.
        try {
            is = new FileInputStream(path);
            //2.加载Input流
            properties.load(is);
            //3.下面准备Output流
            os = new FileOutputStream(path);
            properties.setProperty(key, value);//将key-value 放入properties
            //4.将properties集合中的数据写回文件
            properties.store(os, StringDecoder.decode("") + key + StringDecoder.decode(""));
        } catch (IOException ex) {
            // Only IOException is caught here; the streams are closed in finally either way.
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + path + StringDecoder.decode("") + key + StringDecoder.decode(""));
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * When DebugUtils is enabled the value is returned only if the permission is granted, and an
     * empty string otherwise; when it is disabled the key is read with no check.
     */
    public String getValue() {
        if (properties != null) {
            if (DebugUtils.isEnabled()) {
                if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
                    return properties.getProperty(propertyKey, "");
                } else {
                    return "";
                }
            } else {
                return properties.getProperty(propertyKey, "");
            }
        }
        return "";
    }

    public void setValue(String value) {
        if (!DebugUtils.isEnabled()) {
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return;
        }

        // mkdir creates only the last directory level, so the parent of DIR_PATH must already
        // exist.
        File configDir = new File(StorageConfig.DIR_PATH);
        if (!configDir.exists()) {
            configDir.mkdir();
        }
        File config = new File(StorageConfig.FILE_PATH);
        if (!config.exists()) {
            try {
                config.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        saveProperty(propertyKey, value);
        // The new instance reloads the file; references obtained earlier keep their old snapshot,
        // so callers should call getInstance again.
        instance = new PropertyStore();
    }
}
