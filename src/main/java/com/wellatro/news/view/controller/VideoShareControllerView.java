/*
 * Share overlay shown over a finished video, with a replay button and a grid of share targets.
 * init inflates the layout, starts hidden, and fills the grid through ShareItemAdapter with four
 * targets in a fixed order. onComplete stores the finished item, shows the overlay and reports a
 * finish-share view action with the item's id; onVideoSwitched and hide() take the overlay down
 * again. Each grid cell gets a ShareItemClickListener holding the adapter and its position, and
 * the static accessors expose the stored share listener and current item to code outside the
 * class.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.imageview.ClickEffectImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.video.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionReporter;
import unnamed.GuideControllerView;
import unnamed.NetworkMonitor;
import unnamed.ShareItemClickListener;
import unnamed.ShareTarget;
import unnamed.VideoItem;

@NBSInstrumented
public class VideoShareControllerView extends YdConstraintLayout implements View.OnClickListener, GuideControllerView {

    /**
     * Set by onComplete; null until the first video completes.
     */
    private VideoItem currentItem;
    /**
     * Receiver for share clicks, null until setOnVideoShareItemClickListener is called; this class
     * only stores it and hands it out through getShareListener.
     */
    private OnVideoShareItemClickListener shareListener = null;
    private NetworkMonitor presenter;

    public static OnVideoShareItemClickListener getShareListener(VideoShareControllerView view) {
        return view.shareListener;
    }

    public static VideoItem getCurrentItem(VideoShareControllerView view) {
        return view.currentItem;
    }

    public VideoShareControllerView(Context context) {
        super(context);
        init();
    }

    public VideoShareControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoShareControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.video_share_layout, this);
        // A background color resource sits behind the share panel, and the overlay stays GONE
        // until onComplete.
        setBackgroundColor(getResources().getColor(R.color.black_40000000));
        setVisibility(GONE);
        TextView replayButton = (TextView) findViewById(R.id.replay);
        GridView itemList = (GridView) findViewById(R.id.itemContainer);
        // Capacity 4 matches the four targets added below; their order is the grid order.
        List<ShareTarget> shareTypes = new ArrayList<>(4);
        shareTypes.add(ShareTarget.MOMENTS);
        shareTypes.add(ShareTarget.WECHAT);
        shareTypes.add(ShareTarget.QQ);
        shareTypes.add(ShareTarget.QQ_ZONE);
        itemList.setAdapter(new ShareItemAdapter(getContext(), shareTypes));
        replayButton.setOnClickListener(this);
    }

    public void setOnVideoShareItemClickListener(OnVideoShareItemClickListener listener) {
        this.shareListener = listener;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public boolean isReadyToPlay(VideoItem videoItem) {
        return true;
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void setPresenter(NetworkMonitor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlayStart(VideoItem item) {

    }

    @Override
    public void onEnterFullscreen(VideoItem item, boolean smoothTransition) {

    }

    @Override
    public void onExitFullscreen(VideoItem item, boolean smoothTransition) {

    }

    @Override
    public void onFetching(VideoItem item) {

    }

    @Override
    public void onPlayBlocked() {

    }

    @Override
    public void onVideoSwitched(VideoItem item) {
        // Switching videos takes the overlay down so it does not stay over the new video.
        setVisibility(GONE);
    }

    @Override
    public void onPlaying(VideoItem item) {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onStop(VideoItem item) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onComplete(VideoItem item) {
        // The item is stored before resetView, so share clicks after the overlay shows see this
        // item. item must be non-null, because its id is read for the report.
        this.currentItem = item;
        resetView();
        // Sends an A_ViewFinishPlayShare action for the NavibarHomeActivity page, carrying the
        // completed item's id.
        new ActionReporter.ActionBuilder(ActionMethod.A_ViewFinishPlayShare).setPage(Page.NavibarHomeActivity).setDocId(item.getId()).send();
    }

    @Override
    public void onPrepareStart() {

    }

    @Override
    public void onMuted() {

    }

    @Override
    public void onUnmuted() {

    }

    @Override
    public void onConfigurationChanged(boolean shouldShow, boolean useFullControlView) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void resetProgress(int currentQuality) {

    }

    @Override
    public void onSeekTo(long seconds) {

    }

    @Override
    public void onProgress(long bytesUsed, long bytesTotal, int level) {

    }

    @Override
    public void show(boolean isPlaying, int render) {
        // Do nothing
    }

    @Override
    public void setControlsHidden(boolean shouldShow) {
        // Do nothing
    }

    @Override
    public void onScreenUnlocked() {

    }

    @Override
    public void onScreenLocked() {

    }

    @Override
    public void showSeekTime(String currentTimeString) {

    }

    @Override
    public void updateTime(String totalTimeString, String currentTimeString) {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onProgressUpdate() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void resetView() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onSingleTap() {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Adapts the share target list to grid cells, reusing recycled cells and binding the icon,
     * label and click listener for each position.
     */
    public class ShareItemAdapter extends BaseAdapter {
        private Context context;
        /**
         * Package-visible list; a null list is treated as empty.
         */
        List<ShareTarget> shareTypes;

        @Override
        public Object getItem(int position) {
            return getShareType(position);
        }

        ShareItemAdapter(Context context, List<ShareTarget> items) {
            this.context = context;
            this.shareTypes = items;
        }

        @Override
        public int getCount() {
            return shareTypes == null ? 0 : shareTypes.size();
        }

        /**
         * Returns the enclosing controller view, so code holding only the adapter can reach it.
         */
        public VideoShareControllerView getControllerView() {
            return VideoShareControllerView.this;
        }

        public ShareTarget getShareType(int position) {
            // Bounds-checked lookup: a null list, a negative position or a position past the end
            // gives null, e.g. position 4 with four targets returns null.
            return shareTypes == null || position >= shareTypes.size() || position < 0 ? null :
                    shareTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A position with no target returns no view at all.
            if (getShareType(position) == null) {
                return null;
            } else {
                // Recycled cells are reused; only a fresh cell is inflated, with attachToRoot
                // false so the GridView adds it itself.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.video_share_item, parent, false);
                }
                ((ClickEffectImageView) convertView.findViewById(R.id.shareIcon)).setImageResource(getShareType(position)
                        .iconRes);
                ((TextView) convertView.findViewById(R.id.shareName)).setText(getShareType(position).label);
                // A new click listener is set on every bind, so a recycled cell reports its
                // current position, not the one it was created for.
                convertView.findViewById(R.id.shareItem).setOnClickListener(new ShareItemClickListener(this, position));
            }
            return convertView;
        }
    }

    /**
     * Callback that receives the chosen share target together with the video it applies to.
     */
    public interface OnVideoShareItemClickListener {
        void onShareItemClick(final ShareTarget type, final VideoItem current);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Replay is forwarded only when the view's context is an Activity; the presenter must be
        // set by then.
        if (view.getId() == R.id.replay && getContext() instanceof Activity) {
            presenter.onReplay();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
