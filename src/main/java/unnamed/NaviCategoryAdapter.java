/*
 * Backs a sectioned list of navigation card items. It builds each row's view, groups rows into
 * sections by the first character of nameIndex, and serves those sections to both the section
 * index and the header callbacks. loadItems dispatches a request whose NaviLoadCallback appends
 * the results to items, runs prepareItems over the whole list, calls rebuildSections and then
 * notifies listener. prepareItems sets the position and visible flags that getItemViewType and
 * getView later read, so it must run before rows are drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.omni.NaviCategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class NaviCategoryAdapter extends BaseAdapter implements SectionIndexer, SectionedListSource {
    private NaviCategoryActivity activity;
    private final Context context;
    private boolean detailMode;
    /**
     * NaviLoadCallback calls this after each completed load, success or failure; while it is null,
     * loads finish without notice.
     */
    FetchCallback listener;
    private LayoutInflater inflater;
    /**
     * Grows by appending on each successful load and is never cleared here; sections and prepared
     * flags describe this whole list.
     */
    ArrayList<CardItem2> items;
    private int[] sectionPositions;
    private String[] sectionTitles;
    private boolean sectionsEnabled;
    private boolean hideDivider;
    /**
     * Longest item name seen across all prepareItems calls; it only grows and is not reset.
     */
    private int maxTitleLength;

    static void access$3200(NaviCategoryAdapter adapter, List<CardItem2> list) {
        adapter.prepareItems(list);
    }

    public NaviCategoryAdapter(NaviCategoryActivity naviCategoryActivity) {
        this(naviCategoryActivity, false);
    }

    /**
     * The field defaults are set before the argument is stored, so detailMode ends up as passed.
     * rebuildSections runs on the empty list, leaving empty section arrays until a load finishes.
     */
    public NaviCategoryAdapter(NaviCategoryActivity naviCategoryActivity, boolean detailMode) {
        this.detailMode = false;
        this.sectionsEnabled = true;
        this.hideDivider = false;
        this.maxTitleLength = 0;
        this.context = naviCategoryActivity;
        this.inflater = LayoutInflater.from(naviCategoryActivity);
        this.activity = naviCategoryActivity;
        this.items = new ArrayList();
        this.detailMode = detailMode;
        rebuildSections();
    }

    /**
     * Must run after items change. buildSectionPositions must run before buildSectionTitles, which
     * indexes items through sectionPositions. With sections disabled both arrays become empty.
     */
    final void rebuildSections() {
        if (this.sectionsEnabled) {
            this.sectionPositions = buildSectionPositions();
            this.sectionTitles = buildSectionTitles();
            return;
        }
        this.sectionPositions = new int[0];
        this.sectionTitles = new String[0];
    }

    @Override
    public long getHeaderId(int i) {
        // Rows whose nameIndex starts with the same character share a header id, for example "Bx"
        // gives 66; an empty or null nameIndex gives 0.
        String nameIndex = this.items.get(i).nameIndex;
        return TextUtils.isEmpty(nameIndex) ? 0 : (long) nameIndex.charAt(0);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Reuses a header view through its HeaderHolder tag; the header shows the full nameIndex of
     * row i, not just its first character.
     */
    @Override
    public View getSectionHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderHolder headerHolder;
        if (view == null) {
            HeaderHolder newHolder = new HeaderHolder();
            view = this.inflater.inflate(R.layout.omni_navi_interest_header_item, viewGroup, false);
            newHolder.titleView = (TextView) view.findViewById(R.id.title);
            newHolder.view = view;
            view.setTag(newHolder);
            headerHolder = newHolder;
        } else {
            headerHolder = (HeaderHolder) view.getTag();
        }
        headerHolder.titleView.setText(this.items.get(i).nameIndex);
        return view;
    }

    /**
     * Types 0, 1 and 2 must stay within getViewTypeCount so recycled views come back with a
     * matching layout. position is 1 for items with no summary, as set in prepareItems.
     */
    @Override
    public int getItemViewType(int i) {
        CardItem2 cardItem2 = this.items.get(i);
        if (cardItem2.template == CardItem2.Template.DIVIDER) {
            return 0;
        }
        return cardItem2.position == 1 ? 1 : 2;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * A recycled view is trusted to match this row's type, so its holder already has the fields
     * that layout provides. Divider rows hold only the row and the title. Other rows also fill the
     * image and divider views and, in detail mode, the summary view.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView;
        ItemHolder itemHolder;
        View inflate;
        CardItem2 cardItem2 = this.items.get(i);
        if (view == null) {
            itemHolder = new ItemHolder();
            if (cardItem2.template == CardItem2.Template.DIVIDER) {
                if (this.detailMode) {
                    inflate = this.inflater.inflate(R.layout.omni_navi_detail_interest_divider, viewGroup, false);
                } else {
                    inflate = this.inflater.inflate(R.layout.omni_navi_interest_divider, viewGroup, false);
                }
                itemHolder.rowView = inflate;
                itemHolder.titleView = (TextView) inflate.findViewById(R.id.title);
            } else {
                if (this.detailMode) {
                    if (cardItem2.position == 1) {
                        inflate = this.inflater.inflate(R.layout.omni_navi_detail_interest_item_center, viewGroup, false);
                    } else {
                        inflate = this.inflater.inflate(R.layout.omni_navi_detail_interest_item, viewGroup, false);
                    }
                } else {
                    inflate = this.inflater.inflate(R.layout.omni_navi_interest_item, viewGroup, false);
                    itemHolder.verifiedIcon = (ImageView) inflate.findViewById(R.id.image_v_icon);
                }
                // dividerView and imageView are dereferenced for every non-divider row, so each
                // item layout must contain these ids; imageFrame may be absent.
                itemHolder.dividerView = inflate.findViewById(com.wellatro.ad.R.id.divider);
                itemHolder.rowView = inflate;
                itemHolder.titleView = (TextView) inflate.findViewById(R.id.title);
                itemHolder.imageView = (YdNetworkImageView) inflate.findViewById(com.wellatro.ad.R.id.image);
                itemHolder.imageView.setImageFormat(ImageUrlFormat.PNG);
                itemHolder.imageFrame = inflate.findViewById(com.wellatro.ad.R.id.imageFrame);
                if (this.detailMode) {
                    itemHolder.summaryView = (TextView) inflate.findViewById(R.id.summary);
                }
            }
            inflate.setTag(itemHolder);
            rowView = inflate;
        } else {
            itemHolder = (ItemHolder) view.getTag();
            rowView = view;
        }
        if (cardItem2.template != CardItem2.Template.DIVIDER) {
            // When the layout has an imageFrame, hiding or showing it covers the image. Without
            // one, the image and the badge are toggled one by one.
            if (TextUtils.isEmpty(cardItem2.image)) {
                if (itemHolder.imageFrame != null) {
                    itemHolder.imageFrame.setVisibility(View.GONE);
                } else {
                    itemHolder.imageView.setVisibility(View.GONE);
                    if (itemHolder.verifiedIcon != null) {
                        itemHolder.verifiedIcon.setVisibility(View.GONE);
                    }
                }
            } else {
                if (itemHolder.imageFrame != null) {
                    itemHolder.imageFrame.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.imageView.setVisibility(View.VISIBLE);
                    if (itemHolder.verifiedIcon != null) {
                        itemHolder.verifiedIcon.setVisibility(View.VISIBLE);
                    }
                }
                itemHolder.imageView.setImageUrl(cardItem2.image, 4, false);
                if (itemHolder.verifiedIcon != null) {
                    itemHolder.verifiedIcon.setImageResource(ImageUrlUtil.getSmallRoundBadgeRes(cardItem2.plusV));
                }
            }
            // Only the non-detail list highlights the selected item, using the night colour when
            // night mode is on. Unselected rows get a transparent background, which clears a
            // recycled highlighted row.
            if (!this.detailMode) {
                if (cardItem2.selected) {
                    if (NightModePrefs.getInstance().isNightMode()) {
                        itemHolder.rowView.setBackgroundColor(this.activity.getResources().getColor(R.color.omni_highline_bg_nt));
                    } else {
                        itemHolder.rowView.setBackgroundColor(this.activity.getResources().getColor(R.color.omni_highline_bg));
                    }
                } else {
                    itemHolder.rowView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            if (!(itemHolder.summaryView == null || TextUtils.isEmpty(cardItem2.summary))) {
                itemHolder.summaryView.setText(cardItem2.summary);
            }
            // INVISIBLE hides the line but keeps its space.
            if (!cardItem2.visible || this.hideDivider) {
                itemHolder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        // Set for every row type. The click listener reads item from this holder, so divider rows
        // also carry their item.
        itemHolder.titleView.setText(cardItem2.name);
        itemHolder.position = i;
        itemHolder.item = cardItem2;
        return rowView;
    }

    /**
     * Results are appended to items, not swapped in, so calling this twice keeps the first load's
     * items.
     */
    public void loadItems(String id, CardItem2.Template template) {
        new NaviListRequest(new NaviLoadCallback(this), template, id).dispatch();
    }

    /**
     * Runs over the whole list each time, so items from earlier loads are processed again; a null
     * list does nothing.
     */
    private void prepareItems(List<CardItem2> list) {
        if (list != null) {
            CardItem2 previous = null;
            for (CardItem2 current : list) {
                // position 1 marks an item without summary text and 0 one with summary; this
                // drives the view type and layout.
                if (TextUtils.isEmpty(current.summary)) {
                    current.position = 1;
                } else {
                    current.position = 0;
                }
                // The item right before a divider hides its own divider line
                if (current.template == CardItem2.Template.DIVIDER && previous != null) {
                    previous.visible = false;
                }
                if (!TextUtils.isEmpty(current.name)) {
                    int length = current.name.length();
                    if (length > this.maxTitleLength) {
                        this.maxTitleLength = length;
                    }
                }
                previous = current;
            }
        }
    }

    /**
     * Records the index of each row whose nameIndex first character differs from the row before.
     * An empty nameIndex counts as a space, and a null one is not allowed. For first characters A,
     * A, B and space the result is [0, 2, 3]; an empty list gives [].
     */
    private int[] buildSectionPositions() {
        if (this.items.size() < 1) {
            return new int[0];
        }
        String nameIndex = this.items.get(0).nameIndex;
        char charAt = nameIndex.length() > 0 ? nameIndex.charAt(0) : ' ';
        ArrayList arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(0));
        int i = 1;
        char c = charAt;
        while (i < this.items.size()) {
            String index = this.items.get(i).nameIndex;
            char first = index.length() > 0 ? index.charAt(0) : ' ';
            if (first != c) {
                arrayList.add(Integer.valueOf(i));
            } else {
                first = c;
            }
            i++;
            c = first;
        }
        int[] positions = new int[arrayList.size()];
        for (int j = 0; j < arrayList.size(); j++) {
            positions[j] = ((Integer) arrayList.get(j)).intValue();
        }
        return positions;
    }

    public void setListener(FetchCallback fetchCallback) {
        this.listener = fetchCallback;
    }

    /**
     * Gives one title per section from the first character of its starting row. A section of empty
     * nameIndex values keeps a null title, so [0, 2, 3] above yields A, B, null.
     */
    private String[] buildSectionTitles() {
        String[] titles = new String[this.sectionPositions.length];
        for (int i = 0; i < this.sectionPositions.length; i++) {
            String nameIndex = this.items.get(this.sectionPositions[i]).nameIndex;
            if (nameIndex.length() > 0) {
                titles[i] = String.valueOf(nameIndex.charAt(0));
            }
        }
        return titles;
    }

    /**
     * getSections returns this whenever sections are disabled, even before rebuildSections has
     * emptied sectionTitles.
     */
    private String[] emptySections = new String[0];

    @Override
    public Object[] getSections() {
        return !this.sectionsEnabled ? this.emptySections : this.sectionTitles;
    }

    /**
     * Clamps out-of-range sections: with [0, 2, 3], section 7 gives 3 and -1 gives 0; no sections
     * gives 0.
     */
    @Override
    public int getPositionForSection(int i) {
        if (this.sectionPositions.length == 0) {
            return 0;
        }
        if (i >= this.sectionPositions.length) {
            i = this.sectionPositions.length - 1;
        } else if (i < 0) {
            i = 0;
        }
        return this.sectionPositions[i];
    }

    /**
     * Finds the last section that starts at or before position i: with [0, 2, 3], i = 1 returns 0
     * and i = 5 returns 2. It returns -1 when there are no sections or i is negative.
     */
    @Override
    public int getSectionForPosition(int i) {
        int section = 0;
        while (section < this.sectionPositions.length) {
            if (i < this.sectionPositions[section]) {
                return section - 1;
            }
            section++;
        }
        return this.sectionPositions.length - 1;
    }

    public void setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }

    /**
     * Takes effect in getSections at once, but the section arrays change only at the next
     * rebuildSections.
     */
    public void setSectionsEnabled(boolean sectionsEnabled) {
        this.sectionsEnabled = sectionsEnabled;
    }

    class HeaderHolder {
        View view;
        TextView titleView;

        HeaderHolder() {
        }
    }

    public class ItemHolder {
        View rowView;
        View dividerView;
        TextView titleView;
        TextView summaryView;
        YdNetworkImageView imageView;
        ImageView verifiedIcon;
        View imageFrame;
        public int position;
        public CardItem2 item;

        ItemHolder() {
        }
    }

    public interface FetchCallback {
        void onFetchCompleted(boolean hasMore);
    }
}
