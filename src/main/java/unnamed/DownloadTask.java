/*
 * Runnable that downloads one URL into directory/fileName.temp and reports to a Handler through
 * Message what codes. These are 1 for start, 2 for progress, 8 for error, and 3, 5 or 9 when the
 * paused, canceled or stopped flag ends the loop. run either starts fresh or resumes from the
 * stored DownloadEntity. It then hands the response to downloadRange, which seeks into a
 * RandomAccessFile, or to downloadFull, which rewrites the file. pause, cancel and stop only set
 * flags, which the loops poll once per buffer.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Response;

class DownloadTask implements Runnable {
    // 目标文件存储的文件夹路径
    private String directory;
    // 目标文件存储的文件名
    private String fileName;
    // 缓冲区大小
    private int bufferSize = 1024 * 4;
    private String url;
    private Handler handler;

    private boolean paused;
    private boolean canceled;
    private boolean stopped;

    DownloadTask(DownloadEntity info, Handler handler) {
        this.url = info.getUrl();
        this.directory = info.getDirectory();
        this.fileName = info.getFileName();
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            File file = new File(directory, fileName + ".temp");
            // The record is looked up by url; a missing DAO counts as a missing record and forces
            // a fresh download.
            DownloadEntity entity = DownloadDbManager.getDownloadEntityDao() == null ? null : DownloadDbManager.getDownloadEntityDao().load(url);

            // 如果本地文件已经存在并且下载的数据库记录不为空，以这份文件进行断点下载
            if (!DownloadUtils.fileExists(file) || entity == null) {
                // Fresh path: when DownloadUtils.supportsRange accepts the response, the body is
                // written from offset 0 by downloadRange; otherwise downloadFull deletes the old
                // files and streams.
                Response response = HttpDownloader.getInstance().request(url);
                if (response != null && response.isSuccessful()) {
                    long contentLength = response.body().contentLength();
                    if (DownloadUtils.supportsRange(response)) {
                        this.downloadRange(response, 0, contentLength);
                    } else {
                        this.downloadFull(response);
                    }
                } else {
                    notifyError("response failed!");
                }
            } else {
                // 之前已经下载过这个任务
                long totalLength = entity.getTotalSize();
                long currentLength = entity.getDownloadedSize();
                // Resume path: asks for the bytes from currentLength on, sending the stored etag.
                Response response = HttpDownloader.getInstance().requestRange(url, currentLength, entity.getEtag());
                if (response != null && response.isSuccessful()) {
                    long start;
                    long end;
                    // A partial response continues at the old offset, e.g. 4096 of 10000 bytes
                    // gives start 4096 and end 10000. Any other successful response carries the
                    // whole file, so writing restarts at 0 with end set to its contentLength.
                    if (DownloadUtils.isPartialContent(response)) {
                        start = currentLength;
                        end = totalLength;
                    } else {
                        start = 0;
                        end = response.body().contentLength();
                    }
                    this.downloadRange(response, start, end);
                } else {
                    notifyError("response failed!");
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including one from the request itself, becomes a single error message
            // with what 8.
            notifyError(e.toString());
        }
    }

    /**
     * 支持断点下载的任务
     */
    private void downloadRange(Response response, long start, long end) {
        InputStream in = null;
        RandomAccessFile raf = null;

        // The existing temp file is reused, not deleted. onStart is sent before the try, so an
        // exception there reaches run's catch instead.
        File file = DownloadUtils.createFile(this.directory, this.fileName + ".temp");
        onStart(start, end, DownloadUtils.getLastModified(response), true);

        try {
            // Mode rws writes each chunk's content and metadata synchronously to storage before
            // write returns.
            raf = new RandomAccessFile(file, "rws");
            raf.seek(start);

            in = response.body().byteStream();
            int len;
            byte[] buffer = new byte[bufferSize];
            while ((len = in.read(buffer)) != -1) {
                // Cancel is checked before writing, so the chunk in hand is dropped. Stop and
                // pause are checked after writing and reporting it, so that chunk is kept.
                if (canceled) {
                    handler.sendEmptyMessage(5);
                    break;
                }

                raf.write(buffer, 0, len);

                notifyProgress(len);

                if (stopped) {
                    handler.sendEmptyMessage(9);
                    break;
                }

                if (paused) {
                    handler.sendEmptyMessage(3);
                    break;
                }
            }
        } catch (Exception e) {
            notifyError(e.toString());
        } finally {
            DownloadUtils.closeQuietly(in);
            DownloadUtils.closeQuietly(raf);
            // Closing the OkHttp Response releases its body and connection; all three closes run
            // whether the loop ended normally, by a flag or by an exception.
            DownloadUtils.closeQuietly((Closeable) response);
        }
    }

    /**
     * 全量文件下载任务
     */
    private void downloadFull(Response response) {
        FileOutputStream out = null;
        InputStream in = null;

        try {
            onStart(0, response.body().contentLength(), "", false);

            // Both the final and the temp file are deleted first, so this path never resumes; a
            // null from createFile ends the task without any message.
            DownloadUtils.deleteFile(directory, fileName);
            DownloadUtils.deleteFile(directory, fileName + ".temp");
            File file = DownloadUtils.createFile(directory, fileName + ".temp");
            if (file == null) return;

            in = response.body().byteStream();
            int len;
            out = new FileOutputStream(file);
            byte[] buffer = new byte[bufferSize];
            while ((len = in.read(buffer)) != -1) {
                // This loop checks cancel and stop before each write and does not poll the paused
                // flag.
                if (canceled) {
                    handler.sendEmptyMessage(5);
                    break;
                }

                if (stopped) {
                    handler.sendEmptyMessage(9);
                    break;
                }

                out.write(buffer, 0, len);

                notifyProgress(len);
            }
            out.flush();
        } catch (Exception e) {
            notifyError(e.toString());
        } finally {
            DownloadUtils.closeQuietly(in);
            DownloadUtils.closeQuietly(out);
            DownloadUtils.closeQuietly((Closeable) response);
        }
    }

    private void onStart(long currentLength, long totalLength, String lastModify, boolean isSupportRange) {
        if (lastModify == null) {
            lastModify = "";
        }

        Message message = Message.obtain();
        message.what = 1;

        Bundle bundle = new Bundle();
        // The int casts keep only the low 32 bits, so a length above 2147483647 bytes does not
        // arrive as sent; an unknown length of -1 stays -1.
        bundle.putInt("totalLength", (int) totalLength);
        bundle.putInt("currentLength", (int) currentLength);
        bundle.putString("lastModify", lastModify);
        bundle.putBoolean("isSupportRange", isSupportRange);

        message.setData(bundle);
        handler.sendMessage(message);
    }

    private void notifyProgress(int len) {
        Message message = Message.obtain();
        message.what = 2;
        // arg1 carries this chunk's byte count, at most 4096 with the default buffer, not a
        // running total.
        message.arg1 = len;

        handler.sendMessage(message);
    }

    public void notifyError(String ex) {
        Message message = Message.obtain();
        message.what = 8;
        message.obj = ex;

        handler.sendMessage(message);
    }

    public void pause() {
        paused = true;
    }

    public void cancel() {
        canceled = true;
    }

    public void stop() {
        stopped = true;
    }
}
