/*
 * Posts a text, image-URL or bitmap status to Weibo asynchronously using the account's token in
 * slot 0. Each reply goes through a WeiboRequestListener to this helper's ShareResultCallback. The
 * static share method checks for a token, falls back to the default handler when no callback is
 * given, and picks text or image-URL posting. Each helper has its own runner, listener and
 * callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.wellatro.news.HipuApplication;

public class WeiboShareHelper {

    /**
     * One default handler is shared by every share call that passes no callback.
     */
    private static ShareResultCallback defaultCallback = new ShareResultHandler();
    AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(HipuApplication.getInstanceApplication());

    ShareResultCallback callback = null;
    /**
     * The listener holds this helper and reads callback only when a reply arrives.
     */
    RequestListener requestListener = new WeiboRequestListener(this);

    public WeiboShareHelper(ShareResultCallback callback) {
        this.callback = callback;
    }

    /**
     * use this method to post directly without any dialogs
     */
    public static boolean share(String content, String imgUrl, ShareResultCallback callback) {

        Account2 account = GlobalDataCache.getInstance().getAccount();
        // Without a token, share returns false without posting or calling any callback.
        if (account.hasToken(0)) {
            // A null callback is replaced here, so every helper built by share has a callback.
            callback = callback == null ? defaultCallback : callback;
            WeiboShareHelper helper = new WeiboShareHelper(callback);
            if (imgUrl == null) {
                helper.postText(content);
            } else {
                // Relative image paths get the host prefix. For example "a.jpg" becomes the host
                // followed by "a.jpg", while any value starting with "http", including "https",
                // passes unchanged.
                if(imgUrl.startsWith("http")){
                    helper.postWithImageUrl(content, imgUrl);
                }else{
                    helper.postWithImageUrl(content, "http://img.example/image/" + imgUrl);
                }

            }
            // true means the post was started. The outcome arrives later through the callback.
            return true;
        }
        return false;
    }

    /**
     * Only checks that a token is present in slot 0.
     */
    public static boolean isAuthorized() {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        return (account.hasToken(0));
    }

    public void postWithBitmap(String content, Bitmap bitmap) {
        // Unlike the other posts, content is not checked for emptiness and no visible parameter is
        // sent.
        WeiboParameters param = new WeiboParameters("YOUR_WEIBO_APP_KEY");

        // Reads the token from slot 0 of the stored account; share checks hasToken(0) before
        // reaching the post methods.
        param.put("access_token", GlobalDataCache.getInstance().getAccount()
                .getToken(0).accessToken);
        param.put("status", content);
        param.put("pic", bitmap);

        weiboRunner.requestAsync("https://api.weibo.com/2/statuses/upload.json", param, "POST", requestListener);
    }

    public void postText(String content) {
        // Empty or null content reports -1 right away and sends nothing.
        if (TextUtils.isEmpty(content)) {
            if (callback != null) {
                callback.onShareResult(-1);
            }
            return;
        }
        WeiboParameters param = new WeiboParameters("YOUR_WEIBO_APP_KEY");
        param.put("access_token", GlobalDataCache.getInstance().getAccount()
                .getToken(0).accessToken);
        param.put("status", content);
        param.put("visible", 0);

        weiboRunner.requestAsync("https://api.weibo.com/2/statuses/update.json", param, "POST", requestListener);
    }

    public void postWithImageUrl(String content, String url) {
        // An empty URL, or one ending in "url=" with no value after it, falls back to a text-only
        // post. For example "...?url=" goes to postText.
        if (TextUtils.isEmpty(url) || url.endsWith("url=")) {
            postText(content);
            return;
        }
        WeiboParameters param = new WeiboParameters("YOUR_WEIBO_APP_KEY");
        param.put("access_token", GlobalDataCache.getInstance().getAccount()
                .getToken(0).accessToken);
        param.put("status", content);
        param.put("visible", 0);
        param.put("url", url);

        weiboRunner.requestAsync("https://api.weibo.com/2/statuses/upload_url_text.json", param, "POST", requestListener);
    }

    /**
     * Receives the codes produced by WeiboRequestListener and postText.
     */
    public interface ShareResultCallback {
        /**
         * callback when do share weibo done.
         *
         * @param ret Value types are the following:
         *            0   success
         *            -1  failed by some unknown errors
         *            -2  token has expired
         */
        void onShareResult(int ret);
    }
}
