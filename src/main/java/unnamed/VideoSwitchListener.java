/*
 * Receives player callbacks from the fragment's continuous-video controller and turns them into
 * page actions: loading another recommended video, showing or hiding the next label, reporting
 * events, and offering an auto-switch settings dialog when playback is cancelled. Each switch path
 * casts the item's stream to ArticleItem before handing it to the fragment.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

class VideoSwitchListener implements VideoPlayerCallbackHost.PlayerCallback {
    final VideoCardFragment fragment;
    VideoSwitchListener(VideoCardFragment videoCardFragment) {
        fragment = videoCardFragment;
    }

    @Override
    public void onDocLoaded(VideoItem card) {
        // A loaded doc passes a null source. onNextDoc, onAutoNext and onPlayDoc pass
        // "manualSwitch", "autoSwitch" and "relatedVideoFullScreen" and also record the doc id.
        fragment.playRecommended((ArticleItem) card.getStream(), null);
    }

    @Override
    public void onPlayingState(VideoItem card, boolean isPlaying) {
        // The next label shows only while playback is paused and not force-stopped; event 3132 is
        // reported each time playing starts.
        fragment.activity.mContentView.setShowNextLabel(isPlaying);
        fragment.nextLabelView.setVisibility(!VideoPlaybackController.getInstance().isForceStop() && !isPlaying ? View.VISIBLE : View.GONE);
        if (isPlaying) {
            EventReporter.report(3132, fragment.getPageId(), fragment.videoCard, (ContentValues) null);
        }
    }

    @Override
    public void onNextDoc(VideoItem card) {
        fragment.playRecommended((ArticleItem) card.getStream(), "manualSwitch");
        UrlListManager.getInstance().addUrl(card.getStream().docId);
    }

    @Override
    public void onAutoNext(VideoItem card) {
        fragment.playRecommended((ArticleItem) card.getStream(), "autoSwitch");
        UrlListManager.getInstance().addUrl(card.getStream().docId);
    }

    @Override
    public void onAttached() {
        EventReporter.report(203, fragment.getPageId(), fragment.videoCard, (ContentValues) null);
    }

    @Override
    public void onHide() {
        EventReporter.report(3134, fragment.getPageId(), fragment.videoCard, (ContentValues) null);
    }

    @Override
    public void onPlayDoc(VideoItem card) {
        fragment.playRecommended((ArticleItem) card.getStream(), "relatedVideoFullScreen");
        UrlListManager.getInstance().addUrl(card.getStream().docId);
    }

    /**
     * Any favorite change goes to the activity's like handler with a null view, whatever the value
     * of isFavorite.
     */
    @Override
    public void onFavorite(VideoItem card, boolean isFavorite) {
        if (fragment.getActivity() instanceof NewsActivity) {
            ((NewsActivity) fragment.getActivity()).onLikeClicked(null);
        }
    }

    @Override
    public void onCancel(VideoItem card) {
        EventReporter.report(3133, fragment.getPageId(), fragment.videoCard, (ContentValues) null);
        PlayerConfig config = PlayerConfig.getInstance();
        // The tip is disabled before the dialog is built, so later cancels only report 3133 and do
        // not show it again.
        if (config.isShowContinueTip()) {
            config.disableContinueTip();
            new SimpleDialog.SimpleDialogBuilder().setMessage(fragment.getString(R.string.close_continue_tip))
                    .setLeftText(fragment.getString(R.string.close_continue_cancel))
                    .setLeftColor(com.wellatro.ad.R.color.content_text_hl_nt)
                    .setRightText(fragment.getString(R.string.close_continue_setting))
                    .setListener(new ContinueDialogListener(this))
                    .build(fragment.getContext()).show();
            new ActionReporter.ActionBuilder(ActionMethod.A_ViewCancleVideoAutoSwitch)
                    .setPage(Page.PageNewsActivity).setDocId(fragment.videoCard.docId).send();
        }
    }
}
