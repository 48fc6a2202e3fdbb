/*
 * When a comment popup opens while the float player is playing, further playback is disabled and
 * event 3133 is reported for the fragment's card. Closing the popup does nothing, so playback is
 * not re-enabled here.
 */
package unnamed;

import android.content.ContentValues;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

class CommentVisibilityListener implements HipuBasedCommentActivity.PopupWindowShowListener {
    final VideoCardFragment fragment;
    CommentVisibilityListener(VideoCardFragment videoCardFragment) {
        fragment = videoCardFragment;
    }

    @Override
    public void onPopupWindowShowChanged(boolean isShowing) {
        if (isShowing && fragment.controller.isPlaying() && fragment.floatView != null) {
            fragment.controller.setPlayable(false);
            EventReporter.report(3133, fragment.getPageId(), fragment.videoCard, (ContentValues) null);
        }
    }
}
