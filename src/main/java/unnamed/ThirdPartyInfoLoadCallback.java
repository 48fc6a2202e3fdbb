/*
 * Applies a finished StockInfoRequest to the third-party info screen. The loading view is hidden
 * first. On success the stock info is stored, the title is set from the channel, and the channel's
 * url is loaded into the content view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;

public class ThirdPartyInfoLoadCallback implements TaskListener {

    final StockThirdPartyInfoActivity activity;

    public ThirdPartyInfoLoadCallback(StockThirdPartyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(Task task) {
        // The loading view is hidden for any finished task, whatever its type or outcome.
        StockThirdPartyInfoActivity.getLoadingView(activity).setVisibility(View.GONE);
        if (task instanceof StockInfoRequest) {
            StockInfoRequest stockInfoRequest = (StockInfoRequest) task;
            if (!stockInfoRequest.getResult().isSuccessful()) { // failed to get stock info
                int code = stockInfoRequest.getResult().getCode();
                // Only result codes 3 and 4 lead to a toast; any other failure code ends without a
                // message.
                if (code == 4 || code == 3) {
                    if (stockInfoRequest.getResult().getCode() > 699) {
                        ToastUtil.showErrorCode(code);
                    } else {
                        ToastUtil.showDefaultError();
                    }
                }
            } else {
                StockThirdPartyInfoActivity.setStockInfo(activity, stockInfoRequest.toJson());

                // With no channel, only the stock info is stored and the views stay as they were.
                if (StockThirdPartyInfoActivity.getChannel(activity) != null) {
                    String name = StockThirdPartyInfoActivity.getChannel(activity).name;
                    // Code and market are appended only when both are non-empty. For example, name
                    // Index, code 001 and market SH give Index(001SH).
                    if (!TextUtils.isEmpty(StockThirdPartyInfoActivity.getChannel(activity).stockCode)
                            && !TextUtils.isEmpty(StockThirdPartyInfoActivity.getChannel(activity).market)) {
                        name += "(" + StockThirdPartyInfoActivity.getChannel(activity).stockCode
                                + StockThirdPartyInfoActivity.getChannel(activity).market + ")";
                    }
                    StockThirdPartyInfoActivity.getTitleView(activity).setText(name);
                    StockThirdPartyInfoActivity.getContentView(activity)
                            .loadUrl(StockThirdPartyInfoActivity.getChannel(activity).url);
                    StockThirdPartyInfoActivity.updateViews(activity);
                }
            }
        }
    }

    @Override
    public void onCancel() {
        StockThirdPartyInfoActivity.getLoadingView(activity).setVisibility(View.GONE);
    }
}
