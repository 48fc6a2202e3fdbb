/*
 * Holds the views of one column card. The constructor finds the image and two texts and sizes both
 * texts from 11 through the font scale helper. It colors the description for night or day mode and
 * attaches a ColumnClickListener to the whole row. bind then fills the views from an AudioItem,
 * which the listener reads from the item field on tap.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class ColumnViewHolder extends RecyclerView.ViewHolder {

    View rootView;
    private YdNetworkImageView image;
    private TextView title;
    private YdTextView description;
    AudioItem item;

    public ColumnViewHolder(View itemView, final NewsListHost host) {
        super(itemView);
        rootView = itemView;
        image = (YdNetworkImageView) itemView.findViewById(R.id.columnItemImage);
        // The image is kept rather than disposed when the row is detached.
        image.setDisposeImageOnDetach(false);
        title = (TextView)  itemView.findViewById(R.id.columnItemTitle);
        description = (YdTextView) itemView.findViewById(R.id.columnItemDescription);
        float size = FontScale.unscale(11);
        title.setTextSize(size);
        description.setTextSize(size);

        // Night mode is read once at construction, so an existing holder keeps this color if the
        // mode changes later.
        if (NightModePrefs.getInstance().isNightMode()) {
            description.setTextColor(HipuApplication.getInstanceApplication().getResources().getColor(com.wellatro.ad.R.color.title_text_nt));
        } else {
            description.setTextColor(HipuApplication.getInstanceApplication().getResources().getColor(com.wellatro.ad.R.color.title_text));
        }

        rootView.setOnClickListener(new ColumnClickListener(this, host));
    }

    public void bind(AudioItem item) {
        this.item = item;
        image.setImageUrl(this.item.image, 4, false);
        // The title view shows the item's source, and the description view shows its title.
        title.setText(this.item.source);
        description.setText(this.item.title);
    }
}
