/*
 * Gives the inherited show6 dialog the public name show, which ShowDialog5 and ShowDialog6
 * inherit.
 */
package com.talvalia.gangqingteacher.dialog;

import android.content.Context;

import com.talvalia.gangqingteacher.ShowDialog;

/**
 * The songs' lock dialog.
 */
public class ShowDialog1 extends ShowDialog {

    public void show(Context context, String title, String message, OnBottomClickListener listener) {
        show6(context, title, message, listener);
    }
}
