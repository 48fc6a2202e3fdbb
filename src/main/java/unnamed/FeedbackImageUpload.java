/*
 * Uploads a feedback screenshot as a multipart POST together with a clientInfo text field. The
 * constructor builds the query string and form fields. process writes the fields, the file bytes
 * and the closing boundary, and hands a 200 reply to handleStream. handleJson turns a parsed reply
 * into response and the returned feedback message. Exceptions caught in process, a null reply or a
 * non-success status all leave a response with code -1.
 */
package unnamed;

import android.os.Build;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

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
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class FeedbackImageUpload extends ApiTask {
  
  private static final String logTag = FeedbackImageUpload.class.getSimpleName();

  private String uploadUrl = "https://api.newsapp.example/Website/feedback/upload-screenshot";
  private String imagePath; // 本地文件路径
  private Map<String, String> formFields;
  private String clientInfoJson;
  private ChatMessage feedback;

  public FeedbackImageUpload(String imagePath, String clientInfoJson, TaskListener callback) {
    super(callback);

    name = "uploadFeedbackImage";
    this.imagePath = imagePath;
    this.clientInfoJson = clientInfoJson;

    initParams();
  }

  private void initParams() {
    int netTypeCode = NetworkUtil.getNetworkTypeCode();
    // Only network code 1 counts as wifi: code 1 gives net=wifi, and any other code, such as 3,
    // gives net=2g.
    String net = netTypeCode == 1 ? "wifi" : "2g";
    uploadUrl += "?appid=wzry&platform=" + String.valueOf(1)
        + "&version=020500&cv="
        + AppVersionInfo.getAppVersion() + "&net=" + net;
    formFields = new HashMap<String, String>();
    JSONObject clientInfo = null;
    try {
      // Only the clientInfo object inside the supplied JSON is sent. If that JSON is malformed or
      // lacks the key, formFields stays empty and only the picture is uploaded.
      clientInfo = NBSJSONObjectInstrumentation.init(clientInfoJson).getJSONObject("clientInfo");
      formFields.put("clientInfo", clientInfo.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void process() throws WorkflowException, UnspecifiedTaskException {
    LogHelper.logVerbose(logTag, "execute");

    // upload
    HttpURLConnection conn = null;

    BufferedInputStream is = null;
    PrintWriter writer = null;
    FileInputStream inputStream = null;
    try {
      // Fails before any connection is opened when the device is offline.
      if (!NetworkUtil.isConnected()) {
        throw new WorkflowException(3);
      }

      URLConnection urlConnection = new URL(uploadUrl).openConnection();
      conn = (HttpURLConnection) NBSInstrumentation.openConnection(urlConnection);
      conn.setConnectTimeout(6 * 1000);
      conn.setReadTimeout(20 * 1000);
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
        System.setProperty("http.keepAlive", "false");
      }

      String authCookie = GlobalDataCache.getInstance().getCookie();
      if (authCookie != null) {
        conn.setRequestProperty("Cookie", authCookie);
      }

      conn.setDoInput(true);
      conn.setDoOutput(true);
      // The boundary is the current time in hex, so it differs per upload and must match the value
      // declared in the Content-Type header.
      String boundId = Long.toHexString(System.currentTimeMillis());

      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundId);

      File imgFile = new File(imagePath);

      OutputStream os = conn.getOutputStream();
      // The writer and the raw image bytes share os. PrintWriter autoflush does not apply to
      // append, so each header block is flushed by hand before bytes go straight to os; otherwise
      // text and image would come out of order.
      writer = new PrintWriter(new OutputStreamWriter(os, "UTF-8"), true);

      Set<String> set = formFields.keySet();
      // Each field becomes its own part: boundary line, Content-Disposition with the field name, a
      // text/plain type, a blank line, then the value.
      for (String key : set) {
        writer.append("--" + boundId).append("\r\n");
        writer.append("Content-Disposition: form-data; name=\"" + key + "\"").append("\r\n");
        writer.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");
        writer.append("\r\n");
        writer.append(formFields.get(key)).append("\r\n");
        writer.flush();
      }
      writer.append("--" + boundId).append("\r\n");
      writer.append(
          "Content-Disposition: form-data; name=\"pic\"; filename=\"" + imgFile.getName() + "\"")
          .append("\r\n");
      writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(imgFile.getName()))
          .append("\r\n");
      writer.append("Content-Transfer-Encoding: binary").append("\r\n");
      writer.append("\r\n");
      writer.flush();

      // The file is copied in 8 KB chunks. A missing file throws here, so the upload ends with
      // code -1.
      inputStream = new FileInputStream(imgFile);

      byte[] b = new byte[8192];
      int n = 0;
      while ((n = inputStream.read(b)) > 0) {
        os.write(b, 0, n);
      }
      os.flush();

      // A CRLF ends the file part, then the boundary followed by -- marks the end of the multipart
      // body.
      writer.append("\r\n").flush();
      writer.append("--" + boundId + "--").append("\r\n").flush();

      // Only HTTP 200 is parsed; any other status is thrown as a plain exception so the catch
      // records failure.
      int responseCode = conn.getResponseCode();
      if (responseCode == HttpURLConnection.HTTP_OK) { // 正常返回
        is = new BufferedInputStream(conn.getInputStream());
        handleStream(is);
      } else {
        throw new Exception("http error");
      }
    } catch (Exception e) {
      setFailureResult();
      e.printStackTrace();
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      if (writer != null) {
        writer.close();
      }

      if (conn != null) {
        conn.disconnect();
      }
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  protected void handleJson(JSONObject json) {
    // A null reply or a status other than "success" gives the -1 result. On success, response
    // holds the reply's code and profile_url.
    if (json == null) {
      setFailureResult();
    } else {
      int code = json.optInt("code");
      String profileUrl = json.optString("profile_url");
      String status = json.optString("status");
      if (profileUrl != null && status != null && status.equals("success")) {
        response = new ApiResult(code, profileUrl, null, 0);
        try {
          // A missing or malformed feedback object is only logged. response stays a success and
          // toJson returns null.
          JSONObject feedbackJson = json.getJSONObject("feedback");
          if (feedbackJson != null) {
            feedback = ChatMessage.fromJson(feedbackJson);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

      } else {
        setFailureResult();
      }
    }
  }

  public ChatMessage toJson() {
    return feedback;
  }

  private void setFailureResult() {
    response = new ApiResult(-1, null, null, 0);
  }
}
