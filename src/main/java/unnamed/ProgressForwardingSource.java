/*
 * Wraps the response source of an HttpFileDownloadTask and counts the bytes read. When the task
 * has a progress bar, it sets the bar to the fraction read of the body's content length, scaled to
 * the bar's maximum.
 */
package unnamed;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

class ProgressForwardingSource extends ForwardingSource {
    final /*package*/ HttpFileDownloadTask.ProgressResponseBody responseBody;
    long bytesRead = 0;

    ProgressForwardingSource(HttpFileDownloadTask.ProgressResponseBody responseBody, Source source) {
        super(source);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long readLen = super.read(sink, byteCount);
        // -1 marks the end of the stream and adds nothing to the count.
        if (readLen != -1) {
            bytesRead += readLen;
        } else {
            bytesRead += 0;
        }

        if (responseBody.task.progressBar != null) {
            // 设置进度 条
            // 声明0-1的计数 器
            int pro;
            // Example: 512 of 2048 bytes read with a bar maximum of 100 sets progress to 25.
            float radio = (float) bytesRead / responseBody.body.contentLength();
            pro = (int) (radio * responseBody.task.progressBar.getMax());
            responseBody.task.progressBar.setProgress(pro);
        }
        return readLen;
    }
}
