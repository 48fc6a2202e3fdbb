package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * Row for a direct reply. Both the reply text and the original text are shown.
 */
public class ReplyMessageViewHolder extends BaseMessageViewHolder<ReplyMessage> {

  public ReplyMessageViewHolder(
    ItemActionListener listener,
    ViewGroup parent) {
    super(listener, R.layout.message_center_msg_item, parent);
  }

  @Override
  protected void bindHeader() {
    // The sender's name, or the nickname where a message carries no sender name.
    titleText.setText(shortenText(TextUtils.isEmpty(data.senderName) ? data.nickname : data.senderName));
    actionText.setText(resources.getString(R.string.someone_reply_you));
    // The layout is shared with the favorite row, which can show this line, so it is hidden
    // explicitly here.
    moreText.setVisibility(View.GONE);
  }

  @Override
  protected void bindContent() {
    contentText.setVisibility(View.VISIBLE);
    contentText.setText(data.content);
  }

  /**
   * The row shows either the reply image or the reply text, never both. An empty image URL selects
   * the text.
   */
  @Override
  protected void bindReply() {
    if (TextUtils.isEmpty(data.replyImageUrl)) {
      YdTextView tv = getReplyTextView();
      // The reply line is not tappable in this row: taps on it fall through to the row's own
      // click listener.
      tv.setClickable(false);
      tv.setText(data.replyText);
    } else {
      getReplyImageView().setImageUrl(data.replyImageUrl, 5, false);
    }
  }
}
