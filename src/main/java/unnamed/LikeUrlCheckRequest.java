/*
 * Likes a web page by building the like-url request URL by hand and running it through
 * BaseHttpTask.request. onResult keeps the response code for getCode, which is -1 if no code
 * arrived.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class LikeUrlCheckRequest extends BaseHttpTask {

    private static final String TAG = LikeUrlCheckRequest.class.getSimpleName();
    private int code =-1;

    @Override
    protected void onResult(JSONObject json) {
        if (json != null) {
            code = json.optInt("code", -1);
        }
    }

    public int getCode() {
        return code;
    }

    public boolean likeUrl(String url, String title){
        if(TextUtils.isEmpty(url))
            return false;

        try {
            // Both values are UTF-8 encoded only when title is non-null, so a null title leaves
            // url unencoded.
            if(title != null){
                title = URLEncoder.encode(title, "UTF-8");
                url = URLEncoder.encode(url, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder sb = new StringBuilder();
        sb.append("http://a1.api.example/Website/");
        sb.append("interact/like-url");
        sb.append("?url=").append(url);
        sb.append("&title=").append(title);
        sb.append("&version=").append("020500");

        String urlStr = sb.toString();
        LogHelper.logVerbose(TAG, "url:\n" + urlStr);
        // Returns what request reports; this method itself returns false only for an empty url.
        return request(urlStr);
    }
}
