package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.SearchChannelForGroupActivity;

/**
 * List adapter over the search activity's hint channel list. Count and items come straight from
 * that list, and the position is used as the id. Each row shows a name, a book count, a type flag
 * and an image. The row also stores its Channel in the view tag, where the channel click listener
 * reads it back.
 */
public class SearchHintAdapter
  extends BaseAdapter
{
  final SearchChannelForGroupActivity activity;
  
  public SearchHintAdapter(SearchChannelForGroupActivity searchChannelForGroupActivity)
  {
    activity = searchChannelForGroupActivity;
  }
  
  public int getCount()
  {
    return SearchChannelForGroupActivity.getHintChannels(activity).size();
  }
  
  public Object getItem(int position)
  {
    return SearchChannelForGroupActivity.getHintChannels(activity).get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup viewGroup)
  {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    // Recycled rows are reused as they are. Only a null convertView inflates a new row, with
    // attachToRoot false because the list adds the view itself.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.search_hint_list_item, viewGroup, false);
    }
    TextView titleView = (TextView)convertView.findViewById(R.id.txtTitle);
    TextView countView = (TextView)convertView.findViewById(R.id.txtCount);
    YdNetworkImageView imageView = (YdNetworkImageView)convertView.findViewById(com.wellatro.ad.R.id.image);
    ImageView subscribeView = (ImageView)convertView.findViewById(R.id.channel_subscribe);
    ImageView unsubscribeView = (ImageView)convertView.findViewById(R.id.channel_unsubscribe);
    Channel hintChannel = (Channel)getItem(position);
    // When the item is null, a recycled row keeps its previous content and tag.
    if (hintChannel != null)
    {
      // A new listener is attached each time the row is bound.
      subscribeView.setOnClickListener(new HintItemClickListener(this));
      ImageView flagView = (ImageView)convertView.findViewById(R.id.rssFlag);
      // Types "source" and "media" each show their own flag icon; any other or null type hides the
      // flag.
      if ((hintChannel.type != null) && (hintChannel.type.equals("source")))
      {
        flagView.setImageResource(R.drawable.right_rss_icon);
        flagView.setVisibility(View.VISIBLE);
      }
      else if ((hintChannel.type != null) && (hintChannel.type.equals("media")))
      {
        flagView.setImageResource(R.drawable.explore_wemedia);
        flagView.setVisibility(View.VISIBLE);
      }
      else
      {
        flagView.setVisibility(View.GONE);
      }
      titleView.setText(hintChannel.name);
      if (countView != null) {
        countView.setText(hintChannel.bookCount);
      }
      titleView.setText(hintChannel.name);
      if (countView != null) {
        countView.setText(hintChannel.bookCount);
      }
      titleView.setTextSize(FontScale.unscale(15.0F));
      countView.setTextSize(FontScale.unscale(11.0F));
      imageView.setDisposeImageOnDetach(false);
      // An empty or null image URL shows the placeholder drawable instead of loading from the
      // network.
      if (TextUtils.isEmpty(hintChannel.image)) {
        imageView.setImageResource(R.drawable.search_placeholder);
      } else {
        imageView.setImageUrl(hintChannel.image, 4, false);
      }
      // The tag is set last, so a tap on this row yields the channel at this position.
      convertView.setTag(hintChannel);
    }
    return convertView;
  }
}
