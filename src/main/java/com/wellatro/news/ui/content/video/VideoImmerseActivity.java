package com.wellatro.news.ui.content.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.video.view.FloatView;

import java.util.List;

import unnamed.ActivityRunnable;
import unnamed.VideoImmerseBackClickListener;
import unnamed.CardFactory;
import unnamed.HideViewRunnable;
import unnamed.ImageTransitionManager;
import unnamed.ImmerseAdapter;
import unnamed.ImmerseContract;
import unnamed.ImmerseFeedPresenter;
import unnamed.ImmersePlaybackListener;
import unnamed.NetworkMonitor;
import unnamed.NewsItem2;
import unnamed.ScreenUtils;
import unnamed.ShowViewResumeRunnable;
import unnamed.VideoCard2;
import unnamed.VideoCardViewHolder;
import unnamed.VideoFactory;
import unnamed.VideoItem;
import unnamed.VideoPlaybackController;

/**
 * The immersive video page that video cards open (CardActionHelper.playVideoImmerse, play mode 2
 * cards in NewsBaseCardView), with the card in the "card" extra: the card heads a list of related
 * videos (ImmerseFeedPresenter), and the row on top plays. Scrolling to another row plays that
 * one; with continuous play on, the next row comes up when a video starts.
 */
public class VideoImmerseActivity extends HipuBaseAppCompatActivity implements ImmerseContract.ImmerseView {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ImmerseAdapter adapter;
    private ImmerseContract.ImmersePresenter presenter;
    private final VideoController videoController = new VideoController(this);
    private String transitionKey;
    private int currentPosition;

    /** Rebinds the rows, so each shows whether its own video is the one playing. */
    public static final class VideoController {
        private final VideoImmerseActivity activity;

        VideoController(VideoImmerseActivity activity) {
            this.activity = activity;
        }

        public void refresh() {
            if (activity.adapter != null && !activity.recyclerView.isComputingLayout()) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    /** Plays the row that a scroll leaves on top, once the list has settled. */
    public static final class ScrollListener extends RecyclerView.OnScrollListener {
        public final VideoImmerseActivity activity;

        public ScrollListener(VideoImmerseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int top = activity.layoutManager.findFirstCompletelyVisibleItemPosition();
                if (top != RecyclerView.NO_POSITION && top != activity.currentPosition) {
                    activity.currentPosition = top;
                    activity.presenter.onItemViewed(top);
                    recyclerView.postDelayed(new ActivityRunnable(this), 300);
                }
            }
        }
    }

    public static VideoController getVideoController(VideoImmerseActivity activity) {
        return activity.videoController;
    }

    public static RecyclerView getRecyclerView(VideoImmerseActivity activity) {
        return activity.recyclerView;
    }

    public static String getTransitionKey(VideoImmerseActivity activity) {
        return activity.transitionKey;
    }

    /** Preloads the videos after the one playing. */
    public static void preloadNext(VideoImmerseActivity activity) {
        NewsItem2 current = activity.presenter.getItemAt(activity.currentPosition);
        if (current != null) {
            activity.presenter.preloadAfter(current);
        }
    }

    /** Brings the next row to the top, offsetDp below the list's top edge. */
    public static void scrollToNext(VideoImmerseActivity activity, int offsetDp) {
        int next = activity.currentPosition + 1;
        if (next < activity.adapter.getItemCount() && activity.presenter.getItemAt(next) != null) {
            activity.layoutManager.scrollToPositionWithOffset(next, ScreenUtils.dpToPx(offsetDp));
            activity.currentPosition = next;
            activity.presenter.onItemViewed(next);
            resumePlay(activity);
        }
    }

    /** Plays the current row's video, if that row is on screen. */
    public static void resumePlay(VideoImmerseActivity activity) {
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(activity.currentPosition);
        NewsItem2 item = activity.presenter.getItemAt(activity.currentPosition);
        if (holder instanceof VideoCardViewHolder && item instanceof VideoCard2) {
            activity.playVideo(holder.itemView, (VideoCard2) item, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra("card");
        NewsItem2 card = extra instanceof NewsItem2 ? (NewsItem2) extra : new NewsItem2();

        FrameLayout root = new FrameLayout(this);
        recyclerView = new RecyclerView(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FloatView floatView = new FloatView(this);
        root.addView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView back = new ImageView(this);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new VideoImmerseBackClickListener(this));
        root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        VideoPlaybackController.getInstance().attachToActivity(this, floatView,
                VideoFactory.create(VideoFactory.VideoType.NORMAL_VIDEO));
        setPresenter(new ImmerseFeedPresenter(card.channelId, card.channelFromId, card.channelName, null, this, card));
        adapter = new ImmerseAdapter(presenter.getItems(), this, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener(this));
        floatView.addRecyclerScrollListener(recyclerView);
        presenter.start();

        // Coming from a card's image, the list shows after the image has moved into place and then
        // plays; otherwise it plays once laid out.
        transitionKey = ImageTransitionManager.getInstance().startEnterTransition(recyclerView, getIntent(),
                new HideViewRunnable(this, recyclerView), new ShowViewResumeRunnable(this, recyclerView));
        if (transitionKey == null) {
            recyclerView.post(new ActivityRunnable(new ScrollListener(this)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlaybackController.getInstance().attachToActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlaybackController.getInstance().detachFromActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlaybackController.getInstance().removeFromActivity(this);
    }

    @Override
    public void setPresenter(ImmerseContract.ImmersePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return !isFinishing();
    }

    /** Plays the card in its row; the row's listener follows the playback. */
    @Override
    public void playVideo(View itemView, VideoCard2 card, boolean isRefresh) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        if (!(holder instanceof VideoCardViewHolder)) {
            return;
        }
        VideoCardViewHolder row = (VideoCardViewHolder) holder;
        currentPosition = holder.getAdapterPosition();
        VideoItem video = CardFactory.createCard(card, VideoItem.AdRecordType.IMMERSE);
        NetworkMonitor player = VideoPlaybackController.getInstance().getPresenter(VideoFactory.VideoType.NORMAL_VIDEO);
        if (player != null) {
            player.setPlayerListener(new ImmersePlaybackListener(this, row));
        }
        VideoPlaybackController.getInstance().startPlayback(this, row.thumbnailView, row.playButton,
                row.thumbnailView.getWidth(), row.thumbnailView.getHeight(), video);
        presenter.reportEvent(card.docId, 1);
    }

    @Override
    public void showVideoController() {
        videoController.refresh();
    }

    @Override
    public void updateData(List<Object> items) {
        adapter.setItems(items);
        // The rows are bound again, so a first play posted before this answer found no row: play
        // once they are laid out, unless a transition will or a video already does.
        if (transitionKey == null && !VideoPlaybackController.getInstance().isBusy()) {
            recyclerView.postDelayed(new ActivityRunnable(new ScrollListener(this)), 300);
        }
    }
}
