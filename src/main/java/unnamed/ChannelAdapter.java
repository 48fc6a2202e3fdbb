/*
 * Presents a ListView-style NewsListAdapter as a RecyclerView adapter. Item count and view types
 * come straight from the list adapter. To create a holder, it finds a list position with the
 * requested view type and builds a fresh view for that position through getView. Binding calls
 * getView again with the holder's existing view as convertView, so the list adapter fills that
 * view in place.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private NewsListAdapter listAdapter;

    public ChannelAdapter(NewsListAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If no position has the requested type, position 0 is used. Example: types [0, 1, 1] with
        // viewType 1 give position 1.
        int listItemViewType = 0;
        for(int i = 0; i < listAdapter.getCount(); i++) {
            if (viewType == listAdapter.getItemViewType(i)) {
                listItemViewType = i;
                break;
            }
        }

        View itemView = listAdapter.getView(listItemViewType,  null, parent);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if(itemView != null) {
            // The returned view is ignored, so binding only works if the list adapter fills the
            // passed view rather than returning a new one.
            listAdapter.getView(position, itemView, null);
        }

    }

    @Override
    public int getItemCount() {
        return listAdapter.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return listAdapter.getItemViewType(position);
    }

    public void refreshItems() {
        if(listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    public void bindChannelData(DataSource dataSource, int cacheSource, String channelId, boolean enablePullDown, boolean requestCacheData) {
        if(listAdapter != null) {
            listAdapter.setParams(dataSource, cacheSource, channelId, channelId, false, false, null, null);
        }
    }

    public void removeItem(String id, DataSource dataSource) {
        if(dataSource != null && id != null) {
            int index = dataSource.findIndex(id);
            if(this.listAdapter != null) {
                this.listAdapter.notifyDataSetChanged();
            }
            // The list adapter is refreshed first, and then the RecyclerView is told about the
            // removal at the index the data source reports for the id.
            notifyItemRemoved(index);
        }
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);

        }
    }

}
