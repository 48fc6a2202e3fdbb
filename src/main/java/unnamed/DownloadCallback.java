/*
 * OkHttp callback for one HttpFileDownloadTask. On a successful response, it writes the body to
 * the temp path if one is set, or else to the save path. It then compares the file's length with
 * the reported content length and, when a temp file was used, renames it to the save path before
 * reporting success. Network errors, unsuccessful responses and size mismatches all go to
 * notifyFailure.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {
    final HttpFileDownloadTask task;

    DownloadCallback(HttpFileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        task.notifyFailure();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            task.log("onResponse: success");

            // 获取文件总大小
            long realFileSize = response.body().contentLength();
            long downloadedFileSize;

            if (TextUtils.isEmpty(task.tempPath)) {
                // 保存文件
                task.saveToFile(response, task.savePath);
                downloadedFileSize = new File(task.savePath).length();
            } else {
                // 保存文件到临时文件夹
                task.saveToFile(response, task.tempPath);
                downloadedFileSize = new File(task.tempPath).length();
            }

            task.log("realFileSize=" + realFileSize);
            task.log("downloadedFileSize=" + downloadedFileSize);

            // An unknown length (-1) skips the check. Example: a length of 2048 with 2000 bytes on
            // disk fails.
            if (realFileSize >= 0 && realFileSize != downloadedFileSize) {
                // 文件大小与源文件不匹配
                task.notifyFailure();
                return;
            }
            if (!TextUtils.isEmpty(task.tempPath)) {
                // 如果下载的是临时文件，重命名下
                File oldFile = new File(task.tempPath);
                // Reached only after the size check passes, so the file appears under savePath
                // only once it is complete.
                if (oldFile.exists()) {
                    oldFile.renameTo(new File(task.savePath));
                }
            }
            task.notifySuccess();
        } else {
            task.notifyFailure();
        }
    }
}
