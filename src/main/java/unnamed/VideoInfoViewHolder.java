/*
 * Binds a video card's title, intro and tag row inside a list. A click on the title area toggles
 * the expandable intro, and helper listeners keep the collapse icon in sync and, while attached,
 * report whether the title has scrolled past a bottom limit. Tags and keywords share one container
 * whose child views are reused across binds: tags fill the first slots, keywords follow, new views
 * are inflated only when more slots are needed, and leftovers are hidden.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.news.R;

public class VideoInfoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Last bound card; binding null leaves every view as it was.
     */
    VideoCard2 item;

    TextView titleView;
    ExpandableTextView introView;
    ImageView collapseButton;
    private LinearLayout tagContainer;
    /**
     * Both are read by ScrollVisibilityListener and set together through bindScrollListener.
     */
    CommentAdapter.OnPositionChangedListener scrollListener = null;
    int bottomLimit = 0;

    public VideoInfoViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        introView = (ExpandableTextView) itemView.findViewById(R.id.video_introduce);
        collapseButton = (ImageView) itemView.findViewById(R.id.ivCollapseButton);
        tagContainer = (LinearLayout) itemView.findViewById(R.id.tagContainer);
        itemView.findViewById(R.id.title_container).setOnClickListener(titleClickListener);
        introView.setOnExpandStateChangeListener(expandStateListener);
    }

    public void bind(VideoCard2 item) {
        this.item = item;
        if (this.item != null) {
            String title = this.item.title;
            // An empty title leaves the title view's earlier text in place.
            if (!TextUtils.isEmpty(title)) {
                Drawable drawable = null;
                // Only the matching category literal gets the badge drawable; every other category
                // shows plain text.
                if ("原创".equals(this.item.category)) {
                    drawable = itemView.getContext().getResources().getDrawable(com.wellatro.ad.R.drawable.video_original_tag);
                }
                if (drawable != null) {
                    // A placeholder character is appended and then covered by the image span:
                    // "Foo" becomes "Foo s" of length 5, so the span covers index 4 to 5 and draws
                    // the badge after a space.
                    title += " s";
                    SpannableString spannableString = new SpannableString(title);
                    int len = title.length();
                    // Bounds must be set for the ImageSpan to draw the drawable at its intrinsic
                    // size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    spannableString.setSpan(span, len - 1, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleView.setText(spannableString);
                } else {
                    titleView.setText(title);
                }
            }
            // Without an intro, the intro and the collapse button hide and the title gets 15dp of
            // right padding; with an intro, that padding is cleared.
            if (TextUtils.isEmpty(this.item.intro)) {
                collapseButton.setVisibility(View.GONE);
                introView.setVisibility(View.GONE);
                titleView.setPadding(0, 0, ScreenUtils.dpToPx(15.0f), 0);
            } else {
                introView.setVisibility(View.VISIBLE);
                introView.setText(this.item.intro);
                titleView.setPadding(0, 0, 0, 0);
            }

            // The row hides only when both lists are null or empty.
            if ((this.item.keywords == null || this.item.keywords.size() == 0) && (this.item.tags == null || this.item.tags.size() == 0)) {
                tagContainer.setVisibility(View.GONE);
            } else {
                tagContainer.setVisibility(View.VISIBLE);
                // Child count before this bind; indices at or past it have no view yet and must be
                // inflated.
                int oldTagSize = tagContainer.getChildCount();
                if (this.item.tags != null) {
                    for (int i = 0; i < this.item.tags.size(); i++) {
                        // Example: 5 existing children and 3 tags reuse children 0 to 2, and the
                        // loop below hides 3 and 4.
                        if (i >= oldTagSize) {
                            TextView tagView = createTagView();
                            tagContainer.addView(tagView);
                        }

                        TextView tagView = (TextView) tagContainer.getChildAt(i);
                        tagView.setText(this.item.tags.get(i));
                        tagView.setOnClickListener(tagClickListener);
                        tagView.setVisibility(View.VISIBLE);
                        // A tag gets its value only when tagValues has an entry at the same index;
                        // tagValues must be non-null whenever tags is.
                        if (i < this.item.tagValues.size()) {
                            tagView.setTag(this.item.tagValues.get(i));
                        }
                    }

                    for (int i = this.item.tags.size(); i < oldTagSize; i++) {
                        tagContainer.getChildAt(i).setVisibility(View.GONE);
                    }
                }

                // Recounted because the tag loop may have added children.
                oldTagSize = tagContainer.getChildCount();
                int offset = 0;
                if (this.item.tags != null) {
                    offset = this.item.tags.size();
                }

                if (this.item.keywords != null) {
                    for (int i = 0; i < this.item.keywords.size(); i++) {
                        // Keywords start after the tags: with 3 tags and 5 children, keywords 0
                        // and 1 reuse children 3 and 4, and keyword 2 inflates child 5.
                        if ((i + offset) >= oldTagSize) {
                            TextView tagView = createTagView();
                            tagContainer.addView(tagView);
                        }

                        TextView tagView = (TextView) tagContainer.getChildAt(i + offset);
                        tagView.setText(this.item.keywords.get(i));
                        tagView.setOnClickListener(tagClickListener);
                        tagView.setVisibility(View.VISIBLE);

                        // This marker makes VideoTagClickListener search by the view's own text.
                        tagView.setTag("keyword");
                    }

                    // Hides children left past the last keyword, including ones an earlier bind
                    // showed.
                    for (int i = this.item.keywords.size() + offset; i < oldTagSize; i++) {
                        tagContainer.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private View.OnClickListener tagClickListener = new VideoTagClickListener(this);

    /**
     * Reused buffer for the title's window position, filled on each scroll by
     * ScrollVisibilityListener.
     */
    final int[] location = new int[2];
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ScrollVisibilityListener(this);

    /**
     * Inflates a tag chip with the container as parent for its layout params but unattached, so
     * the caller adds it. Night-mode colors are fixed at creation, so a reused chip keeps the mode
     * it was made in.
     */
    private TextView createTagView() {
        Context context = itemView.getContext();
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.video_tag_view, tagContainer, false);

        if (NightModePrefs.getInstance().isNightMode()) {
            textView.setBackgroundDrawable(context.getResources().getDrawable(com.wellatro.ad.R.drawable.video_tag_selector_nt));
            textView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.video_tag_text_nt));
        } else {
            textView.setBackgroundDrawable(context.getResources().getDrawable(com.wellatro.ad.R.drawable.video_tag_selector));
            textView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.video_tag_text));
        }

        return textView;
    }

    /**
     * Field initializers run before the constructor body, so this listener and the expand-state
     * listener exist when the constructor attaches them, though they are declared later.
     */
    private View.OnClickListener titleClickListener = new ExpandCollapseClickListener(this);

    private ExpandableTextView.ExpandStateListener expandStateListener = new IntroExpandStateListener(this);

    /**
     * A non-null listener registers the scroll observer on the title's tree; null removes it, and
     * ScrollVisibilityListener also skips while scrollListener is null.
     */
    public void bindScrollListener(CommentAdapter.OnPositionChangedListener listener, int bottomLimit) {
        this.scrollListener = listener;
        this.bottomLimit = bottomLimit;

        if (listener != null) {
            titleView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        } else {
            titleView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
    }
}
