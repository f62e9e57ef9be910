package com.chengtao.pianoview.listener;

import com.chengtao.pianoview.entity.Piano.PianoKeyType;
import com.chengtao.pianoview.entity.Piano.PianoVoice;

/**
 * Stand-in for the com.chengtao.pianoview keyboard library, written for this project from its
 * callers. Keyboard events, on the main thread.
 */
public interface OnPianoListener {
    /** The keyboard is laid out; its widths are known. */
    void onPianoInitFinish();

    /** A key was touched. */
    void onPianoClick(PianoKeyType type, PianoVoice voice, int group, int positionInGroup);
}
