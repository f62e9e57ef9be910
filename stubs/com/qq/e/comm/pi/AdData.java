package com.qq.e.comm.pi;

/**
 * Stand-in for the Tencent ad SDK (com.qq.e), written for this project from its callers.
 * What an express ad shows.
 */
public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();
}
