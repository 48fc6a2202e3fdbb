/*
 * No-op UserApi JSON callback; like() uses it when cancelling, and both result and error are
 * ignored.
 */
package unnamed;

import org.json.JSONObject;

final class EmptyShareCallback implements UserApi.JsonCallback {
    @Override
    public void onResult(int requestCode, JSONObject data) {

    }

    @Override
    public void onError(int requestCode, String errMsg) {

    }
}
