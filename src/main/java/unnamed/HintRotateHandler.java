package unnamed;

import android.os.Message;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

/**
 * Rotates the search hint every 5000 ms. Message 0 shows the next hint, 1 stops the cycle, and 2
 * restarts it from the first hint.
 */
public class HintRotateHandler
        extends WeakHandler<TopInfoBar>
{
    final TopInfoBar bar;
    private int hintIndex;

    public HintRotateHandler(final TopInfoBar bar, final TopInfoBar bar2) {
        super(bar2);
        this.hintIndex = 0;
        this.bar = bar;
    }

    @Override
    protected void onMessageReceived(final Message message, final TopInfoBar topInfoBar) {
        if (message.what == 0) {
            if (TopInfoBar.getHintChannels(bar) != null) {
                final int maxChannelCount = bar.getMaxChannelCount();
                // With no channels, fixed prompt text is shown instead; this also keeps the modulo
                // below from dividing by zero.
                if (maxChannelCount == 0) {
                    TopInfoBar.getHintSwitcher(bar).setText("\u641c\u7d22\u4f60\u611f\u5174\u8da3\u7684\uff1a");
                }
                else {
                    TopInfoBar.setCurrentHint(bar, bar.buildHint(TopInfoBar.getHintChannels(bar), this.hintIndex));
                    // The index advances by the hint step and wraps at the channel count. For
                    // example, step 2 over 5 channels gives 0, 2, 4, 1, 3.
                    this.hintIndex = (this.hintIndex + TopInfoBar.getHintStep(bar)) % maxChannelCount;
                    TopInfoBar.getHintSwitcher(bar).setText(TopInfoBar.getCurrentHint(bar));
                    if (TopInfoBar.isShimmerEnabled(bar)) {
                        final int length = StringUtil.getDisplayLength(TopInfoBar.getCurrentHint(bar));
                        final int extra = length * 100;
                        // Shimmer lasts 1500 ms plus 100 ms per display unit, so a length of 10
                        // gives 2500 ms.
                        final int duration = extra + 1500;
                        TopInfoBar.getShimmerView(bar).resetShimmer();
                        TopInfoBar.getShimmerView(bar).setDuration(duration);
                        TopInfoBar.getShimmerView(bar).setRepeatCount(0);
                        TopInfoBar.getShimmerView(bar).setTilt(20.0f);
                        TopInfoBar.getShimmerView(bar).startShimmer();
                    }
                    else {
                        TopInfoBar.getShimmerView(bar).stopShimmer();
                    }
                }
            }
            // Reposted even when there are no channels, so the cycle keeps running.
            sendEmptyMessageDelayed(0, 5000L);
        }
        else if (message.what == 1) {
            this.removeMessages(0);
        }
        else if (message.what == 2) {
            this.hintIndex = 0;
            TopInfoBar.setCurrentHint(bar, bar.getContext().getString(R.string.search_hint));
            sendEmptyMessageDelayed(0, 5000L);
        }
    }
}
