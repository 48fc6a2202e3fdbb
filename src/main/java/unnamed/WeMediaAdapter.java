/*
 * Fills media recommendation rows from RecommendCard items and returns each item's type as that
 * row's view type.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.R;

public class WeMediaAdapter extends ItemAdapter<RecommendCard.RecommendItem> {
    public WeMediaAdapter(Context context, ItemAdapter.ItemListener itemListener) {
        super(context, itemListener);
    }

    @Override
    public void bindView(ItemHolder holder, RecommendCard.RecommendItem item, int position) {
        // Items of type 0 are left unfilled and get no click listener.
        if (item.type != 0) {
            holder.setText(R.id.wemedia_name, item.title);
            holder.setText(R.id.wemedia_category, item.source);
            // The comment count view is shown only for a positive count and is hidden otherwise,
            // so a reused row does not keep an older count.
            if (item.commentCount > 0) {
                holder.setText(R.id.wemedia_comment, String.format(context.getString(R.string.news_rec_comment_count), item.commentCount));
                holder.setVisible(R.id.wemedia_comment, true);
            } else {
                holder.setVisible(R.id.wemedia_comment, false);
            }
            holder.setImage(R.id.wemedia_v_icon, item.image, 0, false);
            holder.setOnItemClickListener(new WeMediaArticleClickListener(this, item));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }
}
