/*
 * Shows a dialog with a list of group names, each drawn as a row with a selected or unselected
 * marker, where the first name is drawn as the default entry. A Builder fills in the listener, the
 * names and the current group, and it must do this before onCreate runs, because onCreate reads
 * groupNames to size the list and to build the GroupAdapter. The adapter holds the single selected
 * row. When nothing is selected yet, it picks the row whose name matches currentGroup, ignoring
 * case, the first time it draws that row or when findDefaultItem is called. Clicks on the two
 * buttons and on each row go to InterestDialogClickListener and InterestGroupClickListener, and
 * the adapter is reached through getGroupAdapter.
 */
package com.wellatro.news.interest;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.InterestDialogClickListener;
import unnamed.InterestGroupClickListener;
import unnamed.ResourceUtil;
import unnamed.ScreenUtils;
import unnamed.SkinManager;

public class ChooseInterestForChannelDialog extends Dialog {

    static int selectedIndex = -1;
    public Listener listener;
    protected List<String> groupNames;
    protected String currentGroup;
    private final String tag = "ChooseFolderWhenBooked";
    private ListView groupListView;
    private LinearLayout groupListLayout;
    private GroupAdapter adapter;
    /**
     * One listener instance, built with this dialog, is shared by both the left and right buttons.
     */
    private View.OnClickListener clickListener = new InterestDialogClickListener(this);

    private Context context;


    public ChooseInterestForChannelDialog(Context context) {
        super(context, (R.style.SimpleDialog));
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_interest_for_channel_dlg);

