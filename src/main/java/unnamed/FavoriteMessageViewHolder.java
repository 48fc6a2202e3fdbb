/*
 * Row for favorite messages: shows the shortened sender name and a fixed favorited label, hides
 * the more and content lines, and puts the message content in the reply text box.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class FavoriteMessageViewHolder extends BaseMessageViewHolder<FavoriteMessage> {

  public FavoriteMessageViewHolder(
    ItemActionListener listener,
    ViewGroup parent) {
    super(listener, R.layout.message_center_msg_item, parent);
  }


  @Override
  protected void bindHeader() {
    titleText.setText(shortenText(data.senderName));
    actionText.setText(resources.getString(R.string.someone_favorite_you));
    moreText.setVisibility(View.GONE);
  }

  @Override
  protected void bindContent() {
    contentText.setVisibility(View.GONE);
  }

  @Override
  protected void bindReply() {
    // The reply text is made non-clickable so taps on it reach the row's click listener instead.
    YdTextView tv = getReplyTextView();
    tv.setText(data.content);
    tv.setClickable(false);
  }
}
