/*
 * Renders one article card in the news list and handles what happens when it is tapped or
 * dismissed. Construction computes pixel sizes from the screen size, density and list style.
 * setItemData then binds a CardItem in a fixed order: it finds the child views, binds the bottom
 * panel, fills the title and tags, and installs this view as its own click listener. In the older
 * list style the bottom panel can be deferred. In that case bindData measures the title's line
 * count and applyLineLayout then chooses between an inner and an outer bottom panel, inflating it
 * from a ViewStub on first use. A tap runs openItem and then openDetail, which logs the click and
 * starts the detail activity. reportItemClick removes the card from the list.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.settings.PushNewsListActivity;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;

import java.util.List;

import org.json.JSONArray;

import unnamed.ChannelUtil;
import unnamed.DislikeNewsRequest;
import unnamed.RealtimeLogRequest;
import unnamed.GlobalDataCache;
import unnamed.CardItem;
import unnamed.ArticleItem;
import unnamed.FavoriteCursorMapper;
import unnamed.UserPreferences;
import unnamed.EventReporter;
import unnamed.ListPaddingManager;
import unnamed.NewsListHost;
import unnamed.NewsListAdapter;
import unnamed.NewsCardUpdateReceiver;
import unnamed.NewsCardBottomPanelListener;
import unnamed.NewsCardLayoutListener;
import unnamed.AmazingComment;
import unnamed.VideoCard;
import unnamed.VideoCard2;
import unnamed.DataSource;
import unnamed.SkinManager;
import unnamed.ScreenUtils;
import unnamed.NetworkUtil;
import unnamed.PopupTips;
import unnamed.DateUtil;
import unnamed.NightModePrefs;
import unnamed.ReceiverRegistry;
import unnamed.ActionReporter;
import unnamed.PageEnumSource;
import unnamed.AnalyticsHelper;
import unnamed.VideoPlaybackController;

/**
 * Abstract base for list cards; subclasses supply the layout with ids such as news_title,
 * content_panel and the bottom panel stubs, and may override onLayoutChanged, onAfterBind and
 * getDisplayedImageUrls.
 */
@NBSInstrumented
public abstract class NewsBaseCardView extends LinearLayout implements View.OnClickListener {
   public TextView titleView;
   protected ImageView videoTag;
   protected ImageView multiImageTag;
   int paddingHorizontal;
   /**
    * Width in dp kept beside the title (12 in the new style, 15 otherwise); it is multiplied by
    * density wherever titleWidth is computed.
    */
   int titleReservedWidth;
   /**
    * Pixel width used to measure how the title wraps; recomputed in initViews and countTitleLines
    * depending on whether an image is shown.
    */
   protected int titleWidth;
   /**
    * Shorter screen side, so the sizes match a portrait layout in either orientation.
    */
   int screenWidth;
   protected int smallImageWidth;
   protected int smallImageHeight;
   /**
    * Extra pixel height added under the title when the bottom panel sits inside the content panel.
    */
   protected int panelOffsetHeight;
   /**
    * Holds a code picked in setItemData from contentType and displayType; it starts at 24 and
    * keeps its last value for types the mapping skips.
    */
   public int titleLines;
   protected boolean nightModeEnabled;
   protected float density;
   protected boolean initialized;
   protected String channelId;
   int itemPosition;
   String lastTitle;
   String lastSummary;
   protected CardBottomPanelWrapper bottomPanel;
   public Context context;
   public ArticleItem cardData;
   protected CardItem itemData;
   public NewsListHost listHost;
   /**
    * Whether the bottom panel sits outside (below) the content panel; passed to
    * CardBottomPanelWrapper.bind.
    */
   private boolean outerPanelShown;
   /**
    * True while the bottom panel is deferred until the title has been measured; bindBottomPanel
    * and bindBottomPanelClick do nothing while it is set.
    */
   protected boolean needDerralLoad;
   /**
    * Set once applyLineLayout has run for the deferred path, so it runs only once per view.
    */
   private boolean layoutDone;
   private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
   /**
    * Upper bound on the counted title lines; countTitleLines never returns more than this.
    */
   private static int MAX_TITLE_LINES = 3;
   protected View middleDivider;
   private View outerBottomPanel;
   private View innerBottomPanel;
   private View contentPanel;
   private BroadcastReceiver broadcastReceiver;

   /**
    * Static bridges that let helper objects created with this view, such as the layout listener
    * and the panel listener, call private methods and read or write layoutDone.
    */
   public static void triggerOpen(NewsBaseCardView view) {
      view.openItem();
   }

   public static void applyLineLayout(NewsBaseCardView view, int titleHeight, int lineCount) {
      view.applyLineLayout(titleHeight, lineCount);
   }

   public static void handleItemTap(NewsBaseCardView view, boolean report) {
      view.reportItemClick(report);
   }

   public static boolean isLayoutDone(NewsBaseCardView view) {
      return view.layoutDone;
   }

   public static boolean setLayoutDone(NewsBaseCardView view, boolean layoutDone) {
      view.layoutDone = layoutDone;
      return layoutDone;
   }

