/*
 * Holds a programme row's views, found once in the constructor. It lets the adapter pick the pay
 * or listen icon and reach the row view for click handling.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * 专辑详情页面 专辑节目视图
 */

public class AlbumProgrammeViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView playCountText;
    public TextView lengthText;
    public TextView updateTimeText;
    private ImageView playLabelImage;

    public AlbumProgrammeViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.txt_item_album_detail_programme_title);
        playCountText = (TextView) itemView.findViewById(R.id.txt_item_album_detail_programme_playcount);
        lengthText = (TextView) itemView.findViewById(R.id.txt_item_album_detail_programme_length);
        updateTimeText = (TextView) itemView.findViewById(R.id.txt_item_album_detail_programme_updatetime);
        playLabelImage = (ImageView) itemView.findViewById(R.id.img_item_album_detail_programme_playlabel);
    }

    /**
     * true shows the pay drawable and false the listen drawable; the adapter passes the inverse of
     * playable.
     */
    public void setPayLabel(boolean pay) {
        playLabelImage.setImageResource(pay ? R.drawable.programme_pay : R.drawable.programme_listen);
    }

    /**
     * Returns RecyclerView.ViewHolder's own itemView, which the adapter uses to set the row click
     * listener.
     */
    public View getItemView() {
        return itemView;
    }
}
