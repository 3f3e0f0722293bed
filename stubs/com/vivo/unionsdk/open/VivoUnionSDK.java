/*
 * Stand-in for the vivo account SDK, a sign-in service that is not rebuilt here: login signs a local
 * guest in on this device, and exit asks to confirm in a plain dialog.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class VivoUnionSDK {
    private static VivoAccountCallback accountCallback;

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /** The login answer comes later on the main looper, as from the account service. */
    public static void login(Activity activity) {
        final String token = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accountCallback != null) {
                accountCallback.onVivoAccountLogin("guest", "Guest", token);
            }
        });
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
