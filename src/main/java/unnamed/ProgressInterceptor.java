package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Hands each downloaded body through the task's ProgressResponseBody, so that reading it moves the
 * task's progress bar.
 */
class ProgressInterceptor implements Interceptor {
    final HttpFileDownloadTask task;

    ProgressInterceptor(HttpFileDownloadTask task) {
        this.task = task;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response original = chain.proceed(chain.request());
        return original.newBuilder().body(task.new ProgressResponseBody(original.body())).build();
    }
}
