/*
 * Wraps named SharedPreferences files opened through an application context that init stores. init
 * must run before open, which throws otherwise. Each open returns a new instance bound to one file
 * in MODE_PRIVATE. Primitives map straight onto the preferences. Objects are Java-serialized,
 * Base64-encoded with NO_WRAP, written through putString and read back through getString.
 */
package com.prirara.lib_commom.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 配置文件工具类
 * 封装函数 如果想要使用sp存储对象 实体类必须实现implements Serializable接口
 */
public class SharedPrefUtil {
    private SharedPreferences prefrence;
    /**
     * Shared by every instance. init stores getApplicationContext rather than the passed context,
     * so the field never keeps an Activity alive.
     */
    private static Context context;
    public static final String NAME = "ProjectStructure";

    public static void init(Context context) {
        SharedPrefUtil.context = context.getApplicationContext();
    }

    public static SharedPrefUtil open(String name) {
        synchronized (SharedPrefUtil.class) {
            if (context == null) {
                throw new RuntimeException("Must call init(Context context) at first");
            }
            return new SharedPrefUtil(name);
        }
    }

    private SharedPrefUtil(String name) {
        prefrence = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String name) {
        return prefrence.getBoolean(name, false);
    }

    /**
     * 获取存储的对象
     *
     * @param key
     * @return
     */
    public Object getEntity(String key) {
        try {
            String wordBase64 = getString(key);
            // getString returns "" for a missing key, so a missing entry and an empty entry both
            // give null.
            if (TextUtils.isEmpty(wordBase64)) {
                return null;
            }
            // 将base64格式字符串还原成字节数组
            byte[] objBase64 = Base64.decode(wordBase64, Base64.NO_WRAP);
            ByteArrayInputStream bais = new ByteArrayInputStream(objBase64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 将字节数组转换为对象
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            // Bad Base64, a changed class or any other failure is printed and turns into null.
            e.printStackTrace();
        }
        return null;
    }

    public int getInt(String name) {
        return prefrence.getInt(name, 0);
    }

    public String getString(String name) {
        return prefrence.getString(name, "");
    }

    public void putBoolean(String name, boolean b) {
        SharedPreferences.Editor edit = prefrence.edit();
        edit.putBoolean(name, b);
        // apply writes asynchronously and reports no failure, but reads on this preferences object
        // see the new value at once.
        edit.apply();
    }

    /**
     * 存储对象
     *
     * @param key  key请全局唯一
     * @param info 存储的实体类
     */
    public void putEntity(String key, Object info) {
        // Objects that are not Serializable, null included, are ignored with no signal.
        if (!(info instanceof Serializable)) {
            return;
        }
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建序列化输出流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(info);
            // Flushing before baos is read makes sure buffered serialization bytes are included.
            oos.flush();
            oos.close();
            // 将字节流编码成base64的字符串
            putString(key, Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putInt(String name, int i) {
        SharedPreferences.Editor edit = prefrence.edit();
        edit.putInt(name, i);
        edit.apply();
    }

    public void putString(String name, String v) {
        SharedPreferences.Editor edit = prefrence.edit();
        edit.putString(name, v);
        edit.apply();
    }

    public void remove(String name) {
        SharedPreferences.Editor edit = prefrence.edit();
        edit.remove(name);
        edit.apply();
    }

    /**
     * Overload with a caller-chosen default, where getInt(name) uses 0.
     */
    public int getInt(String name, int defaultvalue) {
        return prefrence.getInt(name, defaultvalue);
    }
}
