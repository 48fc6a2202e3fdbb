/*
 * Holds one search suggestion row and fills it from a Channel in bind. The channel type picks the
 * badge and annotation, and a non-empty description shows an extra line with an optional icon.
 * Title, count and image are then set, with font sizes adjusted for the system scale. The channel,
 * source and position stored by bind are read by SuggestClickListener when the row is tapped, so
 * bind must run before any click.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class SearchSuggestViewHolder extends RecyclerView.ViewHolder
{

    /**
     * Set by bind and read by the click listener; null until the first bind with a non-null
     * channel.
     */
    Channel channel;
    String source;
    int position;
    /**
     * One listener per holder that reads the holder's fields at click time, so a rebound row
     * reports its new channel.
     */
    private View.OnClickListener clickListener = new SuggestClickListener(this);
    Context context;
    private TextView title;
    private TextView count;
    private TextView annotation;
    private YdNetworkImageView image;
    private YdNetworkImageView vIcon;
    private YdNetworkImageView sugAnnotation;
    private View layout;
    private TextView txtAnnotation;
    private ImageView rssFlag;

    public SearchSuggestViewHolder(View view, Context context1)
    {
        super(view);
        context = context1;
        title = (TextView)view.findViewById(R.id.txtTitle);
        count = (TextView)view.findViewById(R.id.txtCount);
        annotation = (TextView)view.findViewById(R.id.search_hint_annotation);
        image = (YdNetworkImageView)view.findViewById(com.wellatro.ad.R.id.image);
        vIcon = (YdNetworkImageView)view.findViewById(R.id.img_v_icon);
        sugAnnotation = (YdNetworkImageView)view.findViewById(R.id.sug_annotation);
        layout = view.findViewById(R.id.sug_layout);
        txtAnnotation = (TextView)view.findViewById(R.id.txt_annotation);
        // The count starts visible. bind sets it to GONE only for media
        // channels.
        count.setVisibility(View.VISIBLE);
        rssFlag = (ImageView)view.findViewById(R.id.rssFlag);
    }

    public void bind(Channel channel1, int i, String s)
    {
        if (channel1 == null)
        {
            return;
        }
        channel = channel1;
        source = s;
        position = i;
        // Reset on each bind because a recycled row may still have its count hidden from a media
        // channel.
        count.setVisibility(View.VISIBLE);
        // The type picks the badge. "source" and "media" show the rss flag with their own icon and
        // hide the annotation. Any other type hides the flag and shows
        // channel.annotation when it is present.
        if (channel.type != null && channel.type.equals("source"))
        {
            rssFlag.setImageResource(R.drawable.right_rss_icon);
            rssFlag.setVisibility(View.VISIBLE);
            annotation.setVisibility(View.GONE);
        } else
        if (channel.type != null && channel.type.equals("media"))
        {
            rssFlag.setImageResource(R.drawable.explore_wemedia);
            // Media rows hide the description icon here, but the description block below shows it
            // again when both desc and icon are present.
            sugAnnotation.setVisibility(View.GONE);
            rssFlag.setVisibility(View.VISIBLE);
            count.setVisibility(View.GONE);
            annotation.setVisibility(View.GONE);
        } else
        {
            rssFlag.setVisibility(View.GONE);
            if (channel.annotation != null)
            {
                if (annotation != null)
                {
                    annotation.setText(channel.annotation);
                    annotation.setVisibility(View.VISIBLE);
                }
            } else
            {
                annotation.setVisibility(View.GONE);
            }
        }
        // The description line and its icon show only for a non-empty desc; an empty desc hides
        // the whole block, icon included.
        if (!TextUtils.isEmpty(channel.desc))
        {
            layout.setVisibility(View.VISIBLE);
            txtAnnotation.setText(channel.desc);
            if (!TextUtils.isEmpty(channel.icon))
            {
                sugAnnotation.setImageUrl(channel.icon, 4, true);
                sugAnnotation.setVisibility(View.VISIBLE);
            } else
            {
                sugAnnotation.setVisibility(View.GONE);
            }
        } else
        {
            layout.setVisibility(View.GONE);
        }
        title.setText(channel.name);
        if (count != null)
        {
            // media channels say "follow" instead of "subscribe"
            if (Channel.isMediaChannel(channel))
            {
                // The replacement is written back into channel.bookCount, so the channel object
                // itself changes, not only the text shown.
                channel.bookCount = channel.bookCount.replace("\u8BA2\u9605", "\u5173\u6CE8");
            }
            count.setText(channel.bookCount);
        }
        // Set on every bind: 15 for the title and 11 for the count, each passed through
        // FontScale.compensateForScale.
        title.setTextSize(FontScale.compensateForScale(15F));
        count.setTextSize(FontScale.compensateForScale(11F));
        image.setDisposeImageOnDetach(false);
        // A missing image shows the local placeholder instead of making a network request.
        if (TextUtils.isEmpty(channel.image))
        {
            image.setImageResource(R.drawable.search_placeholder);
        } else
        {
            image.setImageUrl(channel.image, 4, false);
        }
        // The badge comes from plusV on every bind, so a recycled row never keeps an old badge.
        vIcon.setImageResource(ImageUrlUtil.getBigRoundBadgeRes(channel1.plusV));
        itemView.setOnClickListener(clickListener);
    }
}
