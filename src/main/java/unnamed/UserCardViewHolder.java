/*
 * Shows a user card with an oval portrait, a nickname and an intro line, and opens the user's
 * profile page when the name or intro is tapped. setEditable marks whether the card is the user's
 * own. bindData reads that flag to offer an edit prompt in place of an empty intro, so a change
 * takes effect at the next bind.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

// TODO don't use
@Deprecated
@NBSInstrumented
public class UserCardViewHolder extends FeedItemViewHolder<CommentActionHelper, UserInfo> implements View.OnClickListener {

    private YdRoundedImageView portrait;
    private TextView username;
    private TextView introText;

    /**
     * Set only by setEditable and read by bindData.
     */
    private boolean isUserMine = false;

    public UserCardViewHolder(CommentActionHelper handler, ViewGroup parent) {
        super(handler, R.layout.profile_feed_item_card_user, parent);
        // The portrait has no click listener; it is only handed to openProfilePage.
        portrait = (YdRoundedImageView) findView(R.id.portrait);
        portrait.setOval(true);
        portrait.setAnimationDuration(0);
        portrait.setDisposeImageOnDetach(false);

        username = (TextView) findView(R.id.username);
        username.setOnClickListener(this);

        introText = (TextView) findView(com.wellatro.ad.R.id.info);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int resId = v.getId();
        if (resId == R.id.username || resId == com.wellatro.ad.R.id.info) {
            handler.openProfilePage(portrait, data);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bindData(UserInfo userInfo) {
        super.bindData(userInfo);
        // An empty profileUrl skips loading and leaves any image from a previous bind.
        if (!TextUtils.isEmpty(userInfo.profileUrl)) {
            portrait.setImageUrl(userInfo.profileUrl, 3, true);
        }
        username.setText(userInfo.nickname);
        // A real intro is not clickable and uses the title colors for night or day. An empty intro
        // is hidden unless the card is the user's own; then it shows the edit_introduction prompt
        // in the other-text colors and opens the profile on tap.
        if (!TextUtils.isEmpty(userInfo.intro)) {
            introText.setText(userInfo.intro);
            introText.setOnClickListener(null);
            if (NightModePrefs.getInstance().isNightMode())
                introText.setTextColor(itemView.getResources().getColor(com.wellatro.ad.R.color.title_text_nt));
            else
                introText.setTextColor(itemView.getResources().getColor(com.wellatro.ad.R.color.title_text));
            introText.setVisibility(View.VISIBLE);
        } else {
            introText.setVisibility(View.GONE);
            if (isUserMine) {
                introText.setVisibility(View.VISIBLE);
                introText.setText(itemView.getResources().getString(R.string.edit_introduction));
                introText.setOnClickListener(this);
                if (NightModePrefs.getInstance().isNightMode())
                    introText.setTextColor(itemView.getResources().getColor(com.wellatro.ad.R.color.content_other_text_nt));
                else
                    introText.setTextColor(itemView.getResources().getColor(com.wellatro.ad.R.color.content_other_text));
            }
        }
    }

    public void setEditable(boolean isUserMine) {
        this.isUserMine = isUserMine;
        // The user's own card gets a clickable name with an edit icon on the right. Otherwise the
        // constructor's listener is removed and the icon cleared.
        if (isUserMine) {
            username.setOnClickListener(this);
            username.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.profile_nickname_edit, 0);
        } else {
            username.setOnClickListener(null);
            username.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
