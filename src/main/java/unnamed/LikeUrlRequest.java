/*
 * Sends interact/like-url with a page URL and title and ignores the response.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class LikeUrlRequest extends ApiTask {
    public LikeUrlRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/like-url");
        this.name = "like-url";
    }

    public void setLikeUrlParams(String url, String title) {
        // An empty url sets no params at all.
        if(!TextUtils.isEmpty(url)) {
            try {
                // Both values are UTF-8 encoded only when title is non-null, so a null title
                // leaves url unencoded.
                if(title != null) {
                    title = URLEncoder.encode(title, "UTF-8");
                    url = URLEncoder.encode(url, "UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.request.putParam("url", url);
            this.request.putParam("title", title);
        }
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
