/*
 * Builds and shows a titled two-button AlertDialog and forwards each press to the caller's
 * OnBottomClickListener. The classes in the dialog package reuse show6 under other names.
 */
package com.talvalia.gangqingteacher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button dialog: 确定 calls positive(), 取消 calls negative(). Either button closes it.
 */
public class ShowDialog {

    public interface OnBottomClickListener {
        void positive();

        void negative();
    }

    /**
     * Because of setCancelable(false), back and outside taps do nothing, so the dialog closes only
     * through one of the two callbacks. The listener must not be null, or the press throws a
     * NullPointerException.
     */
    public void show6(Context context, String title, String message, final OnBottomClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.positive();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.negative();
                    }
                })
                .show();
    }
}
