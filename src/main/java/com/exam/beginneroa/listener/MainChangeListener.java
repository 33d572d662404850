/*
 * Single callback that reports a change by passing an int position.
 */
package com.exam.beginneroa.listener;

public interface MainChangeListener {
    void change(int  position);
}
