package com.talvalia.gangqingteacher;

import android.app.Dialog;
import android.content.Context;

/**
 * Loading dialog: a spinner and 加载中, shown while the piano audio loads.
 */
public class Loading_view1 extends Dialog {

    public Loading_view1(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
    }
}
