/*
 * Binds a favorite notification into a message-center row. The header names the first favoriting
 * user, or the message's own nickname when there is no user list. The body text is hidden, the
 * reply line shows the first user's text, and the avatar shows that user's image. The constructor
 * wires four click listeners and bindReply adds a fifth; each forwards to the handler by adapter
 * position. Every bind method reads the inherited data field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class MessageFavoriteViewHolder extends BaseMessageViewHolder<ReplyThreadMessage> {

    public MessageFavoriteViewHolder(ItemActionListener callback, ViewGroup parent) {
        super(callback, R.layout.message_center_msg_item, parent);

        rootView.setOnClickListener(new FavoriteRootClickListener(this));

        titleText.setClickable(true);
        titleText.setOnClickListener(new FavoriteFirstClickListener(this));
        actionText.setClickable(true);
        actionText.setOnClickListener(new FavoriteActionClickListener(this));

        avatarView.setOnClickListener(new FavoriteImageClickListener(this));
    }

    @Override
    protected void bindHeader() {
        if (data.users != null && data.users.size() > 0) {
            titleText.setText(shortenText(data.users.get(0).nickname));
            actionText.setText(resources.getString(R.string.someone_favorite_you));
            // The more line counts everyone after the first user: three users give a count of 2.
            // That count is formatted into the more-people string, which is then nested into the
            // favorite string.
            String moreText = String.format(resources.getString(R.string.nested_favorite_you),
                    String.format(resources.getString(R.string.message_center_more_people, data.users.size() - 1)));
            this.moreText.setVisibility(View.VISIBLE);
            this.moreText.setText(moreText);
        } else {
            // With no user list the more text is neither shown nor changed here.
            titleText.setText(shortenText(data.nickname));
            actionText.setText(resources.getString(R.string.someone_favorite_you));
        }
    }

    @Override
    protected void bindContent() {
        contentText.setVisibility(View.GONE);
    }

    @Override
    protected void bindReply() {
        YdTextView replyText = getReplyTextView();
        if (data.users != null && data.users.size() > 0) {
            replyText.setText(data.users.get(0).text);
            replyText.setClickable(true);
            replyText.setOnClickListener(new FavoriteUserClickListener(this));
        } else {
            // With no users the whole reply container is hidden rather than left with empty text.
            container.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindAvatar() {
        // Starting from an empty string means that having no users, or a first user with no image,
        // both end in the hidden-avatar branch.
        String profile = "";
        if (data.users != null && data.users.size() > 0) {
            profile = data.users.get(0).profileImage;
        }
        if (!TextUtils.isEmpty(profile)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(profile, 8, true, true);
        } else {
            avatarView.setVisibility(View.GONE);
        }
    }
}
