package com.talvalia.gangqingteacher.util;

import android.app.Activity;

/**
 * Loads a reward video ad and shows it once loaded; no caller takes the reward, so it loads and
 * shows like a full-screen video.
 */
public class RewardVideoUtil {

    public void RewardVideoshow(Activity activity) {
        new FullScreenVideoUtil().FullScreenVideoshow(activity, "YOUR_REWARD_VIDEO_POS_ID");
    }
}
