package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

/**
 * Stand-in for the Tencent ad SDK (com.qq.e), written for this project from its callers.
 * A reward video whose "video" is a full-screen placeholder showing 广告, with no length: once
 * shown it is watched to the end at once, and a tap or back closes it.
 */
public class RewardVideoAD {

    /** A loaded ad may be shown for this long. */
    private static final long EXPIRE_MS = 30 * 60 * 1000;

    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long loadedAt = -1;
    private boolean shown;

    /** Every placement gets the same silent placeholder, so posId and volumeOn change nothing. */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    /** Answers onADLoad and onVideoCached on the main thread. */
    public void loadAD() {
        handler.post(() -> {
            loadedAt = SystemClock.elapsedRealtime();
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isValid() {
        return loadedAt >= 0 && SystemClock.elapsedRealtime() - loadedAt < EXPIRE_MS;
    }

    public void showAD(Activity activity) {
        if (activity.isDestroyed()) {
            listener.onError(new AdError(1, "activity destroyed"));
            return;
        }
        shown = true;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onADClose());
        dialog.show();
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(Collections.emptyMap());
            listener.onVideoComplete();
        });
    }
}
