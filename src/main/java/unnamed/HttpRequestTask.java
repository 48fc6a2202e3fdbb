/*
 * Downloads an HTTP response and either writes it to a file or parses it as JSON. openConnection
 * builds the connection and keeps it in a shared field. fetch reads its input stream,
 * handleResponse checks the status and unwraps gzip, and readResponse picks the file or JSON path
 * by fileMode, which the constructor sets. Because connection, url and the file settings live on
 * the instance, openConnection must run before handleResponse. The path and mode stored by
 * fetch(url, filename, saveToCache) stay in place for later calls on the same object.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class HttpRequestTask {

    private static final String TAG = HttpRequestTask.class.getSimpleName();

    /**
     * Set by openConnection from the space-escaped string; read later only to log the path of an
     * empty response.
     */
    protected URL url = null;

    /**
     * Shared by openConnection, fetch and handleResponse; it stays null until openConnection
     * succeeds.
     */
    private HttpURLConnection connection = null;

    private String responseBody = null;

    /**
     * Makes readResponse call downloadToFile instead of taking the JSON path.
     */
    private boolean fileMode = false;

    /**
     * Target path for downloads; in cache mode it must start with FileUtil.getImageDir() plus one
     * separator, because that prefix is cut off before writing.
     */
    private String filePath = null;

    private boolean saveToCache = false;

    public HttpRequestTask() {
        super();
        fileMode = true;
    }

    /**
     * Stores the target path and mode on the instance before the GET, so they stay set for any
     * later fetch(url) on this object.
     */
    public boolean fetch(String url, String filename, boolean saveToCache) {
        this.filePath = filename;
        this.saveToCache = saveToCache;
        return fetch(url);
    }

    protected boolean openConnection(String urlString, boolean post) {
        if (TextUtils.isEmpty(urlString)) {
            LogHelper.logVerbose(TAG, "empty url");
            return false;
        }

        try {
            // Only spaces are escaped, so "a b.json" becomes "a%20b.json"; other characters pass
            // through as given.
            url = new URL(urlString.replace(" ", "%20"));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }

        try {
            // Returns false if opening fails or the opened connection is not an HttpURLConnection.
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }
        // Timeouts are in milliseconds: 10 s to connect, 50 s for each read.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(50000);
        if (post) {
            connection.setDoInput(true);
            connection.setDoOutput(true);
            try {
                connection.setRequestMethod("POST");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
        }
        connection.addRequestProperty("Accept-Encoding", "gzip, deflate");

        // Every connection this class opens carries the cookie held by GlobalDataCache, if there
        // is one.
        String cookie = GlobalDataCache.getInstance().getCookie();
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        return true;
    }

    /**
     * Opens a GET and hands its buffered stream to handleResponse. Any exception on the way
     * becomes false, including an error status that makes getInputStream throw.
     */
    protected boolean fetch(String url) {
        boolean result = false;

        if (!openConnection(url, false)) {
            LogHelper.logVerbose(TAG, "Init httpUrlConnection failed");
        } else {
            BufferedInputStream bufferedInputStream;
            try {
                bufferedInputStream = new BufferedInputStream(connection
                        .getInputStream());

                result = handleResponse(bufferedInputStream);
            } catch (final Exception e) {
                result = false;
                e.printStackTrace();
            }
        }
        return result;
    }

    protected boolean handleResponse(InputStream inputStream) throws Exception {
        boolean result = false;

        // Only 200 counts as success; any other code, for example 204, is logged with the server
        // message, the connection is dropped and false is returned.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            LogHelper.logError(TAG, "http error code:" + code
                    + "\nerror message:" + connection.getResponseMessage());
            connection.disconnect();
        } else {
            String contentEncoding = connection
                    .getHeaderField("Content-Encoding");

            // No Content-Encoding header means plain bytes and gzip is unwrapped first; any other
            // encoding leaves the result false without reading.
            if (contentEncoding == null) {
                result = readResponse(inputStream);
            } else if (contentEncoding.equalsIgnoreCase("gzip")) {
                GZIPInputStream gzipInputStream = new GZIPInputStream(
                        inputStream);

                result = readResponse(gzipInputStream);
            }
        }
        return result;
    }

    private boolean readResponse(InputStream inputStream) throws Exception {
        boolean result = false;
        JSONObject json;

        if (fileMode) {
            result = downloadToFile(inputStream);

        } else {
            final StringBuilder data = new StringBuilder();
            try {
                Reader reader = new InputStreamReader(inputStream, "UTF-8");
                char[] buff = new char[2048];

                int len = -1;
                // Reads 2048 chars at a time until read returns -1.
                do {
                    len = reader.read(buff);
                    if (len > 0) {
                        data.append(buff, 0, len);
                    }
                } while (len > -1);
                inputStream.close();
            } catch (final Throwable t) {
                t.printStackTrace();
                LogHelper.logInfo(TAG, "readAll  threw an exception");
                // A read failure after at least 20 chars keeps the partial text and goes on to
                // parse it; with fewer chars it throws.
                if (data.length() < 20) {
                    throw new Exception();
                }
            }
            try {
                responseBody = data.toString();
            } catch (Exception e) {
                responseBody = null;
            }

            // An empty body throws, and fetch turns that into false.
            if (responseBody == null
                    || responseBody.length() < 1) {
                LogHelper.logWarn(TAG, "empty response occur. API:\n"
                        + url.getPath());
                throw new Exception();
            }

            json = parseJson(responseBody);
            String status = JsonUtils.getString(json, "status");
            int code = JsonUtils.getInt(json, "code", -1);
            JsonUtils.getString(json, "reason");

            // Success means code 0, a status of "success" in any case, or code 41; only then does
            // onResponse get the parsed object.
            if ((code == 0) || status.equalsIgnoreCase("success") || code == 41) {
                onResponse(json);
                result = true;
            }
        }

        return result;
    }

    private JSONObject parseJson(String responseBody) throws ApiCodeException {
        LogHelper.logVerbose(TAG, "task finished");
        try {
            // Keeps the text from the first '{' through the last '}', so cb({"a":1}) parses as
            // {"a":1}. If either brace is missing, substring or the parser throws, and both errors
            // become ApiCodeException.
            JSONObject json = NBSJSONObjectInstrumentation.init(responseBody.substring(responseBody.indexOf("{"), responseBody.lastIndexOf("}") + 1));

            return json;
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new ApiCodeException(ErrorMessages.parseJsonError);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiCodeException(ErrorMessages.parseJsonError);
        }
    }

    /**
     * Receives the parsed object only after readResponse accepts the status; it does nothing here,
     * so an override has to consume the result.
     */
    protected void onResponse(JSONObject json) {
        return;
    }

    private boolean downloadToFile(InputStream bis) throws Exception {

        // Direct mode streams 4096-byte chunks into filePath; FileOutputStream truncates an
        // existing file, so an old download is overwritten.
        if (!saveToCache) {
            File file;
            file = new File(filePath);

            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);

            byte buf[] = new byte[4096];

            int read = -1;
            while ((read = bis.read(buf)) > -1) {
                fos.write(buf, 0, read);
            }

            bis.close();
            fos.flush();
            fos.close();
            return true;
        }

        // save to cache
        final ByteArrayBuffer baf = new ByteArrayBuffer(30 * 1024);

        // Cache mode holds the whole body in memory first; the buffer starts at 30 KB and grows as
        // needed.
        byte[] buffer = new byte[4096];
        int current = 0;

        try {
            while ((current = bis.read(buffer)) > -1) {
                baf.append(buffer, 0, current);
            }

            bis.close();
        } catch (final IOException ioe) {
            // The stream is closed before rethrowing, so a failed read writes nothing.
            bis.close();
            throw ioe;
        }

        // Strips the image directory and its separator from filePath: with dir /d/img and path
        // /d/img/a.jpg the key is a.jpg.
        EncodingUtil.writeBytes(filePath.substring(FileUtil.getImageDir().length() + 1), baf.toByteArray());

        return true;
    }
}
