/*
 * Renders a news-feed header bar with a logo, an optional search icon and a TextSwitcher that
 * rotates search hints for the current channel. setConfig must run once the child views exist: it
 * looks them up, wires their listeners and applies the Config's visibility switches, and nearly
 * every later public method returns early unless that Config is enabled. setGroup restyles or
 * resizes the logo, resolves a background for the listener, then calls setChannel, which shows the
 * stored hint for that channel and starts a ChannelAddMessage request. Hints are kept per channel
 * in SharedPreferences, filled from SearchHintEvent messages on the EventBus while attached. The
 * listener, factory and callback objects each receive this bar and can reach its private state
 * through the static accessors.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.wellatro.customwidgets.layout.ShimmerFrameLayout;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelAddMessage;
import unnamed.Channel;
import unnamed.GlobalDataCache;
import unnamed.ChannelGroup3;
import unnamed.SearchHintEvent;
import unnamed.HintRotateHandler;
import unnamed.NewsListTopClickListener;
import unnamed.TopInfoViewFactory;
import unnamed.TopInfoClickListener;
import unnamed.TopInfoTouchListener;
import unnamed.TopInfoTaskCallback;
import unnamed.ListPaddingManager;
import unnamed.SkinManager;
import unnamed.SkinTopInfoBar;
import unnamed.ScreenUtils;
import unnamed.FontScale;
import unnamed.ResourceUtil;
import unnamed.ViewPaddingUtils;
import unnamed.WeakHandler;
import unnamed.NightModePrefs;
import unnamed.ThemeableView;
import unnamed.ActionReporter;
import unnamed.NightModeChangedEvent;
import unnamed.AnalyticsHelper;
import unnamed.DefaultTopInfoBarState;

public class TopInfoBar extends LinearLayout implements ThemeableView {
    private final static String TAG = TopInfoBar.class.getSimpleName();
    /**
     * Shared by every instance created through the constructors, so config is never null before
     * setConfig runs.
     */
    static Config defaultConfig = new DefaultTopInfoBarState();
    private final int maxVisibleCount = 10;// 最多显示条目数限制
    private final String pageTag = "feed_head";
    private ShimmerFrameLayout shimmerContainer;
    private boolean shimmerEnabled;
    private View searchBoxContainer;
    private ChannelGroup3 group = null;
    private String channelId;
    private TextSwitcher searchSwitcher;
    private YdNetworkImageView logoImage;
    private ImageView searchAtProfile;
    private String separator = " | ";
    private String currentHint;
    /**
     * A value below 2 makes buildHintText show one channel name; larger values join that many
     * names.
     */
    private int hintCount = 1;
    /**
     * Re-entrancy guard so a nested setGroup call does not run updateLogo a second time while the
     * first is still running.
     */
    private boolean updatingGroup = false;
    /**
     * Guard read and cleared by updateLogo; it is always set back to true at the end of that
     * method, even when the body was skipped.
     */
    private boolean canUpdateBackground = true;
    private List<Channel> channels;
    /**
     * Maps a channel id to its last known search hint; it stays null in the layout editor, so
     * getSearchHint assumes a non-edit context.
     */
    private SharedPreferences hintPrefs;
    private BgChangeListener bgChangeListener;
    private Config config;
    /**
     * Holds this bar as its target; setChannel and onDetachedFromWindow post message 1 to it.
     */
    private WeakHandler<TopInfoBar> handler = new HintRotateHandler(this, this);
    private long attrFlags = 0L;

    // Accessors for the helper classes living in another package
    public static int setHintCount(TopInfoBar bar, int hintCount) {
        bar.hintCount = hintCount;
        return hintCount;
    }

    public static String setCurrentHint(TopInfoBar bar, String hint) {
        bar.currentHint = hint;
        return hint;
    }

    public static List<Channel> getChannels(TopInfoBar bar) {
        return bar.channels;
    }

    public static List<Channel> setChannels(TopInfoBar bar, List<Channel> channels) {
        bar.channels = channels;
        return channels;
    }

    public static TextSwitcher getSearchSwitcher(TopInfoBar bar) {
        return bar.searchSwitcher;
    }

    public static void launchSearch(TopInfoBar bar, String source) {
        bar.launchSearch(source);
    }

    public static int getHintCount(TopInfoBar bar) {
        return bar.hintCount;
    }

    public static String setSeparator(TopInfoBar bar, String separator) {
        bar.separator = separator;
        return separator;
    }

    public static String getCurrentHint(TopInfoBar bar) {
        return bar.currentHint;
    }

    /**
     * Exposes the private rate limiter below, which changes application-wide counters when it
     * returns true.
     */
    public static boolean tryConsumeShimmer(TopInfoBar bar) {
        return bar.tryConsumeShimmer();
    }

    public static ShimmerFrameLayout getShimmerContainer(TopInfoBar bar) {
        return bar.shimmerContainer;
    }

    /**
     * Whether the rotating hints shimmer, as the hint words' answer says.
     */
    public static void setShimmerEnabled(TopInfoBar bar, boolean enabled) {
        bar.shimmerEnabled = enabled;
    }

    public static boolean isShimmerEnabled(TopInfoBar bar) {
        return bar.shimmerEnabled;
    }

    public static WeakHandler<TopInfoBar> getHintHandler(TopInfoBar bar) {
        return bar.handler;
    }

    /**
     * Each constructor starts from the shared default Config; setConfig may replace it later.
     */
    public TopInfoBar(Context context) {
        super(context);
        config = defaultConfig;
    }

    public TopInfoBar(Context context,
                      AttributeSet attrs) {
        super(context, attrs);
        config = defaultConfig;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TopInfoBar(Context context,
                      AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        config = defaultConfig;
    }

    /**
     * Caps the rotation range at 10 entries; channels must already be set, as there is no null
     * check. With 14 channels the result is 10, with 3 it is 3.
     */
    public int getMaxChannelCount() {
        return channels.size() <= maxVisibleCount ? channels.size() : maxVisibleCount;
    }

    public void setConfig(Config s) {
        // The enabled check reads the Config held before s is applied, so when that one is
        // disabled the bar is hidden and s is not stored.
        if (!config.isEnabled()) {
            setVisibility(View.GONE);
            return;
        }

        // A null argument keeps the current Config rather than clearing it.
        if (s != null) {
            config = s;
        }
        logoImage = (YdNetworkImageView) findViewById(R.id.top_logo);
        logoImage.setDefaultImageResId(R.drawable.list_logo_default);
        searchAtProfile = (ImageView) findViewById(R.id.search_at_profile);
        // Runs before the null check below, so the search_at_profile view must exist in the
        // layout.
        setupTouchPadding(searchAtProfile);
        if (config.showSearchIcon() && searchAtProfile != null) {
            searchAtProfile.setVisibility(View.VISIBLE);
            searchAtProfile.setOnClickListener(new NewsListTopClickListener(this));
        } else if (searchAtProfile != null) {
            searchAtProfile.setVisibility(View.GONE);
        }
        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        searchSwitcher = (TextSwitcher) findViewById(R.id.txtSearch);
        searchSwitcher.setInAnimation(getContext(), R.anim.fade_in);
        searchSwitcher.setOutAnimation(getContext(), R.anim.fade_out);

        // Set the ViewFactory of the TextSwitcher that will create TextView object when asked
        searchSwitcher.setFactory(new TopInfoViewFactory(this));
        // The lookup may return the switcher itself, since it carries the same id, so the click
        // lands on the whole hint area.
        searchSwitcher.findViewById(R.id.txtSearch).setOnClickListener(new TopInfoClickListener(this));
        if (!isInEditMode()) {
            hintPrefs = HipuApplication.getInstanceApplication().getSharedPreferences("channel_search_hint", Context.MODE_PRIVATE);
        }

        if (!config.showLogo()) {
            logoImage.setVisibility(View.GONE);
        }
        searchBoxContainer = findViewById(R.id.search_box_container);
        // The new-style search box background applies only when no auto skin is showing; both
        // other branches use the same explore_box drawable.
        if (SkinManager.getInstance().isAutoSkinShowing()) {
            searchBoxContainer.setBackgroundResource(R.drawable.explore_box);
        } else if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
            setSearchBoxBg(searchBoxContainer);
        } else {
            searchBoxContainer.setBackgroundResource(R.drawable.explore_box);
        }
        if (!config.showSearchBox()) {
            searchBoxContainer.setVisibility(GONE);
            searchSwitcher.setVisibility(GONE);
        }
    }

    private void setupTouchPadding(View v) {
        // Density is truncated to an int before scaling: at 2.75 it becomes 2, giving 30 px of
        // padding on each side.
        int paddingSize = 15 * (int) ScreenUtils.getDensity();
        ViewPaddingUtils.setPadding(v, paddingSize, paddingSize, paddingSize, paddingSize);
        v.setOnTouchListener(new TopInfoTouchListener(this));
    }

    public void applyTextSize() {
        // Sets both the current and the next child so the size holds after the switcher swaps
        // them.
        if (config.isEnabled()) {
            ((TextView) searchSwitcher.getCurrentView()).setTextSize(FontScale.unscale(13.0F));
            ((TextView) searchSwitcher.getNextView()).setTextSize(FontScale.unscale(13.0F));
        }
    }

    private void launchSearch(final String source) {
        // Does nothing until a channel is known. The hint passed on is the last rotated hint, or
        // the stored one for the channel when none has been set.
        if (!TextUtils.isEmpty(channelId)) {
            String defaultHint = getSearchHint();
            String hintString = !TextUtils.isEmpty(currentHint) ? currentHint : defaultHint;
            int pageId = 0;
            if (getContext() instanceof HipuBaseAppCompatActivity) {
                pageId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
            }
            String fromId;
            // The source label comes from the channel id: the group's own id or "-999" gives
            // from_recommendation, "-998" gives from_hot, anything else search_from_channel.
            if ((group != null && channelId.equals(group.groupId)) || channelId.equals("-999")) {
                fromId = "from_recommendation";
            } else if (channelId.equals("-998")) {
                fromId = "from_hot";
            } else {
                fromId = "search_from_channel";
            }

            new ActionReporter.ActionBuilder(ActionMethod.OPEN_SEARCH_PAGE)
                    .setPage(pageId)
                    .setSource(fromId)
                    .setGroupId(group != null ? group.groupId : null)
                    .setGroupFromId(group != null ? group.fromId : null)
                    .setChannelId(channelId)
                    .setPosition(0).send();

            // Casts the context to Activity, so the bar must be hosted directly in an Activity.
            SearchChannelActivity.launchSearchActivity((Activity) getContext(), null,
                    "search", channelId, hintString, separator, false, 1, 1);

            ContentValues values = new ContentValues();

            values.put("actionSrc", source);
            values.put("srcChnId", channelId);
            if (group != null) {
                values.put("groupId", group.groupId);
                values.put("groupFromId", group.fromId);
            }
            AnalyticsHelper.trackEvent(getContext(), "triggleSearch");
        }
    }

    public void setGroupTopbarBgChangeListener(BgChangeListener u) {
        if (config.isEnabled()) {
            bgChangeListener = u;
        }
    }

    public void setGroup(ChannelGroup3 k) {
        // A group equal to the current one is ignored; null always passes and is stored, and
        // updateLogo then takes its catch path.
        if (config.isEnabled() && (k == null || !k.equals(group))) {
            group = k;
            if (!updatingGroup) {
                updatingGroup = true;
                updateLogo();
                updatingGroup = false;
            }
            // The group id is used as the channel id, so switching groups also switches the hint
            // channel.
            if (group != null && !TextUtils.isEmpty(group.groupId)) {
                setChannel(group.groupId);
            }
        }
    }

    /**
     * Sizes and tints the logo from the skin's style; the tint is the skin's primary color only
     * when the style says so, otherwise any filter is removed.
     */
    private void applyLogoStyle() {
        LayoutParams logoImageParams = (LayoutParams) logoImage.getLayoutParams();
        SkinTopInfoBar style = SkinManager.getInstance().getListLogoStyle();
        logoImageParams.width = style.getHeight();
        logoImageParams.height = style.getMarginLeft();
        logoImageParams.leftMargin = style.getMarginTop();
        logoImage.setLayoutParams(logoImageParams);
        logoImage.setImageResource(style.getLogoResId());
        if (style.isVisible()) {
            logoImage.setColorFilter(ResourceUtil.getColor2(SkinManager.getInstance().getPrimaryColor()));
        } else {
            logoImage.clearColorFilter();
        }
    }

    /**
     * Chooses the logo, then resolves the background and passes it to the listener, if one is set.
     */
    private void updateLogo() {
        if (canUpdateBackground) {
            canUpdateBackground = false;
            logoImage.setBackgroundResource(0);
            try {
                // Any null group, name or icon source throws here and is caught below, so the logo
                // falls back to the skin style.
                if ("g181".equals(group.fromId)) {
                    // group g181 uses the skin's logo style
                    applyLogoStyle();
                } else {
                    ViewGroup.LayoutParams logoImageParams = logoImage.getLayoutParams();

                    int maxWidth = (int) (80 * ScreenUtils.getDensity());
                    int defaultWidth = (int) (20 * ScreenUtils.getDensity());
                    int delta = (int) (20 * ScreenUtils.getDensity());
                    // Width grows one step per character up to four: at density 2 a
                    // three-character name gives 40 + 2 × 40 = 120 px, and five or more give 160
                    // px.
                    if (group.name.length() <= 4) {
                        logoImageParams.width = defaultWidth + (group.name.length() - 1) * delta;
                    } else {
                        logoImageParams.width = maxWidth;
                    }

                    // Catches the empty-name case, where (0 − 1) × delta would shrink the width to
                    // zero.
                    if (logoImageParams.width < defaultWidth) {
                        logoImageParams.width = defaultWidth;
                    }
                    logoImage.setLayoutParams(logoImageParams);
                    logoImage.setAnimationDuration(0);
                    ChannelGroup3 iconSource = group;
                    // Without a title icon the group's id is looked up among the user's cached
                    // channels, and that entry's icon is used.
                    if (TextUtils.isEmpty(group.titleIcon)) {
                        // This takes the icon from the cached channel, which may be null; that and
                        // any other null here fall into the catch below.
                        iconSource = GlobalDataCache.getInstance().getUserData().findChannelById(group.groupId);
                    }
                    // Animation was set to zero above, so the new icon appears without a fade.
                    logoImage.setImageUrl(iconSource.titleIcon, 0, false);
                }
            } catch (NullPointerException npe) {
                applyLogoStyle();
            }

            Drawable bg = resolveBackground();

            if (bgChangeListener != null) {
                bgChangeListener.onBackgroundChanged(bg);
            }
        }
        canUpdateBackground = true;
    }

    public void setChannel(String channelId) {
        // Re-selecting the same channel or passing an empty id does nothing, which avoids repeated
        // requests.
        if (config.isEnabled() && !TextUtils.isEmpty(channelId) && !channelId.equals(this.channelId)) {
            this.channelId = channelId;
            handler.sendEmptyMessage(1);
            // Shows the stored hint at once, before the request started by loadHeadInfo returns.
            searchSwitcher.setText(getSearchHint());
            loadHeadInfo();
        }
    }

    private String getSearchHint() {
        String defaultHint = HipuApplication.getInstanceApplication().getString(R.string.search_hint);
        // Falls back to the app's generic search_hint string when there is no channel or nothing
        // is stored for it.
        return !TextUtils.isEmpty(channelId) ? hintPrefs.getString(channelId, defaultHint) : defaultHint;
    }

    private void loadHeadInfo() {
        if (!TextUtils.isEmpty(channelId)) {
            TopInfoTaskCallback callback = new TopInfoTaskCallback(this);
            // Sends no request without a group, because the message needs the group id and fromId.
            if (group != null && !TextUtils.isEmpty(channelId)) {
                new ChannelAddMessage(callback, 0, pageTag, group.groupId, group.fromId, channelId, null).execute();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Posts message 1 before unregistering, matching the message setChannel sends on a channel
        // change.
        handler.sendEmptyMessage(1);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment, so events arrive only while the bar is in a window.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (config.isEnabled()) {
            if (event != null && event instanceof SearchHintEvent) {
                SearchHintEvent searchHintEvent = (SearchHintEvent) event;
                // Only a hint for the channel now shown is stored, and empty keys or values are
                // dropped; it is used on the next getSearchHint call.
                if (TextUtils.equals(channelId, searchHintEvent.key)) {
                    if (!TextUtils.isEmpty(searchHintEvent.value) && !TextUtils.isEmpty(searchHintEvent.key)) {
                        hintPrefs.edit().putString(searchHintEvent.key, searchHintEvent.value).apply();
                    }
                }
            }
            // A night-mode change re-runs updateLogo, which also resolves and reports a new
            // background.
            if (event instanceof NightModeChangedEvent) {
                if (group != null) {
                    updateLogo();
                }
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (config.isEnabled()) {
            // The resolved drawable is not kept here; only the search box background is actually
            // reapplied.
            resolveBackground();
            if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
                setSearchBoxBg(searchBoxContainer);
            }
        }
    }

    @Override
    public boolean isAttrStable(long stableMask) {
        // True when any bit of the mask is set in attrFlags; with attrFlags at 0 every mask gives
        // false.
        return (attrFlags & stableMask) != 0;
    }

    private Drawable resolveBackground() {
        Drawable bg;
        if (config.isColorBackground()) {
            int bgColor;
            try {
                // Treats an empty or literal "null" color string as missing. A value such as
                // "#FF0000" parses to opaque red, while a bad string or a null group is caught and
                // falls back to top_search_bg.
                if (TextUtils.isEmpty(group.bgColor) || "null".equalsIgnoreCase(group.bgColor)) {
                    bgColor = getResources().getColor(R.color.top_search_bg);
                } else {
                    bgColor = Color.parseColor(group.bgColor);
                }
            } catch (IllegalArgumentException | NullPointerException iae) {
                bgColor = getResources().getColor(R.color.top_search_bg);
            }
            bg = new ColorDrawable(bgColor);
        } else {
            bg = config.getBackground();
        }
        // Guards against a Config that returns no drawable, so callers always get a non-null
        // background.
        if (bg == null) {
            bg = ResourceUtil.getColorDrawable(R.color.top_search_bg);
        }

        return bg;
    }

    private void setSearchBoxBg(View v) {
        if (NightModePrefs.getInstance().isNightMode()) {
            v.setBackgroundResource(R.drawable.explore_box_nt_ns);
        } else {
            v.setBackgroundResource(R.drawable.explore_box_ns);
        }
    }

    /**
     * Allows at most two shimmers per app process, at least ten minutes apart. The first call only
     * seeds the timestamp five minutes back, so if mShimmerCount is 0 the earliest shimmer is
     * about five minutes after that call.
     */
    private boolean tryConsumeShimmer() {
        boolean showShimmer = false;
        if (HipuApplication.getInstance().mShimmerCount < 2) {
            long currentTs = System.currentTimeMillis();
            // Values under 100 mark a timestamp that has never been set.
            if (HipuApplication.getInstance().mLastShimmerTs < 100) {
                HipuApplication.getInstance().mLastShimmerTs = currentTs - 5 * 60 * 1000;
            } else {
                long elapsed = currentTs - HipuApplication.getInstance().mLastShimmerTs;
                if (elapsed > 600000L) {
                    HipuApplication.getInstance().mLastShimmerTs = currentTs;
                    HipuApplication.getInstance().mShimmerCount += 1;
                    showShimmer = true;
                }
            }
        }
        return showShimmer;
    }

    public void setCurrentHintString(String hint) {
        this.currentHint = hint;
    }

    public String buildHintText(List<Channel> channels, int position) {
        StringBuilder builder = new StringBuilder();

        if (channels != null && channels.size() > 0) {
            // One name is shown when hintCount is below 2 or exceeds the list. Here position must
            // be a valid index, or get throws.
            if (hintCount < 2 || hintCount > channels.size()) {
                if (channels.get(position) != null && !TextUtils.isEmpty(channels.get(position).name)) {
                    builder.append(channels.get(position).name);
                } else {
                    builder.append(getContext().getString(R.string.search_hint));
                }
            } else {
                // With channels A, B, C, hintCount 2 and position 2, this builds "C | A": the
                // index wraps modulo getMaxChannelCount. A null or unnamed entry uses up an
                // iteration without advancing, so fewer names appear.
                for (int i = 0, j = 0; i < hintCount; i++) {
                    if (channels.get(position) != null && !TextUtils.isEmpty(channels.get(position).name)) {
                        builder.append(channels.get(position).name);
                        position = (position + 1) % getMaxChannelCount();
                        // The separator is left off after the last name, so the text never ends
                        // with one.
                        if (i != hintCount - 1 && j <= hintCount) {
                            builder.append(separator);
                            j++;
                        }
                        if (j > hintCount) {
                            break;
                        }
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * Supplied through setConfig; isEnabled gates nearly every public method of the bar.
     */
    public interface Config {

        boolean isEnabled();

        boolean showSearchIcon();

        boolean showLogo();

        boolean showSearchBox();

        boolean isColorBackground();

        Drawable getBackground();
    }

    /**
     * Receives the drawable resolved on each logo update, which the bar does not apply itself.
     */
    public interface BgChangeListener {

        void onBackgroundChanged(Drawable bg);
    }
}
