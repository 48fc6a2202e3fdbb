/*
 * Row for single follow messages: the shortened sender name and a fixed followed label, with the
 * content and reply area hidden, and whole-row taps sent to the title action.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class FollowMessageViewHolder extends BaseMessageViewHolder<FollowMessage> {

  public FollowMessageViewHolder(
    ItemActionListener listener,
    ViewGroup parent) {
    super(listener, R.layout.message_center_msg_item, parent);
    // Replaces the base row listener, so tapping anywhere opens the sender's profile through
    // onTitleClick instead of onActionClick.
    rootView.setOnClickListener(new FollowRootClickListener(this));

  }

  @Override
  protected void bindHeader() {
    titleText.setText(shortenText(data.senderName));
    actionText.setText(resources.getString(R.string.someone_follow_you));
    moreText.setVisibility(View.GONE);
  }

  @Override
  protected void bindContent() {
    contentText.setVisibility(View.GONE);
  }

  @Override
  protected void bindReply() {
    container.setVisibility(View.GONE);
  }
}
