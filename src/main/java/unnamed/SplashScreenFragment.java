/*
 * Shows a splash advertisement as a GIF, video or static image, and turns taps, skips and back
 * presses into controller signals and statistics reports. newInstance packs the config's paths and
 * click URL into arguments, which onCreate reads back; onCreateView records the impression, picks
 * the media path by template and builds either the skip header or the slide header. The click,
 * skip and delayed-background helpers reach back into package fields such as listener4, videoView,
 * skipClicked and splashBg. Media that fails to load goes to handleLoadFailure, which ends the
 * wait and requests a fetch of that path, and the first resume with an ad reports the show once.
 */
package unnamed;

import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.splash.SplashVideoView;
import com.wellatro.ad.ui.widget.AdSkipButton;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

@NBSInstrumented
public class SplashScreenFragment extends ToolbarFragment implements BackPressHandler {
    private static final String TAG = SplashScreenFragment.class.getSimpleName();
    /**
     * Ad being displayed. When it is null, onCreateView only starts the reporter and a click just
     * lets the next screen open.
     */
    public SplashConfig splashAd;
    /**
     * Controller that is told when to stop waiting, whether the next screen may open and which
     * files need fetching. It may be null, and only some call sites check for that.
     */
    public SplashController listener4;
    /**
     * Style policy for logo and skip colours; it is never null after onCreate because a default is
     * built.
     */
    public SplashStyle config;
    FrameLayout splashBg;
    SplashVideoView videoView;
    /**
     * Set by the skip listener. Together with backPressed and clicked, it decides the flag that
     * onDestroyView passes to the video's finish.
     */
    boolean skipClicked = false;
    SplashReporter eventReporter;
    private String imagePath;
    private String clickUrl;
    private String splashId;
    private boolean clicked = false;
    private AdSkipButton skipButton;
    private TextView skipText;
    /**
     * Length of the skip-button animation handed to startAnimation; it is -1 when the two-argument
     * factory was used.
     */
    private long duration;
    private String videoPath;
    private SplashGifDrawable gifDrawable;
    private boolean backPressed = false;
    /**
     * True once playback has started, so the next onResume reports a single video_start event and
     * then clears the flag.
     */
    private boolean videoPlaying = false;
    private FrameLayout logoFrame;
    /**
     * Guards the show report so it is sent at most once per fragment instance.
     */
    private boolean reported = false;
    View vriconView;

