/*
 * Turns a publish-config response into a publish token. On success it Base64-decodes the
 * response's JSON text with the URL-safe alphabet and requires a "__" separator. It then stores
 * the whole decoded string in user preferences and sets the activity's token to the part before
 * the separator. A failed response changes nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.wellatro.news.ui.publishjoke.BasePublishActivity;

public class TokenCallback implements TaskListener {
    final BasePublishActivity activity;

    public TokenCallback(BasePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        PublishConfigTask response = (PublishConfigTask) task;
        if (response.getResult().isSuccess() && response.getApiResult().isSuccess()) {
            String json = response.toJson();
            String decoded = new String(Base64.decode(json, Base64.URL_SAFE));
            // An empty result or one without the separator is reported, and the method returns
            // before anything is stored.
            if (TextUtils.isEmpty(decoded) || !decoded.contains("__")) {
                AssertUtil.report("Decoded token can not split!");
                return;
            }
            // Example: "abc__def" splits into "abc" and "def"; only "abc" becomes the activity's
            // token.
            String[] tokens = decoded.split("__");
            AssertUtil.ensure(tokens.length == 2, "Decoded token Error!");
            UserPreferences.getInstance().setJokePublishToken(decoded);
            activity.token = tokens[0];
        }
    }

    @Override
    public void onCancel() {
    }
}
