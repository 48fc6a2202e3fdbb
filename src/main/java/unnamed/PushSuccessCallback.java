/*
 * Volley success listener for a test push send. The response is cast to String, so the request
 * must deliver a String; a success toast is then shown and the response text is logged under the
 * push test activity's tag.
 */
package unnamed;

import com.android.volley.Response;

import com.wellatro.news.test.TestPushActivity;

public class PushSuccessCallback
        implements Response.Listener
{
    final TestPushActivity activity;

    public PushSuccessCallback(TestPushActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        showSuccess((String)response);
    }

    public void showSuccess(String response)
    {
        ToastUtil.show("Success", true);
        LogHelper.logError(TestPushActivity.getLogTag(), "Push send success: " + response);
    }
}
