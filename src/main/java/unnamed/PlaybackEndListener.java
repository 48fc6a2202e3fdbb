/*
 * When a video completes while the title is scrolled out of view (the flag TitleVisibilityListener
 * writes) or a comment popup is open, further playback is disabled and event 3133 is reported.
 */
package unnamed;

import android.content.ContentValues;

class PlaybackEndListener extends EmptyVideoEventListener {
    final VideoCardFragment fragment;
    PlaybackEndListener(VideoCardFragment videoCardFragment) {
        fragment = videoCardFragment;
    }

    @Override
    public void onComplete(VideoItem card) {
        if (fragment.controller != null && (!fragment.activity.isVideoTitleVisible || fragment.activity.isPopupWindowShow())) {
            fragment.controller.setPlayable(false);
            EventReporter.report(3133, fragment.getPageId(), fragment.videoCard, (ContentValues) null);
        }
    }
}
