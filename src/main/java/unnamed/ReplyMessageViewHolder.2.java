package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * Row for a direct reply. Both the reply text and the original text are shown.
 */
public class ReplyMessageViewHolder extends BaseMessageViewHolder<ReplyMessage> {

    public ReplyMessageViewHolder(BaseMessageViewHolder.ItemActionListener callback, ViewGroup parent) {
        super(callback, R.layout.message_center_msg_item, parent);
    }

    @Override
    protected void bindHeader() {
        titleText.setText(shortenText(data.nickname));
        actionText.setText(resources.getString(R.string.someone_reply_you));
        // The layout is shared with the favorite row, which can show this line, so it is hidden
        // explicitly here.
        this.moreText.setVisibility(View.GONE);
    }

    @Override
    protected void bindContent() {
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(data.replyText);
    }

    @Override
    protected void bindReply() {
        YdTextView replyText = getReplyTextView();
        // The reply line is not tappable in this row.
        replyText.setClickable(false);
        replyText.setText(data.text);
    }
}
