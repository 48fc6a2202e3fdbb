package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.io.File;

/**
 * Toolbar for web content views. It inflates its own layout into the activity's
 * addressBar_container and styles itself from the ToolbarState the presenter derives from
 * ToolbarData.
 */
@NBSInstrumented
public class AdLogoWebToolbar implements View.OnClickListener, ToolbarView {
    public static final String TAG = AdLogoWebToolbar.class.getSimpleName();

    private YdRelativeLayout addressBar;
    private ImageView backButton;
    private TextView titleView;
    ImageView adLogoView;
    private ImageView moreButton;
    private ContentViewToolBarPresenter presenter;

    public AdLogoWebToolbar(Activity activity, ContentViewToolBarPresenter aPresenter) {
        // Fails early with a message; otherwise findViewById on a null activity would throw a bare
        // NullPointerException.
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        FrameLayout frame = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        // Clears any previously inflated toolbar so that building a second one never stacks two
        // layouts in the container.
        frame.removeAllViews();
        // The layout follows the new-style flag only at construction; a later change to the flag
        // needs a new instance.
        int resId = ListPaddingManager.getInstance().isNewStyleEnabled()?R.layout.toolbar_content_view_web_ns:R.layout.toolbar_content_view_web;
        LayoutInflater.from(activity).inflate(resId, frame, true);
        this.presenter = aPresenter;
        // Views are looked up across the whole activity after inflation, so these ids must be
        // unique in its window.
        addressBar = (YdRelativeLayout) activity.findViewById(com.wellatro.ad.R.id.addressBar);
        backButton = (ImageView) activity.findViewById(R.id.btnBack);
        titleView = (TextView) activity.findViewById(R.id.txtTitle);
        adLogoView = (ImageView) activity.findViewById(R.id.adLogo);
        moreButton = (ImageView) activity.findViewById(R.id.more_button);
        // more_button may be absent from one of the two layouts, so the click is wired only when
        // the view exists.
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
    }

