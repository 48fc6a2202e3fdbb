/*
 * Builds the picture gallery toolbar, which shows the source media's name, its badge and a
 * text-style subscribe control. The constructor recolors the shared container, clears the light
 * status bar, inflates a layout chosen by the new-style flag and hides the media fields. bind()
 * converts ToolbarData with asPicture and reveals the name and icon only when a media name exists.
 * Progress is shown by swapping the subscribe text for a progress bar. onClick treats the channel
 * name's visibility as the sign that media data was bound, so taps on the address bar and the
 * subscribe view do nothing until then.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;

@NBSInstrumented
public class PictureGalleryToolbar implements View.OnClickListener, ToolbarView {

    private View addressBar;
    private YdNetworkImageView imageView;
    private TextView channelName;
    private View subscribeView;
    private TextView subscribeText;
    private ProgressBar progressBar;
    private ContentViewToolBarPresenter callback;
    private ImageView wemediaIcon;
    private ImageView moreButton;

    public PictureGalleryToolbar(Activity activity, ContentViewToolBarPresenter presenter) {

        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        final int layoutId;
        YdFrameLayout frameLayout = (YdFrameLayout) activity.findViewById(R.id.addressBar_container);
        frameLayout.removeAllViews();
        // This recolors the shared container itself, not only the content inflated into it.
        frameLayout.setBackgroundColor(activity.getResources().getColor(R.color.picture_gallery_title_background));
        frameLayout.setThemeFlags(1L);
        StatusBarUtil.clearLightStatusBar(activity);

        if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
            layoutId = R.layout.toolbar_content_view_picture_gallery_ns;
        } else {
            layoutId = R.layout.toolbar_content_view_picture_gallery;
        }

        LayoutInflater.from(activity).inflate(layoutId, frameLayout, true);
        callback = presenter;
        addressBar = activity.findViewById(com.wellatro.ad.R.id.addressBar);
        imageView = (YdNetworkImageView) activity.findViewById(R.id.imgView);
        channelName = (TextView) activity.findViewById(R.id.tvChannel);
        wemediaIcon = (ImageView) activity.findViewById(R.id.wemedia_icon);
        subscribeView = activity.findViewById(R.id.subscribeBtn);
        subscribeText = (TextView) activity.findViewById(R.id.subscribeTv);
        // The progress and addressBar ids come from the ad module's R class, not from the news R.
        progressBar = (ProgressBar) activity.findViewById(com.wellatro.ad.R.id.progress);
        moreButton = (ImageView) activity.findViewById(R.id.more_button);

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }

        imageView.setVisibility(View.GONE);
        channelName.setVisibility(View.GONE);
        wemediaIcon.setVisibility(View.GONE);
        subscribeText.setVisibility(View.GONE);
        addressBar.setOnClickListener(this);
        subscribeView.setOnClickListener(this);
    }

    @Override
    public void bind(ToolbarData data) {
        WeMediaInfo info = callback.asPicture(data);
        if (info != null) {
            // A null or empty media name hides the name and the icon, which also makes onClick
            // ignore taps on the address bar and the subscribe view.
            if (!TextUtils.isEmpty(info.mediaName)) {
                channelName.setText(info.mediaName);
                channelName.setVisibility(View.VISIBLE);
                // The right-side compound drawable is the badge resource chosen from plusVersion;
                // passing 0 clears the left, top and bottom drawables.
                channelName.setCompoundDrawablesWithIntrinsicBounds(0, 0, ImageUrlUtil.getBigBadgeRes(info.plusVersion), 0);
                wemediaIcon.setVisibility(View.VISIBLE);
            } else {
                channelName.setVisibility(View.GONE);
                wemediaIcon.setVisibility(View.GONE);
            }

            // Runs whether or not a name was shown.
            updateSubscribe(info);
        } else {
            // Null info hides the name and the icon but leaves the subscribe text as it was.
            channelName.setVisibility(View.GONE);
            wemediaIcon.setVisibility(View.GONE);
        }

    }

    private void updateSubscribe(WeMediaInfo info) {
        if (info != null) {
            // Subscribed shows the booked text with the subscribed color and stroke; otherwise the
            // book text uses the skin's secondary shape.
            if (info.subscribed) {
                subscribeText.setText(R.string.wemedia_booked);
                subscribeText.setTextColor(subscribeText.getResources().getColor(R.color.subscribed_text_color));
                subscribeText.setBackgroundResource(R.drawable.shape_stroke2_radius12_subscribed_text_color);
            } else {
                subscribeText.setText(R.string.wemedia_book);
                subscribeText.setTextColor(subscribeText.getResources().getColor(R.color.unsubscribe_text_color));
                subscribeText.setBackgroundResource(SkinManager.getInstance().getSecondaryShape());
            }
            // Becomes visible on every non-null bind, which undoes the GONE set by showProgress.
            subscribeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        // The subscribe text is hidden while the progress bar shows, so only one of the two
        // appears.
        subscribeText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Only the bar is hidden; the subscribe text comes back when bind() runs updateSubscribe
        // again.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void resetProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showToolbar() {
        ViewAnimationHelper.fadeIn(addressBar, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
    }

    @Override
    public void hideToolbar() {
        ViewAnimationHelper.fadeOutInvisible(addressBar, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        if (view == addressBar) {
            // A hidden name means no media was bound, so the tap is ignored.
            if (channelName.getVisibility() == View.VISIBLE) {
                SearchActionTracker.getInstance().createPendingEventId();
                SearchActionTracker.getInstance().setCurSearchEntry("search_doc_wemedia");
                callback.openChannel();
            }
        } else if (view == subscribeView) {
            // The same visibility check guards the subscribe action.
            if (channelName.getVisibility() == View.VISIBLE) {
                callback.onActionClicked();
            }
        } else if (view == moreButton) {
            final Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity)context).onMoreClicked(view);
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
