/*
 * Holds one media account card row. It looks up its views once, then binds a WeMediaCard's channel
 * image, badge, name, summary and latest article title. It keeps the item and position for
 * WeMediaFollowClickListener, which also reads listener and offsetLimit from this holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class WeMediaViewHolder extends RecyclerView.ViewHolder {
    /**
     * Guards bindViews so the view lookups and the click listener setup happen only once per
     * holder.
     */
    private boolean bound = false;
    private YdRoundedImageView image;
    private YdTextView titleView;
    private YdTextView descView;
    private YdNetworkImageView vIcon;
    private RelativeLayout wemediaLayout;
    private TextView articleTitleView;
    WeMediaItemListener listener;

    WeMediaCard item;
    int position;
    /**
     * Static, so it is shared by all holders. The click listener treats any update time within
     * this margin of Long.MAX_VALUE as abnormal.
     */
    static int offsetLimit = 1000;

    public WeMediaViewHolder(View itemView, WeMediaItemListener listener) {
        super(itemView);
        this.listener = listener;
        bindViews();
    }

    private void bindViews() {
        if (!bound) {
            bound = true;
            image = (YdRoundedImageView) itemView.findViewById(R.id.wemedia_image);
            vIcon = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_v_icon);
            titleView = (YdTextView) itemView.findViewById(R.id.wemedia_title);
            descView = (YdTextView) itemView.findViewById(R.id.wemedia_desc);
            articleTitleView = (YdTextView) itemView.findViewById(R.id.wemedia_article_title);
            wemediaLayout = (RelativeLayout) itemView.findViewById(R.id.wemedia);
            wemediaLayout.setOnClickListener(new WeMediaFollowClickListener(this));
        }
    }

    /**
     * A null item or a non-WeMediaCard item is ignored, and the previous item and position stay
     * bound.
     */
    public void bindItem(NewsItem2 item, int position) {
        if (item == null || !(item instanceof WeMediaCard)) {
            return;
        }
        this.item = (WeMediaCard)item;
        this.position = position;

        // Every bind first sets a placeholder url, so when the channel has no image the url left
        // from an earlier item is still replaced.
        image.setImageUrl("no_such_url", 3, true);

        if(this.item.channel != null) {
            if (!TextUtils.isEmpty(((WeMediaCard) item).channel.image)) {
                image.setImageUrl(((WeMediaCard) item).channel.image, 8, true, true);
            }
            vIcon.setImageResource(ImageUrlUtil.getBigRoundBadgeRes(((WeMediaCard) item).channel.plusV));
            // An empty name leaves whatever title text the row already had.
            if (!TextUtils.isEmpty(((WeMediaCard) item).channel.name)) {
                titleView.setText(((WeMediaCard) item).channel.name);
            }

            String desc = null;
            if (!TextUtils.isEmpty(((WeMediaCard) item).channel.summary) && !"null".equalsIgnoreCase(((WeMediaCard) item).channel.summary)) {
                desc = ((WeMediaCard) item).channel.summary;
            }
        }

        // An empty summary, or the text "null" in any letter case, shows the fixed default
        // description instead.
        if (TextUtils.isEmpty(((WeMediaCard) item).channel.summary) || "null".equalsIgnoreCase(((WeMediaCard) item).channel.summary)) {
            descView.setText("精选一点号");
        } else {
            descView.setText(((WeMediaCard) item).channel.summary);
        }

        descView.setVisibility(View.VISIBLE);

        // An empty latest title is cleared to "", so the row does not keep text from an earlier
        // item.
        if (!TextUtils.isEmpty(((WeMediaCard) item).channel.latestArticleTitle)) {
            articleTitleView.setText(((WeMediaCard) item).channel.latestArticleTitle);
        } else {
            articleTitleView.setText("");
        }
    }


    public interface WeMediaItemListener {
        void onItemClick(NewsItem2 item, int position);
    }
}
