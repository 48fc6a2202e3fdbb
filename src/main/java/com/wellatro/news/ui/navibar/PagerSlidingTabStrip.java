/*
 * Draws a horizontally scrolling row of text tabs, optionally with icons, that follows a
 * ViewPager. setViewPager registers an internal page-change listener and builds one tab view per
 * adapter page inside a single LinearLayout child. As the pager scrolls, that listener records the
 * current page and scroll fraction, scrolls the strip so the active tab stays in view, restyles
 * the tabs and requests a redraw. onDraw then paints a full-width underline and an indicator under
 * the active tab's text, moving it toward the next tab as the drag goes on. Styling comes from XML
 * attributes at construction and from setTheme on theme changes, and every pager callback is also
 * forwarded to the listeners registered in pageListeners.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import unnamed.FileDownloadRequest;
import unnamed.FileUtil;
import unnamed.TabsLayoutListener;
import unnamed.TabIconLoadListener;
import unnamed.TabIconErrorListener;
import unnamed.PagerTabClickListener;
import unnamed.ResetPagerRunnable;
import unnamed.ResetPagerTask;
import unnamed.TabIndicatorAnimListener;
import unnamed.SavedTabCreator;
import unnamed.ListPaddingManager;
import unnamed.SkinManager;
import unnamed.ScreenUtils;
import unnamed.ResourceUtil;
import unnamed.ThemeableView;
import unnamed.ThemeAttrUtils;

@NBSInstrumented
public class PagerSlidingTabStrip extends HorizontalScrollView
  implements ThemeableView
{
  /**
   * Read from the same AttributeSet as the custom styleable; index 0 gives the text size and index
   * 1 the text color, matching the order of this array.
   */
  private static final int[] TEXT_ATTRS = { android.R.attr.textSize, android.R.attr.textColor };
  /**
   * Typefaces are built once from a font family name; style 0 is Typeface.NORMAL and 1 is BOLD.
   * The regular one is applied to every tab by applyTabStyles and to unselected tabs by
   * updateTabStyles.
   */
  private static final Typeface MIUI_NORMAL = Typeface.create("miui", 0);
  private static final Typeface MIUI_BOLD = Typeface.create("miui", 1);
  private int tabBackground = R.drawable.navi_tab;

  /**
   * Theme attribute ids resolved from XML in the constructor; -1 means none was resolved and gates
   * the matching step in setTheme.
   */
  private int textColorAttr = -1;
  private int backgroundAttr = -1;
  private int highlightColorAttr = -1;

  /**
   * Extra pager listeners keyed by a caller-chosen action string. A second put with the same key
   * replaces the earlier listener, and PageChangeListener forwards each pager callback to every
   * value.
   */
  public HashMap<String, ViewPager.OnPageChangeListener> pageListeners = new HashMap<>();

  /**
   * The pager page at the left of the current scroll, and the fraction from 0 to 1 scrolled toward
   * the next page. PageChangeListener writes both, and onDraw reads them to place the indicator.
   */
  private int currentPage = 0;
  private float positionOffset = 0.0F;

  /**
   * Size defaults from here down to selectedTextSize are in dp, or sp for text sizes. The
   * constructor turns them into pixels before any XML value can override them.
   */
  private int scrollOffset = 52;

  private boolean indicatorThemed = false;

  /**
   * Packed ARGB color defaults, each replaceable by an XML attribute in the constructor.
   */
  private int textColor = -10066330;

  private int indicatorColor = -10066330;

  private int underlineColor = 436207616;

  private int dividerColor = 436207616;

  private int highlightTextColor = -15557906;

  private boolean shouldExpand = false;

  private boolean allCaps = true;

  private boolean scrollable = false;

  private int indicatorHeight = 8;

  private int underlineHeight = 2;

  private int dividerPadding = 12;

  private int tabPaddingLeftRight = 24;

  private int strokeWidth = 1;

  private int textSize = 15;
  private int selectedTextSize = 16;
  /**
   * Bit mask tested by isAttrStable through a bitwise AND; at zero, no mask reports stable.
   */
  private long stableFlags = 0L;
  private int tabCount;
  /**
   * Single listener instance owned by the strip; setViewPager registers it on the pager.
   */
  private final PagerSlidingTabStrip.PageChangeListener pageChangeListener = new PageChangeListener();
  private Locale locale;
  private LinearLayout tabsContainer;
  private ViewPager viewPager;
  private Paint indicatorPaint;
  private Paint dividerPaint;
  private View selectedView;
  /**
   * Running scroll animation, or null. animateScrollToTab cancels any previous one before starting
   * another, and ScrollAnimation.cancel clears this field.
   */
  private PagerSlidingTabStrip.ScrollAnimation currentAnimation;
  private PagerSlidingTabStrip.OnTabClickListener tabClickListener;
  /**
   * LayoutParams objects shared by every tab: wrap_content width, or zero width with weight 1 so
   * that expanded tabs split the container width equally.
   */
  private LinearLayout.LayoutParams defaultTabLayoutParams;
  private LinearLayout.LayoutParams expandedTabLayoutParams;

  // Accessors used by the strip's listener and task classes.
  public static int setCurrentPage(PagerSlidingTabStrip strip, int page)
  {
    strip.currentPage = page;
    return page;
  }

  public static ViewPager getViewPager(PagerSlidingTabStrip strip)
  {
    return strip.viewPager;
  }

  public static PagerSlidingTabStrip.ScrollAnimation setCurrentAnimation(PagerSlidingTabStrip strip, PagerSlidingTabStrip.ScrollAnimation animation)
  {
    strip.currentAnimation = animation;
    return animation;
  }

  public static void updateTabStylesOf(PagerSlidingTabStrip strip, int position, float positionOffset)
  {
    strip.updateTabStyles(position, positionOffset);
  }

  public static void scrollToChildOf(PagerSlidingTabStrip strip, int position, int offset)
  {
    strip.scrollToChild(position, offset);
  }

  public static void setTabIconOf(PagerSlidingTabStrip strip, TextView textView, String localUrl)
  {
    strip.setTabIcon(textView, localUrl);
  }

  public static int getCurrentPage(PagerSlidingTabStrip strip)
  {
    return strip.currentPage;
  }

  public static PagerSlidingTabStrip.OnTabClickListener getTabClickListener(PagerSlidingTabStrip strip)
  {
    return strip.tabClickListener;
  }

  public PagerSlidingTabStrip(Context context)
  {
    this(context, null);
  }

  public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Setup order matters. The dp and sp defaults are turned into pixels first so they can serve as
   * fallbacks for the XML lookups below, which also return pixels through getDimensionPixelSize.
   */
  public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Fill-viewport stretches the tab row to the strip's width when the tabs are narrower. Drawing
    // is switched on because ViewGroups skip onDraw by default, and the underline and indicator
    // are painted there.
    setFillViewport(true);
    setWillNotDraw(false);

    // The only direct child: a horizontal LinearLayout that holds one view per page and fills the
    // scroll view.
    this.tabsContainer = new LinearLayout(context);
    this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
    this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    addView(this.tabsContainer);

    DisplayMetrics dm = getResources().getDisplayMetrics();
    // Unit 1 is COMPLEX_UNIT_DIP, so at density 2.0 the 52 dp default becomes 104 px.
    this.scrollOffset = ((int)TypedValue.applyDimension(1, this.scrollOffset, dm));
    this.indicatorHeight = ((int)TypedValue.applyDimension(1, this.indicatorHeight, dm));
    this.underlineHeight = ((int)TypedValue.applyDimension(1, this.underlineHeight, dm));
    this.dividerPadding = ((int)TypedValue.applyDimension(1, this.dividerPadding, dm));
    this.tabPaddingLeftRight = ((int)TypedValue.applyDimension(1, this.tabPaddingLeftRight, dm));
    this.strokeWidth = ((int)TypedValue.applyDimension(1, this.strokeWidth, dm));
    // Unit 2 is COMPLEX_UNIT_SP, so 15 sp at a scaled density of 2.0 gives 30 px.
    this.textSize = ((int)TypedValue.applyDimension(2, this.textSize, dm));
    this.selectedTextSize = ((int)TypedValue.applyDimension(2, this.selectedTextSize, dm));

    this.textColorAttr = ThemeAttrUtils.resolveTextColor(getContext(), attrs);
    this.backgroundAttr = ThemeAttrUtils.resolveBackground(getContext(), attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
    this.textSize = a.getDimensionPixelSize(0, this.textSize);
    this.textColor = a.getColor(1, this.textColor);
    a.recycle();

    // Indices are positions within the PagerSlidingTabStrip styleable. Each read keeps the
    // converted default when the attribute is absent.
    a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
    this.indicatorColor = a.getColor(0, this.indicatorColor);
    this.underlineColor = a.getColor(1, this.underlineColor);
    this.dividerColor = a.getColor(2, this.dividerColor);
    this.indicatorHeight = a.getDimensionPixelSize(3, this.indicatorHeight);
    this.underlineHeight = a.getDimensionPixelSize(4, this.underlineHeight);
    this.dividerPadding = a.getDimensionPixelSize(5, this.dividerPadding);
    this.tabPaddingLeftRight = a.getDimensionPixelSize(6, this.tabPaddingLeftRight);
    this.tabBackground = a.getResourceId(8, this.tabBackground);
    this.shouldExpand = a.getBoolean(9, this.shouldExpand);
    this.scrollOffset = a.getDimensionPixelSize(7, this.scrollOffset);
    this.allCaps = a.getBoolean(10, this.allCaps);
    this.highlightTextColor = a.getColor(11, this.highlightTextColor);
    this.selectedTextSize = a.getDimensionPixelSize(12, this.selectedTextSize);
    this.scrollable = a.getBoolean(13, this.scrollable);
    this.indicatorThemed = a.getBoolean(14, this.indicatorThemed);

    // Resolves the theme attribute behind the same styleable entry, index 11, that
    // highlightTextColor was read from above, so setTheme can read the highlight color again.
    this.highlightColorAttr = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.PagerSlidingTabStrip[11]);

    a.recycle();

    // One Paint serves onDraw for both the underline and the indicator; its color is set again
    // before each rectangle.
    this.indicatorPaint = new Paint();
    this.indicatorPaint.setAntiAlias(true);
    this.indicatorPaint.setStyle(Paint.Style.FILL);

    this.dividerPaint = new Paint();
    this.dividerPaint.setAntiAlias(true);
    this.dividerPaint.setStrokeWidth(this.strokeWidth);

    this.defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);

    // The locale is used only to uppercase titles on platforms without setAllCaps.
    if (this.locale == null)
      this.locale = getResources().getConfiguration().locale;
  }

  /**
   * Precondition: the pager must already have an adapter, or an IllegalStateException is thrown.
   * The listener is added before populateTabs, and populateTabs reads the viewPager field assigned
   * here.
   */
  public void setViewPager(ViewPager pager)
  {
    this.viewPager = pager;

    if (pager.getAdapter() == null) {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }

    pager.addOnPageChangeListener(this.pageChangeListener);

    populateTabs();
  }

  /**
   * Null listeners are ignored, while a null key is accepted by HashMap.
   */
  public void addPageListener(String action, ViewPager.OnPageChangeListener listener)
  {
    if (listener != null)
      this.pageListeners.put(action, listener);
  }

  /**
   * Rebuilds every tab from the adapter: it clears the container, reads the page count, then picks
   * an icon source for each page. Tab views are created only when the adapter implements
   * TabIconProvider. A resource array of two or more entries whose first entry is -1 asks for a
   * URL icon, and an empty URL falls back to the bundled app icons. Any other such array gives
   * resource icons, and a null or shorter array gives a text-only tab. Styles are applied once all
   * tabs exist.
   */
  public void populateTabs()
  {
    this.tabsContainer.removeAllViews();
    this.tabCount = this.viewPager.getAdapter().getCount();
    for (int i = 0; i < this.tabCount; i++) {
      if (((this.viewPager.getAdapter() instanceof PagerSlidingTabStrip.TabIconProvider))) {
        CharSequence pageTitle = this.viewPager.getAdapter().getPageTitle(i);
        // A null title becomes an empty string; on the URL path an empty title makes addTabFromUrl
        // add no view.
        String text = pageTitle == null ? "" : this.viewPager.getAdapter().getPageTitle(i).toString();
        int[] resIds = ((PagerSlidingTabStrip.TabIconProvider)this.viewPager.getAdapter()).getPageIconResIds(i);
        if ((resIds != null) && (resIds.length > 1)) {
          if (resIds[0] == -1) {
            String url = ((PagerSlidingTabStrip.TabIconProvider)this.viewPager.getAdapter()).getPageIconUrl(i);
            if (!TextUtils.isEmpty(url))
              addTabFromUrl(i, text, url);
            else
              addTabWithDrawables(i, text, R.drawable.app_icon_small, R.drawable.app_icon_small_h);
          }
          else {
            addTabWithDrawables(i, text, resIds[0], resIds[1]);
          }
        } else {
          addTabWithDrawables(i, text, 0, 0);
        }
      }

    }

    applyTabStyles();
    // A new TabsLayoutListener is registered on the view tree at each rebuild.
    getViewTreeObserver().addOnGlobalLayoutListener(new TabsLayoutListener(this));
  }

  /**
   * Returns the unselected and the selected bitmap, in that order. A decoded file is scaled to
   * 48×48 pixels with filtering, and that one bitmap serves both states. If the path is empty or
   * decoding gives null, the two bundled app icon resources are decoded instead.
   */
  private Bitmap[] loadIcons(String iconPath)
  {
    Bitmap[] result = new Bitmap[2];

    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(iconPath);
    if ((!TextUtils.isEmpty(iconPath)) && (bitmap != null)) {
      result[0] = Bitmap.createScaledBitmap(bitmap, 48, 48, true);
      result[1] = result[0];
    } else {
      result[0] = NBSBitmapFactoryInstrumentation.decodeResource(HipuApplication.getInstanceApplication().getResources(), R.drawable.app_icon_small);

      result[1] = NBSBitmapFactoryInstrumentation.decodeResource(HipuApplication.getInstanceApplication().getResources(), R.drawable.app_icon_small_h);
    }

    return result;
  }

  /**
   * Wraps both bitmaps as drawables bounded to their intrinsic size, which setCompoundDrawables
   * needs because it uses the bounds as given. Both are stored as view tags under two keys, and
   * the unselected one is shown on the left; updateTabStyles later swaps between the tags.
   */
  private void setTabIcon(TextView textView, String localUrl)
  {
    Bitmap[] bitmaps = loadIcons(localUrl);
    Drawable defaultDrawable = new BitmapDrawable(getResources(), bitmaps[0]);
    defaultDrawable.setBounds(0, 0, defaultDrawable.getIntrinsicWidth(), defaultDrawable.getIntrinsicHeight());
    textView.setTag(R.drawable.group_logo, defaultDrawable);
    Drawable selectedDrawable = new BitmapDrawable(getResources(), bitmaps[1]);
    selectedDrawable.setBounds(0, 0, selectedDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicHeight());
    textView.setTag(SkinManager.getInstance().getCreateFolderIcon(), selectedDrawable);
    textView.setCompoundDrawables(defaultDrawable, null, null, null);
  }

  /**
   * Builds a tab whose icon comes from a URL; nothing is added when the title is empty. The icon
   * is looked up at the cache path derived from the URL. If that file exists it is applied at
   * once; otherwise a FileDownloadRequest is built with load and error listeners that receive this
   * tab, its title and the cache path.
   */
  private void addTabFromUrl(int position, String text, String url)
  {
    if (!TextUtils.isEmpty(text)) {
      YdTextView tab = new YdTextView(getContext());
      tab.setText(text);
      tab.setGravity(Gravity.CENTER);
      tab.setSingleLine();
      String localUrl = FileUtil.getCachePath(url, 0);
      File localFile = new File(localUrl);
      if (localFile.exists()) {
        setTabIcon(tab, localUrl);
      } else {
        new FileDownloadRequest(url, new TabIconLoadListener(this, localFile, tab, text, localUrl), new TabIconErrorListener(this, tab, text), localUrl);
      }

      // The gap between icon and text is 4 dp, so at density 3.0 it is 12 px.
      tab.setCompoundDrawablePadding((int)(ScreenUtils.getDensity() * 4.0F));
      addTabView(position, tab);
    }
  }

  /**
   * Icons are attached only when both resource ids are positive. Passing 0 and 0 gives a text-only
   * tab with no tagged drawables. updateTabStyles copes with that: it null-checks the default tag,
   * and its selected-tag comparison finds null on both sides.
   */
  private void addTabWithDrawables(int index, String text, int defaultRes, int selectedRes)
  {
    TextView tab = new YdTextView(getContext());
    tab.setText(text);
    tab.setGravity(Gravity.CENTER);
    tab.setSingleLine();
    if ((defaultRes > 0) && (selectedRes > 0)) {
      Drawable defaultDrawable = getContext().getResources().getDrawable(defaultRes);
      defaultDrawable.setBounds(0, 0, defaultDrawable.getIntrinsicWidth(), defaultDrawable.getIntrinsicHeight());
      tab.setTag(R.drawable.group_logo, defaultDrawable);
      Drawable selectedDrawable = getContext().getResources().getDrawable(selectedRes);
      selectedDrawable.setBounds(0, 0, selectedDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicHeight());
      tab.setTag(SkinManager.getInstance().getCreateFolderIcon(), selectedDrawable);
      tab.setCompoundDrawables(defaultDrawable, null, null, null);
      tab.setCompoundDrawablePadding((int)(ScreenUtils.getDensity() * 4.0F));
    }
    addTabView(index, tab);
  }

  /**
   * Inserts the tab at its page index, wires a PagerTabClickListener for that index and applies
   * the horizontal padding. shouldExpand is read here, so it picks the LayoutParams for tabs added
   * from then on.
   */
  private synchronized void addTabView(int position, View tabView) {
    tabView.setFocusable(true);
    tabView.setOnClickListener(new PagerTabClickListener(this, position));
    tabView.setPadding(this.tabPaddingLeftRight, 0, this.tabPaddingLeftRight, 0);
    this.tabsContainer.addView(tabView, position, this.shouldExpand ? this.expandedTabLayoutParams : this.defaultTabLayoutParams);
  }

  /**
   * Gives every tab the unselected look: background, pixel text size, regular typeface and text
   * color. Highlighting of the selected tab is left to updateTabStyles and onDraw, which run later
   * on scroll and draw.
   */
  private void applyTabStyles()
  {
    for (int i = 0; i < this.tabCount; i++)
    {
      View v = this.tabsContainer.getChildAt(i);
      v.setBackgroundResource(this.tabBackground);

      if ((v instanceof TextView)) {
        TextView tab = (TextView)v;
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        tab.setTypeface(MIUI_NORMAL);
        tab.setTextColor(this.textColor);

        // On API 14 and later the TextView changes case at display time; earlier versions
        // uppercase the stored text with the strip's locale.
        if (this.allCaps)
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            tab.setAllCaps(true);
          }
          else
            tab.setText(tab.getText().toString().toUpperCase(this.locale));
      }
    }
  }

  /**
   * Scrolls the strip so the tab for position sits near the left edge. Positions 0 to 2 scroll
   * relative to the first tab plus offset; from 3 on, the left edge of the tab before it is the
   * target, which keeps one earlier tab in view. scrollOffset is then subtracted unless both
   * position and offset are zero. Example: position 5, with the tab at index 4 at left 400 and a
   * scrollOffset of 104 px, gives 296.
   */
  private void scrollToChild(int position, int offset)
  {
    if (this.tabCount == 0) {
      return;
    }
    // An out-of-range position scrolls as page 0 with offset lowered by one and posts a
    // ResetPagerRunnable 200 ms later.
    if (position >= this.tabCount) {
      offset--;
      postDelayed(new ResetPagerRunnable(this), 200L);
      position = 0;
    }

    int newScrollX;
    if (position < 3)
      newScrollX = this.tabsContainer.getChildAt(0).getLeft() + offset;
    else {
      newScrollX = this.tabsContainer.getChildAt(position - 1).getLeft();
    }

    if ((position > 0) || (offset > 0)) {
      newScrollX -= this.scrollOffset;
    }

    // The smooth scroll is skipped when the strip is already at the target.
    if (newScrollX != getScrollX())
      smoothScrollTo(newScrollX, 0);
  }

  /**
   * Animated counterpart to scrollToChild. It targets the tab's own left edge plus offset, with no
   * scrollOffset, and runs a ScrollAnimation for duration ms with the given interpolator. An
   * out-of-range position wraps to 0 and posts a ResetPagerTask after 200 ms. Any running
   * animation is cancelled first, so two never compete over scrollX.
   */
  public void animateScrollToTab(int position, int offset, Interpolator interpolator, long duration)
  {
    if (this.tabCount == 0) {
      return;
    }

    if (position >= this.tabCount) {
      position = 0;
      postDelayed(new ResetPagerTask(this), 200L);
    }

    if (this.currentAnimation != null) {
      this.currentAnimation.cancel();
      this.currentAnimation = null;
    }

    int newScrollX = this.tabsContainer.getChildAt(position).getLeft() + offset;
    int oldScrollX = getScrollX();

    if (newScrollX != oldScrollX)
    {
      // Stores the start and the signed distance: moving from 100 to 300 gives a delta of 200.
      this.currentAnimation = new PagerSlidingTabStrip.ScrollAnimation(oldScrollX, newScrollX - oldScrollX);
      this.currentAnimation.setDuration(duration);
      this.currentAnimation.setInterpolator(interpolator);
      this.currentAnimation.setAnimationListener(new TabIndicatorAnimListener(this));
      startAnimation(this.currentAnimation);
    }
  }

  /**
   * A touch stops any scroll animation so it does not override the user's drag; cancel also clears
   * currentAnimation.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    if (this.currentAnimation != null) {
      this.currentAnimation.cancel();
    }
    return super.onInterceptTouchEvent(ev);
  }

  /**
   * Paints a full-width underline along the bottom, then an indicator under the selected tab's
   * text. Preconditions: tabs exist, currentPage is in range, and the child at currentPage is a
   * TextView, since it is cast. The selected tab's color and size are also set here on every draw.
   */
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    if (isInEditMode()) {
      return;
    }

    if ((this.tabCount != 0) && (this.currentPage < this.tabCount))
    {
      int height = getHeight();

      this.selectedView = this.tabsContainer.getChildAt(this.currentPage);
      float lineLeft = this.selectedView.getLeft();
      float lineRight = this.selectedView.getRight();

      // The line moves toward the next tab by the scroll fraction: with offset 0.25, the current
      // tab at 0–100 and the next at 100–220, the line spans 25–130.
      if ((this.positionOffset > 0.0F) && (this.currentPage < this.tabCount - 1)) {
        View nextTab = this.tabsContainer.getChildAt(this.currentPage + 1);
        float nextTabLeft = nextTab.getLeft();
        float nextTabRight = nextTab.getRight();

        lineLeft = this.positionOffset * nextTabLeft + (1.0F - this.positionOffset) * lineLeft;
        lineRight = this.positionOffset * nextTabRight + (1.0F - this.positionOffset) * lineRight;
      }
      TextView selectedTextView = (TextView)this.selectedView;
      selectedTextView.setTextColor(this.highlightTextColor);
      selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.selectedTextSize);

      // The underline spans the whole tab row, not just the visible part, in underlineColor.
      this.indicatorPaint.setColor(this.underlineColor);
      canvas.drawRect(0.0F, height - this.underlineHeight, this.tabsContainer.getWidth(), height, this.indicatorPaint);

      // Measures the title at selectedTextSize so the indicator can shrink to the text width. The
      // indicator is drawn only when the text is wider than zero and fits within the tab.
      Paint textPaint = new Paint();
      textPaint.setTextSize(this.selectedTextSize);
      int textWidth = (int)textPaint.measureText(selectedTextView.getText().toString());
      int viewW = selectedTextView.getWidth();
      if ((textWidth > 0) && (viewW > 0) && (textWidth <= viewW)) {
        // Color 0 is fully transparent. Without the new style the indicator is invisible unless
        // indicatorThemed replaces it with the skin's primary color below.
        if (ListPaddingManager.getInstance().isNewStyleEnabled())
          this.indicatorPaint.setColor(this.highlightTextColor);
        else {
          this.indicatorPaint.setColor(0);
        }

        if (this.indicatorThemed) {
          int color = ResourceUtil.getColor2(SkinManager.getInstance().getPrimaryColor());
          this.indicatorPaint.setColor(color);
        }

        // Insets both ends by half the spare width, using integer division: a tab 100 wide with
        // text 60 wide gives 20 px on each side, over the interpolated span.
        canvas.drawRect(lineLeft + (viewW - textWidth) / 2, height - this.indicatorHeight, lineRight - (viewW - textWidth) / 2, height, this.indicatorPaint);
      }
    }
  }

  /**
   * Restyles the tabs for the current scroll state. Every TextView except the one at
   * selectedPosition is reset to the normal color, size and typeface and to its default icon tag.
   * The tab at selectedPosition gets the highlight color and selected icon while positionOffset is
   * below 0.5. From 0.5 on, the next tab, if there is one, gets the highlight color and its
   * selected icon. Drawables are compared by identity, so ones already shown are not set again.
   */
  private void updateTabStyles(int selectedPosition, float positionOffset) {
    View selectedTab = this.tabsContainer.getChildAt(selectedPosition);
    for (int i = 0; i < this.tabCount; i++) {
      View v = this.tabsContainer.getChildAt(i);

      if (((v instanceof TextView)) && (v != selectedTab)) {
        ((TextView)v).setTextColor(this.textColor);
        ((TextView)v).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        ((TextView)v).setTypeface(MIUI_NORMAL);
        Drawable defaultDrawable = (Drawable)v.getTag(R.drawable.group_logo);
        Drawable currentDrawable = ((TextView)v).getCompoundDrawables()[0];
        if ((defaultDrawable != null) && (defaultDrawable != currentDrawable)) {
          ((TextView)v).setCompoundDrawables(defaultDrawable, null, null, null);
        }

      }
    }

    if ((selectedTab instanceof TextView)) {
      // Example: dragging from page 2 to 3, an offset of 0.4 highlights tab 2, while 0.6 also
      // gives tab 3 the highlight color.
      if (positionOffset < 0.5F) {
        ((TextView)selectedTab).setTextColor(this.highlightTextColor);
        ((TextView)selectedTab).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.selectedTextSize);
        Drawable selectedDrawable = (Drawable)selectedTab.getTag(SkinManager.getInstance().getCreateFolderIcon());
        Drawable barDrawable = ((TextView)selectedTab).getCompoundDrawables()[0];
        if (selectedDrawable != barDrawable)
          ((TextView)selectedTab).setCompoundDrawables(selectedDrawable, null, null, null);
      }
      else if (selectedPosition < this.tabCount - 1) {
        View nextTap = this.tabsContainer.getChildAt(selectedPosition + 1);
        if ((nextTap instanceof TextView)) {
          ((TextView)nextTap).setTextColor(this.highlightTextColor);
          ((TextView)selectedTab).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.selectedTextSize);
          Drawable selectedDrawable = (Drawable)nextTap.getTag(SkinManager.getInstance().getCreateFolderIcon());
          Drawable barDrawable = ((TextView)nextTap).getCompoundDrawables()[0];
          if (selectedDrawable != barDrawable)
            ((TextView)nextTap).setCompoundDrawables(selectedDrawable, null, null, null);
        }
      }
    }
  }

  /**
   * The setters below store the value and then invalidate, request layout or run applyTabStyles
   * again. setAllCaps and setTabBackground only store their value, which takes effect at the next
   * applyTabStyles.
   */
  public void setIndicatorColor(int indicatorColor)
  {
    this.indicatorColor = indicatorColor;
    invalidate();
  }

  /**
   * Resolves the color resource id to its ARGB value at call time.
   */
  public void setIndicatorColorResource(int resId)
  {
    this.indicatorColor = getResources().getColor(resId);
    invalidate();
  }

  public int getIndicatorColor() {
    return this.indicatorColor;
  }

  public void setIndicatorHeight(int indicatorLineHeightPx) {
    this.indicatorHeight = indicatorLineHeightPx;
    invalidate();
  }

  public int getIndicatorHeight() {
    return this.indicatorHeight;
  }

  public void setUnderlineColor(int underlineColor) {
    this.underlineColor = underlineColor;
    invalidate();
  }

  public void setUnderlineColorResource(int resId) {
    this.underlineColor = getResources().getColor(resId);
    invalidate();
  }

  public int getUnderlineColor() {
    return this.underlineColor;
  }

  public void setDividerColor(int dividerColor) {
    this.dividerColor = dividerColor;
    invalidate();
  }

  public void setDividerColorResource(int resId) {
    this.dividerColor = getResources().getColor(resId);
    invalidate();
  }

  public int getDividerColor() {
    return this.dividerColor;
  }

  public void setUnderlineHeight(int underlineHeightPx) {
    this.underlineHeight = underlineHeightPx;
    invalidate();
  }

  public int getUnderlineHeight() {
    return this.underlineHeight;
  }

  public void setDividerPadding(int dividerPaddingPx) {
    this.dividerPadding = dividerPaddingPx;
    invalidate();
  }

  public int getDividerPadding() {
    return this.dividerPadding;
  }

  /**
   * A pixel value, read by scrollToChild at the next scroll.
   */
  public void setScrollOffset(int scrollOffsetPx) {
    this.scrollOffset = scrollOffsetPx;
    invalidate();
  }

  public int getScrollOffset() {
    return this.scrollOffset;
  }

  public void setShouldExpand(boolean shouldExpand) {
    this.shouldExpand = shouldExpand;
    requestLayout();
  }

  public boolean getShouldExpand() {
    return this.shouldExpand;
  }

  public void setAllCaps(boolean allCaps) {
    this.allCaps = allCaps;
  }

  /**
   * A pixel size, applied to every tab at once through applyTabStyles.
   */
  public void setTextSize(int textSizePx) {
    this.textSize = textSizePx;
    applyTabStyles();
  }

  public int getTextSize() {
    return this.textSize;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
    applyTabStyles();
  }

  public void setTextColorResource(int resId) {
    this.textColor = getResources().getColor(resId);
    applyTabStyles();
  }

  public int getTextColor() {
    return this.textColor;
  }

  public void setTabBackground(int resId) {
    this.tabBackground = resId;
  }

  public int getTabBackground() {
    return this.tabBackground;
  }

  public void setTabPaddingLeftRight(int paddingPx) {
    this.tabPaddingLeftRight = paddingPx;
    applyTabStyles();
  }

  public int getTabPaddingLeftRight() {
    return this.tabPaddingLeftRight;
  }

  /**
   * Only currentPage is restored, and the cast assumes the state came from onSaveInstanceState; a
   * layout pass is then requested.
   */
  @Override
  public void onRestoreInstanceState(Parcelable state) {
    PagerSlidingTabStrip.SavedState savedState = (PagerSlidingTabStrip.SavedState)state;
    super.onRestoreInstanceState(savedState.getSuperState());
    this.currentPage = savedState.currentPage;
    requestLayout();
  }

  /**
   * Wraps the superclass state and adds currentPage; every other field comes back from XML and the
   * pager.
   */
  @Override
  public Parcelable onSaveInstanceState()
  {
    Parcelable superState = super.onSaveInstanceState();
    PagerSlidingTabStrip.SavedState savedState = new PagerSlidingTabStrip.SavedState(superState);
    savedState.currentPage = this.currentPage;
    return savedState;
  }

  public void setOnTabClickListener(PagerSlidingTabStrip.OnTabClickListener tabClickListener) {
    this.tabClickListener = tabClickListener;
  }

  /**
   * Stored for updateTabStyles and onDraw, which apply it to the selected tab.
   */
  public void setHighLightTextColor(int color) {
    this.highlightTextColor = color;
    applyTabStyles();
  }

  @Override
  public View getView()
  {
    return this;
  }

  /**
   * Reads the theme colors again, but only when a text color attribute was resolved or mask bit
   * 1024 reports stable. It resets each tab's background and text color and applies the strip
   * background again unless mask bit 1 is set. It then refreshes the highlight color on the
   * selected view and in the field, and finally applies the tab styles.
   */
  @Override
  public void setTheme(Resources.Theme theme)
  {
    if ((this.textColorAttr != -1) || (isAttrStable(1024L)))
    {
      TypedArray ta = theme.obtainStyledAttributes(new int[] { this.textColorAttr });
      // Falls back to the same default as the field when the theme lacks the attribute.
      this.textColor = ta.getColor(0, -10066330);

      for (int i = 0; i < this.tabCount; i++) {
        View tabView = this.tabsContainer.getChildAt(i);
        tabView.setBackgroundResource(this.tabBackground);

        if ((tabView instanceof TextView)) {
          ((TextView)tabView).setTextColor(this.textColor);
        }
      }

      if ((this.backgroundAttr != -1) && (!isAttrStable(1L)))
      {
        ThemeAttrUtils.applyBackground(this, theme, this.backgroundAttr);
      }

      if (this.highlightColorAttr != -1) {
        if ((this.selectedView instanceof YdTextView))
        {
          ThemeAttrUtils.applyTextColor((YdTextView)this.selectedView, theme, this.highlightColorAttr);
        }

        applyHighlightColor(theme, this.highlightColorAttr);
      }

      ta.recycle();

      applyTabStyles();
    }
  }

  /**
   * Reads the highlight color from the theme; a missing attribute gives 0.
   */
  private void applyHighlightColor(Resources.Theme theme, int highlightColorAttr) {
    TypedArray ta = theme.obtainStyledAttributes(new int[] { highlightColorAttr });
    this.highlightTextColor = ta.getColor(0, 0);
  }

  /**
   * True when any bit of mask is also set in stableFlags.
   */
  @Override
  public boolean isAttrStable(long mask)
  {
    return (this.stableFlags & mask) != 0L;
  }

  /**
   * Receives tab clicks; the strip stores it and hands it out through getTabClickListener.
   */
  public interface OnTabClickListener
  {
    void onTabClick(int position);
  }

  /**
   * Adapter extension for tab icons. getPageIconResIds returns the unselected and selected ids,
   * and -1 as the first id asks for getPageIconUrl instead.
   */
  public interface TabIconProvider
  {
    int[] getPageIconResIds(int position);

    String getPageIconUrl(int position);
  }

  /**
   * Pager listener that drives the strip. Each callback updates the strip's state and forwards the
   * event to every listener in pageListeners; onPageSelected forwards first and updates afterward.
   */
  @NBSInstrumented
  class PageChangeListener
    implements ViewPager.OnPageChangeListener
  {
    private PageChangeListener()
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
      PagerSlidingTabStrip.this.currentPage = position;
      PagerSlidingTabStrip.this.positionOffset = positionOffset;

      // For the first four pages the strip follows the drag, with offset as a fraction of the
      // current tab's width: 0.5 on a 120 px tab scrolls 60 px past it.
      if (position <= 3) {
        View selectedTab = PagerSlidingTabStrip.this.tabsContainer.getChildAt(position);

        if (selectedTab != null)
          PagerSlidingTabStrip.this.scrollToChild(position, (int)(positionOffset * selectedTab.getWidth()));
      }
      else
      {
        int offset = 0;

        for (int idx = 0; idx < position; idx++) {
          offset += PagerSlidingTabStrip.this.tabsContainer.getChildAt(idx).getWidth();
        }

        View selectedTab = PagerSlidingTabStrip.this.tabsContainer.getChildAt(position);

        if (selectedTab != null)
          offset -= selectedTab.getWidth() / 2;
      }
      // Restyles the tabs and invalidates so the indicator follows the finger, then forwards the
      // event.
      PagerSlidingTabStrip.this.updateTabStyles(position, positionOffset);
      PagerSlidingTabStrip.this.invalidate();

      for (ViewPager.OnPageChangeListener action : PagerSlidingTabStrip.this.pageListeners.values()) {
        action.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
      // Idle: snap to the settled page.
      if (state == ViewPager.SCROLL_STATE_IDLE) {
        // Uses the pager's current item rather than currentPage, since currentPage holds the page
        // at the left during drags.
        PagerSlidingTabStrip.this.scrollToChild(PagerSlidingTabStrip.this.viewPager.getCurrentItem(), 0);
      }
      for (ViewPager.OnPageChangeListener action : PagerSlidingTabStrip.this.pageListeners.values())
        action.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageSelected(int position)
    {
      // The instrumentation hooks bracket the method: enter first, exit last.
      NBSEventTraceEngine.onPageSelectedEnter(position, this);
      // External listeners are notified before the strip updates, so currentPage still holds the
      // previous value during their callbacks.
      for (ViewPager.OnPageChangeListener action : PagerSlidingTabStrip.this.pageListeners.values()) {
        action.onPageSelected(position);
      }

      PagerSlidingTabStrip.this.scrollToChild(position, 0);
      PagerSlidingTabStrip.this.currentPage = position;
      // The offset is cleared so onDraw places the indicator fully under the selected tab.
      PagerSlidingTabStrip.this.positionOffset = 0.0F;
      PagerSlidingTabStrip.this.updateTabStyles(position, 0.0F);
      NBSEventTraceEngine.onPageSelectedExit();
    }
  }

  /**
   * Animation that moves scrollX instead of transforming the view: each frame scrolls the strip to
   * the start plus the interpolated share of the delta.
   */
  public class ScrollAnimation extends Animation
  {
    private int startScrollX = 0;
    private int scrollDelta = 0;
    private int currentScrollX = 0;

    ScrollAnimation(int startScrollX, int scrollDelta)
    {
      this.startScrollX = startScrollX;
      this.scrollDelta = scrollDelta;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
      // Example: start 100, delta 200 and interpolated time 0.5 give scrollX 200; the int cast
      // truncates toward zero.
      this.currentScrollX = (this.startScrollX + (int)(this.scrollDelta * interpolatedTime));
      PagerSlidingTabStrip.this.scrollTo(this.currentScrollX, 0);
    }

    /**
     * Clears the strip's reference so animateScrollToTab and onInterceptTouchEvent see no running
     * animation.
     */
    @Override
    public void cancel()
    {
      super.cancel();
      PagerSlidingTabStrip.this.currentAnimation = null;
    }
  }

  /**
   * Parcelable state holding only the current page. The parcel holds the superclass state followed
   * by one int, and the Parcel constructor reads them in that order.
   */
  public static class SavedState extends View.BaseSavedState
  {
    int currentPage;
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedTabCreator();

    /**
     * Public route to the private Parcel constructor; the second argument is ignored.
     */
    public SavedState(Parcel in, TabsLayoutListener marker)
    {
      this(in);
    }

    public SavedState(Parcelable superState)
    {
      super(superState);
    }

    private SavedState(Parcel in) {
      super(in);
      this.currentPage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      super.writeToParcel(dest, flags);
      dest.writeInt(this.currentPage);
    }

  }

}
