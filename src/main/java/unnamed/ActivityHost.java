/*
 * Adapts a BaseChannelFragment to the AudioServiceClient contract. Both the context and the audio
 * activity come from the fragment's current activity, so both are null while the fragment is
 * detached. The payment request is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.R;

import java.math.BigDecimal;

class ActivityHost extends AudioServiceClient {
    final BaseChannelFragment fragment;

    ActivityHost(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void askForMoney(String message, String targetId, BigDecimal coins, String memo) {
    }

    @Override
    public Context getContext() {
        return this.fragment.getActivity();
    }

    @Override
    public int getMediaType() {
        // Returns the content frame's view id as the media type value.
        return R.id.frag_content;
    }

    @Override
    public Activity getAudioRunActivity() {
        return this.fragment.getActivity();
    }
}
