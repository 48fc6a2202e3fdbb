/*
 * Holds and fills the views of one paid audio card. The constructor finds every view and attaches
 * a PayFmClickListener. bind loads the cover, colors the title by visited state, fills summary and
 * price, draws a five-star rating from the score, and shows or hides the separator. The listener
 * reads item, title and rootView directly and calls copyItem and setTitleReadState, so bind must
 * run before a tap.
 */
package unnamed;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class PayFmViewHolder extends RecyclerView.ViewHolder {

    View rootView;
     /**
      * Package-visible so the click listener can recolor it after a visit.
      */
     YdTextView title;
    AudioItem item;
    private YdNetworkImageView cover;
    private YdTextView brief;
    private YdTextView score;
    private YdTextView price;
    private YdLinearLayout starGroup;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private YdView separator;

    public PayFmViewHolder(View itemView, NewsListHost host) {
        super(itemView);
        rootView = itemView;

        cover = (YdNetworkImageView) itemView.findViewById(R.id.fm_img_cover);
        title = (YdTextView) itemView.findViewById(R.id.fm_title);
        brief = (YdTextView) itemView.findViewById(R.id.fm_brief_info);
        score = (YdTextView) itemView.findViewById(R.id.fm_score);
        price = (YdTextView) itemView.findViewById(R.id.fm_price);
        starGroup = (YdLinearLayout) itemView.findViewById(R.id.fm_star_group);
        star1 = (ImageView) itemView.findViewById(R.id.fm_star1);
        star2 = (ImageView) itemView.findViewById(R.id.fm_star2);
        star3 = (ImageView) itemView.findViewById(R.id.fm_star3);
        star4 = (ImageView) itemView.findViewById(R.id.fm_star4);
        star5 = (ImageView) itemView.findViewById(R.id.fm_star5);
        separator = (YdView) itemView.findViewById(R.id.fm_sep_line);

        rootView.setOnClickListener(new PayFmClickListener(this, host));
    }

    public void bind(AudioItem item, boolean hideSeparator) {
        this.item = item;
        cover.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        // Corner size 5 also makes loadCover request a 180 by 240 image.
        loadCover(cover, this.item.image, 5);

        title.setText(this.item.title);
        boolean isRead = UserManager.getInstance().isVisited(this.item.docId);
        setTitleReadState(title, isRead);

        brief.setText(this.item.summary);
        price.setText(this.item.priceText);
        setRating(item);

        // INVISIBLE rather than GONE keeps the row's height the same whether or not the line is
        // shown.
        if (hideSeparator) {
            separator.setVisibility(View.INVISIBLE);
        } else {
            separator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads score as tenths: 37 gives decimal 3 and point 7, shown as "3.7" with three full stars,
     * one half star and one empty star. Only scores 0 through 59 pass the check. Negative values
     * fail on the sign of the quotient or the remainder, and 60 or more gives a decimal above 5,
     * so both stars and score text are hidden.
     */
    private void setRating(AudioItem item) {
        int decimal = item.score / 10;
        int point = item.score % 10;

        if (decimal <= 5 && decimal >= 0 && (point >= 0 && point <= 9)) {
            starGroup.setVisibility(View.VISIBLE);
            score.setVisibility(View.VISIBLE);
            score.setText(decimal + "." + point);

            int i;
            // is the full star
            for (i = 1; i <= decimal; i++) {
                ImageView star = starAt(i);
                if (star != null) {
                    star.setImageResource(R.drawable.star_full);
                }
            }
            // if the decimal is between 1 and 5, we check that if it also has
            // the
            // point part that is in the half star range
            if (i <= 5) {
                if (point != 0) {
                    ImageView star = starAt(i);
                    if (star != null) {
                        if (!NightModePrefs.getInstance().isNightMode()) {
                            star.setImageResource(R.drawable.star_half);
                        } else {
                            star.setImageResource(R.drawable.star_half_nt);
                        }
                    }
                    i++;
                }
                // the rest of the star is full empty
                for (int j = i; j <= 5; j++) {
                    ImageView star = starAt(j);
                    if (star != null) {
                        if (!NightModePrefs.getInstance().isNightMode()) {
                            star.setImageResource(R.drawable.star_empty);
                        } else {
                            star.setImageResource(R.drawable.star_empty_nt);
                        }
                    }
                }
            }
        } else {
            starGroup.setVisibility(View.GONE);
            score.setVisibility(View.GONE);
        }
    }

    /**
     * Maps 1 through 5 to the star views. Any other index returns null, which the callers check.
     */
    private ImageView starAt(int i) {
        ImageView imageView = null;
        switch (i) {
            case 1: {
                imageView = star1;
            }
            break;
            case 2: {
                imageView = star2;
            }
            break;
            case 3: {
                imageView = star3;
            }
            break;
            case 4: {
                imageView = star4;
            }
            break;
            case 5: {
                imageView = star5;
            }
            break;
        }
        return imageView;
    }

    /**
     * Loads the URL only when the application allows image downloads and the URL is non-empty;
     * otherwise a default profile image is set. The last argument to setImageUrl is true only for
     * URLs beginning with "http:".
     */
    private void loadCover(YdNetworkImageView imageView, String url, int cornerSize) {
        imageView.setVisibility(View.VISIBLE);
        if (HipuApplication.getInstance().shouldDownloadImage() && !TextUtils.isEmpty(url)) {
            if (cornerSize == 5) {
                imageView.setCustomizedImageSize(180, 240);
            }
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, cornerSize, true);
            } else {
                imageView.setImageUrl(url, cornerSize, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        }
        // Runs in both paths and needs the view to have a background drawable.
        imageView.getBackground().setAlpha(0);
    }

    /**
     * Copies nine fields of the bound item into a new AudioItem. Fields not listed here, such as
     * impId and channelFromId, are not copied.
     */
    final AudioItem copyItem() {
        AudioItem outData = new AudioItem();
        outData.image = this.item.image;
        outData.title = this.item.title;
        outData.summary = this.item.summary;
        outData.score = this.item.score;
        outData.priceText = this.item.priceText;
        outData.ecId = this.item.ecId;
        outData.audioSrc = this.item.audioSrc;
        outData.source = this.item.source;
        outData.docId = this.item.docId;
        return outData;
    }

    /**
     * Static so the click listener can call it; a null view is ignored. Night mode is read on each
     * call, picking one of four colors: read or unread, each in a night and a day variant.
     */
    static void setTitleReadState(YdTextView titleText, boolean isRead) {
        if (titleText != null) {
            boolean isNightMode = NightModePrefs.getInstance().isNightMode();
            Resources resources = titleText.getResources();
            if (isRead) {
                if (isNightMode) {
                    titleText.setTextColor(resources.getColor(com.wellatro.ad.R.color.content_text_readed_nt));
                } else {
                    titleText.setTextColor(resources.getColor(com.wellatro.ad.R.color.content_text_readed));
                }
            } else {
                if (isNightMode) {
                    titleText.setTextColor(resources.getColor(com.wellatro.ad.R.color.content_text_nt));
                } else {
                    titleText.setTextColor(resources.getColor(com.wellatro.ad.R.color.content_text));
                }
            }
        }
    }
}
