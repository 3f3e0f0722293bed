/*
 * Shows no layout and does all its work in onCreate, so it has already finished before it is ever
 * drawn.
 */
package com.albeza.battlegrounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 开屏之后的页面，打开游戏页面
 */
public class LoadSoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, UnityPlayerActivity.class));
        // 和开屏一样结束自己，不留在返回栈里
        finish();
    }
}
