/*
 * Callbacks for an upload result, plus click and delete callbacks that pass a URL and tag.
 */
package com.exam.beginneroa.listener;

public interface UploadImageListener {
  void onUploadOk(String filePath); // 上传成功，返回图片路径

  void onUploadFailure();

  void onItemClick(String url, int tag);

  void onItemDelClick(String url, int tag);
}