    /**
     * Builds the fragment with the controller and reporter set directly on fields, while paths and
     * ids go into the arguments bundle that onCreate reads. Fields set here are not in the bundle,
     * so a fragment the system recreates from its arguments would have a null splashAd and
     * controller.
     */
    public static SplashScreenFragment newInstance(SplashConfig splashConfig, SplashController splashController, long duration) {
        Log.d("AdvertisementLog", "call SplashScreenFragment new Instance" + splashConfig + ", duration : " + duration);
        SplashScreenFragment fragment = new SplashScreenFragment();
        // Mutates the caller's config: its splashType and enabled flag now mirror the controller.
        if (splashController != null) {
            splashConfig.splashType = splashController.getMode();
            splashConfig.enabled = splashController.isLaunchFinished();
        }
        fragment.splashAd = splashConfig;
        fragment.listener4 = splashController;

        fragment.duration = duration;
        fragment.eventReporter = AdvertisementManager.getInstance().getStatistics();
        Bundle args = new Bundle();
        args.putString("image_path", splashConfig.getLocalImagePath());
        // Only type 0 and type 3 ads keep a click URL. A type 1 ad, for example, stores null, and
        // its click opens a channel built from other config fields.
        args.putString("click_url", splashConfig.getType() != 0 && splashConfig.getType() != 3 ? null : splashConfig.getClickUrl());
        args.putString("splash_id", String.valueOf(splashConfig.getAdId()));
        // The video path is kept only for template 36, the only template that onCreateView sends
        // to showVideoSplash.
        args.putString("video_path", splashConfig.getTemplate() == 36 ? splashConfig.getVideoPath() : null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delegates with a duration of -1, which is passed on to the skip-button animation.
     */
    public static SplashScreenFragment newInstance(SplashConfig splashConfig, SplashController splashController) {
        return newInstance(splashConfig, splashController, -1L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was built without newInstance; imagePath and
        // videoPath then stay null.
        if (this.getArguments() != null) {
            this.imagePath = this.getArguments().getString("image_path");
            this.clickUrl = this.getArguments().getString("click_url");
            this.splashId = this.getArguments().getString("splash_id");
            this.videoPath = this.getArguments().getString("video_path");
        }

        // Falls back to a default style so the later getLogoRes and getSkipBgColor calls never see
        // null.
        this.config = AdvertisementManager.getInstance().getPolicy();
        if (this.config == null) {
            this.config = new SplashStyle();
        }

        this.pageName = "splashScreen";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        Log.d("AdvertisementLog", "SplashScreenFragment onCreateView");
        View v = inflater.inflate(R.layout.ad_guide_splash_screen_fragment, container, false);
        this.splashBg = (FrameLayout) v.findViewById(R.id.splash_bg);
        this.logoFrame = (FrameLayout) v.findViewById(R.id.splashScreenLogoFrame);
        ImageView logoImage = (ImageView) v.findViewById(R.id.logoImage);
        logoImage.setImageResource(this.config.getLogoRes());
        ((ImageView) v.findViewById(R.id.splash_logo_image)).setImageResource(this.config.getLogoRes());
        // Only a real ad records the impression and picks a media path; without an ad the reporter
        // is just started.
        if (this.splashAd != null) {
            AdImpressionGate.getInstance().recordSplashShown();
            // Slide splashes (type 3) are not saved as the last splash and do not update the shown
            // flag or the timestamp.
            if (this.splashAd.splashType != 3) {
                AdPrefs.saveLastSplash(this.splashAd);
                AdPrefs.setSplashShown(true);
                AdPrefs.setLastSplashTime(System.currentTimeMillis());
            }

            // Template 16 always takes the GIF path. Template 36 needs a video path and otherwise
            // falls to the image path like other templates. With no image path nothing is shown,
            // but the headers are still set up.
            if (this.splashAd.getTemplate() == 16) {
                this.showGifSplash(v);
            } else if (this.splashAd.getTemplate() == 36 && !TextUtils.isEmpty(this.videoPath)) {
                this.showVideoSplash(v);
            } else if (!TextUtils.isEmpty(this.imagePath)) {
                this.showImageSplash(v);
            }

            this.setupHeaders(v);
        } else if (this.eventReporter != null) {
            this.eventReporter.onStart();
        }

        return v;
    }

    /**
     * Chooses between the slide header, whose back arrow ends the wait, and the normal header with
     * a timed skip button. noFlag 1 hides the ad label on the slide header or switches the skip
     * text on the normal one.
     */
    private void setupHeaders(final View v) {
        vriconView = v.findViewById(R.id.vricon);
        // The icon stays visible only for template 76 on KitKat or later.
        if (splashAd.getTemplate() != 76 || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            vriconView.setVisibility(View.GONE);
        }
        if (this.splashAd.splashType == 3) {
            v.findViewById(R.id.normal_splash_header).setVisibility(View.GONE);
            v.findViewById(R.id.slide_splash_header).setVisibility(View.VISIBLE);
            this.skipText = (TextView) v.findViewById(R.id.ad_logo);
            if (this.splashAd.getNoFlag() == 1) {
                this.skipText.setVisibility(View.GONE);
            } else {
                this.skipText.setVisibility(View.VISIBLE);
            }

            this.bindSlideBack(v);
        } else {
            v.findViewById(R.id.normal_splash_header).setVisibility(View.VISIBLE);
            v.findViewById(R.id.slide_splash_header).setVisibility(View.GONE);
            this.skipText = (TextView) v.findViewById(R.id.skipBtn_text);
            if (this.splashAd.getNoFlag() == 1) {
                this.skipText.setText(R.string.ad_skip_no_ad_text);
            } else {
                this.skipText.setText(R.string.ad_skip_with_ad_text);
            }

            this.skipButton = (AdSkipButton) v.findViewById(R.id.skipBtn);
            this.skipButton.setBorderColor(ResourceUtil.getColor2(this.config.getSkipBgColor()));
            this.skipButton.setOnClickListener(new SkipClickListener(this));
            // startAnimation is only called from Honeycomb on; a duration of -1 comes from the
            // two-argument factory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.skipButton.startAnimation(this.duration);
            }
        }

    }

    private void bindSlideBack(View v) {
        ((ImageView) v.findViewById(R.id.slide_splash_back)).setOnClickListener(new SlideBackClickListener(this));
    }

    /**
     * Sends the ad id, extra data and template to the statistics reporter. Any exception is
     * swallowed so that reporting cannot break the splash.
     */
    private void reportImpression(AdItem ad) {
        try {
            if (this.eventReporter != null) {
                this.eventReporter.reportSplashInfo(String.valueOf(ad.getAdId()), ad.getReportExtra(), ad.getTemplate());
            }
        } catch (Exception e) {
        }

    }

    /**
     * Sends the impression and show reports the first time it runs with an ad. The reported flag
     * turns later resumes into no-ops, and nothing is sent while splashAd is null.
     */
    private void applyToolbarPadding() {
        if (!this.reported && this.splashAd != null) {
            this.reported = true;
            SplashConfig ad = this.splashAd;
            if (ad != null) {
                this.reportImpression(ad);
                AdActionHelper.reportShow(ad);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // hide navigation and go immersive while the splash is shown
            this.getActivity().getWindow().getDecorView().setSystemUiVisibility(2566);
        }

        // Before a click, each resume may report the show and a pending video start. After a
        // click, a resume ends the wait, and passing null makes handleLoadFailure skip the fetch
        // request.
        if (!this.clicked) {
            this.applyToolbarPadding();
            if (this.videoPlaying) {
                AdActionHelper.reportEvent(this.splashAd, "video_start", true);
                this.videoPlaying = false;
            }
        } else {
            LogHelper.logVerbose("AdvertisementLog", "Splash screen has shown. Start to load main activity.");
            this.handleLoadFailure((String) null);
        }

    }

    @Override
    public void onDestroyView() {
        // A visible video is finished with true only when the splash ended without a back press,
        // skip or click; a skip, for example, gives false.
        if (this.videoView != null && this.videoView.getVisibility() == View.VISIBLE) {
            this.videoView.finish(!this.backPressed && !this.skipClicked && !this.clicked);
        }

        // Releases the GIF drawable together with the view. The checks skip stop when it is not
        // playing and avoid a second recycle.
        if (this.gifDrawable != null) {
            if (this.gifDrawable.isPlaying()) {
                this.gifDrawable.stop();
            }

            if (!this.gifDrawable.isRecycled()) {
                this.gifDrawable.recycle();
            }
        }

        super.onDestroyView();
    }

    /**
     * Turns a tap into navigation for ad types 0 to 3 and reports it; types outside that range are
     * only reported as a click with code 100. Any exception falls back to finishWithoutAd so the
     * app can move on.
     */
    void onAdClicked() {
        try {
            SplashConfig ad = this.splashAd;
            // With no ad there is nothing to open, so the controller is told the home page may
            // show.
            if (this.splashAd == null) {
                this.notifyListener(true);
                return;
            }

            AdItem adItem = this.splashAd;
            if (this.splashAd.getType() >= 0 && this.splashAd.getType() <= 3) {
                // A web ad without a click URL, or a panorama ad without a panorama URL, is
                // reported with code 101 or 102 and otherwise ignored, so the splash keeps
                // running.
                if (this.splashAd.getType() == 0 && TextUtils.isEmpty(this.clickUrl)) {
                    if (this.eventReporter != null) {
                        this.eventReporter.reportEvent(101, "");
                    }

                    return;
                }

                if (this.splashAd.getType() == 3 && TextUtils.isEmpty(this.splashAd.getPanoramaUrl())) {
                    if (this.eventReporter != null) {
                        this.eventReporter.reportEvent(102, "");
                    }

                    return;
                }

                LogHelper.logInfo("AdvertisementLog", "on click");
                // The click is marked before navigating, so onResume later ends the wait and
                // onDestroyView finishes the video with false.
                this.notifyListener(false);
                this.clicked = true;
                if (this.videoView != null) {
                    this.videoView.finish(false);
                }

                FragmentActivity activity = this.getActivity();
                if (this.getActivity() == null) {
                    this.finishWithoutAd();
                }

                boolean isHandled = false;
                boolean isWebview = false;
                int actionId = 100;
                // Type 3 opens the panorama route only from KitKat on. On older versions no branch
                // matches, isHandled stays false and nothing is reported or opened.
                if (this.splashAd.getType() == 3 && AndroidVersionUtil.isKitKatOrLater()) {
                    isHandled = true;
                    this.splashAd.setClickUrl(this.clickUrl);
                    AdActionHelper.reportPanoramaClick(this.splashAd, UUID.randomUUID().toString());
                    RouteNavigator.getInstance().build("/m/vr").withParam("card", this.splashAd).withParam("cid", System.currentTimeMillis()).navigate(activity, 304);
                } else if (this.splashAd.getType() == 0) {
                    isWebview = true;
                    isHandled = true;
                    HashMap<String, String> args = new HashMap<>();

                    // A deep link is only tried in debug mode and only for white-listed schemes. A
                    // successful open reports the click and returns before the web view route.
                    if (AdvertisementManager.getInstance().isDebug() && !TextUtils.isEmpty(ad.getDeepLinkUrl())) {
                        try {
                            String lowerScheme = Uri.parse(ad.getDeepLinkUrl()).getScheme();
                            if (lowerScheme != null) {
                                lowerScheme = lowerScheme.toLowerCase();
                            }

                            if (SplashWhiteListStore.getInstance().loadWhiteList().contains(lowerScheme) && AdActionHandler.forAd(ad).tryOpenDeepLink(this.getActivity())) {
                                args.put("open_link_type", "deeplink");
                                AdActionHelper.reportClickWithExtras(adItem, true, null, args);
                                if (this.eventReporter != null) {
                                    this.eventReporter.reportEvent(105, this.splashId);
                                }

                                this.listener4.notifyPending(true);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reached when the scheme is not listed, the deep link fails or parsing
                        // throws; the web view then opens with this marker.
                        args.put("open_link_type", "h5_deeplink_fail");
                    } else {
                        args.put("open_link_type", "h5_no_deeplink");
                    }

                    // Web view type 1 picks the external web view route. A progress bar value of 1
                    // gives a fullscreen toolbar, and any other value gives a bottom toolbar.
                    String routePath = adItem.getWebViewType() == 1 ? "/m/exwebview" : "/m/adwebview";
                    String toolbarType = this.splashAd.getProgressBar() == 1 ? "fullscreen" : "bottom";

                    // The click URL is built from the stored URL and the ad id; every route in
                    // this method navigates with the same 304 argument.
                    RouteNavigator.getInstance().build(routePath).withParam("ad_card", adItem).withParam("url", AdReportHelper.buildClickUrl(this.clickUrl, String.valueOf(this.splashAd.getAdId()))).withParam("launchScreen", true).withParam("cid", System.currentTimeMillis()).withParam("webview_toolbar_type", toolbarType).withParam("bg_color", this.splashAd.getBgColor()).navigate(activity, 304);
                    AdActionHelper.reportClickWithExtras(adItem, true, null, args);
                    if (this.eventReporter != null) {
                        this.eventReporter.reportEvent(101, this.splashId);
                    }

                    this.listener4.notifyPending(true);
                } else if (this.splashAd.getType() == 1) {
                    isHandled = true;
                    Channel channel = new Channel();
                    channel.channelId = ad.getChannelId();
                    channel.fromId = channel.channelId;
                    channel.name = ad.getChannelName();
                    channel.type = ad.getChannelType();
                    channel.image = ad.getChannelImage();
                    RouteNavigator.getInstance().build("/m/channel").withParam("key_ad", true).withParam("key_channel", channel).withParam("key_cid", System.currentTimeMillis()).navigate(activity, 304);
                    // Channel and article opens differ only in the action code reported below, 103
                    // and 104.
                    actionId = 103;
                } else if (this.splashAd.getType() == 2) {
                    isHandled = true;
                    RouteNavigator.getInstance().build("/m/article").withParam("docid", ad.getDocId()).withParam("cid", System.currentTimeMillis()).navigate(activity, 304);
                    actionId = 104;
                }

                // The ad message is posted sticky so that a subscriber registering later still
                // receives it.
                if (!TextUtils.isEmpty(this.splashAd.getAdMessage())) {
                    EventBus.getDefault().postSticky(new StickyUrlEvent(this.splashAd.getAdMessage()));
                }

                // the web view branch has already reported its click
                if (isHandled && !isWebview) {
                    AdActionHelper.reportClick(adItem, true, null);
                    if (this.eventReporter != null) {
                        this.eventReporter.reportEvent(actionId, this.splashId);
                    }

                    this.listener4.notifyPending(true);
                }

                // Reveals the background one second after any handled navigation.
                if (isHandled) {
                    (new Handler()).postDelayed(new ShowBackgroundTask(this), 1000L);
                }
                return;
            }

            // Types outside 0 to 3 neither navigate nor set clicked; they only record a click with
            // code 100.
            AdActionHelper.reportClick(adItem, true, null);
            if (this.eventReporter != null) {
                this.eventReporter.reportEvent(100, "");
            }
        } catch (Exception e) {
            this.finishWithoutAd();
        }

    }

    /**
     * Lets the next screen open and clears the controller's pending flag. notifyListener does its
     * own null check on the controller.
     */
    private void finishWithoutAd() {
        this.notifyListener(true);
        if (this.listener4 != null) {
            this.listener4.setPending(false);
        }

    }

    /**
     * Toggles the video view and its badges together, while the logo frame gets the opposite
     * state. The ad logo is left alone in debug mode, and both badges are left alone for slide
     * splashes.
     */
    private void setVideoViewsVisible(View v, boolean visible) {
        int visible1 = visible ? View.VISIBLE : View.GONE;
        v.findViewById(R.id.splashVideoView).setVisibility(visible1);
        if (!AdvertisementManager.getInstance().isDebug() && this.splashAd.splashType != 3) {
            v.findViewById(R.id.videoAdLogo).setVisibility(visible1);
        }

        if (this.splashAd.splashType != 3) {
            v.findViewById(R.id.videoWifiLoadedHint).setVisibility(visible1);
        }

        v.findViewById(R.id.splashScreenLogoFrame).setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    private void setGifVisible(View v, boolean visible) {
        int visible1 = visible ? View.VISIBLE : View.GONE;
        v.findViewById(R.id.splashScreenGif).setVisibility(visible1);
    }

    private void setImageVisible(View v, boolean visible) {
        int visible1 = visible ? View.VISIBLE : View.GONE;
        v.findViewById(R.id.splashScreenImageView).setVisibility(visible1);
    }

    /**
     * true means the home page may be shown; false is sent on a real click before navigation.
     */
    private void notifyListener(boolean showHomePage) {
        if (this.listener4 != null) {
            this.listener4.setCanGoNextScreen(showHomePage);
        }

    }

    /**
     * Ends the wait whenever a controller exists. A non-empty path also records a download failure
     * and requests that file, while null (as passed from onResume) only ends the wait.
     */
    private void handleLoadFailure(String filePath) {
        if (this.listener4 != null) {
            this.listener4.finishWaiting();
            if (!TextUtils.isEmpty(filePath)) {
                this.listener4.addFailReason("download_fail");
                this.listener4.requestFetch(filePath);
            }
        }

    }

    private void showImageSplash(View v) {
        this.setVideoViewsVisible(v, false);
        this.setImageVisible(v, true);
        this.setGifVisible(v, false);
        ImageView imageView = (ImageView) v.findViewById(R.id.splashScreenImageView);
        boolean failed = false;
        boolean decodable = false;

        try {
            // The whole file is decoded first so that a corrupt image closes the splash instead of
            // showing an empty view.
            decodable = this.isImageDecodable();
            if (!decodable) {
                failed = true;
            } else {
                Uri uri = Uri.fromFile(new File(this.imagePath));
                imageView.setImageURI(uri);
                float scale = 1.0F;
                float imageHeight = (float) ScreenUtils.getScreenHeight();
                // Full-screen ads are cropped to fill the screen. Others are scaled to the screen
                // width by a matrix; for example, a 1080 px screen and a 720 px wide image give a
                // scale of 1.5 and a height of 1.5 times the image height.
                if (this.splashAd.fullScreen == 1) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    Matrix matrix = imageView.getImageMatrix();
                    DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
                    scale = (float) metrics.widthPixels / (float) imageView.getDrawable().getIntrinsicWidth();
                    matrix.postScale(scale, scale);
                    imageView.setImageMatrix(matrix);
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    imageHeight = scale * (float) imageView.getDrawable().getIntrinsicHeight();
                    // The scale is converted to density units before sizing the logo frame; with
                    // density 3, the 1.5 above becomes 0.5.
                    scale /= metrics.density;
                }

                this.adjustLogoFrame(scale, imageHeight);
                imageView.setOnClickListener(new ImageClickListener(this));
            }
        } catch (Throwable e) {
            // only a failing decode check closes the splash, later errors are just logged
            if (!decodable) {
                failed = true;
            }
            String errorReason = e.getMessage();
            String tag = "AdvertisementLog";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Show Image Splash meet exception, close splash immediately ");
            stringBuilder.append(errorReason);
            LogHelper.logVerbose(tag, stringBuilder.toString());
        }

        // The image path is passed on so that the controller requests that image file.
        if (failed) {
            this.handleLoadFailure(this.imagePath);
        }

    }

    /**
     * Returns true only if the image path is set and decodes to a bitmap; decode exceptions are
     * logged and count as false.
     */
    private boolean isImageDecodable() {
        boolean canBeDecoded = false;
        if (!TextUtils.isEmpty(this.imagePath)) {
            try {
                if (NBSBitmapFactoryInstrumentation.decodeFile(this.imagePath) != null) {
                    LogHelper.logInfo("AdvertisementLog", "Image can be decoded to bitmap ");
                    canBeDecoded = true;
                }
            } catch (Exception e) {
                String tag = "AdvertisementLog";
                StringBuilder sb = new StringBuilder();
                sb.append("Splash Screen Fragment ensure valid image meet exception : ");
                sb.append(e.getMessage());
                LogHelper.logInfo(tag, sb.toString());
            }
        }

        if (!canBeDecoded) {
            LogHelper.logInfo("AdvertisementLog", "Image CANNOT be decoded to bitmap !!!!");
        }

        return canBeDecoded;
    }


    /**
     * A GIF counts as valid only when it opens and both sides are at least 10 px; an IOException
     * while opening counts as invalid.
     */
    private boolean isGifValid() {
        boolean isValid = false;

        try {
            SplashGifDrawable drawable = new SplashGifDrawable(this.imagePath);
            int height = drawable.getMinimumHeight();
            int width = drawable.getMinimumWidth();
            if (height >= 10 && width >= 10) {
                isValid = true;
            } else {
                LogHelper.logInfo("AdvertisementLog", "Gif's width or height is < 10 ");
            }
        } catch (IOException e) {
        }

        return isValid;
    }

    private void adjustLogoFrame(float scale, float imageHeight) {
        if (this.splashAd.fullScreen == 1) {
            this.logoFrame.setVisibility(View.GONE);
        } else {
            this.logoFrame.setVisibility(View.VISIBLE);
            float screenRatio = (float) ScreenUtils.getScreenHeight() / (float) ScreenUtils.getScreenWidth();
            float gap = (float) ScreenUtils.getScreenHeight() - imageHeight;
            // taller than 16:9 and space left below the image
            if ((double) screenRatio > 1.778D && gap > 0.0F) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.logoFrame.getLayoutParams();
                // The frame fills the leftover gap plus at least 300 px. For example, a 1080x2340
                // screen with an image height of 1620 and a scale of 0.5 gives a gap of 720 and a
                // height of 720+300=1020.
                params.height = (int) (gap + Math.max(300.0F, 300.0F * scale));
                this.logoFrame.setLayoutParams(params);
            }
        }

    }

    private void showGifSplash(View v) {
        this.setVideoViewsVisible(v, false);
        this.setImageVisible(v, false);
        this.setGifVisible(v, true);
        GifImageView gifImageView = (GifImageView) v.findViewById(R.id.splashScreenGif);
        boolean failed = false;
        boolean valid = false;

        try {
            valid = this.isGifValid();
            if (!valid) {
                failed = true;
            } else {
                // The drawable is opened again after validation and kept in the field so that
                // onDestroyView can stop and recycle it.
                this.gifDrawable = new SplashGifDrawable(this.imagePath);
                int intrinsicHeight = this.gifDrawable.getMinimumHeight();
                int intrinsicWidth = this.gifDrawable.getMinimumWidth();
                ViewGroup.LayoutParams params = gifImageView.getLayoutParams();
                DisplayMetrics metrics = gifImageView.getResources().getDisplayMetrics();
                int widthPixels = metrics.widthPixels;
                float scale = widthPixels / intrinsicWidth;
                // The height keeps the GIF's aspect ratio at full screen width; for example, a
                // 1080 px screen and a 540x960 GIF give 1920 px.
                int realHeight = metrics.widthPixels * intrinsicHeight / intrinsicWidth;
                params.width = widthPixels;
                params.height = realHeight;
                gifImageView.setLayoutParams(params);
                gifImageView.setScaleType(ImageView.ScaleType.FIT_START);
                this.adjustLogoFrame(scale, (float) realHeight);
                gifImageView.setImageDrawable(this.gifDrawable);
                // Slide splashes (type 3) loop the GIF without end, because a loop count of 0
                // means forever in the GIF library; other splashes play it once.
                if (this.splashAd.splashType == 3) {
                    this.gifDrawable.setLoopCount(0);
                } else {
                    this.gifDrawable.setLoopCount(1);
                }

                this.gifDrawable.start();
                gifImageView.setOnClickListener(new GifClickListener(this));
            }
        } catch (Exception e) {
            // only a failing validity check closes the splash, later errors are just logged
            if (!valid) {
                failed = true;
            }
            e.printStackTrace();
            String errorReason = e.getMessage();
            String tag = "AdvertisementLog";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Show Gif Splash meet exception, close splash immediately ");
            stringBuilder.append(errorReason);
            LogHelper.logVerbose(tag, stringBuilder.toString());
        }

        if (failed) {
            this.handleLoadFailure(this.imagePath);
        }

    }

    /**
     * Plays the video. If play returns false or throws, an available image is shown instead and
     * the video file is requested; with no image, the wait ends with a fetch request for the video
     * path.
     */
    private void showVideoSplash(View v) {
        this.setVideoViewsVisible(v, true);
        this.setGifVisible(v, false);
        this.setImageVisible(v, false);
        this.videoView = (SplashVideoView) v.findViewById(R.id.splashVideoView);
        this.videoView.setOnClickListener(new VideoClickListener(this));
        LogHelper.logError("AdvertisementLog", "show video " + this.videoPath + " size : " + (new File(this.videoPath)).length());

        try {
            // The result of play drives both the fallback below and the video_start report in
            // onResume.
            this.videoPlaying = this.videoView.play(this.splashAd, this.videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            String errorReason = e.getMessage();
            String tag = "AdvertisementLog";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Show Videof Splash meet exception, close splash immediately ");
            stringBuilder.append(errorReason);
            LogHelper.logVerbose(tag, stringBuilder.toString());
            this.videoPlaying = false;
        }

        if (!this.videoPlaying) {
            if (!TextUtils.isEmpty(this.imagePath)) {
                this.showImageSplash(v);
                if (this.listener4 != null) {
                    this.listener4.requestFetch(this.videoPath);
                }
            } else {
                this.handleLoadFailure(this.videoPath);
            }
        }

    }

    /**
     * Records the back press for onDestroyView, reports a skip when an ad exists, ends the wait
     * and returns false.
     */
    @Override
    public boolean onBackPressed() {
        this.backPressed = true;
        if (this.splashAd != null) {
            AdActionHelper.reportSkip(this.splashAd);
        }

        if (this.listener4 != null) {
            this.listener4.finishWaiting();
        }

        return false;
    }
}
