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

/**
 * List adapter for favorite jokes. Search highlighting, the selection icon and click wiring all
 * depend on state kept in SelectableSearchAdapter.
 */
public class FavoriteJokeAdapter extends SelectableSearchAdapter {
  /**
   * One listener is shared by every row, so each row's card and position travel in view tags set
   * in bindView.
   */
  private View.OnClickListener commentClickListener = new CommentClickListener3(this);

  public FavoriteJokeAdapter(Context paramContext, Cursor paramCursor)
  {
    super(paramContext, paramCursor);
    // Filtering goes through SearchQueryProvider, which also stores the keyword used for
    // highlighting.
    setFilterQueryProvider(new SearchQueryProvider(this));
  }

  @Override
  public View newView(Context paramContext, Cursor paramCursor, ViewGroup paramViewGroup)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramContext);
    // The layout is chosen when the view is inflated. A recycled view keeps the day or night
    // layout it was created with.
    if (NightModePrefs.getInstance().isNightMode())
      return localLayoutInflater.inflate(R.layout.favorite_news_item_joke_night, paramViewGroup, false);
    return localLayoutInflater.inflate(R.layout.favorite_news_item_joke, paramViewGroup, false);
  }

  @Override
  public void bindView(View paramView, Context paramContext, Cursor paramCursor)
  {
    // When the cursor row yields no card, nothing is bound and the view keeps whatever it showed
    // before.
    NewsItem3 localCardWithFlag = FavoriteCursorMapper.fromCursor(paramCursor);
    if (localCardWithFlag != null)
    {
      View localView = paramView.findViewById(com.wellatro.ad.R.id.topDivider);
      // The divider is hidden only above the first row.
      if ((localView != null) && (paramCursor.isFirst()))
        localView.setVisibility(View.GONE);
      else
        localView.setVisibility(View.VISIBLE);
      TextView localTextView1 = (TextView)paramView.findViewById(R.id.summary);
      if (this.keywords.isEmpty())
      {
        localTextView1.setText(localCardWithFlag.summary);
      }
      else
      {
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(localCardWithFlag.summary);
        // Each pair is a [start, end) character range within the summary.
        Iterator localIterator = findHighlights(localCardWithFlag.summary).iterator();
        while (true)
        {
          if (!localIterator.hasNext())
          {
            localTextView1.setText(localSpannableStringBuilder);
            break;
          }
          Pair localPair = (Pair)localIterator.next();
          // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a range is
          // not colored.
          localSpannableStringBuilder.setSpan(new ForegroundColorSpan(paramContext.getResources().getColor(com.wellatro.ad.R.color.content_text_hl)), ((Integer)localPair.first).intValue(), ((Integer)localPair.second).intValue(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
      TextView localTextView2 = (TextView)paramView.findViewById(R.id.txtCommentCount);
      localTextView2.setText(String.valueOf(localCardWithFlag.commentCount));
      // In selection mode the listener is removed so taps only toggle selection. The tags are left
      // as they were.
      if (this.selectionMode)
      {
        localTextView2.setOnClickListener(null);
      }
      else
      {
        // R.string ids serve only as unique tag keys. CommentClickListener3 reads both tags back,
        // so they must be set together.
        localTextView2.setTag(R.string.about, localCardWithFlag);
        localTextView2.setTag(R.string.about_follow_us, Integer.valueOf(paramCursor.getPosition()));
        localTextView2.setOnClickListener(this.commentClickListener);
      }
      TextView localTextView3 = (TextView)paramView.findViewById(R.id.txtLikeCount);
      localTextView3.setText(String.valueOf(localCardWithFlag.likeCount));
      if (NightModePrefs.getInstance().isNightMode())
      {
        if (localCardWithFlag.liked)
          localTextView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_joke_like_h_nt, 0, 0, 0);
        else
          localTextView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_joke_like_nt, 0, 0, 0);
      }
      else if (localCardWithFlag.liked)
        localTextView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_joke_like_h, 0, 0, 0);
      else
        localTextView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_joke_like, 0, 0, 0);
      ImageView localImageView1 = (ImageView)paramView.findViewById(R.id.imv_shareBtn);
      if (this.selectionMode)
        localImageView1.setOnClickListener(null);
      else
        localImageView1.setOnClickListener(new ShareClickListener2(this, localCardWithFlag));
      ImageView localImageView2 = (ImageView)paramView.findViewById(R.id.imv_select_icon);
      if (this.selectionMode)
      {
        localImageView2.setVisibility(View.VISIBLE);
        // Selection is keyed by docId, so the same document stays checked after a requery moves it
        // to another position.
        if (this.selected.containsKey(localCardWithFlag.docId))
          localImageView2.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
        else
          localImageView2.setImageResource(R.drawable.check);
      }
      else
      {
        localImageView2.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void setItemSelected(View paramView, boolean paramBoolean)
  {
    // Uses the same two icons as bindView so that toggling and rebinding look alike.
    if (paramBoolean)
      ((ImageView)paramView.findViewById(R.id.imv_select_icon)).setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
    else
      ((ImageView)paramView.findViewById(R.id.imv_select_icon)).setImageResource(R.drawable.check);
  }

  @Override
  protected void onKeywordChanged()
  {
    // Requeries with the current keyword and type 10.
    changeCursor(FavoriteCursorMapper.query(this.keyword, 10));
  }

  @Override
  public NewsItem3 getItem4(int position)
  {
    return FavoriteCursorMapper.fromCursor((Cursor)getItem(position));
  }
}
