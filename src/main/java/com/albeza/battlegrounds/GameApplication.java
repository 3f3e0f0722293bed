/*
 * Hands the application Context to the SettingSp singleton once per process, before any activity
 * is created.
 */
package com.albeza.battlegrounds;

import android.app.Application;

import com.albeza.battlegrounds.util.SettingSp;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 页面的字段初始化就会读取设置，所以在这里先交给 SettingSp 应用的 Context
        SettingSp.getInstance().init(this);
    }
}
