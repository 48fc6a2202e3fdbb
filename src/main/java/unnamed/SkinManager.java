/*
 * Holds the app's current skin in a lazily created singleton and maps it to colors, themes,
 * drawables, image URLs and layout configs. The constructor restores the skin id, night-mode flag,
 * stored festival skin id and auto flag from AppPreferences. applySkinId is the one place that
 * sets the current skin and writes its id back. refreshAutoSkin checks AppState's festival window
 * against the current date and either applies the festival skin or restores a manual or default
 * one. Most getters switch on the current skin's id and fall back to red variants for ids they do
 * not list.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static SkinManager instance;

    /**
     * currentSkin is always one of the SkinType values, so the getters switch on a canonical id.
     * currentSkinId keeps the id exactly as it was passed to applySkinId when it matched.
     */
    private SkinType currentSkin = AppConfig.DEFAULT_SKIN;
    private String currentSkinId = currentSkin.getId();
    /**
     * Id of the festival skin last applied by refreshAutoSkin; getAvailableSkins and
     * isAutoSkinShowing compare against it.
     */
    private String storedSkinId = AppConfig.DEFAULT_SKIN.getId();

    private boolean autoSkinActive = false;
    /**
     * setNightMode writes this flag to the manual-chosen-normal-skin-type preference, and the
     * constructor reads it back from there.
     */
    private boolean nightMode = false;

    public static String nationalCongressImageUrl = "http://s.images.example/c/nationalcongress.png";
    public static String deepBlueDayImageUrl = "http://si1.images.example/get-image/0Hn8kiM6LjM";
    public static String orangeDayImageUrl = "http://si1.images.example/get-image/0Hn8mE3epxw";
    public static String greenDayImageUrl = "http://si1.images.example/get-image/0Hn8lVlULDc";
    public static String blueDayImageUrl = "http://si1.images.example/get-image/0Hn8jnyK7zU";
    public static String redDayImageUrl = "http://si1.images.example/get-image/0Hn8nBqSzAW";
    public static String deepBlueNightImageUrl = "http://si1.images.example/get-image/0IXkMQwBmfA";
    public static String orangeNightImageUrl = "http://si1.images.example/get-image/0IXkNsmpiF6";
    public static String greenNightImageUrl = "http://si1.images.example/get-image/0IXkNCnXMvI";
    public static String blueNightImageUrl = "http://si1.images.example/get-image/0IXkKV5pTe4";
    public static String redNightImageUrl = "http://si1.images.example/get-image/0IXkOWYnp8i";
    public static String gloryImageUrl = "http://si1.images.example/get-image/0J1cTA88CEi";

    private SkinManager() {
        // The default skin's id is the fallback when the preference holds nothing.
        String lastSkinId = AppPreferences.getInstance().getSkinTypeId(AppConfig.DEFAULT_SKIN.getId());
        nightMode = AppPreferences.getInstance().isManualChosenNormalSkinType();

        // An unknown stored id falls back to the default skin here, and the fallback id is written
        // back.
        applySkinId(lastSkinId);

        storedSkinId = AppPreferences.getInstance().getSpecialSkinType(AppConfig.DEFAULT_SKIN.getId());
        autoSkinActive = AppPreferences.getInstance().isSpecialSkinEnabled();
    }

    public static SkinManager getInstance() {
        // The first check skips locking once the instance exists. The second check, made under the
        // class lock, stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    /**
     * Sets the skin, then sends the switch broadcast. The applySkinId calls inside refreshAutoSkin
     * do not broadcast.
     */
    public void applySkin(SkinType skinType) {
        applySkinId(skinType.getId());
        NightModeUtil.sendSwitchBroadcast();
    }

    /**
     * The field changes at once, while the preference write is asynchronous.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        AppPreferences.getInstance().setManualChosenNormalSkinTypeAsync(nightMode);
    }

    /**
     * Reads the festival switch, window and skin name from AppState on each call, so the result
     * follows the latest AppState values.
     */
    public void refreshAutoSkin() {
        boolean newOnOff = AppState.getInstance().isFestivalSkinEnabled();
        long newStart = AppState.getInstance().getFestivalSkinStartTime();
        long newEnd = AppState.getInstance().getFestivalSkinEndTime();
        long now = DateUtil.getDateKey(System.currentTimeMillis());
        String newSpecialSkin = AppState.getInstance().getFestivalSkinName();
        // The window is exclusive at both ends: with start 100 and end 110, a date key of 105 is
        // active, while 100 or 110 is not. The skin name must also be in AUTO_SKIN_IDS.
        autoSkinActive = newOnOff && now > newStart && now < newEnd && isAutoSkinId(newSpecialSkin);

        // The glory check compares against currentSkinId, ignoring case.
        boolean is_glory = "glory".equalsIgnoreCase(currentSkinId);

        // The festival skin replaces the current one only if no manual choice was made during this
        // window and the current skin is not glory. Otherwise, while auto is active, nothing
        // changes here.
        if (autoSkinActive && AppPreferences.getInstance().isAllowSetSpecialSkin() && !is_glory) {
            // Runs before applySkinId so that persistSkinId sees the skin being replaced. It
            // records that skin only in night mode and only for a special id.
            getInstance().persistSkinId(currentSkinId);
            applySkinId(newSpecialSkin);
            storedSkinId = newSpecialSkin;
            AppPreferences.getInstance().setSpecialSkinTypeAsync(storedSkinId);
            AnalyticsHelper.trackEventWithSource(null, "autoChangedSkinId", newSpecialSkin);
        } else if (!autoSkinActive && !isSpecialSkin(currentSkinId)) {
            // Outside the window with a non-special current skin: restore the last recorded manual
            // skin id, or the default if none was recorded.
            String lastSkinId = AppPreferences.getInstance().getLastNormalManualSkinTypeId();
            if (!TextUtils.isEmpty(lastSkinId)) {
                applySkinId(lastSkinId);
            } else {
                resetToDefaultSkin();
            }
        } else if (!autoSkinActive && !nightMode) {
            // Reached only when auto is inactive and the current skin is special. That skin is
            // reset to the default only when night mode is off; with night mode on it is kept.
            resetToDefaultSkin();
        }

        //取消自动皮肤切换后，允许切换到Special Skin
        if (!autoSkinActive) {
            // Once the window ends, re-enables the festival skin for the next window, undoing the
            // block set by a manual choice.
            AppPreferences.getInstance().setAllowSetSpecialSkinAsync(true);
        }
        AppPreferences.getInstance().setSpecialSkinEnabledAsync(autoSkinActive);
    }

    /**
     * Applies and reports the default only when it differs from the current skin, so repeated
     * refreshes do not report the same change.
     */
    private void resetToDefaultSkin() {
        String defaultSkinId = AppConfig.DEFAULT_SKIN.getId();
        if (!defaultSkinId.equalsIgnoreCase(currentSkinId)) {
            applySkinId(defaultSkinId);
            AnalyticsHelper.trackEventWithSource(null, "autoChangedSkinId", defaultSkinId);
        }
    }

    private void applySkinId(String skinId) {
        currentSkinId = skinId;
        // Matching ignores case and stops at the first match in declaration order.
        for (SkinType type : SkinType.values()) {
            if (type.getId().equalsIgnoreCase(currentSkinId)) {
                currentSkin = type;
                AppPreferences.getInstance().setSkinTypeIdAsync(currentSkinId);
                return;
            }
        }
        // An id that matches no SkinType, null included, falls back to the default skin, and the
        // default's id is what gets persisted.
        currentSkin = AppConfig.DEFAULT_SKIN;
        currentSkinId = currentSkin.getId();
        AppPreferences.getInstance().setSkinTypeIdAsync(currentSkinId);
    }

    public boolean isAutoSkinActive() {
        return autoSkinActive;
    }

    public int getPrimaryColor() {
        int resId = R.color.skin_primary_red;
        // Switches on the SkinType's own id, so the case-sensitive match works even when
        // applySkinId was given a differently cased id.
        switch (currentSkin.getId()) {
            // red, the congress id and any unlisted id keep the red default from this package's R;
            // the other colors come from the second R class.
            case "red":
            case "19th_national_congress":
                break;
            case "blue":
                resId = com.wellatro.ad.R.color.skin_primary_blue;
                break;
            case "green":
                resId = com.wellatro.ad.R.color.skin_primary_green;
                break;
            case "orange":
                resId = com.wellatro.ad.R.color.skin_primary_orange;
                break;
            case "deepBlue":
                resId = com.wellatro.ad.R.color.skin_primary_deepblue;
                break;
            case "glory":
                resId = com.wellatro.ad.R.color.skin_primary_glory;
                break;
            default:
                break;
        }
        return resId;
    }

    public int getSecondaryColor() {
        // Same mapping as getPrimaryColor, using the secondary color resources.
        int resId = com.wellatro.ad.R.color.skin_secondary_red;
        switch (currentSkin.getId()) {
            case "red":
            case "19th_national_congress":
                break;
            case "blue":
                resId = com.wellatro.ad.R.color.skin_secondary_blue;
                break;
            case "green":
                resId = com.wellatro.ad.R.color.skin_secondary_green;
                break;
            case "orange":
                resId = com.wellatro.ad.R.color.skin_secondary_orange;
                break;
            case "deepBlue":
                resId = com.wellatro.ad.R.color.skin_secondary_deepblue;
                break;
            case "glory":
                resId = com.wellatro.ad.R.color.skin_secondary_glory;
                break;
            default:
                break;
        }
        return resId;
    }

    public String getSkinName() {
        return currentSkin.getDisplayName();
    }

    public List<SkinType> getAvailableSkins() {
        // The list follows the order of SkinType.values().
        SkinType[] t = SkinType.values();
        List<SkinType> list = new ArrayList<>();
        for (SkinType sT : t) {
            // Special skins are always listed. The stored festival skin is added only while auto
            // is active, so it drops out of the list once the window ends.
            if (isSpecialSkin(sT.getId())) {
                list.add(sT);
            } else if (autoSkinActive && storedSkinId.equalsIgnoreCase(sT.getId())) {
                list.add(sT);
            }
        }
        return list;
    }

    public void persistSkinId(String skinId) {
        // Writes the id as the last manual skin only when night mode is on and the id is special.
        // For example, with nightMode false nothing is written, whatever the id.
        boolean sign = SkinManager.getInstance().isNightMode() && SkinManager.getInstance().isSpecialSkin(skinId);
        if (sign) {
            AppPreferences.getInstance().setLastNormalManualSkinTypeIdAsync(skinId);
        }
    }

    public boolean isAutoSkinShowing() {
        // True only while auto is active and the current skin is the stored festival skin; it
        // turns false after a manual switch away from that skin.
        return autoSkinActive && currentSkin.getId().equalsIgnoreCase(storedSkinId);
    }

    public SkinType getCurrentSkinType() {
        return currentSkin;
    }

    private static boolean isAutoSkinId(String name) {
        // Linear, case-insensitive scan. A null name never matches, because equalsIgnoreCase
        // returns false for null.
        boolean flag = false;
        for (String skinName : SkinLists.AUTO_SKIN_IDS) {
            if (skinName.equalsIgnoreCase(name)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public boolean isSpecialSkin(String name) {
        boolean flag = false;
        for (String skinName : SkinLists.SPECIAL_SKIN_IDS) {
            if (skinName.equalsIgnoreCase(name)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public int getNoExitAnimationTheme(boolean isNight) {
        // Starts from the red style for the requested night flag. The congress id and unlisted ids
        // keep red, and glory has its own style.
        int theme = isNight ? R.style.WellatroTheme_NoExitAnimation_Night_Red : R.style.WellatroTheme_NoExitAnimation_Day_Red;
        String currentSkin = getCurrentSkinType().getId();
        switch (currentSkin) {
            case "blue":
                theme = isNight ? R.style.WellatroTheme_NoExitAnimation_Night_Blue : R.style.WellatroTheme_NoExitAnimation_Day_Blue;
                break;
            case "red":
                theme = isNight ? R.style.WellatroTheme_NoExitAnimation_Night_Red : R.style.WellatroTheme_NoExitAnimation_Day_Red;
                break;
            case "orange":
                theme = isNight ? R.style.WellatroTheme_NoExitAnimation_Night_Orange : R.style.WellatroTheme_NoExitAnimation_Day_Orange;
                break;
            case "green":
                theme = isNight ? R.style.WellatroTheme_NoExitAnimation_Night_Green : R.style.WellatroTheme_NoExitAnimation_Day_Green;
                break;
            case "deepBlue":
                theme = isNight ? R.style.WellatroTheme_NoExitAnimation_Night_DeepBlue : R.style.WellatroTheme_NoExitAnimation_Day_DeepBlue;
                break;
            case "glory":
                theme = isNight ? R.style.WellatroTheme_NoExitAnimation_Night_Glory : R.style.WellatroTheme_NoExitAnimation_Day_Glory;
                break;
            case "19th_national_congress":
                theme = isNight ? R.style.WellatroTheme_NoExitAnimation_Night_Red : R.style.WellatroTheme_NoExitAnimation_Day_Red;
                break;
            default:
                break;
        }
        return theme;
    }

    public int getTransparentTheme(boolean isNight) {
        // Same skin-to-style mapping as getNoExitAnimationTheme, over the transparent styles.
        int theme = isNight ? R.style.WellatroTheme_Transparent_Night_Red : R.style.WellatroTheme_Transparent_Day_Red;
        String currentSkin = getCurrentSkinType().getId();
        switch (currentSkin) {
            case "blue":
                theme = isNight ? R.style.WellatroTheme_Transparent_Night_Blue : R.style.WellatroTheme_Transparent_Day_Blue;
                break;
            case "red":
                theme = isNight ? R.style.WellatroTheme_Transparent_Night_Red : R.style.WellatroTheme_Transparent_Day_Red;
                break;
            case "orange":
                theme = isNight ? R.style.WellatroTheme_Transparent_Night_Orange : R.style.WellatroTheme_Transparent_Day_Orange;
                break;
            case "green":
                theme = isNight ? R.style.WellatroTheme_Transparent_Night_Green : R.style.WellatroTheme_Transparent_Day_Green;
                break;
            case "deepBlue":
                theme = isNight ? R.style.WellatroTheme_Transparent_Night_DeepBlue : R.style.WellatroTheme_Transparent_Day_DeepBlue;
                break;
            case "glory":
                theme = isNight ? R.style.WellatroTheme_Transparent_Night_Glory : R.style.WellatroTheme_Transparent_Day_Glory;
                break;
            case "19th_national_congress":
                theme = isNight ? R.style.WellatroTheme_Transparent_Night_Red : R.style.WellatroTheme_Transparent_Day_Red;
                break;
            default:
                break;
        }
        return theme;
    }

    public int getMainTheme(boolean isNight) {
        // The same mapping again, over the main day and night themes.
        int theme = isNight ? R.style.theme_night_red : R.style.theme_day_red;
        String currentSkin = getCurrentSkinType().getId();
        switch (currentSkin) {
            case "blue":
                theme = isNight ? R.style.theme_night_blue : R.style.theme_day_blue;
                break;
            case "red":
                theme = isNight ? R.style.theme_night_red : R.style.theme_day_red;
                break;
            case "orange":
                theme = isNight ? R.style.theme_night_orange : R.style.theme_day_orange;
                break;
            case "green":
                theme = isNight ? R.style.theme_night_green : R.style.theme_day_green;
                break;
            case "deepBlue":
                theme = isNight ? R.style.theme_night_deepblue : R.style.theme_day_deepblue;
                break;
            case "19th_national_congress":
                theme = isNight ? R.style.theme_night_red : R.style.theme_day_red;
                break;
            case "glory":
                theme = isNight ? R.style.theme_night_glory : R.style.theme_day_glory;
                break;
            default:
                break;
        }
        return theme;
    }

    public int getCreateFolderIcon() {
        // Every case, default included, assigns a value, so the blue starting value never
        // survives. Glory uses the blue icon and unlisted ids the red one.
        int resId = R.drawable.create_interest_folder_blue;
        switch (currentSkin.getId()) {
            case "blue":
                resId = R.drawable.create_interest_folder_blue;
                break;
            case "red":
                resId = R.drawable.create_interest_folder_red;
                break;
            case "green":
                resId = R.drawable.create_interest_folder_green;
                break;
            case "orange":
                resId = R.drawable.create_interest_folder_orange;
                break;
            case "deepBlue":
                resId = R.drawable.create_interest_folder_deepblue;
                break;
            case "19th_national_congress":
                resId = R.drawable.create_interest_folder_red;
                break;
            case "glory":
                resId = R.drawable.create_interest_folder_blue;
                break;
            default:
                resId = R.drawable.create_interest_folder_red;
                break;
        }
        return resId;
    }

    public int getSelectedCheckIcon() {
        // As in getCreateFolderIcon, glory takes the blue variant and unknown ids the red one.
        int resId = R.drawable.circular_background_selected_icon_blue;
        switch (currentSkin.getId()) {
            case "blue":
                resId = R.drawable.circular_background_selected_icon_blue;
                break;
            case "red":
                resId = R.drawable.circular_background_selected_icon_red;
                break;
            case "green":
                resId = R.drawable.circular_background_selected_icon_green;
                break;
            case "orange":
                resId = R.drawable.circular_background_selected_icon_orange;
                break;
            case "deepBlue":
                resId = R.drawable.circular_background_selected_icon_deepblue;
                break;
            case "19th_national_congress":
                resId = R.drawable.circular_background_selected_icon_red;
                break;
            case "glory":
                resId = R.drawable.circular_background_selected_icon_blue;
                break;
            default:
                resId = R.drawable.circular_background_selected_icon_red;
                break;
        }
        return resId;
    }

    public int getTertiaryBackground() {
        // Unlike the two icon getters, glory has its own variant here. Red, congress and unlisted
        // ids keep the red starting value.
        int resId = R.drawable.selector_solid_radius12_skin_secondary_third_red;
        switch (currentSkin.getId()) {
            case "blue":
                resId = R.drawable.selector_solid_radius12_skin_secondary_third_blue;
                break;
            case "red":
            case "19th_national_congress":
                break;
            case "orange":
                resId = R.drawable.selector_solid_radius12_skin_secondary_third_orange;
                break;
            case "green":
                resId = R.drawable.selector_solid_radius12_skin_secondary_third_green;
                break;
            case "deepBlue":
                resId = R.drawable.selector_solid_radius12_skin_secondary_third_deepblue;
                break;
            case "glory":
                resId = R.drawable.selector_solid_radius12_skin_secondary_third_glory;
                break;
            default:
                break;
        }
        return resId;
    }

    public int getSecondaryShape() {
        // Same mapping as getTertiaryBackground, for the secondary shape drawables.
        int resId = R.drawable.shape_solid_radius12_skin_secondary_red;
        switch (currentSkin.getId()) {
            case "blue":
                resId = R.drawable.shape_solid_radius12_skin_secondary_blue;
                break;
            case "red":
            case "19th_national_congress":
                break;
            case "orange":
                resId = R.drawable.shape_solid_radius12_skin_secondary_orange;
                break;
            case "green":
                resId = R.drawable.shape_solid_radius12_skin_secondary_green;
                break;
            case "deepBlue":
                resId = R.drawable.shape_solid_radius12_skin_secondary_deepblue;
                break;
            case "glory":
                resId = R.drawable.shape_solid_radius12_skin_secondary_glory;
                break;
            default:
                break;
        }
        return resId;
    }

    public int getThirdShape() {
        // Same mapping again, for the third shape drawables.
        int resId = R.drawable.shape_solid_radius12_skin_third_red;
        switch (currentSkin.getId()) {
            case "blue":
                resId = R.drawable.shape_solid_radius12_skin_third_blue;
                break;
            case "red":
            case "19th_national_congress":
                break;
            case "orange":
                resId = R.drawable.shape_solid_radius12_skin_third_orange;
                break;
            case "green":
                resId = R.drawable.shape_solid_radius12_skin_third_green;
                break;
            case "deepBlue":
                resId = R.drawable.shape_solid_radius12_skin_third_deepblue;
                break;
            case "glory":
                resId = R.drawable.shape_solid_radius12_skin_third_glory;
                break;
            default:
                break;
        }
        return resId;
    }

    public String getSkinImageUrl(final String skinId) {
        // With the new list style on, each color skin uses its night preview. Glory and congress
        // have a single image each and ignore the flag.
        boolean newStyle = ListPaddingManager.getInstance().isNewStyleEnabled();
        String result = newStyle ? redNightImageUrl : redDayImageUrl;
        // A switch on a null String throws NullPointerException, and this match is case-sensitive,
        // unlike applySkinId.
        switch (skinId) {
            case "blue":
                result = newStyle ? blueNightImageUrl : blueDayImageUrl;
                break;
            case "red":
                result = newStyle ? redNightImageUrl : redDayImageUrl;
                break;
            case "green":
                result = newStyle ? greenNightImageUrl : greenDayImageUrl;
                break;
            case "orange":
                result = newStyle ? orangeNightImageUrl : orangeDayImageUrl;
                break;
            case "deepBlue":
                result = newStyle ? deepBlueNightImageUrl : deepBlueDayImageUrl;
                break;
            case "glory":
                result = gloryImageUrl;
                break;
            case "19th_national_congress":
                result = nationalCongressImageUrl;
                break;
            default:
                break;
        }
        return result;
    }

    public HomeTabConfig getTabStyle() {
        final String skinId = currentSkin.getId();
        // Only glory fills the config; every other skin gets a freshly constructed default.
        final HomeTabConfig config = new HomeTabConfig();

        switch (skinId) {
            case "glory":
            {
                config.setNormalIcon(R.drawable.tab_home_glory)
                        .setSelectedIcon(R.drawable.tab_home_h_glory)
                        .setRefreshIcon(R.drawable.tab_home_h_glory)
                        .setVideoIcon(R.drawable.tab_video_glory)
                        .setVideoSelectedIcon(R.drawable.tab_video_h_glory)
                        .setFollowIcon(R.drawable.tab_follow_glory)
                        .setFollowSelectedIcon(R.drawable.tab_follow_h_glory)
                        .setProfileIcon(R.drawable.tab_profile_glory)
                        .setProfileSelectedIcon(R.drawable.tab_profile_h_glory)
                        .setDefaultIcon(R.drawable.tab_profile_glory)
                        .setExtraIcon(R.drawable.tab_profile_h_glory)
                        .setVisible(false)
                        .setClickable(false);
                break;
            }
            default:
                break;
        }
        return config;
    }

    public SkinTopInfoBar getListLogoStyle() {
        final String skinId = currentSkin.getId();
        final boolean newStyle = ListPaddingManager.getInstance().isNewStyleEnabled();
        final SkinTopInfoBar config = new SkinTopInfoBar();

        // Visibility follows the new-style flag, but the two cases below set it back to false.
        if (newStyle) {
            config.setVisible(true);
        } else {
            config.setVisible(false);
        }

        switch (skinId) {
            case "19th_national_congress":
            {
                // Both the tinted search icon and the text use the red primary color for this
                // skin.
                config.setLogoResId(R.drawable.list_logo_nineteen_meeting_logo).setHeight(-2).setMarginLeft(-2).setMarginTop(0).setVisible(false)
                        .setIcon(DrawableTintUtils.tintDrawableRes(R.drawable.explore_search, R.color.skin_primary_red)).setTextColor(R.color.skin_primary_red);
                break;
            }
            case "glory":
            {
                // Glory uses its own primary color for both the tinted search icon and the text.
                config.setLogoResId(R.drawable.list_logo_glory).setHeight(-2).setMarginLeft(-2).setMarginTop(0).setVisible(false)
                        .setIcon(DrawableTintUtils.tintDrawableRes(R.drawable.explore_search, com.wellatro.ad.R.color.skin_primary_glory)).setTextColor(com.wellatro.ad.R.color.skin_primary_glory);
                break;
            }
            default:
                break;
        }
        return config;
    }

    public String getThemeName() {
        // Congress and unlisted ids give "red". deepBlue maps to "deep_blue", the only name that
        // differs from its id.
        String themeName = "red";
        switch (currentSkin.getId()) {
            case "blue":
                themeName = "blue";
                break;
            case "red":
                themeName = "red";
                break;
            case "green":
                themeName = "green";
                break;
            case "orange":
                themeName = "orange";
                break;
            case "deepBlue":
                themeName = "deep_blue";
                break;
            case "glory":
                themeName = "glory";
                break;
            case "19th_national_congress":
                themeName = "red";
                break;
            default:
                break;
        }
        return themeName;
    }
}
