/*
 * When an image download fails, removes the id that downloadPushImage added to notifiedIds.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PushImageErrorCallback implements Response.ErrorListener {
    final int notifyId;

    PushImageErrorCallback(int notifyId) {
        this.notifyId = notifyId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PushNotificationUtil.notifiedIds.remove(notifyId);
    }
}
