package com.talvalia.gangqingteacher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that, once auto-scroll is on, waits the first delay and then scrolls down a step
 * every rate ms; at the bottom it goes back to the top when looping, else it stops.
 */
public class EncyclopediaAutoScrollView extends ScrollView {
    private static final int STEP = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoToScroll, scrollLoop;
    private int fistTimeScroll, scrollRate = 50;

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            int bottom = getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
            if (getScrollY() < bottom) {
                scrollBy(0, STEP);
            } else if (scrollLoop) {
                scrollTo(0, 0);
            } else {
                return;
            }
            handler.postDelayed(this, scrollRate);
        }
    };

    public EncyclopediaAutoScrollView(Context context) {
        super(context);
    }

    public EncyclopediaAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EncyclopediaAutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoToScroll(boolean autoToScroll) {
        this.autoToScroll = autoToScroll;
        restart();
    }

    /** The first delay counts from this call when auto-scroll is already on. */
    public void setFistTimeScroll(int ms) {
        fistTimeScroll = ms;
        restart();
    }

    public void setScrollRate(int ms) {
        scrollRate = ms;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    private void restart() {
        handler.removeCallbacks(scroller);
        if (autoToScroll) {
            handler.postDelayed(scroller, fistTimeScroll);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }
}
