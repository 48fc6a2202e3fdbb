/*
 * Shows a toolbar with a reminder line for web-topic content. Unlike the other toolbars here, the
 * constructor allows the container to be missing: it then inflates nothing and leaves every view
 * field null, and bind() and the progress methods check for that. bind() converts ToolbarData with
 * asWebTopic and shows the item's url as the reminder text when it is not empty. Only the more
 * button responds to clicks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

@NBSInstrumented
public class RemindToolbar implements View.OnClickListener, ToolbarView {

    private View addressBar;
    private ProgressBar progressBar;
    private ContentViewToolBarPresenter callback;
    private TextView remindText;
    private ImageView moreButton;

    public RemindToolbar(Activity activity, ContentViewToolBarPresenter presenter) {

        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        callback = presenter;

        FrameLayout frameLayout = (FrameLayout)activity.findViewById(R.id.addressBar_container);
        // Without a container, all view fields stay null.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            final int layoutId;

            if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
                layoutId = R.layout.toolbar_content_view_news_with_bubble_ns;
            } else {
                layoutId = R.layout.toolbar_content_view_news_with_bubble;
            }

            LayoutInflater.from(activity).inflate(layoutId, frameLayout, true);
            addressBar = activity.findViewById(com.wellatro.ad.R.id.addressBar);
            progressBar = (ProgressBar) activity.findViewById(com.wellatro.ad.R.id.progress);
            remindText = (TextView) activity.findViewById(R.id.remind_txt);
            moreButton = (ImageView) activity.findViewById(R.id.more_button);

            if (moreButton != null) {
                moreButton.setOnClickListener(this);
            }

            // The reminder text stays hidden until bind() supplies a non-empty url.
            remindText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(ToolbarData card) {
        WebTopicItem data = callback.asWebTopic(card);
        // The remindText check covers the case of a missing container; null data leaves the
        // current text untouched.
        if (data != null && remindText != null) {
            if (!TextUtils.isEmpty(data.url)) {
                remindText.setText(data.url);
                remindText.setVisibility(View.VISIBLE);
            } else {
                remindText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProgress() {
        // Guards against the same missing-container case.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetProgress() {
        // Behaves the same as hideProgress.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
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

        // The address bar gets no listener here, so only the more button is handled.
        if (view == moreButton) {
            final Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity)context).onMoreClicked(view);
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
