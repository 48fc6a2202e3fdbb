/*
 * Fetches the stream URL for an id with a GET request to streamUrl.json under a fixed base URL.
 * execute adds default and per-call parameters, signs the request into headers, sets gzip handling
 * and 10-second timeouts, and reads the body. It then tries to decode the body and falls back to
 * the raw text if decoding gives nothing. Any exception or OutOfMemoryError is printed and turned
 * into an empty string instead of being thrown.
 */
package unnamed;

import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.yixia.utils.TinyEncode;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class StreamUrlClient {
    private static String getBaseUrl() {
        return "http://api.example/m/";
    }

    public static String getStreamUrl(String id, String uniqueId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The id is sent as the "scid" query parameter.
        params.put("scid", id);
        String url = getBaseUrl() + "streamUrl.json";
        return request(url, uniqueId, params);
    }

    private static String request(String url, String uniqueId, HashMap<String, Object> params) {
        // Both flags are false here, so the branch in execute that changes certificate settings is
        // not taken on this path.
        return execute(url, uniqueId, params, false, false);
    }

    private static String execute(String url, String uniqueId, HashMap<String, Object> params, boolean post, boolean sync) {
        try {
            HashMap<String, Object> paramsFinal = buildParams(params, uniqueId);
            // version and timestamp are read back from the built map and turned into strings, so
            // the signature covers the same values that are sent, e.g. a long timestamp becomes
            // its decimal digits.
            Map<String, String> headers = buildSignedParams(url, uniqueId, paramsFinal.get("version") + "", paramsFinal.get("timestamp") + "", null);
            // The false argument passes the parameters without URL-encoding, and uncompress(true)
            // inflates a gzip response.
            HttpRequest request = HttpRequest.get(url, paramsFinal, false).headers(headers).acceptGzipEncoding().uncompress(true).readTimeout(10000).connectTimeout(10000);
            if (post) {
                request.trustAllCerts();
                request.trustAllHosts();
            }
            String result = decodeBody(request);
            Log.e("ww_demo", "result = " + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
        // Reached only after a failure, which the caller cannot tell apart from an empty body.
        return "";
    }

    private static HashMap<String, Object> buildParams(
            HashMap<String, Object> params, String uniqueId) {
        // One timestamp is taken per call and used both as a parameter and in the signature.
        long now = System.currentTimeMillis();

        if (params == null) {
            params = new HashMap<String, Object>();
        }

        // Defaults are added only when the caller has not set the key, but unique_id and timestamp
        // are always overwritten.
        if (!params.containsKey("vend")) {
            params.put("vend", "examplevendor");
        }

        if (!params.containsKey("os")) {
            params.put("os", "examplevendor");
        }

        if (!params.containsKey("version")) {
            params.put("version", "1.0");
        }

        params.put("unique_id", uniqueId);
        params.put("timestamp", now);

        return params;
    }

    private static Map<String, String> buildSignedParams(
            String url,
            String uniqueId,
            String version,
            String timestamp,
            Map<String, String> headers) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }

        // Only the URL's path is signed, e.g. "/m/streamUrl.json" for the base URL above, so query
        // parameters are not part of the signature input.
        String encStr = TinyEncode.Sign(version, uniqueId, timestamp, URI.create(url).getPath());
        Log.e("ww_demo", "sign=" + encStr);
        headers.put("sign", encStr);

        headers.put("appid", "YOUR_APP_ID");

        return headers;
    }

    private static String decodeBody(HttpRequest request) {
        byte[] result = request.bytes();
        String decStr = TinyEncode.decode(result);
        // If decoding yields null, an empty string or the text "null", the raw bytes are returned,
        // decoded with the platform default charset.
        if (decStr == null || decStr.length() == 0 || decStr.equalsIgnoreCase("null")) {
            return new String(result);
        }
        return decStr;
    }

}
