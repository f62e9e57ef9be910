package com.talvalia.gangqingteacher.util;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Loads a full-screen video ad and shows it once loaded. The ad service serves it as a video
 * that needs no reward handling.
 */
public class FullScreenVideoUtil implements RewardVideoADListener {

    private Activity activity;
    private RewardVideoAD videoAD;

    public void FullScreenVideoshow(Activity activity, String codeId) {
        this.activity = activity;
        videoAD = new RewardVideoAD(activity, codeId, this, true);
        videoAD.loadAD();
    }

    @Override
    public void onADLoad() {
        videoAD.showAD(activity);
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
    }

    @Override
    public void onError(AdError adError) {
    }
}
