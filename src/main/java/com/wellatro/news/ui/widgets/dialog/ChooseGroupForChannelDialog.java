/*
 * Lets the user pick one channel group from a list, or ask to create one, in a dialog whose height
 * follows the row count. Builder supplies the group names, the preselected name and a Listener.
 * onCreate then sizes the list container and fills ChannelGroupAdapter, which wraps each name as
 * an item and tracks the selected one. Row, button and create-dialog listeners live in other
 * classes and reach this class's private state through the static accessors. The preselected name
 * is matched case-insensitively, and the match is cached in the adapter's selectedItem.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChooseGroupClickListener;
import unnamed.CreateGroupListener;
import unnamed.GroupAdapterClickListener;
import unnamed.ChooseGroupItemClickListener;
import unnamed.ScreenUtils;

public class ChooseGroupForChannelDialog extends Dialog {
    protected String selectedGroupName;
    protected List<String> groups;
    public Listener listener;

    private final String bookedKey = "ChooseFolderWhenBooked";
    private ChannelGroupAdapter adapter;
    private ListView groupListView;
    private LinearLayout groupListContainer;
    private View.OnClickListener clickListener = new ChooseGroupClickListener(this);
    private Context context;
    static int noSelection = -1;

    // Accessors for the listeners outside this package.
    public static void dismissDialog(ChooseGroupForChannelDialog dialog) {
        dialog.superDismiss();
    }

    /**
     * Valid only after onCreate, because groupListContainer is assigned there. A call made earlier
     * throws a NullPointerException.
     */
    public static void setListHeight(ChooseGroupForChannelDialog dialog, int size) {
        dialog.updateListHeight(size);
    }

    public static ChannelGroupAdapter getAdapter(ChooseGroupForChannelDialog dialog) {
        return dialog.adapter;
    }

    public static void closeDialog(ChooseGroupForChannelDialog dialog) {
        dialog.superDismiss();
    }

    /**
     * Sets the selection without notifyDataSetChanged, unlike changeSelectedGroup, so rows keep
     * their old marks until the next redraw. The same item is returned.
     */
    public static GroupItem assignSelectedItem(ChannelGroupAdapter adapter, GroupItem item) {
        adapter.selectedItem = item;
        return item;
    }

    public static void openCreateDialog(ChannelGroupAdapter adapter) {
        adapter.showCreateDialog();
    }

    public static void changeSelectedGroup(ChannelGroupAdapter adapter, GroupItem item) {
        adapter.setSelectedGroup(item);
    }

    public ChooseGroupForChannelDialog(Context context) {
        super(context, R.style.SimpleDialog);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_group_for_channel_dlg);
        TextView leftButton = (TextView) findViewById(R.id.txv_left_btn);
        leftButton.setOnClickListener(clickListener);
        TextView rightButton = (TextView) findViewById(R.id.txv_right_btn);
        rightButton.setOnClickListener(clickListener);
        groupListView = (ListView) findViewById(R.id.groups);
        groupListContainer = (LinearLayout) findViewById(R.id.groupList);

        // Reserves one row more than there are groups, so three groups size the list for four
        // rows.
        updateListHeight(groups.size() + 1);
        adapter = new ChannelGroupAdapter(getContext(), groups, selectedGroupName);
        groupListView.setAdapter(adapter);
    }

    // Shows at most five rows; when there are more, half a row hints at scrolling.
    private void updateListHeight(int size) {
        ViewGroup.LayoutParams layoutParams = groupListContainer.getLayoutParams();
        // Each row is 50 dp converted to pixels plus one pixel, for example 101 px at density 2.0.
        float itemHeight = 1.0F + ScreenUtils.getDensity() * 50.0F;
        boolean isOverView = false;

        if (size > 5) {
            isOverView = true;
            size = 5;
        }

        // With 101 px rows, size 3 gives 303 px. Size 7 is capped to 5 and gets the extra half
        // row: 505 + 50.5 = 555.5, cast down to 555.
        layoutParams.height = (int) ((isOverView ? itemHeight / 2f : 0f) + ((float) size * itemHeight));
    }

    /**
     * Holds one GroupItem per group name plus the current selection. getView draws the selection
     * marks and attaches a new click listener to each row as it is bound.
     */
    public class ChannelGroupAdapter extends BaseAdapter {
        public List<GroupItem> groupItems;
        Context context;
        private GroupItem selectedItem = null;
        private String initialGroupName = null;

        public final ChooseGroupForChannelDialog dialog = ChooseGroupForChannelDialog.this;

        public Object getItem(int i) {
            return getGroup(i);
        }

        /**
         * A null or empty list gives an adapter with no rows. Every name becomes a USER_GROUP
         * item, so the constructor creates no hint or to-be-created items.
         */
        public ChannelGroupAdapter(Context context, List<String> groups, String initialGroupName) {
            this.context = context;
            groupItems = new ArrayList<GroupItem>();

            this.initialGroupName = initialGroupName;
            if (groups != null && groups.size() != 0) {
                for (String group : groups) {
                    groupItems.add(new GroupItem(group, GroupType.USER_GROUP));
                }
            }
        }

        /**
         * Resolves the selection lazily. While nothing is selected and the dialog's
         * selectedGroupName is non-empty, the first item whose name equals it, ignoring case,
         * becomes selectedItem. In every other case, including when no name matches, the current
         * selectedItem is returned, and it may be null.
         */
        public GroupItem findSelectedGroup() {
            if(selectedItem == null && !TextUtils.isEmpty(selectedGroupName)){
                for(GroupItem group : groupItems) {
                    if(group != null && selectedGroupName.equalsIgnoreCase(group.name)){
                        return selectedItem = group;
                    }
                }
            }

            return selectedItem;
        }
        private void showCreateDialog() {
            CreateChannelGroupDialog.create(context, createCallback).show();
        }

        @Override
        public int getCount() {
            return groupItems.size();
        }

        public GroupItem getGroup(int position) {
            return groupItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        /**
         * Compares references, so passing the item that is already selected does nothing and skips
         * the refresh. Any other item, including null, moves or clears the selection and redraws
         * the rows.
         */
        private void setSelectedGroup(GroupItem selectedGroup) {
            if(selectedGroup != selectedItem){
                selectedItem = selectedGroup;
                notifyDataSetChanged();
            }
        }
        CreateChannelGroupDialog.Callback2 createCallback = new CreateGroupListener(this);


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reusing convertView is safe here because getItemViewType separates the types, so the
            // ListView only passes back a view inflated for the same GroupType.
            GroupItem group = groupItems.get(position);
            View view = null;
            LayoutInflater inflater = LayoutInflater.from(context);
            switch (group.type) {
                case TO_BE_CREATED_GROUP:
                case USER_GROUP: {
                    if (convertView != null) {
                        view = convertView;
                    } else {
                        view = inflater.inflate(
                                R.layout.choose_group_for_channel_dlg_item,
                                parent,
                                false);
                    }

                    ImageView ivNotSelected = (ImageView) view.findViewById(R.id.btnNotSelected);
                    ImageView ivSelected = (ImageView) view.findViewById(R.id.btnSelected);
                    // While nothing is selected, the first row drawn whose name matches
                    // selectedGroupName, ignoring case, claims the selection as a side effect of
                    // rendering. A null selectedGroupName matches nothing and leaves every row
                    // unmarked.
                    if(selectedItem == null) {
                        if(group.name.equalsIgnoreCase(selectedGroupName)){
                            selectedItem = group;

                            ivNotSelected.setVisibility(View.INVISIBLE);
                            ivSelected.setVisibility(View.VISIBLE);
                        } else {
                            ivNotSelected.setVisibility(View.VISIBLE);
                            ivSelected.setVisibility(View.INVISIBLE);
                        }
                    } else if(selectedItem == group){
                        ivSelected.setVisibility(View.VISIBLE);
                        ivNotSelected.setVisibility(View.INVISIBLE);
                    } else {
                        ivNotSelected.setVisibility(View.VISIBLE);
                        ivSelected.setVisibility(View.INVISIBLE);
                    }

                    // A new listener is made on every bind, so a recycled view always refers to
                    // the group it now shows.
                    view.setOnClickListener(new ChooseGroupItemClickListener(this, group));
                    break;
                }

                case CREATE_GROUP_HINT: {
                    if (convertView != null) {
                        view = convertView;
                    } else {
                        view = inflater.inflate(
                                R.layout.choose_group_for_channel_dlg_hint,
                                parent,
                                false);
                    }

                    view.setOnClickListener(new GroupAdapterClickListener(this));
                    break;
                }
            }

            // Both row layouts must contain group_name and bottom_divider_line. Otherwise these
            // lookups return null and the calls below throw.
            TextView txvTitle = (TextView) view.findViewById(R.id.group_name);
            View bottomDivider = view.findViewById(R.id.bottom_divider_line);
            // Only the last row hides its divider, so with five rows only position 4 does.
            if(position == groupItems.size() - 1){
                bottomDivider.setVisibility(View.INVISIBLE);
            } else {
                bottomDivider.setVisibility(View.VISIBLE);
            }

            txvTitle.setText(group.name);
            return view;
        }

        @Override
        public int getViewTypeCount() {
            return GroupType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            return getGroup(position).type.ordinal();
        }
    }

    public enum GroupType {
        CREATE_GROUP_HINT,
        TO_BE_CREATED_GROUP,
        USER_GROUP
    }

    public class GroupItem {
        public String name;
        public GroupType type;

        public GroupItem(String name, GroupType type) {
            this.type = type;
            this.name = name;
        }
    }

    public static class Builder {
        private List<String> groups;
        private String selectedGroupName;
        private Listener listener;

        public Builder setGroups(List<String> groups) {
            this.groups = groups;
            return this;
        }

        public Builder setSelectedGroupName(String selectedGroupName) {
            this.selectedGroupName = selectedGroupName;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns null when the listener or the group list is missing. A missing selected name is
         * allowed and leaves no row preselected. onCreate reads groups.size(), so a dialog needs
         * its groups set before it is shown.
         */
        public ChooseGroupForChannelDialog build(Context context) {
            ChooseGroupForChannelDialog dlg;
            if (listener == null || groups == null) {
                dlg = null;
            } else {
                dlg = new ChooseGroupForChannelDialog(context);
                dlg.listener = listener;
                dlg.groups = groups;
                dlg.selectedGroupName = selectedGroupName;
            }
            return dlg;
        }
    }

    public interface Listener {
        void onGroupChecked(String group, boolean checked);
        void onCreateRequested();
    }

    /**
     * Calls Dialog.dismiss directly, without going through this class's dismiss override. Both
     * dismissDialog and closeDialog route through it.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
