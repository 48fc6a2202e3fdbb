/*
 * Uploads one file as multipart/form-data over its own HttpURLConnection. Subclasses supply the
 * URL, decide whether the JSON reply means success, and extract the result. process asks the
 * listener for an upload id, streams the form fields and then the file with progress reports, and
 * passes the reply stream to handleStream. handleJson records the reply's code and reason as the
 * response and reports success. Any failure leaves a -2 response, which notifyFinished2 forwards
 * to onFinished; the UploadTaskCallback given to the base task calls that only when the task or
 * the response is unsuccessful.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public abstract class MultipartUploadTask extends ApiTask {

	/**
	 * onStart must return a non-empty upload id, which tags every later progress, success and
	 * finish call for this upload.
	 */
	public interface UploadListener {
		String onStart(MultipartUploadTask task, String filePath);
		void onProgress(String uploadId, int progress);
		void onSuccess(MultipartUploadTask task, String uploadId, String result);
		void onFinished(MultipartUploadTask task, String uploadId, int code, String message);
	}
	
	protected Map<String, String> formFields;
	private String url;
	private String filePath;
	private String uploadId;
	private UploadListener listener;
	private String fieldName;
	protected String result;

	public MultipartUploadTask(String filePath, String fileName, UploadListener listener) {
		// buildUrl and initFormFields run inside this constructor, before a subclass's own fields
		// are assigned, so overrides must not rely on those fields.
		super(new UploadTaskCallback());
		this.url = buildUrl();
		this.filePath = filePath;
		fieldName = fileName;
		this.listener = listener;
		
		initFormFields();
	}
 
	protected void initFormFields() {
		formFields = new HashMap<String, String>();
		formFields.put("appid", "YOUR_APP_ID");
		formFields.put("platform", String.valueOf(1));
		formFields.put("version", String.valueOf("020500"));
		// A network type code of 1 sends net=wifi; any other code sends net=2g.
		int net_type = NetworkUtil.getNetworkTypeCode();
		if(net_type == 1){
			formFields.put("net", "wifi");
		}
		else{
			formFields.put("net", "2g");
		}
	}
	
	protected abstract boolean isSuccess(JSONObject json);
	protected abstract String buildUrl();
	protected abstract String parseResult(JSONObject json);
 
	@Override
	protected final void handleJson(JSONObject json) {
		// The code and reason become the response even when the upload failed, so notifyFinished2
		// can report them. Missing keys give 0 and an empty reason.
		String reason = json.optString("reason");
		int code = json.optInt("code");
		this.response = new ApiResult(code, reason, null, 0);
		if (isSuccess(json)) {
			this.result = parseResult(json);
			if (listener != null) {
				listener.onSuccess(this, uploadId, this.result);
			}
		}
	}
	
	protected void notifyFinished2() {
		if (listener != null) {
			// When there is no response at all, code -2 and an empty message are reported.
			int code = response == null ? -2 : response.getCode();
			String message = response == null ? "" : response.getMessage();
			listener.onFinished(this, uploadId, code, message);
		}
	}

	@Override
	public void process() throws WorkflowException,
			UnspecifiedTaskException {
		
		LogHelper.log(MultipartUploadTask.class.getSimpleName(), "execute");
		String crlf = "\r\n";
		String twoHyphens = "--";
		// The boundary is the current time in hex (millis 255 gives ff). It precedes every part,
		// and with "--" appended it closes the body.
		String boundary = Long.toHexString(System.currentTimeMillis());
		OutputStream out = null;
		PrintWriter writer = null;
		FileInputStream file = null;
		HttpURLConnection httpConn = null;
		BufferedInputStream input = null;
		
		// The id is reset so a rerun never reuses an earlier one; without a listener it stays
		// null.
		this.uploadId = null;
		if (this.listener != null) {
			this.uploadId = this.listener.onStart(this, filePath);
			ErrorReport.ensure(!TextUtils.isEmpty(this.uploadId), "You Must Define a valid Upload id");
		}
 
		try {
			if (!NetworkUtil.isConnected()) {
				throw new WorkflowException(3);
			}
			
			URL url = new URL(this.url);
			httpConn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			httpConn.setConnectTimeout(6000);
			httpConn.setReadTimeout(20000);
			String cookie = GlobalDataCache.getInstance().getCookie();
			if(cookie != null){
				httpConn.setRequestProperty("Cookie",cookie);
			}
			httpConn.setDoInput(true);
			httpConn.setDoOutput(true);
			// Chunked mode streams the file without needing the body length first; 0 requests the
			// default chunk size.
			httpConn.setChunkedStreamingMode(0);
			httpConn.setRequestMethod("POST");
			httpConn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);
			
			final File fileToUpload = new File(filePath);
 
			long totalSize = fileToUpload.length();
			long writedSize = 0;
			long lastNotifyPercent = 0;
			out = httpConn.getOutputStream();
			writer = new PrintWriter(new OutputStreamWriter(out, "UTF-8"), true);
 
			// Upload simple form field
			for (String fieldName : formFields.keySet()) {
				
				writer.append(twoHyphens + boundary).append(crlf);
				writer.append(
						"Content-Disposition: form-data; name=\"" + fieldName
								+ "\"").append(crlf);
				writer.append("Content-Type: text/plain; charset=UTF-8").append(crlf);
				writer.append(crlf);
				writer.append(formFields.get(fieldName)).append(crlf).flush();
			}
 
			// Upload file
			
			writer.append(twoHyphens + boundary).append(crlf);
			writer.append(
					"Content-Disposition: form-data; name=\"" + fieldName
							+ "\"; filename=\"" + fileToUpload.getName() + "\"")
					.append(crlf);
			String mimeType = URLConnection.guessContentTypeFromName(fileToUpload.getName());
			writer.append(
					"Content-Type: "
							+ mimeType).append(
					crlf);
			writer.append("Content-Transfer-Encoding: binary").append(crlf);
			// The writer is flushed before raw file bytes go to the same stream, which keeps the
			// headers ahead of the content.
			writer.append(crlf).flush();
 
			file = new FileInputStream(fileToUpload);
			byte[] buffer = new byte[4096 * 2];
			int len;
 
			while ((len = file.read(buffer)) > 0) {
				out.write(buffer, 0, len);
				
				if (this.listener != null) {
					writedSize += len;
					// Percent is a whole number and is reported only when it changes. A 20000-byte
					// file read in 8192-byte chunks reports 40, then 81, then 100.
					long percent = (writedSize * 100 / totalSize);
					if (percent != lastNotifyPercent) {
						lastNotifyPercent = percent > 100 ? 100 : (percent <= 0 ? 0 : percent);
						this.listener.onProgress(uploadId, (int)lastNotifyPercent);
					}
				}
			}
			
			out.flush();
 
			// A CRLF ends the file part, and --boundary-- then closes the body.
			writer.append(crlf).flush();
			writer.append(twoHyphens + boundary + twoHyphens).append(crlf)
					.flush();
 
			// Read from server
			int statusCode = httpConn.getResponseCode();
			// Any status other than 200, like any exception above, lands in the catch and produces
			// a -2 response with an empty message.
			if (statusCode != HttpURLConnection.HTTP_OK) {
				throw new Exception("http error");
			}

			input = new BufferedInputStream(httpConn.getInputStream());
			handleStream(input);

		} catch (Exception ex) {
			ex.printStackTrace();
			response = new ApiResult(-2,"",null, 0);
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			// Closing the writer also closes the connection output stream it wraps.
			if (writer != null) {
				writer.close();
			}
 
			if (httpConn != null) {
				httpConn.disconnect();
			}
			
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
