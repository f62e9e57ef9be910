package com.talvalia.gangqingteacher.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Dialog of the given layout, size (pixels or LayoutParams constants) and gravity. An animation of
 * 0 means none, otherwise it is a window animation style.
 */
public class ShowViewDialog extends Dialog {

    public ShowViewDialog(Context context, int width, int height, int layout, int theme, int gravity, int animation) {
        super(context, theme);
        setContentView(layout);
        Window window = getWindow();
        window.setLayout(width, height);
        window.setGravity(gravity);
        if (animation != 0) {
            window.setWindowAnimations(animation);
        }
    }
}
