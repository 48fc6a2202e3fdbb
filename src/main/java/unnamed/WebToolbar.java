/*
 * Shows a web page title in the address bar container and otherwise does nothing. The constructor
 * inflates a layout chosen by the new-style flag and wires only the more button. bind() gets a
 * WebTitleInfo through asChannelCard and either shows its title or hides the view when the title
 * is empty. The progress and show or hide methods are empty, so the title bar is never animated or
 * hidden by the presenter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

@NBSInstrumented
public class WebToolbar implements View.OnClickListener, ToolbarView {

    private ContentViewToolBarPresenter callback;
    private TextView titleText;
    private ImageView moreButton;

    public WebToolbar(Activity activity, ContentViewToolBarPresenter presenter) {

        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        frameLayout.removeAllViews();
        final int layout;

        if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
            layout = R.layout.toolbar_content_view_web_ns;
        } else {
            layout = R.layout.toolbar_content_view_web;
        }

        LayoutInflater.from(activity).inflate(layout, frameLayout, true);
        callback = presenter;
        // The title keeps the visibility set in its layout until the first bind with non-null
        // info.
        titleText = (TextView) activity.findViewById(R.id.txtTitle);
        moreButton = (ImageView) activity.findViewById(R.id.more_button);

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void bind(ToolbarData data) {
        WebTitleInfo info = this.callback.asChannelCard(data);
        // Null info leaves the previous title in place.
        if (info != null) {
            if (TextUtils.isEmpty(info.title)) {
                titleText.setVisibility(View.GONE);
            } else{
                titleText.setText(info.title);
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The presenter's progress calls are accepted but ignored on web pages.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void resetProgress() {

    }

    @Override
    public void showToolbar() {

    }

    @Override
    public void hideToolbar() {

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        // Only the more button has a listener, so it is the only view handled here.
        if (view == moreButton) {
            final Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity)context).onMoreClicked(view);
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
