/*
 * Shows a landscape vivo splash ad at launch and then moves on to LoadSoActivity. onCreate builds
 * the ad parameters from SettingSp values and loads the ad, after which the listener callbacks and
 * lifecycle methods decide when to leave. A dismissal or a failed load leaves at once, unless the
 * ad was clicked. After a click, the activity leaves after 200 ms if the app has not paused, or
 * else in onResume when the user comes back. The listener and the lifecycle methods share the
 * clicked and paused flags.
 */
package com.albeza.battlegrounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.albeza.battlegrounds.util.SettingSp;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

/**
 * 横屏开屏
 */
public class SplashDetailsLandscapeActivity extends Activity {
    private static final String TAG = SplashDetailsLandscapeActivity.class.getSimpleName();
    // 是否点击过广告
    public boolean clicked = false;
    // 是否已进入后台
    public boolean paused = false;
    private SplashAdParams adParams;
    /**
     * Created while the activity is being constructed on the main thread, so the delayed click
     * runnable runs on the UI thread.
     */
    private Handler handler = new Handler();


    private SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            Log.d(TAG, "onADDismissed");
            // next does nothing once the ad was clicked, because the click path (the delayed
            // runnable or onResume) then owns the move.
            next();
        }

        @Override
        public void onNoAD(AdError error) {
            Log.d(TAG, "onNoAD: " + error.toString());
            // A failed load moves on like a dismissal, so the user is never left on an empty
            // splash.
            next();
        }

        @Override
        public void onADPresent() {
            Log.d(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked");
            clicked = true;
            // Only a pause after the click counts, not an earlier leave and return.
            paused = false;
            // 稍微延时跳转，若未进入后台则跳到下一个页面
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the click has already sent the app to the background, the move happens
                    // later in onResume instead.
                    if (!paused) {
                        toNextActivity();
                    }
                }
            }, 200);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 设置SplashAdListener(开屏状态回调)，请求广告(loadAd)
     */
    protected void initView() {
        initLandscapeParams();
        // The ad object is not kept; after loadAd, only the listener callbacks drive the flow.
        VivoSplashAd vivoSplashAd = new VivoSplashAd(this, splashAdListener, adParams);
        vivoSplashAd.loadAd();

    }

    /**
     * 初始化开屏广告所需要的参数
     */
    private void initLandscapeParams() {
        String positionId = SettingSp.getInstance()
                .getStringValue("splash_position_id", "YOUR_SPLASH_POSITION_ID");
        SplashAdParams.Builder builder = new SplashAdParams.Builder(positionId);
        // 拉取广告的超时时间
        builder.setFetchTimeout(SettingSp.getInstance().getInt("splash_ad_time", 3));
        builder.setAppTitle(SettingSp.getInstance()
                .getStringValue("app_title", "\u6a31\u82b1\u6821\u56ed\u70ed\u8840\u9752\u6625"));
        builder.setAppDesc(SettingSp.getInstance()
                .getStringValue("app_desc", "\u6a31\u82b1\u6821\u56ed\u70ed\u8840\u9752\u6625"));
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test");
        builder.setBackUrlInfo(backUrlInfo);//如果App支持scheme跳转到指定页面，可以传入该参数
        // 开屏方向：横屏
        builder.setSplashOrientation(2);
        adParams = builder.build();
    }

    /**
     * 从后台返回时，若已点击过广告则跳到下一个页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (clicked) {
            // Without a click, onResume does nothing here and the listener callbacks decide when
            // to leave.
            toNextActivity();
        }
    }

    /**
     * 记录已进入后台
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause and read by the click runnable, which then leaves the move to
        // onResume.
        paused = true;
    }

    /**
     * 开屏结束后，跳到下一个主页面
     */
    private void next() {
        if (!clicked) {
            toNextActivity();
        }
    }

    /**
     * 跳转到下一个页面
     */
    private void toNextActivity() {
        Intent intent = new Intent(SplashDetailsLandscapeActivity.this, LoadSoActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the next page does
        // not return here.
        finish();
    }

    /**
     * The empty body swallows the back key, so the splash cannot be closed with back.
     */
    @Override
    public void onBackPressed() {

    }
}
