package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Feed row of recommended media channels (a ChannelList2), shown a batch at a time with a
 * "change batch" button that rotates to the next batch.
 */
public class RecommendCardHolder extends WeMediaFeedView implements View.OnClickListener {

    /** Told whether another batch exists (mode) and when a batch has been shown. */
    public interface Listener {
        void onStateChanged(boolean mode);

        void onDismiss();
    }

    private final Listener statusListener = new Listener() {
        @Override
        public void onStateChanged(boolean mode) {
            changeBatchButton.setEnabled(mode);
            changeBatchIcon.setVisibility(mode ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onDismiss() {
            // A new batch starts from its first channel.
            channelList.scrollToPosition(0);
        }
    };
    private final WellatroHaoRecommendAdapter adapter;
    private TextView changeBatchButton;
    private ImageView changeBatchIcon;
    private RecyclerView channelList;

    public RecommendCardHolder(View itemView, Context context) {
        super(itemView);
        adapter = new WellatroHaoRecommendAdapter(context, statusListener);
        changeBatchButton = findView(R.id.change_batch);
        changeBatchButton.setOnClickListener(this);
        changeBatchIcon = findView(R.id.change_batch_icon);
        channelList = findView(R.id.channel_list);
        channelList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        channelList.setAdapter(adapter);
    }

    public void bind(NewsItem2 item) {
        if (item != null) {
            presenter.setData(item);
            adapter.setItemClickListener(presenter);
            adapter.updateChannel(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.change_batch) {
            ViewAnimationHelper.rotateView(changeBatchIcon, 0, 359, 500L);
            adapter.getCallback().onEvent(4, -1);
        }
    }
}
