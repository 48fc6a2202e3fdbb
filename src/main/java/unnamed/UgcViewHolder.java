/*
 * RecyclerView holder that shows a joke's author row: avatar, nickname and a formatted publish
 * time. Tapping the avatar or the name opens the author's profile. bind must run before any tap,
 * because onClick reads the stored item and its author. The row is hidden when
 * Joke.hasCompleteAuthor rejects the joke, and the follow view is set invisible at construction.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

@NBSInstrumented
public class UgcViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Taken from the item view and used both for time formatting and for opening the profile.
     */
    private Context context;

    YdRoundedImageView avatarView;
    TextView userNameView;
    TextView contentView;
    ImageView selectImageView;
    View followView;

    protected LinearLayout container;


    /**
     * Set by bind and read by onClick, and null until bind succeeds once.
     */
    private Joke item;

    public UgcViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        container = (LinearLayout)itemView.findViewById(R.id.ugc_container);

        avatarView = (YdRoundedImageView) itemView.findViewById(R.id.ugc_round_view);
        userNameView = (TextView) itemView.findViewById(R.id.ugc_user_name);
        contentView = (TextView) itemView.findViewById(R.id.ugc_text);

        selectImageView = (ImageView)itemView.findViewById(R.id.ugc_img_select);

        followView = itemView.findViewById(R.id.user_follow);
        // INVISIBLE keeps the follow view's space in the layout while hiding it.
        followView.setVisibility(View.INVISIBLE);
    }

    public void bind(Joke joke) {
        // If any view or the joke is null, bind leaves every view and the previously bound item
        // unchanged.
        if(!hasAllNonNull(avatarView, contentView, userNameView, joke)){
            return;
        }

        this.item = joke;

        if (Joke.hasCompleteAuthor(this.item)) {
            container.setVisibility(View.VISIBLE);
            avatarView.setOval(true);
            avatarView.setImageUrl(item.author.profileUrl, 0, false, true);
            // Click listeners are attached only in this complete-author branch.
            avatarView.setOnClickListener(this);
            // The content line shows the publish time, formatted by DateUtil against the cached
            // last refresh time, not the joke text.
            contentView.setText(DateUtil.formatTime(item.publishTime, context, GlobalDataCache.getInstance().lastRefreshTime));

            userNameView.setText(item.author.nickname);
            userNameView.setOnClickListener(this);
        }else {
            // GONE removes the row from layout, but listeners attached by an earlier bind stay on
            // the views.
            container.setVisibility(View.GONE);

        }

    }


    // True only when the array itself and every element in it are non-null
    private boolean hasAllNonNull(Object... objects) {
        // This guards a null varargs array, which bind never passes because it calls with four
        // arguments.
        if(objects == null){
            return false;
        }

        for(Object object:objects){
            if(object == null){
                return false;
            }
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // The avatar and the name lead to the same userToken, and taps on any other view do
        // nothing.
        if (id == R.id.ugc_round_view) {
            openTarget(item.author.userToken);
        }else if (id == R.id.ugc_user_name) {
            openTarget(item.author.userToken);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Passes the context, the bound item and the target string to CardActionHelper.showProfile,
     * and it is protected so subclasses can override it.
     */
    protected void openTarget(String targetUrl){
        CardActionHelper.showProfile(context, item, targetUrl);
    }


}
