/*
 * Cursor adapter for type 10 favorites: each row shows a summary, comment and like counts, a share
 * button and a selection check. Keyword matches in the summary are tinted with ranges from
 * findHighlights, and both filtering, through SearchQueryProvider, and onKeywordChanged re-query
 * FavoriteCursorMapper for type 10. In selection mode the comment and share listeners are cleared
 * and the check icon shows whether the row's docId is in the selected map.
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

import com.wellatro.news.R;

import java.util.Iterator;

public class FavoriteJokeAdapter extends SelectableSearchAdapter {
  /**
   * One listener serves every row; it finds the item and position through the view tags set in
   * bindView.
   */
  private View.OnClickListener commentClickListener = new FavoriteJokeCommentClickListener(this);

  public FavoriteJokeAdapter(Context context, Cursor cursor)
  {
    super(context, cursor);
    // Filtering through this adapter's Filter calls SearchQueryProvider, which sets the keyword
    // and returns a new type 10 cursor.
    setFilterQueryProvider(new SearchQueryProvider(this));
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent)
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    // The night or day layout is chosen when a view is inflated, so views made before a mode
    // change keep their old layout while recycled.
    if (NightModePrefs.getInstance().isNightMode())
      return inflater.inflate(R.layout.favorite_news_item_joke_night, parent, false);
    return inflater.inflate(R.layout.favorite_news_item_joke, parent, false);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor)
  {
    // A null item leaves the recycled view untouched.
    NewsItem3 item = FavoriteCursorMapper.fromCursor(cursor);
    if (item != null)
    {
      View topDivider = view.findViewById(com.wellatro.ad.R.id.topDivider);
      // The first row hides its top divider; every other row shows it, since recycled views may
      // carry either state.
      if ((topDivider != null) && (cursor.isFirst()))
        topDivider.setVisibility(View.GONE);
      else
        topDivider.setVisibility(View.VISIBLE);
      TextView summaryView = (TextView)view.findViewById(R.id.summary);
      if (this.keywords.isEmpty())
      {
        summaryView.setText(item.summary);
      }
      else
      {
        SpannableStringBuilder highlightedSummary = new SpannableStringBuilder(item.summary);
        // Each pair is applied as (start, end) with end exclusive, e.g. a pair (2, 5) tints
        // characters 2, 3 and 4.
        Iterator rangeIterator = findHighlights(item.summary).iterator();
        while (true)
        {
          if (!rangeIterator.hasNext())
          {
            summaryView.setText(highlightedSummary);
            break;
          }
          Pair range = (Pair)rangeIterator.next();
          highlightedSummary.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.wellatro.ad.R.color.content_text_hl)), ((Integer)range.first).intValue(), ((Integer)range.second).intValue(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
      TextView commentCountView = (TextView)view.findViewById(R.id.txtCommentCount);
      commentCountView.setText(String.valueOf(item.commentCount));
      // Click listeners are cleared in selection mode because views are recycled and could keep a
      // listener from an earlier bind.
      if (this.selectionMode)
      {
        commentCountView.setOnClickListener(null);
      }
      else
      {
        // R.string ids serve only as unique tag keys. FavoriteJokeCommentClickListener reads both tags back,
        // so they must be set together.
        commentCountView.setTag(R.string.about, item);
        commentCountView.setTag(R.string.about_follow_us, Integer.valueOf(cursor.getPosition()));
        commentCountView.setOnClickListener(this.commentClickListener);
      }
      TextView likeCountView = (TextView)view.findViewById(R.id.txtLikeCount);
      likeCountView.setText(String.valueOf(item.likeCount));
      // Four drawables cover the night and day modes times liked and not liked.
      if (NightModePrefs.getInstance().isNightMode())
      {
        if (item.liked)
          likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_joke_like_h_nt, 0, 0, 0);
        else
          likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_joke_like_nt, 0, 0, 0);
      }
      else if (item.liked)
        likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_joke_like_h, 0, 0, 0);
      else
        likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_joke_like, 0, 0, 0);
      ImageView shareButton = (ImageView)view.findViewById(R.id.imv_shareBtn);
      if (this.selectionMode)
        shareButton.setOnClickListener(null);
      else
        shareButton.setOnClickListener(new FavoriteJokeShareClickListener(this, item));
      ImageView selectIcon = (ImageView)view.findViewById(R.id.imv_select_icon);
      if (this.selectionMode)
      {
        selectIcon.setVisibility(View.VISIBLE);
        // The selected map is keyed by docId, so the check follows the item rather than the row
        // position.
        if (this.selected.containsKey(item.docId))
          selectIcon.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
        else
          selectIcon.setImageResource(R.drawable.check);
      }
      else
      {
        selectIcon.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Swaps only the check icon, so selection can change without rebinding the whole row.
   */
  @Override
  protected void setItemSelected(View view, boolean isSelected)
  {
    if (isSelected)
      ((ImageView)view.findViewById(R.id.imv_select_icon)).setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
    else
      ((ImageView)view.findViewById(R.id.imv_select_icon)).setImageResource(R.drawable.check);
  }

  @Override
  protected void onKeywordChanged()
  {
    // changeCursor closes the old cursor and swaps in a new type 10 query for the current keyword.
    changeCursor(FavoriteCursorMapper.query(this.keyword, 10));
  }

  @Override
  public NewsItem3 getItem4(int position)
  {
    // Moves the cursor to the position and maps that row to a NewsItem3.
    return FavoriteCursorMapper.fromCursor((Cursor)getItem(position));
  }
}
