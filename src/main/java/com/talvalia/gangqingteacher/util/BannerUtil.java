/*
 * Requests one native express ad of the given dp size and acts as the ad SDK's listener for it.
 * When the ad loads, it places the first view in the container and renders it; when the ad is
 * closed, it empties the container. Bannershow must run first, because it sets the container these
 * callbacks use.
 */
package com.talvalia.gangqingteacher.util;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Loads one banner ad and puts it in a container at a given size in dp.
 */
public class BannerUtil implements NativeExpressAD.NativeExpressADListener {

    /**
     * Set by Bannershow and read by the load and close callbacks; one instance serves one
     * container at a time.
     */
    private FrameLayout container;

    public void Bannershow(Activity activity, String codeId, FrameLayout container, int widthDp, int heightDp) {
        this.container = container;
        // loadAD(1) asks for a single ad, which is why only the first list entry is used.
        new NativeExpressAD(activity, new ADSize(widthDp, heightDp), codeId, this).loadAD(1);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Earlier views are removed first, so a repeated load leaves just one banner.
        container.removeAllViews();
        container.addView(adList.get(0));
        adList.get(0).render();
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        // Closing removes the banner view and leaves the container empty.
        container.removeAllViews();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }

    @Override
    public void onNoAD(AdError adError) {
    }
}
