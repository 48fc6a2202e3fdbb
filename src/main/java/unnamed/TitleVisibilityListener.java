/*
 * Stores whether the video title is visible on the activity, where PlaybackEndListener reads it.
 * When the title scrolls out while the float player is playing, further playback is disabled and
 * event 3133 is reported.
 */
package unnamed;

import android.content.ContentValues;

class TitleVisibilityListener implements CommentAdapter.OnPositionChangedListener {
    final VideoCardFragment fragment;
    TitleVisibilityListener(VideoCardFragment videoCardFragment) {
        fragment = videoCardFragment;
    }

    @Override
    public void onPositionChanged(boolean isVideoTitleVisible) {
        fragment.activity.isVideoTitleVisible = isVideoTitleVisible;
        if (fragment.floatView != null && fragment.controller.isPlaying() && !fragment.activity.isVideoTitleVisible) {
            fragment.controller.setPlayable(false);
            EventReporter.report(3133, fragment.getPageId(), fragment.videoCard, (ContentValues) null);
        }
    }
}
