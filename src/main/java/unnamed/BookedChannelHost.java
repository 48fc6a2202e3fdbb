/*
 * Audio service client bound to the booked-channel screen. The activity serves as both the context
 * and the running activity, and the fragment container id is returned as the media type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import java.math.BigDecimal;

/**
 * Audio service client implementation
 */
public class BookedChannelHost extends AudioServiceClient {
    final BookedChannelContentActivity activity;

    public BookedChannelHost(BookedChannelContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public int getMediaType() {
        return R.id.fragment_container;
    }

    @Override
    public Activity getAudioRunActivity() {
        return activity;
    }

    /**
     * Left empty, so payment requests from the audio service are ignored here.
     */
    @Override
    public void askForMoney(String title, String message, BigDecimal amount, String docid) {
    }

}
