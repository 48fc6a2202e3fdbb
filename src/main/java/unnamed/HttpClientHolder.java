/*
 * Performs blocking GET requests with 10-second connect, write and read timeouts through one
 * shared instance.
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
public class HttpClientHolder {
	private OkHttpClient.Builder clientBuilder = NBSOkHttp3Instrumentation.builderInit()
					.connectTimeout(10, TimeUnit.SECONDS)
					.writeTimeout(10, TimeUnit.SECONDS)
					.readTimeout(10, TimeUnit.SECONDS);

	private HttpClientHolder() {

	}

	/**
	 * The nested holder class is initialised on first access, which creates the single instance
	 * lazily without locking.
	 */
	public static HttpClientHolder getInstance() {
		return HttpClientHolder.InstanceHolder.INSTANCE;
	}

	public Response fetch(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();

		// Builds a fresh client on each call. execute() blocks, so keep it off the main thread,
		// and the caller must close the returned Response.
		return clientBuilder.build().newCall(request).execute();
	}

	static class InstanceHolder {
		private static final HttpClientHolder INSTANCE = new HttpClientHolder();
	}
}
