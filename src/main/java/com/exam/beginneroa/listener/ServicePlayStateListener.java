/*
 * Single callback that receives a play state as an int.
 */
package com.exam.beginneroa.listener;

public interface ServicePlayStateListener {
    void currentPlayState(int playState);
}
