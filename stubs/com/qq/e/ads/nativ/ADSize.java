package com.qq.e.ads.nativ;

/**
 * Stand-in for the Tencent ad SDK (com.qq.e), written for this project from its callers.
 * The size of an express ad in dp; FULL_WIDTH fills the parent's width, AUTO_HEIGHT wraps the ad.
 */
public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
