package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

/**
 * Stand-in for the Tencent ad SDK (com.qq.e), written for this project from its callers.
 * One express ad: a plain grey box showing 广告, sized from its ADSize.
 */
public class NativeExpressADView extends TextView {

    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize adSize, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        setText("广告");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(px(adSize.width), px(adSize.height)));
    }

    /** dp to pixels; the negative sizes are MATCH_PARENT and WRAP_CONTENT as they are. */
    private int px(int dp) {
        return dp < 0 ? dp : Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void render() {
        listener.onRenderSuccess(this);
    }

    /** Takes the ad off the screen. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public AdData getBoundData() {
        return new AdData() {
            public String getTitle() {
                return "广告";
            }

            public String getDesc() {
                return posId;
            }

            public int getAdPatternType() {
                return 1;
            }
        };
    }
}
