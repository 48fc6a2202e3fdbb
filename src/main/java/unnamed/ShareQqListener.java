/*
 * Turns QQ share callbacks into toasts: a success message on completion, the SDK's error text on
 * failure, and nothing on cancel.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.wellatro.news.share.R;

final class ShareQqListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
        ToastUtil.show(R.string.share_success, true);
    }

    @Override
    public void onError(UiError e) {
        ToastUtil.show(e.errorMessage, false);
    }

    @Override
    public void onCancel() {
        // Nothing
    }
}
