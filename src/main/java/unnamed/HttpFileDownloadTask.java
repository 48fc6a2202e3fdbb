package unnamed;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@NBSInstrumented
public class HttpFileDownloadTask {
    public static final String LOG_TAG = HttpFileDownloadTask.class.getSimpleName();
    public static int MSG_FAIL = 0;
    public static int MSG_SUCCESS = 1;
    private final String url;
    final /*package*/ String savePath;
    final /*package*/ String tempPath;
    ProgressBar progressBar;
    private final TaskCallback callback;
    private final Listener listener;
    private final DownloadHandler handler;

    HttpFileDownloadTask(Builder builder) {
        url = builder.url;
        savePath = builder.savePath;
        tempPath = builder.tempPath;
        progressBar = builder.progressBar;
        this.callback = builder.callback;
        this.listener = builder.listener;

        this.handler = new DownloadHandler(callback);
    }

    public void start() {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            log("download: createRequestFail");
            e.printStackTrace();
            return;
        } catch (IllegalStateException e) {
            log("download: createRequestFail");
            e.printStackTrace();
            return;
        }

        if (request == null) {
            log("download: createRequestFail");
            return;
        }

        OkHttpClient okHttpClient = NBSOkHttp3Instrumentation
                .builderInit()
                .addNetworkInterceptor(new ProgressInterceptor(this))
                .build();

        log("download: startDownload");
        okHttpClient.newCall(request).enqueue(new DownloadCallback(this));
    }

    /**
     * 下载遇到异常
     */
    final void notifyFailure() {
        log("download fail");
        deleteFile(savePath);
        deleteFile(tempPath);

        // callback
        if (listener != null) {
            listener.onFailure();
        }

        sendMessage(MSG_FAIL);
    }

    /**
     * 下载成功
     */
    final void notifySuccess() {
        log("download success");

        // callback
        if (listener != null) {
            listener.onSuccess();
        }

        sendMessage(MSG_SUCCESS);
    }

    /**
     * 删除本地文件
     */
    private void deleteFile(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 保存下载文件到本地
     */
    final void saveToFile(Response response, String path) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0; // 接收长度
        FileOutputStream fos = null;
        try {
            log("saveFile: 保存文件");
            is = response.body().byteStream();
            File file = new File(path);

            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // 下载完成
            fos.close();
            is.close();
            log("saveFile: 保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            notifyFailure();
        } catch (IOException e) {
            e.printStackTrace();
            notifyFailure();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    final void log(String message) {
        if (LogHelper.getLevel() <= Log.VERBOSE) {
            Log.d(LOG_TAG, message);
        }
    }

    public static class Builder {
        private String url;
        private String savePath;
        private String tempPath;
        private TaskCallback callback;
        private Listener listener;
        private ProgressBar progressBar = null;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setTempPath(String tempPath) {
            this.tempPath = tempPath;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public HttpFileDownloadTask build2() {
            // check params
            if (TextUtils.isEmpty(url)) {
                throw new DataException("下载地址为空");
            }

            if (TextUtils.isEmpty(savePath)) {
                throw new DataException("本地保存地址为空");
            }

            return new HttpFileDownloadTask(this);
        }
    }

    public interface Listener {
        void onSuccess();

        void onFailure();
    }

    class ProgressResponseBody extends ResponseBody {
        private BufferedSource cachedSource;
        final ResponseBody body;
        final HttpFileDownloadTask task = HttpFileDownloadTask.this;

        public ProgressResponseBody(ResponseBody responseBody) {
            body = responseBody;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (cachedSource == null) {
                cachedSource = Okio.buffer(wrapSource(body.source()));
            }
            return cachedSource;
        }

        private Source wrapSource(Source source) {
            return new ProgressForwardingSource(this, source);
        }

    }

    public interface TaskCallback {
        void onSuccess();

        void onFailure();

        void cancel();
    }

    static class DownloadHandler extends Handler {
        WeakReference<TaskCallback> listenerRef;
        private boolean cancelled;

        DownloadHandler(TaskCallback callback) {
            super(Looper.getMainLooper());
            listenerRef = new WeakReference<TaskCallback>(callback);
            cancelled = false;
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            TaskCallback listener = listenerRef.get();
            if (listener != null) {
                listener.cancel();
            }

            if (cancelled) {
                return;
            }

            if (listener == null) {
                return;
            }
            if (msg.what == MSG_SUCCESS) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }

        public void cancel() {
            cancelled = true;
        }

        public void resume() {
            cancelled = false;
        }
    }
}
