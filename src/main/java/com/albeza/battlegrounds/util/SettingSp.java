/*
 * Process-wide holder for the one SharedPreferences file named "setting". GameApplication calls
 * init once, and every getter after that reads straight from the file. Until init has run, sp is
 * null and each getter throws NullPointerException.
 */
package com.albeza.battlegrounds.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地设置（SharedPreferences "setting"），未设置的键返回调用方给的默认值
 */
public class SettingSp {
    private static final SettingSp INSTANCE = new SettingSp();
    private SharedPreferences sp;

    public static SettingSp getInstance() {
        return INSTANCE;
    }

    /**
     * 由 GameApplication.onCreate 调用，在任何页面读取设置之前
     */
    public void init(Context context) {
        sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }
}
