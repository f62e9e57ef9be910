/*
 * Reveals text like a typewriter. startFadeInAnimation resets the count and posts a main-thread
 * runnable that shows one more character of textString every 100 ms until all are shown, then
 * calls the listener. Set the text with setTextString before starting. Starting again restarts
 * from the first character, and detaching from the window stops the runnable.
 */
package com.talvalia.gangqingteacher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that reveals the text given to setTextString one character at a time once
 * startFadeInAnimation is called, then tells its listener.
 */
public class FadeInTextView extends TextView {
    private static final long CHAR_DELAY = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String textString = "";
    private int shown;
    private TextAnimationListener listener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // With a 3-character string, the runs show 1, 2 and 3 characters at 0, 100 and 200 ms,
            // and the fourth run, at 300 ms, calls the listener. An empty string calls it on the
            // first run.
            if (shown < textString.length()) {
                setText(textString.substring(0, ++shown));
                handler.postDelayed(this, CHAR_DELAY);
            } else if (listener != null) {
                listener.animationFinish();
            }
        }
    };

    public FadeInTextView(Context context) {
        super(context);
    }

    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeInTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FadeInTextView setTextString(String text) {
        textString = text;
        return this;
    }

    public void setTextAnimationListener(TextAnimationListener listener) {
        this.listener = listener;
    }

    public void startFadeInAnimation() {
        // Cancelling a pending step first keeps two loops from advancing the same count twice as
        // fast.
        handler.removeCallbacks(step);
        shown = 0;
        setText("");
        handler.post(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the loop here keeps it from running on a view that has left the window; the
        // listener then does not fire.
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    public interface TextAnimationListener {
        void animationFinish();
    }
}
