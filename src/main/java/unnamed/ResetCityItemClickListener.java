/*
 * Handles a tap on a city row by reading the city from the adapter's cursor at that position. It
 * selects the city only if its currentId is set, differs from its id, and a local channel built
 * from it is not yet subscribed.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.settings.ResetCityActivity;

@NBSInstrumented
public class ResetCityItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ResetCityActivity activity;

    public ResetCityItemClickListener(ResetCityActivity resetcityactivity) {
        activity = resetcityactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        if(ResetCityActivity.getAdapter(activity) != null) {
            Tab tab = CityDbHelper.readCity((Cursor) ResetCityActivity.getAdapter(activity).getItem(i));
            // A null city, a null currentId, or a currentId equal to id makes the tap do nothing.
            if(tab != null && tab.currentId != null && !tab.currentId.equals(tab.id)) {
                // The channel is built only to ask whether it is already subscribed. If it is, the
                // row is made unclickable instead of being selected.
                Channel channel = new Channel();
                channel.name = tab.currentId;
                channel.fromId = tab.title;
                channel.type = "local";
                if(!ChannelManager.getInstance().isChannelSubscribed(channel)) {
                    ResetCityActivity.selectCity(activity, tab);
                } else {
                    view.setClickable(false);
                }
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
