package com.exam.beginneroa.listener;

public interface OnItemClickCallback<T> {
   void onItemClick(T data, int position);

   void onItemClick(int position);

   // position != -1，表示在父 item 中点击子 item 触发的回调函数
   void onItemClick(int position, int subPosition, String type);
}
