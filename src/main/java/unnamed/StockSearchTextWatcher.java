package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

/**
 * Reacts to each change in the stock search box.
 */
public class StockSearchTextWatcher implements TextWatcher {
    final SearchStockChannelActivity activity;
    public StockSearchTextWatcher (SearchStockChannelActivity activity) {
        this.activity=activity;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text hides the clear button, clears the results and shows an
        // empty list.
        if (s == null || s.length() <= 0) {
            SearchStockChannelActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
            SearchStockChannelActivity.onSearchTextCleared(activity);
            SearchStockChannelActivity.getSearchResults(activity).clear();
            SearchStockChannelActivity.getResultAdapter(activity).setData(SearchStockChannelActivity.getSearchResults(activity), null);
            return;
        }
        SearchStockChannelActivity.getClearButton(activity).setVisibility(View.VISIBLE);
        SearchStockChannelActivity.onSearchTextEntered(activity);
        // These two exact inputs, matched ignoring case, set a flag, persist it to preferences and
        // show a toast. They are never sent to search.
        if (s.toString().equalsIgnoreCase("hipu1234hipu")) {
            HipuApplication.getInstance().mbInternalReportEnabled = true;
            PrefStorage.putBoolean("enableInternalReport", true);
            ToastUtil.show("内部报告模式已激活，在分享界面中选择内部报告", true);
        } else if (s.toString().equalsIgnoreCase("hipu1234test")) {
            CommonBusinessModule.getInstance().setTestUiEnabled(true);
            PrefStorage.putBoolean("enableTestUI", true);
            ToastUtil.show("测试模式已激活，请查看Setting UI", true);
        } else {
            // Any other non-empty text starts a search on every change.
            SearchStockChannelActivity.search(activity, s);
        }
    }
}
