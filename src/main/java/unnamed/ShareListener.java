/*
 * Shares the fragment's current card, not the video item passed to the callback. The card is
 * wrapped together with the cached channel for its channelFromId and sent to the chosen target
 * through the host activity.
 */
package unnamed;

import com.wellatro.news.view.controller.VideoShareControllerView;

class ShareListener implements VideoShareControllerView.OnVideoShareItemClickListener {
    final VideoCardFragment fragment;
    ShareListener(VideoCardFragment videoCardFragment) {
        fragment = videoCardFragment;
    }

    @Override
    public void onShareItemClick(ShareTarget target, VideoItem video) {
        BaseShareMessage message = ShareItemWrapperFactory.wrap(fragment.videoCard, ChannelManager.getInstance().getChannelFromCache(fragment.videoCard.channelFromId));
        ShareHelper.share(fragment.activity, target, message);
    }
}
