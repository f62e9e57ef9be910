package com.chengtao.pianoview.entity;

/**
 * Stand-in for the com.chengtao.pianoview keyboard library, written for this project from its
 * callers. Key kinds and the sol-fa name of a key.
 */
public class Piano {

    public enum PianoKeyType {
        WHITE, BLACK
    }

    /**
     * Sol-fa name of a white key (C to B); a black key takes the name of the white key on its left.
     */
    public enum PianoVoice {
        DO, RE, MI, FA, SO, LA, SI
    }
}
