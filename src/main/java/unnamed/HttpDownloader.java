/*
 * Singleton that issues blocking OkHttp GET requests with Range headers. The holder class creates
 * the instance on the first getInstance call. request asks for the whole file starting at byte 0.
 * requestRange resumes at a byte offset, guarded by If-Range.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@NBSInstrumented
public class HttpDownloader {

    static class InstanceHolder {
        private static final HttpDownloader INSTANCE = new HttpDownloader();
    }

    /**
     * A shared builder with 10-second connect, write and read timeouts; each request builds a new
     * client from it.
     */
    private OkHttpClient.Builder clientBuilder = NBSOkHttp3Instrumentation.builderInit().connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS);

    private HttpDownloader() {

    }

    public static HttpDownloader getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public Response request(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .header("Range", "bytes=0-") //设置文件需要支持断点续传
                .build();

        return clientBuilder.build().newCall(request).execute();
    }

    /**
     * An offset of 1024 sends "bytes=1024-". Under HTTP range rules, a server that honors If-Range
     * sends the rest (206) only if the validator still matches, and otherwise sends the whole body
     * (200), which isPartialContent distinguishes.
     */
    public Response requestRange(String url, long offset, String lastModified) throws IOException {
        if (lastModified == null) {
            lastModified = "";
        }
        Request request = new Request.Builder()
                .url(url)
                .header("Range", "bytes=" + offset + "-")
                .header("If-Range", lastModified)
                .build();
        return clientBuilder.build().newCall(request).execute();
    }
}
