package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of the interest group channel: one row per interest group the reader has, which opens
 * its preview, and a last row that creates a new group. It follows changes of the group list.
 */
public class InterestGroupHost extends Fragment implements ChannelManager.GroupListChangeListener {
    private final List<ChannelGroup3> groups = new ArrayList<>();
    private GroupAdapter adapter;

    public static class ViewHolder {
        public final Context context;
        public final TextView name;

        ViewHolder(Context context, View itemView) {
            this.context = context;
            this.name = (TextView) itemView.findViewById(R.id.group_name);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.interest_group_host, container, false);
        ListView list = (ListView) root.findViewById(R.id.group_list);
        adapter = new GroupAdapter();
        list.setAdapter(adapter);
        onGroupListChanged();
        ChannelManager.getInstance().addGroupListListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        ChannelManager.getInstance().removeGroupListListener(this);
        super.onDestroyView();
    }

    @Override
    public void onGroupListChanged() {
        groups.clear();
        groups.addAll(ChannelManager.getInstance().getInterestGroups());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class GroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return groups.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < groups.size() ? groups.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.interest_group_item, parent, false);
            ViewHolder holder = new ViewHolder(parent.getContext(), view);
            if (position < groups.size()) {
                ChannelGroup3 group = groups.get(position);
                holder.name.setText(group.name);
                view.setOnClickListener(new GroupPreviewClickListener(holder, group));
            } else {
                holder.name.setText(R.string.create_interest_group);
                view.setOnClickListener(new GroupCreateClickListener(holder));
            }
            return view;
        }
    }
}
