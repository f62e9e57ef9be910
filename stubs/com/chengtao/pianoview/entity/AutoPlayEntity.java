package com.chengtao.pianoview.entity;

import com.chengtao.pianoview.entity.Piano.PianoKeyType;

/**
 * Stand-in for the com.chengtao.pianoview keyboard library, written for this project from its
 * callers. One auto-play step: the key (type, group, n-th key of that type in the group), then
 * breakTime ms of waiting. A step naming no key only waits.
 */
public class AutoPlayEntity {
    private final PianoKeyType type;
    private final int group;
    private final int position;
    private final long breakTime;

    public AutoPlayEntity(PianoKeyType type, int group, int position, long breakTime) {
        this.type = type;
        this.group = group;
        this.position = position;
        this.breakTime = breakTime;
    }

    public PianoKeyType getType() {
        return type;
    }

    public int getGroup() {
        return group;
    }

    public int getPosition() {
        return position;
    }

    public long getBreakTime() {
        return breakTime;
    }
}
