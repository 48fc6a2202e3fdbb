/*
 * Receives the result of a content request for one list position and hands the JSON to
 * NewsActivity.handleContentJson together with that position.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

import org.json.JSONObject;

public class ContentJsonCallback implements UserApi.JsonCallback {
    final NewsActivity activity;
    final int position;

    public ContentJsonCallback(NewsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(int action, JSONObject json) {
        // Only action 0 with a non-null body counts as success; any other action, a null body or
        // onError shows the same failure toast.
        if (action == 0 && json != null) {
            NewsActivity.handleContentJson(this.activity, json, this.position);
        } else {
            ToastUtil.show("获取内容失败", false);
        }
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        ToastUtil.show("获取内容失败", false);
    }
}
