/*
 * Shows one picture gallery card and handles taps on its image, like count and comment count. All
 * instances share a static card width, worked out once from the display on first construction.
 * bind uses that width to set the image height from the item's aspect ratio. bind stores the item,
 * data source and position and fills every view. The holder is its own click listener: it routes
 * by view id to open the article, like, or open comments, then hands the data source to the
 * application singleton; bind must run first, since these paths read the stored item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
public class PictureCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = PictureCardViewHolder.class.getSimpleName();
    /**
     * -1 means not yet computed. The value is shared by all instances and computed only while it
     * is -1, so later display changes are not picked up.
     */
    private static int cardWidth = -1;
    private YdNetworkImageView image;
    private ImageView recommendImage;
    private TextView pageCount;
    private TextView thumbUpCount;
    private TextView commentCount;
    private TextView title;
    private YdRoundedImageView sourceImage;
    private TextView sourceName;
    private View sourceDivider;
    private LinearLayout sourceLayout;
    private View aboveLayout;
    private LinearLayout channelLayout;
    /**
     * Data type passed to the event reports; protected so subclasses can set their own.
     */
    protected int dataType = 17;
    private Context context;
    private HomeboyItem news;
    private int position;
    private DataSource dataSource;

    public PictureCardViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        bindViews();
        // Only the first holder queries the display; later ones reuse the static width.
        if (cardWidth == -1) {
            computeCardWidth(context);
        }
    }

    private void bindViews() {
        image = (YdNetworkImageView) itemView.findViewById(R.id.img);
        // The image is kept on detach and keeps its aspect ratio.
        image.setDisposeImageOnDetach(false);
        image.setKeepAspectRatio(true);
        image.setOnClickListener(this);

        recommendImage = (ImageView) itemView.findViewById(R.id.toppage_recommend_image);

        pageCount = (TextView) itemView.findViewById(R.id.picture_number);

        thumbUpCount = (TextView) itemView.findViewById(R.id.txtThumbUpCount);
        thumbUpCount.setOnClickListener(this);

        commentCount = (TextView) itemView.findViewById(R.id.txtCommentCount);
        commentCount.setOnClickListener(this);

        title = (TextView) itemView.findViewById(R.id.title);

        sourceLayout = (LinearLayout) itemView.findViewById(R.id.source_information_layout);
        sourceImage = (YdRoundedImageView) itemView.findViewById(R.id.source_image);
        sourceImage.setOval(true);
        sourceName = (TextView) itemView.findViewById(R.id.source_name);
        sourceDivider = itemView.findViewById(R.id.source_middleDivider);

        aboveLayout = itemView.findViewById(R.id.above_layout);

        channelLayout = (LinearLayout) itemView.findViewById(R.id.channel_beauty_item);
    }

    public void bind(NewsItem2 news, DataSource dataSource, int p) {
        // Any NewsItem2 that is not a HomeboyItem throws ClassCastException here. A null item
        // passes the cast and leaves the views untouched.
        this.news = (HomeboyItem) news;
        this.dataSource = dataSource;
        this.position = p;
        HomeboyItem item = this.news;
        if (item != null) {
            final int w = PictureCardViewHolder.cardWidth;
            // Scales the card width by the item's height over width: card width 340 with a 500 by
            // 750 image gives 510. It is computed before the check below but used only when
            // neither dimension is -1.
            final int h = (int)(w * item.height * 1.0 / item.width);

            // imageUrls must hold at least one entry or get(0) throws. An empty first URL or an
            // unknown size hides the image.
            if (!TextUtils.isEmpty(item.imageUrls.get(0)) && item.width != -1 && item.height != -1) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
                params.height = h;
                image.setLayoutParams(params);
                image.setVisibility(View.VISIBLE);
                image.setImageUrl(item.imageUrls.get(0), 7, false);
            } else {
                image.setVisibility(View.GONE);
            }

            if (item.recommended == true) {
                recommendImage.setVisibility(View.VISIBLE);
            } else {
                recommendImage.setVisibility(View.GONE);
            }

            if (item.images != null) {
                pageCount.setVisibility(View.VISIBLE);
                // The page count is the length of the images array, inserted into a formatted
                // string resource.
                pageCount.setText(context.getResources().getString(R.string.picture_gallery_unit, item.images.length));
            } else {
                pageCount.setVisibility(View.GONE);
            }

            // A zero count shows no text rather than "0".
            if(item.commentCount != 0) {
                commentCount.setText(NumberFormatter.format(item.commentCount));
            } else {
                commentCount.setText("");
            }
            CardActionHelper.updateThumbUpView(thumbUpCount, news, R.drawable.girl_ranklist_dig, R.drawable.girl_ranklist_dig_h, R.drawable.girl_ranklist_dig_nt, R.drawable.girl_ranklist_dig_h);
            // Runs after the helper so the text color matches the item's current liked flag.
            updateThumbUpColor();

            if (TextUtils.isEmpty(item.title)) {
                title.setVisibility(View.GONE);
            }else{
                // Read state comes from the user's visited list and is reapplied on every bind,
                // since rows are recycled.
                final boolean isRead = UserManager.getInstance().isVisited(news.docId);
                setTitleColor(title, isRead);
                title.setVisibility(View.VISIBLE);
                title.setText(item.title);
            }

            // The source row needs both a name and an icon; if either is missing, the row and its
            // divider are hidden.
            if (TextUtils.isEmpty(item.sourceName) || TextUtils.isEmpty(item.sourceIcon)) {
                sourceLayout.setVisibility(View.GONE);
                sourceDivider.setVisibility(View.GONE);
            } else {
                sourceLayout.setVisibility(View.VISIBLE);
                sourceImage.setImageUrl(item.sourceIcon, 4, false);
                sourceName.setText(item.sourceName);
                sourceName.setEllipsize(TextUtils.TruncateAt.END);
                sourceDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Subtracts four decoration widths and both side spacings from the window width, then halves
     * the rest. For example, a 1080 pixel window with 8 pixel decorations and 16 pixel side spaces
     * gives (1080 - 32 - 16 - 16) / 2 = 508. Systems older than HONEYCOMB_MR2 use getWidth instead
     * of getSize.
     */
    private static void computeCardWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int windowWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            windowWidth = size.x;
        } else {
            windowWidth = display.getWidth();
        }
        cardWidth = (int)((windowWidth - context.getResources().getDimension(R.dimen.picture_homeboy_decoration) * 4 - context.getResources().getDimension(R.dimen.picture_homeboy_recycleview_left_right_space) - context.getResources().getDimension(R.dimen.picture_homeboy_recycleview_left_right_space)) * 1.0 / 2.0);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        int id = v.getId();
        // Taps on any other view end the trace and return without storing the data source.
        if (id == R.id.txtThumbUpCount) {
            onThumbUpClicked(v);
        } else if (id == R.id.txtCommentCount) {
            onCommentClicked(v);
        } else if (id == R.id.img) {
            // The doc click is reported before the article opens.
            EventReporter.reportDocClick(this.dataType, this.news, 0, null, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
            openNews();
        } else {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Stored after all three actions, including likes and comments, not only after opening the
        // article.
        HipuApplication.getInstance().mTempDataSource = dataSource;
        NBSEventTraceEngine.onClickEventExit();
    }

    protected void openNews() {
        if (news != null) {
            // Records the doc as read for its channel before launching, then colors the title as
            // read so the row changes without a rebind.
            UserPreferences.getInstance().addReadDocId(news.channelId, news.docId);
            // The context is cast to Activity, as it is for the comment screen below.
            NewsActivity.launchActivity((Activity) context, news.docId, 0, 0, null, null, null, null, news.impId, NewsItem2.ContentType.PictureGallery, 56,  news.pageSource);
            markTitleRead();
        }
    }

    public void onThumbUpClicked(View v) {
        // The pulse plays only when the item is not yet liked. The color is then refreshed from
        // the liked flag after the helper runs.
        if (news.liked == false) {
            ViewAnimationHelper.pulse(v);
        }
        CardActionHelper.thumbUp(context, news, 0, "homeboy", v, thumbUpCount, R.drawable.girl_ranklist_dig, R.drawable.girl_ranklist_dig_h, R.drawable.girl_ranklist_dig_nt,  R.drawable.girl_ranklist_dig_h);
        updateThumbUpColor();
    }

    public void onCommentClicked(View v) {
        // Opens comments for the stored doc, then reports an item event carrying this holder's
        // data type.
        CommentActivity.launchActivity((Activity) context, news.docId);
        EventReporter.reportItemEvent(904, dataType, news, null, null, 0, null, 0, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
    }

    /**
     * Liked items use one color in both modes; otherwise the color follows night mode.
     */
    private void updateThumbUpColor() {
        if (news.liked) {
            thumbUpCount.setTextColor(context.getResources().getColor(R.color.homeboy_up));
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                thumbUpCount.setTextColor(context.getResources().getColor(R.color.homeboy_comment_nt));
            } else {
                thumbUpCount.setTextColor(context.getResources().getColor(R.color.homeboy_comment));
            }
        }
    }


    /**
     * set text color by reading state
     */
    protected void setTitleColor(TextView textView, boolean isRead){
        // Read titles use the read content colors, and unread ones the title text colors, each
        // with a night variant.
        if (isRead) {
            if (NightModePrefs.getInstance().isNightMode()) {
                textView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_text_readed_nt));
            } else {
                textView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_text_readed));
            }
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                textView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.title_text_nt));
            } else {
                textView.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.title_text));
            }
        }
    }

    /**
     * Called after opening the article so the title changes color at once.
     */
    public void markTitleRead(){
        setTitleColor(title, true);
    }
}