        ((TextView) findViewById(R.id.txv_left_btn)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.txv_right_btn)).setOnClickListener(clickListener);
        groupListView = (ListView) findViewById(R.id.groups);
        groupListLayout = (LinearLayout) findViewById(R.id.groupList);

        // One more than the number of names is passed in, so three names are sized as four rows.
        adjustListHeight(groupNames.size() + 1);
        adapter = new GroupAdapter(getContext(), groupNames, currentGroup);

        groupListView.setAdapter(adapter);
    }

    /**
     * Returns null until onCreate has created the adapter.
     */
    public static GroupAdapter getGroupAdapter(ChooseInterestForChannelDialog dialog) {
        return dialog.adapter;
    }

    // Shows at most four rows; when there are more, half a row is added on top.
    private void adjustListHeight(int size) {
        ViewGroup.LayoutParams params = groupListLayout.getLayoutParams();
        float halfItemHeight = 0;
        // One row is 50 dp converted with the screen density, plus one pixel. At density 2 that is
        // 101 px, so 3 rows take 303 px and 6 rows take 4 × 101 + 50.5, which is cut to 454 px.
        float itemHeight = ScreenUtils.getDensity() * 50 + 1;
        if (size > 4) {
            halfItemHeight = itemHeight / 2;
            size = 4;
        }
        // The existing layout params object is changed in place. This runs inside onCreate, before
        // the list is laid out.
        params.height = (int) (size * itemHeight + halfItemHeight);
    }

    public enum GroupType {
        DEFAULT_GROUP, INTEREST
    }

    public class GroupAdapter extends BaseAdapter {
        Context context;
        List<GroupItem> items;
        private GroupItem selectedItem = null;
        private String selectedName = null;

        /**
         * Each name becomes one GroupItem. The first is retyped as DEFAULT_GROUP, so ["A", "B"]
         * gives A as the default entry and B as an interest. A null or empty list leaves the
         * adapter with no rows.
         */
        public GroupAdapter(Context _context, List<String> list, String selected) {
            context = _context;
            items = new ArrayList<GroupItem>();
            selectedName = selected;
            if (list != null && list.size() != 0) {
                for (String s : list) {
                    items.add(new GroupItem(s, GroupType.INTEREST));
                }
                items.get(0).type = GroupType.DEFAULT_GROUP;

            }
        }

        /**
         * Searches only while nothing is selected, and it compares with the dialog's currentGroup
         * rather than selectedName. The first case-insensitive match is kept for later calls. If
         * currentGroup is empty or nothing matches, it returns null.
         */
        public GroupItem findDefaultItem() {
            if (selectedItem == null && !TextUtils.isEmpty(currentGroup)) {
                for (GroupItem i : items) {
                    if (i != null && currentGroup.equalsIgnoreCase(i.name)) {
                        selectedItem = i;
                        break;
                    }
                }
            }
            return selectedItem;
        }

        public int getCount() {
            return items.size();
        }

        public GroupItem getItemAt(int i) {
            return items.get(i);
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Items are compared by identity. The list is redrawn only when the selection really
         * changes, so selecting the same item again does nothing.
         */
        public void setSelectedItem(GroupItem item) {
            if (item != selectedItem) {
                selectedItem = item;
                notifyDataSetChanged();
            }
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final GroupItem p = items.get(position);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = null;
            // A recycled row comes from the same view type, because getItemViewType keeps default
            // and interest rows apart.
            if (convertView == null) {
                view = inflater.inflate(R.layout.choose_group_for_channel_dlg_item, parent, false);
            } else {
                view = convertView;
            }

            ImageView notSelected = (ImageView) view.findViewById(R.id.btnNotSelected);
            ImageView selected = (ImageView) view.findViewById(R.id.btnSelected);
            // Drawing can set the selection. The first row drawn whose name matches currentGroup,
            // ignoring case, becomes selectedItem, and later rows are then compared with it by
            // identity. A null currentGroup matches no row.
            if (selectedItem == null) {
                if (p.name.equalsIgnoreCase(currentGroup)) {
                    selectedItem = p;
                    notSelected.setVisibility(View.INVISIBLE);
                    selected.setVisibility(View.VISIBLE);
                } else {
                    notSelected.setVisibility(View.VISIBLE);
                    selected.setVisibility(View.INVISIBLE);
                }
            } else {
                if (selectedItem == p) {
                    selected.setVisibility(View.VISIBLE);
                    notSelected.setVisibility(View.INVISIBLE);
                } else {
                    notSelected.setVisibility(View.VISIBLE);
                    selected.setVisibility(View.INVISIBLE);
                }
            }
            // A new listener is attached on every bind, because a recycled view may now show a
            // different item.
            view.setOnClickListener(new InterestGroupClickListener(this, p));
            ImageView groupLogo = (ImageView) view.findViewById(R.id.group_logo);
            TextView nameView = (TextView) view.findViewById(R.id.group_name);
            FrameLayout.LayoutParams textViewMargins = (FrameLayout.LayoutParams) nameView.getLayoutParams();
            switch (p.type) {
                case DEFAULT_GROUP:
                    groupLogo.setVisibility(View.GONE);
                    SpannableString str = new SpannableString(ResourceUtil.getString2(R.string.interest_select_default));
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ScreenUtils.dpToPx(scaleForFontSize(13)));
                    // Sets the characters at indexes 2 through 6 of the default label to the
                    // scaled 13 dp size. The label therefore needs at least seven characters, or
                    // setSpan throws.
                    str.setSpan(sizeSpan, 2, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameView.setText(str);
                    // The default row hides its logo, so its text sits 15 dp in. Interest rows use
                    // 36 dp to leave room for the icon.
                    textViewMargins.leftMargin = ScreenUtils.dpToPx(15);
                    break;

                case INTEREST:
                    groupLogo.setVisibility(View.VISIBLE);
                    groupLogo.setImageResource(SkinManager.getInstance().getCreateFolderIcon());
                    nameView.setText(p.name);
                    textViewMargins.leftMargin = ScreenUtils.dpToPx(36);
                    break;
                default:
                    break;
            }
            return view;
        }

        /**
         * Shifts a dp size by the app's font setting. For 13: setting 0 gives 11, 1 gives 13, 2
         * gives 15 and 3 gives 17. Any other setting leaves it unchanged.
         */
        private float scaleForFontSize(float value) {
            int fontType = HipuApplication.getInstance().getFontSize();
            switch (fontType) {
                case 0:
                    value -= 2;
                    break;
                case 1:
                    break;
                case 2:
                    value += 2;
                    break;
                case 3:
                    value += 2 * 2;
                    break;
                default:
                    break;
            }
            return value;
        }

        @Override
        public int getViewTypeCount() {
            return ChooseGroupForChannelDialog.GroupType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            // DEFAULT_GROUP maps to 0 and INTEREST to 1.
            return getItemAt(position).type.ordinal();
        }
    }


    /**
     * An inner class, so each item belongs to a dialog instance. Its type can be changed after it
     * is built, as the adapter constructor does for the first item.
     */
    public class GroupItem {
        public String name;
        GroupType type;

        public GroupItem(String n, GroupType t) {
            type = t;
            name = n;
        }
    }

    public interface Listener {
        void onGroupSelected(String groupName);

        void onCancel();
    }

    public static class Builder {
        private List<String> groupNames;
        private String groupName;
        private Listener listener;

        public Builder() {
        }

        public Builder setGroupNames(List<String> val) {
            groupNames = val;
            return this;
        }

        public Builder setGroupName(String val) {
            groupName = val;
            return this;
        }

        public Builder setListener(Listener val) {
            listener = val;
            return this;
        }

        /**
         * Returns null unless both a listener and a names list were given. The current group name
         * may be null, and then no row starts as selected.
         */
        public ChooseInterestForChannelDialog build(Context context) {

            ChooseInterestForChannelDialog retVal = null;
            if (listener != null && groupNames != null) {
                retVal = new ChooseInterestForChannelDialog(context);
                retVal.listener = listener;
                retVal.groupNames = groupNames;
                retVal.currentGroup = groupName;
            }
            return retVal;
        }

    }
}
