/*
 * Supplies the search result page activity to an audio service client, where it serves as both the
 * run activity and the context. The media type value is the fragment container view id, and
 * payment requests are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;

import java.math.BigDecimal;

public class SearchResultPageHost extends AudioServiceClient {
    final SearchResultPageActivity activity;

    public SearchResultPageHost(final SearchResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getAudioRunActivity() {
        return activity;
    }

    @Override
    public int getMediaType() {
        return R.id.fragment_container;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void askForMoney(String payAppId, String payOrderId, BigDecimal money, String description) {
    }
}
