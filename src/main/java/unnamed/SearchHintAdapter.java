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
 * Lists the activity's hint channels. The activity owns that list, so the count and items always
 * follow it.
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
    // Ids are positions, so they are not stable across list changes.
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup viewGroup)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(viewGroup.getContext());
    // Recycled rows are reused. Only a null convert view is inflated, with attachToRoot false
    // because the list adds the row itself.
    if (convertView == null) {
      convertView = localLayoutInflater.inflate(R.layout.search_hint_list_item, viewGroup, false);
    }
    TextView localTitleView = (TextView)convertView.findViewById(R.id.txtTitle);
    TextView localCountView = (TextView)convertView.findViewById(R.id.txtCount);
    YdNetworkImageView localImageView = (YdNetworkImageView)convertView.findViewById(com.wellatro.ad.R.id.image);
    ImageView localSubscribeView = (ImageView)convertView.findViewById(R.id.channel_subscribe);
    ImageView localUnsubscribeView = (ImageView)convertView.findViewById(R.id.channel_unsubscribe);
    Channel localChannel = (Channel)getItem(position);
    if (localChannel != null)
    {
      // A new listener is attached on every bind, recycled rows included.
      localSubscribeView.setOnClickListener(new HintItemClickListener(this));
      ImageView localFlagView = (ImageView)convertView.findViewById(R.id.rssFlag);
      // Types "source" and "media" each show their own flag icon; any other or null type hides the
      // flag.
      if ((localChannel.type != null) && (localChannel.type.equals("source")))
      {
        localFlagView.setImageResource(R.drawable.right_rss_icon);
        localFlagView.setVisibility(View.VISIBLE);
      }
      else if ((localChannel.type != null) && (localChannel.type.equals("media")))
      {
        localFlagView.setImageResource(R.drawable.explore_wemedia);
        localFlagView.setVisibility(View.VISIBLE);
      }
      else
      {
        localFlagView.setVisibility(View.GONE);
      }
      localTitleView.setText(localChannel.name);
      if (localCountView != null) {
        localCountView.setText(localChannel.bookCount);
      }
      localTitleView.setText(localChannel.name);
      if (localCountView != null) {
        localCountView.setText(localChannel.bookCount);
      }
      localTitleView.setTextSize(FontScale.unscale(15.0F));
      localCountView.setTextSize(FontScale.unscale(11.0F));
      localImageView.setDisposeImageOnDetach(false);
      // An empty or null image URL shows the placeholder instead of a network load.
      if (TextUtils.isEmpty(localChannel.image)) {
        localImageView.setImageResource(R.drawable.search_placeholder);
      } else {
        localImageView.setImageUrl(localChannel.image, 4, false);
      }
      // The channel is stored as the row's tag, which click handlers read back.
      convertView.setTag(localChannel);
    }
    return convertView;
  }
}
