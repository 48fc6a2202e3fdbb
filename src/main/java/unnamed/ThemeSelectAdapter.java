/*
 * Shows up to four channels as square grid cells, each with a cover image and a title wrapped to
 * fit the cell. The cell size comes from the screen width when a holder is created. wrapTitle
 * measures text with the paint of the holder bound most recently, so it must run after
 * onBindViewHolder stores that holder. Taps on the image go to ThemeChannelClickListener with the
 * bound channel.
 */
package unnamed;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class ThemeSelectAdapter extends RecyclerView.Adapter {

    private List<Channel> items;
    private ThemeSelectHolder holder;
    private LinearLayout.LayoutParams layoutParams;
    private int itemSize;
    public final int titleMaxLength = 20;
    public final int columns = 4;
    public final int maxLineChars = 5;
    public final String ellipsis = "...";
    String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_select_layout, null);
        // Screen width minus 198 px, split over four columns with integer division: a 1080 px
        // screen gives 882 / 4 = 220 px per side.
        itemSize = (ScreenUtils.getScreenWidth() - 198) / columns;
        layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        item.setLayoutParams(layoutParams);
        return new ThemeSelectHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Kept in a field so wrapTitle can read this holder's title paint.
        this.holder = (ThemeSelectHolder) holder;
        final Channel item = items.get(position);
        this.holder.imageView.setCustomizedImageSize(500, 500);
        this.holder.imageView.setImageUrl(item.image, 5, false);
        this.holder.titleView.setText(wrapTitle(item.name));
        //bind on click listener
        this.holder.imageView.setOnClickListener(new ThemeChannelClickListener(this, item));

    }

    @Override
    public int getItemCount() {
        // At most columns (4) whenever items is set, and never more than items holds.
        return items == null ? 0 : Math.min(columns, items.size());
    }

    public void setItems(List<Channel> items) {
        // A null list is ignored and the previous items stay.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    //wrap long title in one view
    private String wrapTitle(String title) {
        int max = titleMaxLength;
        int length = title.length();
        if (length > max) {
            // A title over 20 chars keeps 17 chars plus the ellipsis, 20 in all, and max stays 20
            // so the loop covers the whole result.
            title = title.substring(0, max - ellipsis.length()) + ellipsis;
        } else {
            max = length;
        }
        YdTextView titleView = holder.titleView;
        YdRelativeLayout root = holder.layout;
        Paint paint = titleView.getPaint();
        // A line may be as wide as the cell, itemSize px.
        float txtSize = itemSize;
        char a;
        int count = 0;
        float lenSum = 0;
        StringBuilder sb = new StringBuilder();
        // A title that fits the width and has fewer than 5 chars stays on one line; a 5-char title
        // still goes through the loop.
        if (paint.measureText(title) <= txtSize && title.length() < maxLineChars) {
            sb.append(title);
        } else {
            for (int i = 0; i < max; i++) {
                a = title.charAt(i);
                lenSum += paint.measureText(String.valueOf(a));
                // Each line holds at most 5 chars; for example, 12 narrow chars become ABCDE,
                // FGHIJ and KL on three lines.
                if (lenSum <= txtSize && count < maxLineChars) {
                    sb.append(a);
                    count++;
                } else {
                    // Starts a new line and steps i back, so the char that did not fit is measured
                    // again at the start of the line.
                    sb.append("\n");
                    lenSum = 0;
                    count = 0;
                    --i;
                }
            }
        }

        return sb.toString();
    }

    class ThemeSelectHolder extends RecyclerView.ViewHolder {
        private YdRoundedImageView imageView;
        private YdTextView titleView;
        private YdRelativeLayout layout;

        public ThemeSelectHolder(View itemView) {
            super(itemView);
            imageView = (YdRoundedImageView) itemView.findViewById(R.id.ivThemeImage);
            titleView = (YdTextView) itemView.findViewById(R.id.tvThemeTitle);
            layout = (YdRelativeLayout) itemView.findViewById(R.id.rlLayout);
        }
    }
}
