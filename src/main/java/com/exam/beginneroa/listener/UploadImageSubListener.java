/*
 * Empty bodies for three upload callbacks; onUploadFailure stays abstract, so subclasses must
 * implement it.
 */
package com.exam.beginneroa.listener;

public abstract class UploadImageSubListener implements UploadImageListener {
    @Override
    public void onUploadOk(String filePath) {

    }

    @Override
    public void onItemClick(String url, int tag) {

    }

    @Override
    public void onItemDelClick(String url, int tag) {

    }
}