   public NewsBaseCardView(Context context) {
      this(context, null);
   }

   /**
    * Both constructors set the same defaults. The density default of 2.0 remains only in edit
    * mode, where initDimensions skips the density lookup. They then compute the dimensions and
    * apply the list padding.
    */
   public NewsBaseCardView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.middleDivider = null;
      this.titleView = null;
      this.videoTag = null;
      this.multiImageTag = null;
      this.paddingHorizontal = 0;
      this.titleReservedWidth = 0;
      this.titleWidth = 0;
      this.screenWidth = 0;
      this.smallImageWidth = 0;
      this.smallImageHeight = 0;
      this.panelOffsetHeight = 0;
      this.titleLines = 24;
      this.nightModeEnabled = false;
      this.density = 2.0F;
      this.channelId = null;
      this.itemPosition = 0;
      this.initialized = false;
      this.lastTitle = null;
      this.lastSummary = null;
      this.context = null;
      this.cardData = null;
      this.itemData = null;
      this.listHost = null;
      this.outerPanelShown = false;
      this.needDerralLoad = false;
      this.layoutDone = false;
      this.globalLayoutListener = new NewsCardLayoutListener(this);
      this.context = context;
      this.initDimensions();
      this.registerEvents();
   }

   @TargetApi(11)
   public NewsBaseCardView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.middleDivider = null;
      this.titleView = null;
      this.videoTag = null;
      this.multiImageTag = null;
      this.paddingHorizontal = 0;
      this.titleReservedWidth = 0;
      this.titleWidth = 0;
      this.screenWidth = 0;
      this.smallImageWidth = 0;
      this.smallImageHeight = 0;
      this.panelOffsetHeight = 0;
      this.titleLines = 24;
      this.nightModeEnabled = false;
      this.density = 2.0F;
      this.channelId = null;
      this.itemPosition = 0;
      this.initialized = false;
      this.lastTitle = null;
      this.lastSummary = null;
      this.context = null;
      this.cardData = null;
      this.itemData = null;
      this.listHost = null;
      this.outerPanelShown = false;
      this.needDerralLoad = false;
      this.layoutDone = false;
      this.globalLayoutListener = new NewsCardLayoutListener(this);
      this.context = context;
      this.initDimensions();
      this.registerEvents();
   }

   private void registerEvents() {
      ListPaddingManager.getInstance().applyPadding(this);
   }

   /**
    * Derives every size from screen width, density and list style. Example in the old style with
    * screenWidth 1080, padding 30 px and density 3: the reserved width is 60 + 18 = 78, so the
    * image width is (int)1002 / 3 = 334. The image height is (int)(334 × 0.67) = 223,
    * panelOffsetHeight is 21 × 3 = 63, and titleWidth is 1080 − 60 − 334 − 15 × 3 = 641.
    */
   private void initDimensions() {
      if(!this.isInEditMode()) {
         this.nightModeEnabled = NightModePrefs.getInstance().isNightMode();
         this.density = ScreenUtils.getDensity();
      }

      this.lastTitle = null;
      this.lastSummary = null;
      this.paddingHorizontal = (int)HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(ListPaddingManager.getInstance().isNewStyleEnabled()?R.dimen.news_list_padding_left_ns:R.dimen.news_list_padding_left);
      this.screenWidth = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
      if(ListPaddingManager.getInstance().isNewStyleEnabled()) {
         this.smallImageWidth = (int)HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_small_img_width_ns);
      } else {
         float reservedWidth = (float)(this.paddingHorizontal * 2) + this.density * 6.0F;
         // The cast applies before the division, so this is integer division of the remaining
         // width into three equal columns.
         this.smallImageWidth = (int)((float)this.screenWidth - reservedWidth) / 3;
      }

      this.smallImageHeight = (int)((float)this.smallImageWidth * 0.67F);
      int value;
      // Densities of 3 or more use 21 dp of panel offset, and lower densities use 23 dp; for
      // example, density 2 gives 46 px.
      if((double)this.density >= 3.0D) {
         value = 21;
      } else {
         value = 23;
      }

      this.panelOffsetHeight = (int)((float)value * this.density);
      if(ListPaddingManager.getInstance().isNewStyleEnabled()) {
         value = 12;
      } else {
         value = 15;
      }

      this.titleReservedWidth = value;
      value = (int)((float)(this.screenWidth - this.paddingHorizontal * 2 - this.smallImageWidth) - (float)this.titleReservedWidth * this.density);
      this.titleWidth = value;
   }

   /**
    * Registers the night-mode receiver only while attached; onDetachedFromWindow unregisters the
    * same instance, so the two calls must stay paired.
    */
   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.broadcastReceiver = ReceiverRegistry.registerNightModeReceiver(this.getContext(), new NewsCardUpdateReceiver(this));
   }

   public void setTitleRead(boolean isTitleRead) {
      this.setTitleReadState(this.titleView, isTitleRead);
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ReceiverRegistry.unregisterNightModeReceiver(this.getContext(), this.broadcastReceiver);
   }

   /**
    * Entry point for binding a list item, and the order matters. cardData must be set before
    * initViews, which reads it through isImageDisabled. bindData needs the views that initViews
    * found. If the card is not an ArticleItem, cardData and channelId keep whatever an earlier
    * bind left in them.
    */
   public void setItemData(NewsListHost listHost, CardItem value, boolean mockRead, int position) {
      this.listHost = listHost;
      this.itemData = value;
      if(value != null && value.card instanceof ArticleItem) {
         this.cardData = (ArticleItem)value.card;
         this.channelId = this.cardData.channelId;
      }

      // A shortUrl without an http prefix gets a fixed short-link base prepended. The field is
      // rewritten in place on the shared ArticleItem, so a later bind sees the full URL and skips
      // this step.
      if(this.cardData != null && !TextUtils.isEmpty(this.cardData.shortUrl) && !this.cardData.shortUrl.startsWith("http")) {
         ArticleItem card = this.cardData;
         card.shortUrl = "http://s.newsapp.example/c/" + card.shortUrl;
      }

      this.itemPosition = position;
      this.initViews();
      this.bindBottomPanel(this);
      this.bindData();
      this.setOnClickListener(this);
      // Chooses the titleLines code from contentType and, for "news", from displayType. Display
      // types 20 to 23 share one code. Display type 80 and unlisted types leave the previous value
      // in place, as do unlisted content types.
      if(this.cardData != null && "news".equals(this.cardData.contentType)) {
         if(this.cardData.displayType == 0) {
            this.titleLines = 1;
         } else if(this.cardData.displayType == 1) {
            this.titleLines = 2;
         } else if(this.cardData.displayType == 2) {
            this.titleLines = 3;
         } else if(this.cardData.displayType == 3) {
            this.titleLines = 4;
         } else if(this.cardData.displayType == 47) {
            this.titleLines = 7;
         } else if(this.cardData.displayType == 41) {
            this.titleLines = 5;
         } else if(this.cardData.displayType == 48) {
            this.titleLines = 8;
         } else if(this.cardData.displayType == 43) {
            this.titleLines = 6;
         } else if(this.cardData.displayType == 5) {
            this.titleLines = 9;
         } else if(this.cardData.displayType == 4) {
            this.titleLines = 10;
         } else if(this.cardData.displayType != 20 && this.cardData.displayType != 22 && this.cardData.displayType != 21 && this.cardData.displayType != 23) {
            if(this.cardData.displayType == 80) {
               ;
            }
         } else {
            this.titleLines = 13;
         }
      } else if(this.cardData != null && "newslist".equals(this.cardData.contentType)) {
         this.titleLines = 16;
      } else if(this.cardData != null && "guessmore_newslist".equals(this.cardData.contentType)) {
         this.titleLines = 17;
      } else if(this.cardData != null && "audio".equals(this.cardData.contentType)) {
         this.titleLines = 31;
      } else if(this.cardData != null && "video".equals(this.cardData.contentType)) {
         this.titleLines = 40;
      } else if(this.cardData != null && "appcard_with_news".equals(this.cardData.contentType)) {
         this.titleLines = 61;
      }

   }

   /**
    * Runs once per view instance, guarded by initialized, so a recycled card keeps the views found
    * on its first bind. The title width is wider by one image column when no image is shown.
    */
   protected void initViews() {
      if(!this.initialized) {
         this.initialized = true;
         this.titleView = (TextView)this.findViewById(R.id.news_title);
         this.middleDivider = this.findViewById(R.id.middleDivider);
         this.contentPanel = this.findViewById(R.id.content_panel);
         this.videoTag = (ImageView)this.findViewById(R.id.video_tag);
         this.multiImageTag = (ImageView)this.findViewById(R.id.multi_img_tag);
         if(this.isImageDisabled()) {
            this.titleWidth = (int)((float)(this.screenWidth - this.paddingHorizontal * 2) - (float)this.titleReservedWidth * this.density);
         } else {
            int titleWidth = (int)((float)(this.screenWidth - this.paddingHorizontal * 2 - this.smallImageWidth) - (float)this.titleReservedWidth * this.density);
            this.titleWidth = titleWidth;
         }
      }

   }

   /**
    * Deferral applies only when the new style is off (the XOR with true negates the flag). Both
    * bottom panels are hidden, and the content panel gets a 13 dp bottom margin until
    * applyLineLayout picks a panel; for example, density 3 gives 39 px.
    */
   public void setNeedDerralLoad() {
      this.needDerralLoad = ListPaddingManager.getInstance().isNewStyleEnabled() ^ true;
      if(this.needDerralLoad) {
         this.outerPanelShown = false;
         if(this.outerBottomPanel != null) {
            this.outerBottomPanel.setVisibility(View.GONE);
         }

         if(this.innerBottomPanel != null) {
            this.innerBottomPanel.setVisibility(View.GONE);
         }

         if(this.contentPanel != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.contentPanel.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, (int)(13.0F * this.density));
            this.contentPanel.setLayoutParams(layoutParams);
         }
      }

   }

   /**
    * The holder may be the CardBottomPanelWrapper itself or a view that contains one with id
    * buttom_panel_wrapper. itemData must be non-null here because its panelData is read.
    */
   protected void bindBottomPanel(ViewGroup holder) {
      if(holder != null && !this.needDerralLoad) {
         if(holder instanceof CardBottomPanelWrapper) {
            this.bottomPanel = (CardBottomPanelWrapper)holder;
         } else {
            this.bottomPanel = (CardBottomPanelWrapper)holder.findViewById(R.id.buttom_panel_wrapper);
         }

         if(this.bottomPanel != null) {
            this.bottomPanel.bind(this.itemData.panelData, this.cardData, this.titleWidth, this.outerPanelShown, this.itemPosition);
         }
      }

   }

   protected void bindBottomPanelClick() {
      if(!this.needDerralLoad && this.bottomPanel != null) {
         this.bottomPanel.setPanelListener(new NewsCardBottomPanelListener(this));
      }

   }

   /**
    * Fills the divider, the title and the tags, then either lays out the deferred panel or pads
    * the title and wires the panel click. Nothing happens when cardData is null.
    */
   protected void bindData() {
      if(this.cardData != null) {
         if(this.middleDivider != null) {
            if(this.itemData.hideDivider) {
               this.middleDivider.setVisibility(View.INVISIBLE);
            } else {
               this.middleDivider.setVisibility(View.VISIBLE);
            }
         }

         String title = "";
         if(this.titleView != null) {
            this.titleView.setTextSize(HipuApplication.getInstance().getListTextSize());
            this.titleView.setText(this.highlightZeroWidthSpans(this.cardData.title));
            title = this.titleView.getText().toString();
            // Read state is looked up by the alternate doc id when the card has one, otherwise by
            // docId; this matches the id that openDetail marks as visited for VideoCard.
            boolean visited = GlobalDataCache.getInstance().isVisited(this.cardData.hasAlternateDocId() ? this.cardData.getAlternateDocId() : this.cardData.docId);
            this.setTitleReadState(this.titleView, visited);
         }

         if(this.videoTag != null) {
            // The video tag shows for display types 20 to 23.
            if(this.cardData != null && this.cardData.displayType == 20 || this.cardData.displayType == 22 || this.cardData.displayType == 21 || this.cardData.displayType == 23) {
               this.videoTag.setVisibility(View.VISIBLE);
            } else {
               this.videoTag.setVisibility(View.GONE);
            }
         }

         if(this.multiImageTag != null) {
            // The multi-image tag shows only when the network type code is 0 and the card has at
            // least three image URLs.
            if(NetworkUtil.getNetworkTypeCode() == 0 && this.cardData.imageUrls != null && this.cardData.imageUrls.size() >= 3) {
               this.multiImageTag.setVisibility(View.VISIBLE);
            } else {
               this.multiImageTag.setVisibility(View.GONE);
            }
         }

         // The layout listener is added first, to cover the case where the title cannot be
         // measured yet. If the height computed now is positive, the listener is removed straight
         // away and the layout is applied without waiting. Example: line height 40 px, two lines
         // and density 2 give 80 + 2 × 2 = 84 px.
         if(this.needDerralLoad) {
            this.titleView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
            int lineCount = this.countTitleLines(title);
            int titleHeight = (int)((float)(this.titleView.getLineHeight() * lineCount) + (float)((lineCount - 1) * 2) * this.density);
            if(titleHeight > 0 && !this.layoutDone) {
               this.layoutDone = true;
               if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                  this.titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
               } else {
                  this.titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this.globalLayoutListener);
               }

               this.applyLineLayout(titleHeight, lineCount);
            }
         } else {
            this.applyTitlePadding(this.titleView, title);
            this.bindBottomPanelClick();
         }
      }

   }

   /**
    * New style only, and only for the three listed subclasses. Since countTitleLines caps at 3,
    * titles of one or two lines get the two-line bottom padding. A three-line title gets 8 dp of
    * top padding and the three-line bottom padding.
    */
   private void applyTitlePadding(TextView titleView, String title) {
      if(ListPaddingManager.getInstance().isNewStyleEnabled()) {
         int lineNum = this.countTitleLines(title);
         if(this instanceof NewsSmallImageCardView || this instanceof AudioCardView || this instanceof PictureGalleryOutsideChannelSmallPictureCardView) {
            if(lineNum < 3) {
               titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), this.getResources().getDimensionPixelOffset(R.dimen.news_list_title_2_line_padding_bottom));
            } else if(lineNum == 3) {
               titleView.setPadding(titleView.getPaddingLeft(), ScreenUtils.dpToPx(8.0F), titleView.getPaddingRight(), this.getResources().getDimensionPixelOffset(R.dimen.news_list_title_3_line_padding_bottom));
            }
         }
      }

   }

   /**
    * Counts wrapped title lines at titleWidth, capped at MAX_TITLE_LINES. On API 16 and later a
    * StaticLayout measures the text exactly. Any Exception or Error from that path, and older
    * platforms, fall through to the manual estimate below.
    */
   private int countTitleLines(String title) {
      try {
         if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // The end index is title.length(), which matches the TextView text because bindData
            // takes title from that same text.
            StaticLayout ex = new StaticLayout(this.titleView.getText(), 0, title.length(), this.titleView.getPaint(), this.titleWidth, Layout.Alignment.ALIGN_NORMAL, this.titleView.getLineSpacingMultiplier(), this.titleView.getLineSpacingExtra(), this.titleView.getIncludeFontPadding(), this.titleView.getEllipsize(), this.titleView.getMaxLines());
            return Math.min(ex.getLineCount(), MAX_TITLE_LINES);
         }
      } catch (Exception e) {
         //do nothing
      } catch (Error r) {
         //do nothing
      }
      // manual estimate from character widths, keeping digit and letter runs together
      Paint paint = this.titleView.getPaint();
      float[] widths = new float[title.length()];
      paint.getTextWidths(title, widths);
      // Side effect: this recomputes the shared titleWidth field, which bindBottomPanel later
      // passes to the panel.
      if(this.isImageDisabled()) {
         this.titleWidth = (int)((float)(this.screenWidth - this.paddingHorizontal * 2) - (float)this.titleReservedWidth * this.density);
      } else {
         this.titleWidth = (int)((float)(this.screenWidth - this.paddingHorizontal * 2 - this.smallImageWidth) - (float)this.titleReservedWidth * this.density);
      }

      float lineWidth = 0.0F;
      int count = 1;
      int i = 0;

      while(i < title.length()) {
         float charWidth = 0.0F;
         int index = i + 1;
         float width = widths[i];
         // A run of digits, or of letters, is measured as one chunk so it never splits across
         // lines; the letter class as written also matches a comma.
         if(String.valueOf(title.charAt(i)).matches("[0-9]")) {
            for(charWidth = width; index < title.length() && String.valueOf(title.charAt(index)).matches("[0-9]"); ++index) {
               charWidth += widths[index];
            }
         } else if(String.valueOf(title.charAt(i)).matches("[A-Z,a-z]")) {
            for(charWidth = width; index < title.length() && String.valueOf(title.charAt(index)).matches("[A-Z,a-z]"); ++index) {
               charWidth += widths[index];
            }
         } else {
            charWidth = width;
         }

         float newLineWidth = lineWidth + charWidth;
         // When the next chunk overflows, i does not advance, so the same chunk starts the next
         // line with lineWidth reset to 0. Example: titleWidth 100 and single characters 30 px
         // wide give 30, 60 and 90, then 120 overflows and count becomes 2. A chunk wider than the
         // whole line overflows on every pass, but the loop still ends once count reaches
         // MAX_TITLE_LINES.
         if(newLineWidth > (float)this.titleWidth) {
            // Before the line break, i steps back over punctuation on API 21 and later. On older
            // versions it steps back until it sits on two adjacent characters in the U+4E00–U+9FA5
            // range.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
               while(i > 0 && String.valueOf(title.charAt(i)).matches("\\p{P}")) {
                  --i;
               }
            } else {
               while(i > 0 && (!String.valueOf(title.charAt(i)).matches("^[\\u4E00-\\u9FA5]") || !String.valueOf(title.charAt(i - 1)).matches("^[\\u4E00-\\u9FA5]"))) {
                  --i;
               }
            }

            ++count;
            if(count == MAX_TITLE_LINES) {
               return count;
            }

            lineWidth = 0.0F;
         } else {
            lineWidth = newLineWidth;
            i = index;
         }
      }

      return count;
   }

   /**
    * Sizes the content panel and picks the bottom panel. The outer panel is used when the title
    * fills MAX_TITLE_LINES or when no image is shown; otherwise the inner one is used. The panel
    * height is max(title height plus the offset when inner, image height) plus the top padding.
    * Example: 84 + 46 = 130 against an image height of 134 gives 134 plus the padding.
    */
   private void applyLineLayout(int contentPanelHeight, int lineCount) {
      boolean flag = false;
      if(lineCount > MAX_TITLE_LINES - 1) {
         flag = true;
      }

      int videoImageHeight = this.smallImageHeight;
      if(this.isImageDisabled()) {
         videoImageHeight = 0;
         flag = true;
      } else {
         videoImageHeight = (int)((float)this.smallImageWidth * 0.67F);
      }

      View panel = this.findViewById(R.id.content_panel);
      LayoutParams panelLayoutParams = (LayoutParams)panel.getLayoutParams();
      panelLayoutParams.height = Math.max(contentPanelHeight + (flag?0:this.panelOffsetHeight), videoImageHeight) + panel.getPaddingTop();
      panel.setLayoutParams(panelLayoutParams);
      if(flag) {
         this.outerPanelShown = true;
         if(this.outerBottomPanel != null) {
            this.outerBottomPanel.setVisibility(View.VISIBLE);
         } else {
            // Each panel stub is inflated only on first use. Later calls find the inflated view by
            // its own id and just make it visible.
            ViewStub outerBottomPanel = (ViewStub)this.findViewById(R.id.outer_bottom_panel_stub);
            if(outerBottomPanel != null) {
               outerBottomPanel.inflate();
            }

            this.outerBottomPanel = this.findViewById(R.id.outer_bottom_panel);
         }

         if(this.contentPanel != null) {
            LayoutParams params = (LayoutParams)this.contentPanel.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            this.contentPanel.setLayoutParams(params);
         }
      } else {
         this.outerPanelShown = false;
         if(this.innerBottomPanel != null) {
            this.innerBottomPanel.setVisibility(View.VISIBLE);
         } else {
            ViewStub innerBottomPanel = (ViewStub)this.findViewById(R.id.inner_bottom_panel_stub);
            if(innerBottomPanel != null) {
               innerBottomPanel.inflate();
            }

            this.innerBottomPanel = this.findViewById(R.id.inner_bottom_panel);
         }
      }

      // The deferred flag must be cleared before bindBottomPanel and bindBottomPanelClick, because
      // both of them skip work while it is set.
      this.needDerralLoad = false;
      this.bindBottomPanel((ViewGroup)(flag?this.outerBottomPanel:this.innerBottomPanel));
      this.onLayoutChanged();
      this.bindBottomPanelClick();
      this.onAfterBind();
   }

   protected void onLayoutChanged() {
   }

   protected void onAfterBind() {
   }

   /**
    * Does nothing unless the list host allows content loading. Display type 20 uses the video
    * placeholder both while loading and when the URL is empty. Other cards with an empty URL hide
    * the image.
    */
   protected void loadImage(YdNetworkImageView imageView, String url, int type, boolean ignoreQos) {
      if(this.listHost.shouldLoadContent()) {
         if(!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            if(this.cardData != null && this.cardData.displayType == 20) {
               imageView.setDefaultImageResId(R.drawable.list_video_empty);
            } else if(this.getNightMode()) {
               imageView.setDefaultImageResId(R.drawable.article_placeholder_nt);
            } else {
               imageView.setDefaultImageResId(R.drawable.article_placeholder);
            }

            imageView.setImageUrl(url, type, false);
         } else if(this.cardData != null && this.cardData.displayType == 20) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.list_video_empty);
         } else {
            imageView.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Picks one of four title colors from read state and the current night mode.
    */
   public void setTitleReadState(TextView titleView, boolean isTitleRead) {
      if(titleView != null) {
         if(isTitleRead) {
            if(this.getNightMode()) {
               titleView.setTextColor(this.getResources().getColor(R.color.content_text_readed_nt));
            } else {
               titleView.setTextColor(this.getResources().getColor(R.color.content_text_readed));
            }
         } else if(this.getNightMode()) {
            titleView.setTextColor(this.getResources().getColor(R.color.title_text_nt));
         } else {
            titleView.setTextColor(this.getResources().getColor(R.color.title_text));
         }
      }

   }

   /**
    * The bottom panel is notified before the item opens; the NBSEventTraceEngine enter and exit
    * calls bracket the whole handler.
    */
   @Override
   public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      if(this.bottomPanel != null) {
         this.bottomPanel.onCardClick();
      }

      this.openItem();
      NBSEventTraceEngine.onClickEventExit();
   }

   /**
    * Skipped when DateUtil.isFastDoubleClick(1000L) reports true, or when there is no card.
    * Otherwise it records the doc as read, opens the detail page and reports exposure to the host.
    */
   private void openItem() {
      if(!DateUtil.isFastDoubleClick(1000L) && this.cardData != null) {
         PopupTips.getInstance().setPending(false);
         UserPreferences.getInstance().addReadDocId(this.cardData.contentType, this.cardData.docId);
         this.openDetail(false);
         this.listHost.reportExposure(this.cardData);
         // Only "news" cards send a realtime click log, which carries the displayed image URLs as
         // JSON. When reportMode is 1 and the host adapter is a NewsListAdapter, the card's index
         // in that adapter is added.
         if(TextUtils.equals("news", this.cardData.contentType)) {
            RealtimeLogRequest rlogrequest = new RealtimeLogRequest(null);
            rlogrequest.setClickParams(this.cardData.docId, this.cardData.contentType, this.cardData.displayType, this.cardData.impId, this.cardData.extraInfo, this.getDisplayedImageUrlsJson());
            if(this.cardData != null && 1 == this.cardData.reportMode) {
               Object adapter = this.listHost.getAdapter();
               if(adapter instanceof NewsListAdapter) {
                  int index = ((NewsListAdapter)adapter).findCardIndex(this.cardData.docId);
                  rlogrequest.reportButton(this.cardData.reportMode, index);
               }
            }

            rlogrequest.dispatch();
         }
      }

   }

   /**
    * Removes the card from the list rather than opening it. It deletes the card through
    * FavoriteCursorMapper, optionally sends a dislike request, marks the doc deleted in the cache,
    * stops video playback, logs an action and animates the card away. cardData must be non-null.
    */
   private void reportItemClick(boolean click) {
      FavoriteCursorMapper.deleteCard(this.cardData);
      if(click) {
         DislikeNewsRequest request = new DislikeNewsRequest(null);
         // channel_promotion and tomorrow_weather cards send page-style dislike parameters that
         // include extraInfo and contentType; all other cards send the doc-level parameters with
         // logMeta and impId.
         if(!TextUtils.equals("channel_promotion", this.cardData.contentType) && !TextUtils.equals("tomorrow_weather", this.cardData.contentType)) {
            request.setDislikeParams(this.cardData.docId, this.channelId, this.itemPosition, -1, false, null, this.cardData.logMeta, this.cardData.impId);
         } else {
            request.setDislikePageParams(this.cardData.docId, this.channelId, this.itemPosition, this.cardData.extraInfo, this.cardData.contentType);
         }

         request.dispatch();
      }

      GlobalDataCache.getInstance().addDeletedDoc(this.cardData);
      VideoPlaybackController.getInstance().stopCurrent();
      Context context = this.getContext();
      int pageValue = 0;
      if(context instanceof PageEnumSource) {
         pageValue = ((PageEnumSource)context).getPageEnumId();
      }

      ContentValues extraValue = new ContentValues();
      extraValue.put("actionSrc", "newsLisView");
      extraValue.put("option", "-1");
      extraValue.put("channelId", this.channelId);
      // VideoCard cards log action id 75, and all other cards log 16.
      if(this.cardData instanceof VideoCard) {
         EventReporter.logAction(pageValue, 75, extraValue);
      } else {
         EventReporter.logAction(pageValue, 16, extraValue);
      }

      AnalyticsHelper.trackDeleteNews(this.getContext(), "newsListView");
      this.listHost.animateDismiss(this, this.cardData.docId);
   }

   // text enclosed by pairs of zero-width spaces (U+200B) gets the skin's highlight color
   protected CharSequence highlightZeroWidthSpans(String input) {
      // Markers are paired from left to right, and each span covers both markers of its pair.
      // Example: a marker at index 1 and the next at index 4 give a span over 1 to 5. A trailing
      // unpaired marker is ignored, and the markers stay in the text. The flag 33 is
      // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
      if(!TextUtils.isEmpty(input) && input.indexOf(8203) >= 0) {
         SpannableStringBuilder result = new SpannableStringBuilder(input);
         int scanIndex = 0;
         int len = input.length();
         int colorResId = SkinManager.getInstance().getPrimaryColor();

         while(scanIndex < len) {
            int startIndex = input.indexOf(8203, scanIndex);
            if(startIndex == -1) {
               break;
            }

            int endIndex = input.indexOf(8203, startIndex + 1);
            if(endIndex == -1) {
               break;
            }

            scanIndex = endIndex + 1;
            result.setSpan(new ForegroundColorSpan(HipuApplication.getInstanceApplication().getResources().getColor(colorResId)), startIndex, endIndex + 1, 33);
         }

         return result;
      } else {
         return input;
      }
   }

   public void markTitleRead() {
      this.setTitleReadState(this.titleView, true);
   }

   public CardItem getItemData() {
      return this.itemData;
   }

   /**
    * Logs the click, saves reading history and routes the card. Cards with cardTypeCode 3 or
    * paperListType 59 open as a web page. VideoCard opens in the web view after being marked
    * visited. Everything else starts an activity through the list host. A true commentRequested
    * adds the scroll_to_comment extra.
    */
   public void openDetail(boolean commentRequested) {
      if(this.cardData != null) {
         VideoPlaybackController.getInstance().stopCurrent();
         ContentValues values = new ContentValues();
         if(!TextUtils.isEmpty(this.cardData.logMeta)) {
            values.put("logmeta", this.cardData.logMeta);
         }

         if(!TextUtils.isEmpty(this.cardData.impId)) {
            values.put("impid", this.cardData.impId);
         }

         values.put("itemid", this.cardData.docId);
         Context context = this.getContext();
         int pageValue = 0;
         if(context instanceof PageEnumSource) {
            pageValue = ((PageEnumSource)context).getPageEnumId();
         }

         // AmazingComment items report a god_comment widget click; all other items report a card
         // click with id 3004.
         if(this.itemData.card instanceof AmazingComment) {
            (new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)).setPage(pageValue).setCard(Card.god_comment).setDocId(this.cardData.docId).setImpressionId(this.cardData.impId).send();
         } else {
            EventReporter.logCardClick(3004, null, this.cardData);
         }

         AnalyticsHelper.trackEvent(this.getContext(), "clickListDoc");
         ChannelUtil.saveReadingHistory(this.cardData);
         if(this.cardData.cardTypeCode != 3 && this.cardData.paperListType != 59) {
            if(this.cardData instanceof VideoCard) {
               AnalyticsHelper.trackEventWithSource(null, "fenda", "click");
               if(this.cardData != null && this.cardData.hasAlternateDocId()) {
                  GlobalDataCache.getInstance().markVisited(this.cardData.getAlternateDocId(), null);
               } else {
                  GlobalDataCache.getInstance().markVisited(this.cardData.docId, null);
               }

               this.setTitleReadState(this.titleView, true);
               HipuWebViewActivity.launchActivity(this.getContext(), this.cardData, "top", this.getResources().getString(R.string.fenda_title));
            } else {
               Intent intent;
               // The immersive video screen is used only for VideoCard2 with play mode 2, and only
               // outside the favorites, push list and reading history screens; every other card
               // opens NewsActivity.
               if(this.cardData instanceof VideoCard2 && ((VideoCard2)this.cardData).getPlayMode() == 2 && this.isNormalListContext()) {
                  intent = new Intent(this.getContext(), VideoImmerseActivity.class);
                  intent.putExtra("card", this.cardData);
               } else {
                  intent = new Intent(this.getContext(), NewsActivity.class);
               }

               intent.putExtra("docid", this.cardData.docId);
               intent.putExtra("source_type", this.listHost.getSourceType());
               intent.putExtra("channelid", this.listHost.getChannelId());
               intent.putExtra("keywords", this.listHost.getKeyword());
               intent.putExtra("wordId", this.listHost.getWordId());
               intent.putExtra("sourcename", this.listHost.getSourceName());
               intent.putExtra("impid", this.cardData.impId);
               intent.putExtra("logmeta", this.cardData.logMeta);
               intent.putExtra("video_live", this.cardData instanceof VideoCard2);
               if(commentRequested) {
                  intent.putExtra("scroll_to_comment", true);
               }

               // The push metadata is attached only when it has a non-empty pushId.
               if(this.listHost.getPushMeta() != null && !TextUtils.isEmpty(this.listHost.getPushMeta().pushId)) {
                  intent.putExtra("push_meta", this.listHost.getPushMeta());
               }

               // A non-null data source is stored on the application object before launch,
               // overwriting any earlier one.
               DataSource dataSource = this.listHost.getDataSource();
               if(dataSource != null) {
                  HipuApplication.getInstance().mTempDataSource = dataSource;
               }

               this.listHost.launchIntent(intent, R.anim.slide_in_right, R.anim.stay, -1);
               this.markTitleRead();
            }
         } else {
            this.openWebPage(this.cardData);
         }
      }

   }

   /**
    * False when hosted by the favorites, push-news or reading-history activity.
    */
   protected boolean isNormalListContext() {
      return !(this.getContext() instanceof FavoritesListActivity) && !(this.getContext() instanceof PushNewsListActivity) && !(this.getContext() instanceof ReadingHistoryActivity);
   }

   /**
    * Does nothing when the card's webUrl is empty; otherwise it starts the web view activity with
    * that URL.
    */
   private void openWebPage(ArticleItem data) {
      if(data != null && TextUtils.isEmpty(data.webUrl)) {
         ;
      } else {
         Intent intent = new Intent(this.getContext(), HipuWebViewActivity.class);
         intent.putExtra("url", data.webUrl);
         this.getContext().startActivity(intent);
      }

   }

   /**
    * Old style only. It gives the image and its parent container the computed small-image size.
    * The image must have FrameLayout params and its parent LinearLayout params, or the casts
    * throw.
    */
   protected void applyImageSize(YdNetworkImageView image) {
      if(!ListPaddingManager.getInstance().isNewStyleEnabled()) {
         if(image != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)image.getLayoutParams();
            layoutParams.width = this.smallImageWidth;
            layoutParams.height = this.smallImageHeight;
            image.setLayoutParams(layoutParams);
            View imageContainer = (View)image.getParent();
            LayoutParams containerLayoutParams = (LayoutParams)imageContainer.getLayoutParams();
            containerLayoutParams.width = this.smallImageWidth;
            containerLayoutParams.height = this.smallImageHeight;
            imageContainer.setLayoutParams(containerLayoutParams);
         }
      }
   }

   /**
    * Reads the preference on every call, so the color choices follow the current mode rather than
    * the nightModeEnabled value captured at construction.
    */
   protected boolean getNightMode() {
      return NightModePrefs.getInstance().isNightMode();
   }

   /**
    * Default has no URLs; subclasses that show images override this to feed the click log.
    */
   public List<String> getDisplayedImageUrls() {
      return null;
   }

   /**
    * Returns an empty string for a null or empty list; otherwise it returns a JSON array of the
    * URLs in list order.
    */
   protected String getDisplayedImageUrlsJson() {
      List<String> urls = this.getDisplayedImageUrls();
      if(urls != null && urls.size() != 0) {
         JSONArray ary = new JSONArray();

         for(String imageUrl : urls) {
            ary.put(imageUrl);
         }

         return NBSJSONArrayInstrumentation.toString(ary);
      } else {
         return "";
      }
   }

   /**
    * True when there is no card, the card has no imageUrl, or the application says not to download
    * images; this decides both the title width and whether the outer panel is used.
    */
   protected boolean isImageDisabled() {
      return this.cardData == null || TextUtils.isEmpty(this.cardData.imageUrl) || !HipuApplication.getInstance().shouldDownloadImage();
   }
}
