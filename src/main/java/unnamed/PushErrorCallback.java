/*
 * Volley error listener for a test push send. On failure it shows an "Error" toast and logs the
 * error's message under the push test activity's log tag.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.wellatro.news.test.TestPushActivity;

public class PushErrorCallback
        implements Response.ErrorListener
{
    final TestPushActivity activity;

    public PushErrorCallback(TestPushActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        ToastUtil.show("Error", false);
        LogHelper.logError(TestPushActivity.getLogTag(), "Push send error: " + error.getMessage());
    }
}
