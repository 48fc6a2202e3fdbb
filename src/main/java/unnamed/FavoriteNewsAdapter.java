/*
 * Binds rows of a saved-news cursor to list items, showing keyword highlighting, counters, a
 * source badge, an optional thumbnail and a selection check mark. Each row is turned into a
 * NewsItem3 by FavoriteCursorMapper, both in bindView and in getItem4. Keyword search has two
 * routes: the FilterQueryProvider installed in the constructor, and onKeywordChanged, which swaps
 * in a fresh cursor from FavoriteCursorMapper.query. Selection state (selectionMode, and selected
 * keyed by docId) comes from SelectableSearchAdapter and is drawn both on bind and through
 * setItemSelected.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

public class FavoriteNewsAdapter extends SelectableSearchAdapter {

    public FavoriteNewsAdapter(Context context, Cursor c) {
        super(context, c);
        // Filtering goes through FavoriteQueryProvider, which stores the keyword on this adapter
        // before querying.
        setFilterQueryProvider(new FavoriteQueryProvider(this));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.favorite_news_item_layout, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        NewsItem3 item = FavoriteCursorMapper.fromCursor(cursor);
        // A row the mapper cannot turn into an item keeps whatever the recycled view last showed.
        if (null == item) return;
        TextView newsTitle = (TextView) view.findViewById(R.id.news_title);
        // With no keywords the plain title is used; otherwise each start/end pair from
        // findHighlights gets a highlight colour span, with the end excluded.
        if (keywords.isEmpty()) {
            newsTitle.setText(item.title);
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder(item.title);
            List<Pair<Integer, Integer>> pair = findHighlights(item.title);
            for (Pair<Integer, Integer> p : pair) {
                sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.wellatro.ad.R.color.content_text_hl)), p.first, p.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            newsTitle.setText(sb);
        }

        TextView newsTime = (TextView) view.findViewById(R.id.news_time);

        // The time text is computed relative to the cached last refresh time.
        newsTime.setText(DateUtil.getDisplayTime(item.date, context, GlobalDataCache.getInstance().lastRefreshTime));

        TextView commentCount = (TextView) view.findViewById(R.id.txtCommentCount);
        // Comment counts of 0 or 1 are hidden; 2 and above are shown.
        if (item.commentCount > 1) {
            commentCount.setText(String.valueOf(item.commentCount));
            commentCount.setVisibility(View.VISIBLE);
        } else {
            commentCount.setVisibility(View.GONE);
        }
        //init like count
        TextView likeCount = (TextView) view.findViewById(R.id.txtLikeCount);
        // Likes show when at least one exists or the user liked the item, so a liked item with
        // count 0 still shows "0" with the liked icon.
        if (item.likeCount >= 1 || item.isLiked) {
            likeCount.setVisibility(View.VISIBLE);
            likeCount.setText(String.valueOf(item.likeCount));
            // Liked items use the highlighted icon; otherwise the icon follows night mode.
            if (item.isLiked)
                likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_like_small_h, 0, 0, 0);
            else {
                if (NightModePrefs.getInstance().isNightMode())
                    likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_like_small_nt, 0, 0, 0);
                else
                    likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_like_small, 0, 0, 0);
            }
        } else {
            likeCount.setVisibility(View.GONE);
        }

        TextView newsSource = (TextView) view.findViewById(R.id.news_source);
        newsSource.setText(item.source);
        // The badge drawable on the right is chosen from verifiedType.
        newsSource.setCompoundDrawablesWithIntrinsicBounds(0, 0, ImageUrlUtil.getSmallBadgeRes(item.verifiedType), 0);
        newsSource.setCompoundDrawablePadding(3);

        View newsImageFrame = view.findViewById(R.id.news_image_frame);
        YdNetworkImageView newsImage = (YdNetworkImageView) view.findViewById(R.id.news_image);

        // Decide whether or not to load thumbnail pictures

        boolean loadPictures = HipuApplication.getInstance().shouldDownloadImage();
        // The thumbnail frame is hidden when image download is off or displayType is 0 or 10.
        if (!loadPictures || item.displayType == 0
                || item.displayType == 10) {
            newsImageFrame.setVisibility(View.GONE);
        } else {


            // video
            if (item.displayType == 20 || item.displayType == 21
                    || item.displayType == 23 || item.displayType == 22) {

                // Display types 20 to 23 always show the frame and the video tag, and fall back to
                // the empty-video placeholder when there is no URL.
                newsImageFrame.setVisibility(View.VISIBLE);
                newsImage.setDefaultImageResId(R.drawable.list_video_empty);
                if (item.imageUrl != null) {
                    newsImage.setImageUrl(item.imageUrl, 3, false);
                } else {
                    newsImage.setImageResource(R.drawable.list_video_empty);
                }
                view.findViewById(R.id.video_tag).setVisibility(View.VISIBLE);
            } else {
                // Other types hide the video tag and show the frame only when an image URL exists.
                view.findViewById(R.id.video_tag).setVisibility(View.GONE);
                if (item.imageUrl != null) {
                    newsImageFrame.setVisibility(View.VISIBLE);
                    newsImage.setImageUrl(item.imageUrl, 3, false);
                } else
                    newsImageFrame.setVisibility(View.GONE);
            }
        }

        ImageView selectCheckCircle = (ImageView) view.findViewById(R.id.imv_select_icon);
        // The check mark shows only in selection mode, and is filled when the row's docId is in
        // the selected map.
        if (selectionMode) {
            selectCheckCircle.setVisibility(View.VISIBLE);
            if (selected.containsKey(item.docId)) {
                selectCheckCircle.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
            } else {
                selectCheckCircle.setImageResource(R.drawable.check);
            }
        } else {
            selectCheckCircle.setVisibility(View.GONE);
        }
    }


    @Override
    protected void setItemSelected(View itemview, boolean selected) {
        // Updates only the check icon of an already-bound view, using the same two icons bindView
        // picks.
        if (selected) {
            ((ImageView) itemview.findViewById(R.id.imv_select_icon)).setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
        } else {
            ((ImageView) itemview.findViewById(R.id.imv_select_icon)).setImageResource(R.drawable.check);
        }
    }


    @Override
    protected void onKeywordChanged() {
        // Replaces the cursor with a new query for the current keyword; changeCursor closes the
        // old one.
        changeCursor(FavoriteCursorMapper.query(keyword, 1));
    }

    @Override
    public NewsItem3 getItem4(int position) {
        // Returns the mapper's result for the cursor at that position, which can be null, as
        // bindView's check allows.
        return FavoriteCursorMapper.fromCursor((Cursor) getItem(position));
    }


}
