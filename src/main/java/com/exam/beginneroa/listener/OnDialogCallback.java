/*
 * Two confirm callbacks that differ in the strings the dialog passes back.
 */
package com.exam.beginneroa.listener;

public interface OnDialogCallback {

    //点击确定回调
    void onDialogClick(String username, String phone);

    //自定义弹框点击确定回调
    void onDialogClick(String phone, String codeMsg, String authCode);
}
