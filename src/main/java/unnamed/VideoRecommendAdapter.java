/*
 * Feeds a recycler view with recommended videos, showing at most five. updateData replaces the
 * list and takes the channel id from the current item's stream. Each bound row shows an image, a
 * title and a formatted duration. A click on a row's image goes through VideoItemClickListener,
 * which reads the adapter's channel id and play listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.R;

import java.util.ArrayList;
import java.util.List;

public class VideoRecommendAdapter extends RecyclerView.Adapter {
    public static final String TAG = VideoRecommendAdapter.class.getSimpleName();
    private ArrayList<VideoItem> items;
    private Context context;
    /**
     * Package-visible so click listeners can copy it onto video cards; it keeps its old value when
     * the current item has no stream.
     */
    String channelId;

    public VideoRecommendAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }


    /**
     * May be null, in which case clicks only tag the card.
     */
    NetworkMonitor itemClickListener;

    public void setOnItemClickListener(NetworkMonitor onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    /**
     * current must not be null; the given list's elements are copied into the adapter's own list,
     * so later changes to that list do not reach the adapter.
     */
    public void updateData(List<VideoItem> items, VideoItem current) {
        NewsItem2 newsItem2 = current.getStream();
        if (newsItem2 != null) {
            channelId = newsItem2.channelId;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_recommend_item, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoItem item = items.get(position);
        VideoViewHolder h = (VideoViewHolder) holder;

        h.image.setCustomizedImageSize(390, 270);
        h.image.setImageUrl(item.getImageUrl(), 5, false);

        if (!TextUtils.isEmpty(item.getTitle())) {
            h.title.setText(item.getTitle());
        }

        // Seconds are shown as mm:ss under an hour and as hh:mm:ss from an hour up: 125 gives
        // 02:05 and 3725 gives 01:02:05. A zero duration skips setting the text.
        if (item.getDuration() != 0) {
            int sec = (int) item.getDuration() % 60;
            int min = (int) item.getDuration() / 60;
            if (min < 60) {
                h.duration.setText(String.format("%02d:%02d", min, sec));
            } else {
                int hour = min / 60;
                min = min % 60;
                h.duration.setText(String.format("%02d:%02d:%02d", hour, min, sec));
            }
        }

        h.image.setOnClickListener(new VideoItemClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        int s = items.size();
        // Only the first five stored items are ever shown.
        if (s >= 5) {
            return 5;
        } else {
            return s;
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder{
        public YdNetworkImageView image;
        public TextView title;
        public TextView duration;

        public VideoViewHolder(View itemView) {
            super(itemView);
            image = (YdNetworkImageView) itemView.findViewById(R.id.large_image);
            image.setDisposeImageOnDetach(false);
            duration = (TextView) itemView.findViewById(R.id.video_duration);
            title = (TextView) itemView.findViewById(R.id.video_title);
        }
    }
}
