/*
 * Callbacks for a request outcome: success with or without response data, and failure.
 */
package com.exam.beginneroa.listener;

public interface OnRespListener {
    void onRespSuccess(String requestMethod);
    void onRespSuccess(String data,String requestMethod);
    void onRespFail();
}
