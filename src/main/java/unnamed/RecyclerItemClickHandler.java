/*
 * Logs the clicked item's position and rebinds that holder through the activity's item binder when
 * the position is below the map's size. Any larger position is only logged.
 */
package unnamed;

import com.wellatro.news.test.MainTestActivity;

import java.util.Map;

public class RecyclerItemClickHandler implements MainRecyclerAdapter.OnItemClickListener<Integer> {

    public RecyclerItemClickHandler(MainTestActivity context, Map data){
        this.activity = context;
        this.map = data;
    }

    public void onItemClick(ItemViewHolder data, Integer value) {
        int position = value.intValue();
        LogHelper.logError("MainTestActivity", "item " + position + " clicked.");
        if(position < this.map.size()) {
            MainTestActivity.getItemBinder(this.activity).bindHolder(data, position);
        }

    }

    final MainTestActivity activity;
    final Map map;
}
