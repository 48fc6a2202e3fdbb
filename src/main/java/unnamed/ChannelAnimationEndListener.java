/*
 * Finishes a channel removal once its exit animation ends. The listener holds the adapter,
 * channel, grid position and item view captured when the animation was set up, and passes them to
 * the adapter's removeChannel in the end callback.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ChannelAnimationEndListener implements Animation.AnimationListener {

        final ChannelGridAdapter host;
        final Channel channel;
        final int position;
        final View view;

        ChannelAnimationEndListener(ChannelGridAdapter host, Channel channel, int position, View view) {
            this.host = host;
            this.channel = channel;
            this.position = position;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Removal is done here rather than in onAnimationStart, so the item stays on screen
            // while it animates out.
            host.removeChannel(channel, position, view);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

}
