/*
 * Wraps one HTTP exchange and the app's JSON reply format for subclasses. openConnection builds
 * the connection, request sends a GET on it and passes the body to handleResponse, and readBody
 * either hands raw bytes to readBinary or decodes UTF-8 text and cuts out the JSON. It then checks
 * the status fields and calls the subclass's onResult. The connection, url and response fields are
 * overwritten on every call, so one instance serves one exchange at a time.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class BaseHttpTask {
	protected HttpURLConnection connection = null;
	protected URL url = null;
	protected String response = null;
	/**
	 * When true, readBody skips JSON handling and passes the stream to readBinary;
	 * FileDownloadTask sets it in its constructor.
	 */
	protected boolean binaryMode = false;

	static final String tag = BaseHttpTask.class.getSimpleName();

	protected boolean openConnection(String urlStr, boolean postReq) {
		boolean isSuccess = true;
		if (TextUtils.isEmpty(urlStr)) {
			LogHelper.logVerbose(tag, "empty url");
			return false;
		}

		try {
			// Only spaces are escaped, so "a b" becomes "a%20b"; any other reserved characters
			// must already be encoded by the caller.
			url = new URL(urlStr.replace(" ", "%20"));
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		}

		try {
			connection = (HttpURLConnection) NBSInstrumentation.openConnection(
					url.openConnection());
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return false;
		}

		// Connect timeout is 10 s and read timeout 50 s.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(50 * 1000);

		// The POST setup sends a form-encoded body and does not follow redirects; request always
		// passes false, so the calls shown here use GET.
		if (postReq) {
			connection.setDoInput(true);
			connection.setDoOutput(true);
			try {
				connection.setRequestMethod("POST");
			} catch (ProtocolException e) {
				e.printStackTrace();
			}
			// disable cache
			connection.setUseCaches(false);

			connection.setInstanceFollowRedirects(false);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
		}

		// gzip is advertised because handleResponse can unwrap it.
		connection.addRequestProperty("Accept-Encoding", "gzip, deflate");

		// The shared cookie, if one is cached, goes with every request.
		String cookie = GlobalDataCache.getInstance().getCookie();
		if (cookie != null) {
			connection.setRequestProperty("Cookie", cookie);
		}

		return isSuccess;
	}

	// return whether succeed or not
	protected boolean request(String url) {
		boolean ret = false;
		if (!openConnection(url, false)) {
			LogHelper.logVerbose(tag, "Init httpUrlConnection failed");
			return ret;
		}

		// For error statuses HttpURLConnection.getInputStream usually throws before handleResponse
		// runs, so the catch below makes request return false.
		try {
			ret = handleResponse(new BufferedInputStream(connection
					.getInputStream()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	protected boolean handleResponse(InputStream inputStream) throws Exception {

		// Any status other than 200 disconnects and returns false.
		int code = connection.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			LogHelper.logError(tag, "http error code:" + code
					+ "\nerror message:" + connection.getResponseMessage());
			connection.disconnect();
		} else {
			// A missing Content-Encoding means plain text, and gzip gets a GZIPInputStream
			// wrapper; any other encoding value falls through to false.
			String type = connection.getHeaderField("Content-Encoding");
			if (type == null) {
				return readBody(inputStream);
			}

			if (type.equalsIgnoreCase("gzip")) {
				return readBody(new GZIPInputStream(inputStream));
			}
		}
		return false;
	}

	private boolean readBody(InputStream body) throws Exception {
		boolean parsed = false;
		if (binaryMode) {
			return readBinary(body);
		}

		StringBuilder sb = new StringBuilder();
		InputStream input = body;

		try {
			InputStreamReader streamReader = new InputStreamReader(input,
					"UTF-8");
			final char[] buffer = new char[1024 * 2];
			while (true) {
				int readSize = streamReader.read(buffer);
				// A read may return 0 characters, so only positive counts are appended, and the
				// loop ends only at -1.
				if (readSize > 0) {
					sb.append(buffer, 0, readSize);
				}

				if (readSize <= -1) { // end of stream
					break;
				}
			}

			input.close();
		} catch (Throwable e) {
			e.printStackTrace();
			LogHelper.logInfo(tag, "readAll  threw an exception");
			// If a read fails after at least 20 characters, the partial text is kept and parsed;
			// with fewer, the failure is rethrown as a bare Exception.
			if (sb.length() < 20)
				throw new Exception();
		}

		try {
			response = sb.toString();
		} catch (Exception e) {
			response = null;
		}
		// An empty body is an error, not a false result.
		if (response == null || response.length() < 1) {
			LogHelper.logWarn(tag, "empty response occur. API:\n"
					+ url.getPath());
			throw new Exception();
		}

		JSONObject jobj = parseJson(response);

		// check error code
		String status = JsonUtils.getString(jobj, "status");
		int errorCode = JsonUtils.getInt(jobj, "code", -1);
		JsonUtils.getString(jobj, "reason");

		// The reply counts as handled if code is 0 or 41, or status equals "success" ignoring
		// case; code falls back to -1 when absent. Only then is onResult called and true returned.
		if (errorCode == 0 || status.equalsIgnoreCase("success") || errorCode == 41) {
			parsed = true;
			onResult(jobj);
		}

		return parsed;
	}

	protected abstract void onResult(JSONObject json);

	private JSONObject parseJson(String response) throws ApiCodeException {
		LogHelper.logVerbose(tag, "task finished");
		try {
			// Keeps the text from the first '{' to the last '}', so "cb({"a":1})" becomes {"a":1}.
			// With no '{', indexOf gives -1 and substring throws, which becomes
			// ApiCodeException(parseJsonError).
			String jsonStr = response.substring(response.indexOf("{"),
					response.lastIndexOf("}") + 1);
			try {
				return NBSJSONObjectInstrumentation.init(jsonStr);
			} catch (JSONException ex1) {
				throw ex1;
			}
		} catch (StringIndexOutOfBoundsException ex2) {
			ex2.printStackTrace();
			int errocode = ErrorMessages.parseJsonError;
			throw new ApiCodeException(errocode);
		} catch (JSONException ex3) {
			ex3.printStackTrace();
			int errocode = ErrorMessages.parseJsonError;
			throw new ApiCodeException(errocode);
		}

	}

	/**
	 * Default for text-only tasks: binary mode is an error unless a subclass overrides this.
	 */
	protected boolean readBinary(InputStream body) throws Exception {
		throw new Exception();
	}
}
