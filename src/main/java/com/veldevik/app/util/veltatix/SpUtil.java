package com.veldevik.app.util.veltatix;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Class: SpUtil
 */
public class SpUtil {
    /**
     * Both fields are static, so the file opened by the first getInstance call serves every later
     * instance.
     */
    private static SpUtil instance;
    private static SharedPreferences prefs;

    /**
     * Private class constructor
     *
     * @param context the context of this application
     */
    private SpUtil(Context context) {
        // prefs is only set while it is null, so a context passed on later calls never reopens the
        // file.
        if (prefs == null) {
            prefs = context.getSharedPreferences("default_ms", Context.MODE_PRIVATE);
        }
    }

    /**
     * Get instance of SpUtil
     *
     * @param context the context of this application
     * @return An instance of class SpUtil
     */
    public static SpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtil(context);
        }

        return instance;
    }

    /**
     * Get Object from SP
     *
     * @param context the context of this application
     * @param key     key
     * @return the stored object, or null
     */
    public static Object getObject(Context context, String key) {
        // getObject and putObject use the "default_preferences" file, not the "default_ms" file
        // behind the instance methods, so keys are not shared between the two sets.
        SharedPreferences sharedPreferences = context.getSharedPreferences("default_preferences", Context.MODE_PRIVATE);
        try {
            String wordBase64 = sharedPreferences.getString(key, "");
            // A missing key and a stored empty string both return null without decoding.
            if (wordBase64 != null && !wordBase64.equals("")) {
                // 将base64格式字符串还原成byte数组
                byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                // 将byte数组转换成对象
                Object obj = ois.readObject();
                bais.close();
                ois.close();
                return obj;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure here, such as bad Base64, bytes that are not serialized data, or a class
            // that no longer matches, is printed and gives null, the same as a missing key.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sp contains Any Key
     *
     * @param keys keys
     */
    public boolean containsAnyKey(String... keys) {
        // Returns true at the first key present; an empty argument list returns false.
        for (String key : keys) {
            boolean contains = prefs.contains(key);
            if (contains) {
                return contains;
            }
        }

        return false;
    }

    /**
     * Get boolean
     *
     * @param key          key
     * @param defaultValue default value
     */
    public boolean getBoolean(final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(final String key) {
        // A missing key reads as 1, so a stored 1 and an absent key cannot be told apart.
        return prefs.getInt(key, 1);
    }

    public String getString(final String key) {
        // A missing key reads as "None", so a stored "None" and an absent key cannot be told
        // apart.
        return prefs.getString(key, "None");
    }

    /**
     * Put boolean
     *
     * @param key   key
     * @param value value
     */
    public void putBoolean(final String key, final boolean value) {
        // Writes only when the key is absent or the stored value differs, so repeated puts of the
        // same value cause no disk write; apply() saves asynchronously.
        if (!prefs.contains(key) || (prefs.getBoolean(key, false) != value)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    /**
     * Put float
     *
     * @param key   key
     * @param value value
     */
    public void putFloat(final String key, final float value) {
        // The check uses !=, so a NaN value never equals the stored one and is always rewritten.
        if (!prefs.contains(key) || (prefs.getFloat(key, Float.MIN_VALUE) != value)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat(key, value);
            editor.apply();
        }
    }

    /**
     * Put int
     *
     * @param key   key
     * @param value value
     */
    public void putInt(final String key, final int value) {
        if (!prefs.contains(key) || (prefs.getInt(key, Integer.MIN_VALUE) != value)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    /**
     * Put long
     *
     * @param key   key
     * @param value value
     */
    public void putLong(final String key, final long value) {
        if (!prefs.contains(key) || (prefs.getLong(key, Long.MIN_VALUE) != value)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    /**
     * Put string
     *
     * @param key   key
     * @param value value
     */
    public void putString(final String key, final String value) {
        // A null value never equals the stored string, so it is always written.
        if (!prefs.contains(key) || (!prefs.getString(key, "None").equals(value))) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Remove keys
     *
     * @param keys keys
     */
    public void removeKeys(String... keys) {
        for (String key : keys) {
            // Each key gets its own editor and apply(), so the removals are queued one by one
            // rather than as a single batch.
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Put Object to SP
     *
     * @param context the context of this application
     * @param object  object to store, or null to remove the key
     * @param key     key
     * @return whether the write succeeded
     */
    public boolean putObject(Context context, Object object, String key) {
        // Unlike the other putters this uses commit(), which writes synchronously and reports
        // success; a null object removes the key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("default_preferences", Context.MODE_PRIVATE);
        if (object == null) {
            // 删除该键
            return sharedPreferences.edit().remove(key).commit();
        } else {
            // 创建字节数组输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                // writeObject throws an IOException if the object graph is not Serializable; the
                // method then returns false and stores nothing.
                oos = new ObjectOutputStream(baos);
                // 将对象写入输出流
                oos.writeObject(object);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            // 利用Base64将字节数组输出流中的数据转换成字符串
            String wordBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            try {
                baos.close();
                oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, wordBase64);
            return edit.commit();
        }
    }
}
