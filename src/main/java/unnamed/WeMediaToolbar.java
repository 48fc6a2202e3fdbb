/*
 * Builds the we-media toolbar with a round avatar, the media name and a progress-style subscribe
 * button. The constructor always inflates the same layout, whatever the new-style flag says, hides
 * the avatar and name, and hands subscribe taps to WeMediaClickListener, which reads the
 * package-visible callback. bind() converts ToolbarData with asPicture, the same conversion
 * PictureGalleryToolbar uses, and shows the avatar, the name and the subscribe state. An address
 * bar tap resets search tracking and then opens the channel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

@NBSInstrumented
public class WeMediaToolbar implements View.OnClickListener, ToolbarView {

    private View addressBar;
    private YdRoundedImageView avatarImage;
    private TextView nameText;
    private YdProgressButton subscribeButton;
    /**
     * Package-visible so WeMediaClickListener can reach the presenter.
     */
    ContentViewToolBarPresenter callback;
    private ImageView moreButton;

    public WeMediaToolbar(Activity activity, ContentViewToolBarPresenter presenter) {

        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        // Clears the previous toolbar's views from the shared container before inflating this one.
        frameLayout.removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_news_wemedia, frameLayout, true);
        callback = presenter;
        addressBar = activity.findViewById(com.wellatro.ad.R.id.addressBar);
        avatarImage = (YdRoundedImageView) activity.findViewById(R.id.imgView);
        nameText = (TextView) activity.findViewById(R.id.tvChannel);
        subscribeButton = (YdProgressButton) activity.findViewById(R.id.subscribeBtn);
        moreButton = (ImageView) activity.findViewById(R.id.more_button);

        addressBar.setOnClickListener(this);

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }

        subscribeButton.setOnButtonClickListener(new WeMediaClickListener(this));
        avatarImage.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
    }

    @Override
    public void bind(ToolbarData data) {
        WeMediaInfo info = this.callback.asPicture(data);
        // Null info leaves the avatar and name either hidden or showing the values from the last
        // bind.
        if (info != null) {
            addressBar.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.VISIBLE);
            avatarImage.setImageUrl(info.picUrl, 4, true);
            // Oval rendering is applied on every bind, after the url is set.
            avatarImage.setOval(true);
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(info.mediaName);
            updateSubscribe(info);
        }
    }

    private void updateSubscribe(WeMediaInfo info) {

        if (info != null) {
            // The button's selected state mirrors subscribed, which decides which
            // WeMediaClickListener callback a tap fires.
            if (info.subscribed) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
        }
    }

    /**
     * start, stop and reset map the presenter's progress calls onto the subscribe button's own
     * progress state.
     */
    @Override
    public void showProgress() {
        subscribeButton.start();
    }

    @Override
    public void resetProgress() {
        subscribeButton.reset();
    }

    @Override
    public void hideProgress() {
        subscribeButton.stop();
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
            // Unlike the channel and gallery toolbars, this one turns tracking off instead of
            // creating a pending event id.
            SearchActionTracker.getInstance().setTracked(false);
            SearchActionTracker.getInstance().setCurSearchEntry("search_doc_wemedia");
            callback.openChannel();
        } else if (view == moreButton) {
            final Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity)context).onMoreClicked(view);
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
