package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

import java.math.BigDecimal;

public class ChannelPageHost extends AudioServiceClient {
    final ChannelPageActivity activity;

    public ChannelPageHost(ChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override 
    public Context getContext() {
        return this.activity;
    }

    @Override
    public int getMediaType() {
        // The value handed back is the view resource id of the fragment container.
        return R.id.fragment_container;
    }

    @Override
    public Activity getAudioRunActivity() {
        return this.activity;
    }

    /**
     * The body is empty, so payment prompts from the audio client have no effect on this page.
     */
    @Override 
    public void askForMoney(String title, String content, BigDecimal money, String action) {
    }
}
