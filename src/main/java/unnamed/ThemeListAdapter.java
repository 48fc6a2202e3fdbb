/*
 * Binds ThemeItem rows (title, cover image, summary, book button and divider) for either theme
 * tab. The list is held by reference, so the presenter's later edits to hotThemes or myThemes
 * appear after notifyDataSetChanged. ThemeBookClickListener reads type (0 for hot, 1 for my) and
 * presenter when a book button is tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import java.io.Serializable;
import java.util.List;

public class ThemeListAdapter extends BaseAdapter {

    private List<ThemeItem> items;
    int type;
    ThemeContract.ThemePresenterContract presenter;

    public ThemeListAdapter(int tabType, ThemeContract.ThemePresenterContract presenter) {
        this.type = tabType;
        this.presenter = presenter;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list asks for no rows before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns a boxed 0 instead of an item.
        return items == null ? 0 : (Serializable) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ThemeItemHolder holder = null;
        if (convertView == null) {
            // A new row is inflated without a parent and keeps its holder in the tag, so recycled
            // rows skip the findViewById lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_theme_layout, null);
            holder = new ThemeItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThemeItemHolder) convertView.getTag();
        }

        // Uses position directly; item clicks in the fragments subtract one from the list position
        // to reach this same index.
        final ThemeItem themeItem = items.get(position);
        Channel channel = themeItem.getChannel();
        //fill in the content of items
        bindStatus(holder, position, themeItem.isSelected());
        holder.titleView.setText(channel.name);
        holder.coverImage.setCustomizedImageSize(500, 500);
        holder.coverImage.setImageUrl(channel.image, 5, false);
        holder.descView.setText(channel.summary);
        // A fresh listener is made on each bind, because a recycled row may now show a different
        // position.
        holder.bookButton.setOnButtonClickListener(new ThemeBookClickListener(this, position));

        return convertView;
    }


    //set item padding, divider and book status by position
    private void bindStatus(ThemeItemHolder holder, int position, boolean status) {
        //padding top
        if (position == 0) {
            // Row 0 gets 83 px of top padding and every other row gets 54 px; setPadding takes
            // pixels.
            holder.rootLayout.setPadding(0, 83, 0, 0);
        } else {
            holder.rootLayout.setPadding(0, 54, 0, 0);
        }
        //divide line
        if (position == getCount() - 1) {
            // INVISIBLE hides the last row's divider but keeps its space, so the last row lays out
            // like the others.
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        //book status
        if (status) {
            holder.bookButton.setSelected(true);
        } else {
            holder.bookButton.setSelected(false);
        }
    }

    public void setItems(List<ThemeItem> items) {
        this.items = items;
        // Redraws at once; the list itself is not copied.
        notifyDataSetChanged();
    }

    public List<ThemeItem> getItems() {
        return items;
    }


    /**
     * Holds one row's views, found once when the row is inflated.
     */
    static class ThemeItemHolder {
        private YdRelativeLayout rootLayout;
        private YdTextView titleView;
        private YdRoundedImageView coverImage;
        private YdTextView descView;
        private YdProgressButton bookButton;
        private YdView dividerView;

        public ThemeItemHolder(View convertView) {
            rootLayout = (YdRelativeLayout) convertView.findViewById(R.id.rlRootView);
            titleView = (YdTextView) convertView.findViewById(R.id.tvThemeTitle);
            coverImage = (YdRoundedImageView) convertView.findViewById(R.id.ivThemeImage);
            descView = (YdTextView) convertView.findViewById(R.id.tvThemeDesc);
            bookButton = (YdProgressButton) convertView.findViewById(R.id.btThemeBook);
            dividerView = (YdView) convertView.findViewById(R.id.divideLine);
        }
    }
}
