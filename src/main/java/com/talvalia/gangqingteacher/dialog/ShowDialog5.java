package com.talvalia.gangqingteacher.dialog;

import android.content.Context;

/**
 * Asks before leaving a screen that is still playing: show() on the listening screen, show2() on
 * the practice screen.
 */
public class ShowDialog5 extends ShowDialog1 {

    public void show2(Context context, String title, String message, OnBottomClickListener listener) {
        show(context, title, message, listener);
    }
}
