/*
 * Stand-in for the vivo ad SDK's native express view (see com.vivo.mobilead.StubAdNetwork): a still
 * placeholder of the requested size; a tap on it gives onAdClick, its Close button onAdClose.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.vivo.mobilead.StubAdNetwork;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {

    VivoNativeExpressView(Context context, int width, int height, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        View body = StubAdNetwork.placeholder(context, 0xFF4A148C, "Native ad");
        body.setOnClickListener(v -> listener.onAdClick(this));
        addView(body, new LayoutParams(width, height));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> listener.onAdClose(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** The placeholder is a still picture, so no video event ever comes. */
    public void setMediaListener(MediaListener mediaListener) {
    }

    /** Takes the ad off the screen. */
    public void destroy() {
        StubAdNetwork.remove(this);
    }
}
