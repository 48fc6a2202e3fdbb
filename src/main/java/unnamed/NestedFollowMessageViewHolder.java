/*
 * Row for grouped follow messages: the first follower's name and avatar, a fixed followed label
 * and a hint giving how many others followed. Its constructor replaces the base listeners so title
 * and avatar taps open the first follower's profile and row and label taps open the group.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class NestedFollowMessageViewHolder extends BaseMessageViewHolder<MultiFollowMessage> {

  public NestedFollowMessageViewHolder(
    ItemActionListener listener,
    ViewGroup parent) {
    super(listener, R.layout.message_center_msg_item, parent);

    // These replace the listeners installed by the base constructor; the action text becomes
    // clickable so it can open the group.
    rootView.setOnClickListener(new NestedRootClickListener(this));
    titleText.setClickable(true);
    titleText.setOnClickListener(new NestedTitleClickListener(this));
    actionText.setClickable(true);
    actionText.setOnClickListener(new NestedHintClickListener(this));
    avatarView.setOnClickListener(new NestedAvatarClickListener(this));
  }

  @Override
  protected void bindHeader() {
    // With 4 followers the title shows the first one's shortened name and the hint is built from
    // the count 3.
    if (data.followers != null && data.followers.size() > 0) {
      titleText.setText(shortenText(data.followers.get(0).senderName));
      actionText.setText(resources.getString(R.string.someone_follow_you));
      String followHint = resources.getString(R.string.nested_follow_you);
      String userNumber = String.format(resources.getString(R.string.message_center_more_people,
        data.followers.size() - 1));
      followHint = String.format(followHint, userNumber);
      moreText.setVisibility(View.VISIBLE);
      moreText.setText(followHint);
    } else {
      // Without a follower list the message's own sender name is shown and the more line is not
      // changed here.
      titleText.setText(shortenText(data.senderName));
      actionText.setText(resources.getString(R.string.someone_follow_you));
    }
  }

  @Override
  protected void bindContent() {
    contentText.setVisibility(View.GONE);
  }

  @Override
  protected void bindReply() {
    container.setVisibility(View.GONE);
  }

  @Override
  protected void bindAvatar() {
    String url;
    if (data.followers != null && data.followers.size() > 0) {
      url = data.followers.get(0).imageUrl;
    } else {
      url = "";
    }
    if (!TextUtils.isEmpty(url)) {
      avatarView.setVisibility(View.VISIBLE);
      avatarView.setImageUrl(url, 8, true, true);
    } else {
      avatarView.setVisibility(View.GONE);
    }
  }
}
