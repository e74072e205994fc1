/*
 * Stand-in for the GDT ad SDK's AdData (com.qq.e.comm.pi), which no registry serves: what an ad
 * holds, looked up by type; a VideoPlayer for video ads.
 */
package com.qq.e.comm.pi;

public interface AdData {

    /**
     * The part of the ad of that type, or null when the ad has none.
     */
    <T> T getProperty(Class<T> type);

    /**
     * The player of a video ad.
     */
    interface VideoPlayer {
    }
}
