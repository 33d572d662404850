package com.exam.beginneroa.download;

import android.os.Environment;
import android.text.TextUtils;

import com.exam.beginneroa.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL on OkHttp's background thread, writing the bytes to the file at pathFile in place
 * of any earlier file there and reporting progress, or the failure, through a listener.
 */
public class DownLoadManager {
    private final String DEFAULT_Share_FILE_PATH = TextUtils.concat(Environment.getExternalStorageDirectory().toString(), File.separator, "jordan",
            File.separator, "share", File.separator).toString();
    private final String pathFile;


    public DownLoadManager(String pathFile) {
        this.pathFile = pathFile;
    }

    /**
     * Creates the share directory if it is missing; the log line shows whether mkdirs succeeded,
     * since its result is not checked.
     */
    private String getDefaultSharePath() {
        String mDefaultPath = DEFAULT_Share_FILE_PATH;
        File file = new File(mDefaultPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Logger.loge("file is Exist", file.exists() + "");
        return mDefaultPath;
    }

    public void downLoad(String downLoadUrl, ProgressUpdateListener listener) {
        OkHttpClient client = new OkHttpClient();
        Logger.loge("http地址", downLoadUrl);
        Request request = new Request.Builder().url(downLoadUrl).build();
        // Enqueued, so the callbacks below run off the calling thread and downLoad returns at
        // once.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.callBackFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // An error status such as 404 or 500 comes with an error page, not the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buf = new byte[2048];
                    File fileInstall = new File(pathFile);
                    // Not append mode: an existing file at pathFile is replaced by the download.
                    fos = new FileOutputStream(fileInstall, false);
                    Logger.loge("fileInstall is Exist", fileInstall.exists() + "");
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // until the whole body is written and 100 is told.
                    long total = response.body().contentLength();
                    listener.getTotalValue(total);
                    long sum = 0;
                    int len = 0;
                    is = response.body().byteStream();
                    Logger.loge("InputStream", total + "");
                    while ((len = is.read(buf)) != -1) {
                        sum += len;
                        // Percentage done, e.g. 1024 of 4096 bytes gives 1024*100/4096 = 25; the
                        // multiply is in long so big files do not overflow.
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // 下载中
                        Logger.loge("InputStream==progerss", progress + "");
                        listener.callCurProgress(progress);
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    if (total <= 0) {
                        listener.callCurProgress(100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A partly written file is not kept as if the download had worked.
                    new File(pathFile).delete();
                    listener.callBackFailed();
                } finally {
                    // Closes the body and its connection, also when the file could not be opened;
                    // is.close() below then does nothing, so fos is closed too.
                    response.close();
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });
    }
}
