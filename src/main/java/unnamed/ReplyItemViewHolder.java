package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

/**
 * Row for a comment on the reader's post or answer: who commented and what they wrote.
 */
public class ReplyItemViewHolder extends BaseMessageViewHolder<CommentMessage> {

    public ReplyItemViewHolder(ItemActionListener listener, ViewGroup parent) {
        super(listener, R.layout.message_center_msg_item, parent);
    }

    @Override
    protected void bindHeader() {
        titleText.setText(shortenText(data.senderName));
        actionText.setText(resources.getString(R.string.someone_comment_you));
        moreText.setVisibility(View.GONE);
    }

    @Override
    protected void bindContent() {
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(data.content);
    }

    @Override
    protected void bindReply() {
        container.setVisibility(View.GONE);
    }
}
