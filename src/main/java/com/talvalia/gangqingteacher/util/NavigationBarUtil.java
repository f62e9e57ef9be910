package com.talvalia.gangqingteacher.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Navigation bar helpers: whether the device shows one, and letting content lie behind it.
 */
public class NavigationBarUtil {

    /** Reads the framework's config_showNavigationBar; false when the device does not define it. */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }

    /** Lets content fill the screen behind the navigation bar. */
    public static void initActivity(View content) {
        content.setFitsSystemWindows(false);
        content.setSystemUiVisibility(content.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
