package com.chengtao.pianoview.listener;

/**
 * Stand-in for the com.chengtao.pianoview keyboard library, written for this project from its
 * callers. Start and natural end of an auto-play, on the main thread.
 */
public interface OnPianoAutoPlayListener {
    void onPianoAutoPlayStart();

    void onPianoAutoPlayEnd();
}
