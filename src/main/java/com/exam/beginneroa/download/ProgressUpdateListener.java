/*
 * Callbacks for a download: total size, percent progress, install and failure.
 */
package com.exam.beginneroa.download;

public interface ProgressUpdateListener {
    void callCurProgress(int progress);

    void getTotalValue(long total);

    void callBackInstall();

    void callBackFailed();
}
