/*
 * Grid callback whose a() turns the activity's gesture layout back on, if there is one; it is the
 * counterpart of the disable in DragStateListener.b(int).
 */
package unnamed;

import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

import org.askerov.dynamicgrid.DynamicGridView;

public class DragEndListener implements DynamicGridView.f {
    final GroupChannelListEditActivity activity;

    public DragEndListener(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

        if (GroupChannelListEditActivity.getGestureLayout(activity) != null) {
            GroupChannelListEditActivity.getGestureLayout(activity).setGestureEnabled(true);
        }

    }
}
