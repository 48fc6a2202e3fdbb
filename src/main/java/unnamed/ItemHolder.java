package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * A row of an ItemAdapter, filled by view id: texts, visibility, network images and a click on
 * the whole row.
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClick();
    }

    public ItemHolder(View itemView) {
        super(itemView);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setVisible(int viewId, boolean visible) {
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImage(int viewId, String url, int imageType, boolean isFinalUrl) {
        ((YdNetworkImageView) itemView.findViewById(viewId)).setImageUrl(url, imageType, isFinalUrl);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemView.setOnClickListener(new ItemHolderClickListener(listener));
    }
}
