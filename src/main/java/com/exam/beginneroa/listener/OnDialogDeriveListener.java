/*
 * Adds two WeChat click callbacks and makes confirm and cancel default no-ops, so implementers
 * only need the two new methods.
 */
package com.exam.beginneroa.listener;

public interface OnDialogDeriveListener extends OnDialogClickListener {

    //点击微信朋友圈回调
    void onDialogWechatClick();

    //点击微信朋友回调
    void onDialogFriendClick();

//  点击取消回调
	@Override
   default void onDialogCancel(){
		
	};
	@Override
   default void onDialogClick() {
		
	}
}
