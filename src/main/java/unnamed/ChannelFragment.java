/*
 * Fragment base for a channel page: on creation it copies the current channel id and name from the
 * shared CommonBusinessModule singleton. Its list and refresh callbacks are empty hooks for
 * subclasses.
 */
package unnamed;

import android.os.Bundle;

public class ChannelFragment extends ToolbarFragment implements ListControlCallback {
    protected String sourceName = "undefined";

    public String channelId = null;
    public String channelName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copied once here; this class does not refresh these fields after onCreate.
        channelId = CommonBusinessModule.getInstance().channelId;
        channelName = CommonBusinessModule.getInstance().channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void onLoadContent() {
    }

    /**
     * 在listview滚动的时候的速率情况
     */
    public void onListViewMovingStatus(int movingStatus) {
    }

    public void onRefresh(boolean needScrollToTop) {
    }

    public void onUserRefresh() {
    }

    /**
     * The channel name serves as the keyword, so this is null if the module held no name at
     * creation.
     */
    public String getKeyword() {
        return channelName;
    }

    @Override
    public void setVisibleState(boolean visible) {
    }

    @Override
    public void startRecording() {
    }

    /** A page made without loading (not the first, not on display) loads once it is entered. */
    @Override
    public void onPageEntered() {
        onLoadContent();
    }

    @Override
    public void setScrollState(int state) {
    }
}
