/*
 * Rotates the search hint shown in a top bar, driven by message codes. Message 0 shows the next
 * hint, runs a one-shot shimmer sized to the text or stops it, and reschedules itself five seconds
 * later. Message 1 cancels pending rotation. Message 2 resets to the first hint and the default
 * hint string, then restarts rotation. hintIndex keeps the rotation position between messages.
 */
package unnamed;

import android.os.Message;

import com.wellatro.customwidgets.layout.ShimmerFrameLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

public class HintRotateHandler
        extends WeakHandler<TopInfoBar>
{
    final TopInfoBar bar;
    /**
     * Offset into the channel list for the next hint. It advances by the bar's hint count and
     * wraps at the maximum channel count.
     */
    private int hintIndex;

    /**
     * bar2 goes to the superclass, while all work in this class reads and writes through bar.
     */
    public HintRotateHandler(final TopInfoBar bar, final TopInfoBar bar2) {
        super(bar2);
        this.hintIndex = 0;
        this.bar = bar;
    }

    @Override
    public void onMessageReceived(final Message message, final TopInfoBar topInfoBar) {
        if (message.what == 0) {
            if (TopInfoBar.getChannels(bar) != null) {
                final int maxChannelCount = bar.getMaxChannelCount();
                if (maxChannelCount == 0) {
                    TopInfoBar.getSearchSwitcher(bar).setText("\u641c\u7d22\u4f60\u611f\u5174\u8da3\u7684\uff1a");
                }
                else {
                    TopInfoBar.setCurrentHint(bar, bar.buildHintText(TopInfoBar.getChannels(bar), this.hintIndex));
                    // Example: index 4, hint count 3 and max 5 give (4 + 3) % 5 = 2.
                    // maxChannelCount is nonzero in this branch, so the modulo cannot divide by
                    // zero.
                    this.hintIndex = (this.hintIndex + TopInfoBar.getHintCount(bar)) % maxChannelCount;
                    TopInfoBar.getSearchSwitcher(bar).setText(TopInfoBar.getCurrentHint(bar));
                    if (TopInfoBar.isShimmerEnabled(bar)) {
                        // The shimmer lasts longer for longer text. A display length of 10 gives
                        // 10 * 100 + 1500 = 2500 ms for one pass with no repeat.
                        final int length = StringUtil.getDisplayLength(TopInfoBar.getCurrentHint(bar));
                        final int extra = length * 100;
                        final int duration = extra + 1500;
                        ShimmerFrameLayout.resetAll(TopInfoBar.getShimmerContainer(bar));
                        TopInfoBar.getShimmerContainer(bar).setDuration(duration);
                        TopInfoBar.getShimmerContainer(bar).setRepeatCount(0);
                        TopInfoBar.getShimmerContainer(bar).setTilt(20.0f);
                        TopInfoBar.getShimmerContainer(bar).startShimmerAnimation();
                    }
                    else {
                        TopInfoBar.getShimmerContainer(bar).stopShimmerAnimation();
                    }
                }
            }
            // The reschedule runs even when no channels are loaded, so rotation keeps polling
            // until message 1 removes it.
            sendEmptyMessageDelayed(0, 5000L);
        }
        else if (message.what == 1) {
            this.removeMessages(0);
        }
        else if (message.what == 2) {
            this.hintIndex = 0;
            TopInfoBar.setCurrentHint(bar, bar.getContext().getString(R.string.search_hint));
            // Pending 0 messages are not removed here, so callers send 1 first, as the task
            // callback does. Otherwise two rotation chains would run.
            sendEmptyMessageDelayed(0, 5000L);
        }
    }
}
