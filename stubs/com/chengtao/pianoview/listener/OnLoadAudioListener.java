package com.chengtao.pianoview.listener;

/**
 * Stand-in for the com.chengtao.pianoview keyboard library, written for this project from its
 * callers. Key sound loading, reported from the loading thread.
 */
public interface OnLoadAudioListener {
    void loadPianoAudioStart();

    /** Rising whole percents, the last one exactly 100. */
    void loadPianoAudioProgress(int progress);

    void loadPianoAudioFinish();

    void loadPianoAudioError(Exception e);
}
