package com.talvalia.gangqingteacher.task;

/**
 * The share count event: ShareImageActivity posts it, and TaskActivity stores its id as the
 * share count.
 */
public class ComEvent {

    public int id;

    public ComEvent(int id) {
        this.id = id;
    }
}
