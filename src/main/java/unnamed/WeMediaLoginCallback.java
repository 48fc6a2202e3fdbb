/*
 * Continues the publish flow after login: a successful result opens the publish page with the
 * helper's context, and a cancelled login does nothing.
 */
package unnamed;

import android.content.Intent;

class WeMediaLoginCallback implements ActivityResultHandler {
    final WeMediaApplyHelper helper;

    WeMediaLoginCallback(WeMediaApplyHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(Intent result) {
        helper.startPublishActivity(helper.context);
    }

    @Override
    public void onCancel() {
    }
}
