/*
 * Confirm and cancel callbacks for a dialog, neither carrying any data.
 */
package com.exam.beginneroa.listener;

public interface OnDialogClickListener {

    //点击确定回调
    void onDialogClick();
//  点击取消回调
    void onDialogCancel();
}
