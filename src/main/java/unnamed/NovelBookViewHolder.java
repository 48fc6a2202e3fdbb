/*
 * Binds a novel card row: cover, title, author, a reader count shown in units of ten thousand when
 * large, and an add-to-shelf button. The button is selected when DownloadUuidStore contains the
 * book's uuid. Each bind installs new button and row listeners that read this holder's model when
 * tapped. refreshShelfState re-reads the store for the current model.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdNetworkImageView;

public class NovelBookViewHolder extends RecyclerView.ViewHolder {
    View rootView;
    private YdNetworkImageView coverView;
    private TextView authorView;
    private TextView titleView;
    private TextView countView;
    YdProgressButton shelfButton;
    NovelCard model;

    public NovelBookViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.rootView.setTag(R.id.expose_tag, "novel");
        coverView = (YdNetworkImageView) rootView.findViewById(com.wellatro.news.R.id.book_cover);
        authorView = (TextView) rootView.findViewById(com.wellatro.news.R.id.author_name);
        titleView = (TextView) rootView.findViewById(com.wellatro.news.R.id.book_name);
        countView = (TextView) rootView.findViewById(com.wellatro.news.R.id.book_count);
        shelfButton = (YdProgressButton) rootView.findViewById(com.wellatro.news.R.id.add_to_shelf);
    }

    public void bind(NovelCard card) {
        this.model = card;
        // A null card is stored before returning, so refreshShelfState then does nothing. The
        // views and listeners from the previous bind stay in place.
        if(model == null)
            return;

        NovelCard.NovelInfo info = model.info;

        coverView.setImageUrl(info.coverUrl, 8, true);

        this.titleView.setText(info.title);
        this.authorView.setText(info.author);
        long count = 0;
        // A non-numeric readCount leaves count at 0, and a negative value is clamped to 0.
        try {
            count = Long.parseLong(info.readCount);
            count = (count >= 0) ? count : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Counts of ten thousand or more are shown in whole units of ten thousand, rounded down:
        // 123456 becomes 12 followed by the unit string, while 9999 stays 9999.
        String countStr = (count >= 10000) ? String.valueOf(count / 10000) + ResourceUtil.getString2(com.wellatro.news.R.string.wan)
        : String.valueOf(count);

        this.countView.setText(countStr + ResourceUtil.getString2(com.wellatro.news.R.string.novel_bookinfo_reader_count));

        if(DownloadUuidStore.containsUuid(info.uuid))
            this.shelfButton.setSelected(true);
        else
            this.shelfButton.setSelected(false);

        // New listeners are created on every bind and replace the ones set for the previous card.
        this.shelfButton.setOnButtonClickListener(new AddToShelfButtonListener(this));

        this.rootView.setOnClickListener(new BookItemClickListener(this));
    }

    public void refreshShelfState() {
        if(model == null)
            return;
        if(DownloadUuidStore.containsUuid(model.info.uuid))
            this.shelfButton.setSelected(true);
        else
            this.shelfButton.setSelected(false);
    }
}
