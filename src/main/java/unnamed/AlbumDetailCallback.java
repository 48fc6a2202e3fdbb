/*
 * Handles the album detail request result for the pay-FM album page. On success it stores the
 * album built from the request's JSON and refreshes the page's info and programme list; otherwise
 * it toasts the API message or a fixed failure string.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

public class AlbumDetailCallback implements TaskListener {
    final PayFmAlbumDetailActivity activity;

    public AlbumDetailCallback(PayFmAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task finishedTask) {
        final PayResourceRequest request = (PayResourceRequest) finishedTask;
        if (request.getResult().isSuccessful() && request.getApiResult().isSuccess()) {
            PayFmAlbumDetailActivity.setAlbum(activity, request.toJson());
            // The refresh runs only when an album was actually set from the JSON, so a null result
            // leaves the page as it was.
            if (PayFmAlbumDetailActivity.getAlbum(activity) != null) {
                PayFmAlbumDetailActivity.updateAlbumInfo(activity);
                PayFmAlbumDetailActivity.updateProgrammes(activity);
            }
        } else {
            // 把error信息显示出来
            String error = request.getApiResult().getMessage();
            if (!TextUtils.isEmpty(error)) {
                ToastUtil.show(error, false);
            } else {
                ToastUtil.show(R.string.payfm_albumdetail_api_failed, false);
            }
        }

    }

    @Override
    public void onCancel() {

    }
}
