/*
 * Grid callbacks for dragging channels. a(int) answers with the channel adapter's isMovable,
 * b(int) disables the activity's gesture layout and logs the position, and a(int, int) records a
 * move.
 */
package unnamed;

import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

import org.askerov.dynamicgrid.DynamicGridView;

public class DragStateListener implements DynamicGridView.b {
    final GroupChannelListEditActivity activity;

    public DragStateListener(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(int position) {
        return GroupChannelListEditActivity.getChannelAdapter(activity).isMovable(position);
    }

    @Override
    public void b(int position) {

        if (GroupChannelListEditActivity.getGestureLayout(activity) != null) {
            GroupChannelListEditActivity.getGestureLayout(activity).setGestureEnabled(false);
        }

        Logger.logError(GroupChannelListEditActivity.getLogTag(),
                "drag started at position " + position);

    }

    /**
     * Only a real move changes anything: the channel now at presentPosition gets sortOrder
     * Short.MAX_VALUE (32767) and the activity is flagged as reordered, while dropping back on the
     * same slot only logs.
     */
    @Override
    public void a(int originalPosition, int presentPosition) {
        if (originalPosition != presentPosition) {
            Channel movedChannel = GroupChannelListEditActivity.getChannelAdapter(activity).getItem(presentPosition);
            movedChannel.sortOrder = Short.MAX_VALUE;
            GroupChannelListEditActivity.setOrderChanged(activity, true);
        }

        Logger.logError(GroupChannelListEditActivity.getLogTag(), String.format("drag item position changed from %d to %d", originalPosition, presentPosition));
    }

}