    /**
     * A null state leaves the toolbar untouched. Title, background and logo are each set or
     * cleared on their own, so a rebind with fewer fields resets those parts.
     */
    @Override
    public void bind(ToolbarData data) {
        ToolbarState state = this.presenter.asCard(data);

        if (state != null) {
            if (!TextUtils.isEmpty(state.title)) {
                this.titleView.setText(state.title);
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setTextColor(titleView.getResources().getColor(R.color.panel_bg));
            } else {
                this.titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(state.barBackground)) {
                // mutate() lets the tint change only this back icon and not other views that share
                // the drawable's constant state.
                Drawable backButtonDrawable = backButton.getDrawable().mutate();
                ColorStateList colorList = backButton.getResources().getColorStateList(R.color.panel_bg);
                Drawable backDrawable = DrawableTintUtils.tintDrawable(backButtonDrawable, colorList);
                backButton.setImageDrawable(backDrawable);
                // The custom background comes from a cached file or a download; the bar keeps its
                // current look until then.
                loadBarBackground(state.barBackground);
            } else {
                // resetColors also hides the ad logo. The logo step runs after it, so a logo shown
                // by this bind is not hidden again.
                resetColors();
            }

            if (!TextUtils.isEmpty(state.adLogo)) {
                this.adLogoView.setVisibility(View.VISIBLE);
                loadAdLogo(state.adLogo);
            } else {
                this.adLogoView.setImageDrawable(null);
                this.adLogoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This toolbar shows no progress; the three progress calls do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void resetProgress() {

    }

    @Override
    public void showToolbar() {
        ViewAnimationHelper.fadeIn(addressBar, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
    }

    @Override
    public void hideToolbar() {
        ViewAnimationHelper.fadeOutInvisible(addressBar, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
    }

    /**
     * Uses the cache file derived from the URL when it exists. Otherwise it downloads to that same
     * path, and the success listener applies the image.
     */
    private void loadAdLogo(String adLogoImageUrl) {
        String localAdLogo = FileUtil.getCachePath(adLogoImageUrl, 0);
        File file = new File(localAdLogo);
        // check local file
        if (file.exists()) {
            setAdLogoDrawable(localAdLogo);
        } else {
            new FileDownloadRequest(adLogoImageUrl,
                    new AdLogoDownloadSuccessListener(this, file, localAdLogo, adLogoImageUrl),
                    new AdLogoDownloadErrorListener(this, adLogoImageUrl), localAdLogo);
        }
    }

    private void loadBarBackground(String barBackgroundUrl) {
        String localPath = FileUtil.getCachePath(barBackgroundUrl, 0);
        File file = new File(localPath);
        if (file.exists()) {
            setBarDrawable(localPath);
        } else {
            new FileDownloadRequest(barBackgroundUrl,
                    new BarDownloadSuccessListener(this, file, localPath, barBackgroundUrl),
                    new BarDownloadErrorListener(this, barBackgroundUrl), localPath);
        }
    }

    /**
     * Package-visible so the download listeners can call it. A null or empty path clears the logo.
     * Any exception thrown while decoding or sizing is logged, and the previous image stays.
     */
    void setAdLogoDrawable(final String localAdLogo) {
        if (adLogoView == null) {
            return;
        }
        try {
            Drawable drawable = null;
            if (!TextUtils.isEmpty(localAdLogo)) {
                drawable = Drawable.createFromPath(localAdLogo);
                // The file's pixels are scaled by density / 3: a logo made for density 3 keeps its size.
                float scaleRatio = ScreenUtils.getDensity();
                float hwRatio = scaleRatio / 3.0F;
                ViewGroup.LayoutParams params = adLogoView.getLayoutParams();
                params.height = (int) (drawable.getIntrinsicHeight() * hwRatio * scaleRatio);
                params.width = (int) (scaleRatio * (hwRatio * drawable.getIntrinsicWidth()));
                adLogoView.setLayoutParams(params);
            }
            adLogoView.setImageDrawable(drawable);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.logInfo(TAG, "Serious error occurred.");
        }
    }

    /**
     * A null or empty path clears the background. setBackground exists only from API 16, so older
     * devices use the deprecated setter. setAttrFlags(1L) follows every background change.
     */
    void setBarDrawable(String localBackground) {
        if (addressBar == null) {
            return;
        }
        try {
            Drawable background = null;
            if (!TextUtils.isEmpty(localBackground)) {
                background = Drawable.createFromPath(localBackground);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                addressBar.setBackground(background);
            } else {
                addressBar.setBackgroundDrawable(background);
            }
            addressBar.setAttrFlags(1L);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.logInfo(TAG, "Serious error occurred.");
        }
    }

    /**
     * Restores the default day or night colors and the default back icon, and hides the ad logo.
     * Needs the views found in the constructor to be non-null.
     */
    void resetColors() {
        Resources resources = addressBar.getResources();
        int color, labelColor;
        if (NightModePrefs.getInstance().isNightMode()) {
            color = resources.getColor(com.wellatro.ad.R.color.navi_bar_bg_nt);
            labelColor = resources.getColor(com.wellatro.ad.R.color.title_text_nt);
        } else {
            color = resources.getColor(com.wellatro.ad.R.color.navi_bar_bg);
            labelColor = resources.getColor(com.wellatro.ad.R.color.title_text);
        }
        addressBar.setBackgroundColor(color);
        titleView.setTextColor(labelColor);
        adLogoView.setVisibility(View.GONE);
        backButton.setImageResource(com.wellatro.ad.R.drawable.selector_big_back_black_button);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls must stay paired around the body. Only the more button
        // reacts, and only inside a HipuBasedCommentActivity.
        NBSEventTraceEngine.onClickEventEnter(v, this);

        if (v == moreButton) {
            Context context = v.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity)context).onMoreClicked(v);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
