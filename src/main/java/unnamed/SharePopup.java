/*
 * Shows a share sheet as a PopupWindow. show() inflates the layout, sizes the window from the
 * screen's shorter and longer sides, binds an optional ad banner and fills a grid with targets
 * from buildShareItems(). Taps on a cell's icon or label go through shareAt() to handleShare(),
 * which runs the chosen channel, reports it and closes the window; the MORE target instead moves
 * the grid to the next page of eight. The window, its adapter and shareData are shared state, so
 * show() must run before the grid is used, and a successful ShareMessageTask replaces shareData
 * for later shares.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.share.WeiboEditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the grid's item click listener, but that path only closes the window; shares
 * start from the per-cell icon and label listeners set in getView.
 */
@NBSInstrumented
public class SharePopup implements AdapterView.OnItemClickListener {
    private GridView gridView;
    private View rootView;
    /**
     * Package-private so ShareResultCallback2 can replace it after a successful ShareMessageTask.
     * handleShare reads the current value each time, while the grid items keep what
     * buildShareItems saw at the last show().
     */
    BaseShareMessage shareData;
    private boolean showUnlike = false;
    private boolean landscape = false;
    private Activity activity;
    PopupWindow.OnDismissListener dismissListener;
    private ShareLikeListener likeListener;
    private boolean adEnabled;
    /**
     * Filled in only when the activity is a NewsActivity; while it is null, bindAd leaves the ad
     * views as the layout inflates them.
     */
    private AdItem shareAd;
    private YdNetworkImageView adImage;
    private FrameLayout adArea;
    private TextView adTag;
    /**
     * Null until the first show(). handleShare, onItemClick and the listeners below call dismiss()
     * on it without a null check, so they depend on show() having run.
     */
    PopupWindow popupWindow;
    private int offsetX = 0;
    private int offsetY = 0;
    private int sourcePosition;
    private int reserved = 0;
    private ShareAppAdapter adapter;
    TaskListener shareTaskListener = new ShareResultCallback2(this);
    /**
     * sourceType, sourceId and shareChannel are set only by the constructors that take them;
     * otherwise they start as 0, null and null and go into the share report that way. Many targets
     * in handleShare then overwrite shareChannel.
     */
    private int sourceType;
    private String sourceId;
    protected String shareChannel;

    /**
     * Called by handleShare when the like or unlike target is tapped; whether it is present also
     * changes how buildShareItems arranges the list.
     */
    public interface ShareLikeListener {
        void onShareLike();
    }

    /**
     * Main constructor, which the other overloads delegate to; it only stores state, and nothing
     * is inflated until show().
     */
    public SharePopup(Activity activity, BaseShareMessage shareData, int sourcePosition, PopupWindow.OnDismissListener dismissListener, ShareLikeListener likeListener, boolean legacyFlag, boolean showUnlike, boolean landscape) {
        this.activity = activity;
        this.shareData = shareData;
        this.dismissListener = dismissListener;
        this.likeListener = likeListener;
        this.showUnlike = showUnlike;
        this.landscape = landscape;
        this.sourcePosition = sourcePosition;
        this.adEnabled = NightModePrefs.getInstance().isNightMode();
        if (activity instanceof NewsActivity) {
            this.shareAd = ((NewsActivity) activity).mShardAd;
        }
    }

    public SharePopup(Activity activity, BaseShareMessage shareData, int sourcePosition, PopupWindow.OnDismissListener dismissListener, ShareLikeListener likeListener, boolean legacyFlag, boolean showUnlike, boolean landscape, int sourceType, String sourceId, String shareChannel) {
        this(activity, shareData, sourcePosition, dismissListener, likeListener, legacyFlag, showUnlike, landscape);
        this.sourceType = sourceType;
        this.shareChannel = shareChannel;
        this.sourceId = sourceId;
    }

    public SharePopup(Activity activity, BaseShareMessage shareData, int sourcePosition, PopupWindow.OnDismissListener dismissListener, ShareLikeListener likeListener, boolean legacyFlag, boolean showUnlike, int sourceType, String sourceId, String shareChannel) {
        // Forces portrait (landscape false) while still taking the report fields.
        this(activity, shareData, sourcePosition, dismissListener, likeListener, legacyFlag, showUnlike, false);
        this.sourceType = sourceType;
        this.shareChannel = shareChannel;
        this.sourceId = sourceId;
        this.sourcePosition = sourcePosition;
    }

    public SharePopup(Activity activity, BaseShareMessage shareData, int sourcePosition, PopupWindow.OnDismissListener dismissListener, ShareLikeListener likeListener, boolean legacyFlag, boolean showUnlike) {
        this(activity, shareData, sourcePosition, dismissListener, likeListener, legacyFlag, showUnlike, false);
    }

    /** Replaces the message to share and the position it is shared from. */
    public void setContent(int sourcePosition, BaseShareMessage shareData, boolean legacyFlag) {
        // The grid is not rebuilt here: the next share uses the new message at once, but the
        // listed targets only change on the next show().
        this.sourcePosition = sourcePosition;
        this.shareData = shareData;
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public void show() {
        // Closing an earlier window first fires its dismiss listener, so the caller hears a
        // dismiss before the new window appears. The adapter is rebuilt below, which also resets
        // paging.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.share_app_popup_window_layout, (ViewGroup) null, false);
        // The window's long side follows the orientation. Example: on a 1080 by 2340 screen, a
        // portrait popup is 1080 wide and 2340 high, and a landscape one is 2340 wide and 1080
        // high.
        int maxSize = Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        if (!this.landscape) {
            this.popupWindow = new PopupWindow(inflate, Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()), maxSize);
        } else {
            this.popupWindow = new PopupWindow(inflate, maxSize, Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
        }
        this.popupWindow.setAnimationStyle(R.style.FontPopupAnimation);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Runs however the window closes and forwards to the caller's dismissListener.
        this.popupWindow.setOnDismissListener(new PopupDismissListener6(this));
        this.rootView = inflate.findViewById(R.id.rootView);
        this.rootView.setOnClickListener(new RootClickListener2(this));
        this.rootView.findViewById(R.id.button).setOnClickListener(new CancelClickListener2(this));
        this.adImage = (YdNetworkImageView) this.rootView.findViewById(R.id.ad_image);
        this.adArea = (FrameLayout) this.rootView.findViewById(R.id.ad_area);
        this.adTag = (TextView) this.rootView.findViewById(R.id.ad_tag);
        // Uses adImage, adArea and adTag, so it must follow the three lookups above.
        bindAd();
        // Only one of the two grids is used: the one for the current orientation becomes visible
        // and the other becomes GONE.
        this.gridView = (GridView) this.rootView.findViewById(this.landscape ? R.id.appGridView_landscape : R.id.appGridView);
        this.gridView.setVisibility(View.VISIBLE);
        this.rootView.findViewById(this.landscape ? R.id.appGridView : R.id.appGridView_landscape).setVisibility(View.GONE);
        // A new adapter on each show() rebuilds the share items from the current shareData and
        // landscape flag.
        this.adapter = new ShareAppAdapter();
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this);
        this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), 83, 0, 0);
    }

    /**
     * Runs on every show(), so showing the popup again reports the ad view again. A blank tagText
     * keeps the layout's default tag text and colour. A non-blank tagColor goes to
     * Color.parseColor, which throws for strings it cannot parse.
     */
    private void bindAd() {
        if (this.shareAd != null) {
            this.adArea.setVisibility(View.VISIBLE);
            this.adImage.setImageUrl(this.shareAd.getImageUrl(), 0, true);
            AdActionHelper.reportAdView(this.shareAd);
            if (this.shareAd.hideTag) {
                this.adTag.setVisibility(View.GONE);
                return;
            }
            this.adTag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.shareAd.tagText)) {
                if (!TextUtils.isEmpty(this.shareAd.tagColor)) {
                    this.adTag.setTextColor(Color.parseColor(this.shareAd.tagColor));
                }
                this.adTag.setText(this.shareAd.tagText);
            }
        }
    }

    /**
     * Backs the grid with the list from buildShareItems and changes that list in place when
     * paging; grid positions map directly to list indices.
     */
    public class ShareAppAdapter extends BaseAdapter {

        /**
         * While this is false, portrait mode shows at most eight cells; refreshPage resets it to
         * false.
         */
        private boolean expanded = false;
        private List<ShareTarget> items;
        private OvershootInterpolator interpolator;

        public ShareAppAdapter() {
            this.interpolator = new OvershootInterpolator();
            this.items = SharePopup.this.buildShareItems();
        }

        /**
         * Drops the first eight entries so the next page moves to the front, then pads with
         * ShareTarget.NULL up to a multiple of eight. Example: 13 entries leave 5, 5 % 8 is 5, so
         * 3 NULLs are added for 8; 16 entries leave 8 and get no padding. With fewer than eight
         * entries, remove(0) throws IndexOutOfBoundsException.
         */
        public void refreshPage() {
            this.expanded = false;
            for (int i = 0; i < 8; i++) {
                this.items.remove(0);
            }
            int size = this.items.size() % 8;
            if (size != 0) {
                for (int m = 0; m < 8 - size; m++) {
                    this.items.add(ShareTarget.NULL);
                }
            }
            notifyDataSetChanged();
        }

        @Override // android.widget.Adapter
        public int getCount() {
            if (SharePopup.this.landscape) {
                return this.items.size();
            }
            // Example: 12 items in portrait show 8 cells, while landscape shows every entry,
            // padding included.
            return (this.expanded || this.items.size() <= 8) ? this.items.size() : 8;
        }

        @Override // android.widget.Adapter
        public Object getItem(int position) {
            return getShareAt(position);
        }

        public ShareTarget getShareAt(int position) {
            return this.items.get(position);
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return position;
        }

        @Override // android.widget.Adapter
        public View getView(int i, View view, ViewGroup parent) {
            // Reuses the recycled cell when the grid passes one, so every field and listener below
            // is reset on each call.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_app_view_griditem, parent, false);
            }
            ShareTarget target = getShareAt(i);
            ImageView imageView = (ImageView) view.findViewById(R.id.appIcon);
            TextView textView = (TextView) view.findViewById(R.id.appName);
            // New listeners carry the position given to this call, so a reused cell shares the
            // target now at that index; after refreshPage, that is the next page's entry.
            imageView.setOnClickListener(new GridIconClickListener(this, i));
            textView.setOnClickListener(new GridNameClickListener(this, i));
            textView.setText(target.label);
            imageView.setImageResource(target.iconRes);
            return view;
        }
    }

    /**
     * Returns without waiting. The result arrives in shareTaskListener, which swaps in the
     * returned message only when both the task result and the response report success.
     */
    public void startShare(int type, BaseShareMessage message, boolean target) {
        new ShareMessageTask(this.shareTaskListener, type, message, target).dispatch();
    }

    /**
     * Starts from ShareTarget.getAvailableTargets and rearranges the list according to the like
     * listener, showUnlike and landscape.
     */
    protected List<ShareTarget> buildShareItems() {
        ArrayList<ShareTarget> arrayList = new ArrayList<>();
        arrayList.addAll(ShareTarget.getAvailableTargets(this.shareData, this.activity));
        if (this.likeListener == null) {
            GlobalDataCache.getInstance().getAccount().isGuest();
            // Without a like listener: with targets t0..t9, remove(0) leaves t1..t9, remove(6)
            // takes out t7, and add(7, t7) gives t1..t6, t8, t7, t9, so indices 6 and 7 trade
            // places. This path needs at least nine targets to start with, or remove or add throws
            // IndexOutOfBoundsException.
            arrayList.remove(0);
            // Move the seventh target to the end of the first page
            arrayList.add(7, arrayList.remove(6));
        } else if (this.showUnlike) {
            // With a like listener and showUnlike set, SHARE_UNLIKE takes the first slot; with a
            // listener and showUnlike false, the list is left as it is.
            arrayList.remove(0);
            arrayList.add(0, ShareTarget.SHARE_UNLIKE);
        }
        if (this.landscape) {
            // Landscape drops index 7 and pads to a multiple of eight. Example: 14 entries become
            // 13, 13 % 8 is 5, so 3 NULLs bring the list to 16.
            arrayList.remove(7);
            int size = arrayList.size() % 8;
            if (size != 0) {
                for (int i = 0; i < 8 - size; i++) {
                    arrayList.add(ShareTarget.NULL);
                }
            }
        }
        return arrayList;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        this.popupWindow.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Looks up the adapter's current entry, so after refreshPage the same position names a target
     * from the next page.
     */
    private void shareAt(int pos) {
        handleShare(this.adapter.getShareAt(pos));
    }

    /**
     * Without a network it shows a toast and returns, leaving the window open. Otherwise it
     * launches the chosen channel, reports the share unless the channel is "more", and closes the
     * window for every target except MORE.
     */
    protected void handleShare(ShareTarget target) {
        boolean dismissPopup;
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(com.wellatro.ad.R.string.network_disconnected, false);
        } else {
            // Other activities get 0 here. The page id is only reported for a
            // HipuBaseAppCompatActivity, as the instanceof checks below ensure.
            int pageEnumId = this.activity instanceof HipuBaseAppCompatActivity ? ((HipuBaseAppCompatActivity) this.activity).getPageEnumId() : 0;
            // WellatroShareMedia always reports page id 129. WeixinShareMedia reports 129 only when
            // isVideoMedia() is true. Everything else uses the activity's page id.
            if (this.shareData instanceof WellatroShareMedia) {
                pageEnumId = 129;
            } else {
                BaseShareMessage baseShareMessage = this.shareData;
                if (baseShareMessage instanceof WeixinShareMedia) {
                    pageEnumId = ((WeixinShareMedia) baseShareMessage).isVideoMedia() ? 129 : pageEnumId;
                }
            }
            dismissPopup = true;
            // Branches that report to EventReporter do so only from a HipuBaseAppCompatActivity.
            // Each passes its own fixed channel code along with shareType, the page id above and
            // sourcePosition.
            switch (target) {
                case WECHAT:
                    ShareHelper.shareToWeixin(this.activity, this.shareData, false);
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 1, pageEnumId, this.sourcePosition);
                    }
                    this.shareChannel = ShareTarget.WECHAT.key;
                    break;
                case MOMENTS:
                    ShareHelper.shareToWeixin(this.activity, this.shareData, true);
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 9, pageEnumId, this.sourcePosition);
                    }
                    this.shareChannel = ShareTarget.MOMENTS.key;
                    break;
                case QQ:
                    ShareHelper.shareToQq(this.activity, this.shareData);
                    this.shareChannel = ShareTarget.QQ.key;
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 2, pageEnumId, this.sourcePosition);
                    }
                    break;
                case QQ_ZONE:
                    ShareHelper.shareToQzone(this.activity, this.shareData);
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 3, pageEnumId, this.sourcePosition);
                    }
                    this.shareChannel = ShareTarget.QQ_ZONE.key;
                    break;
                case WEIBO:
                    // Weibo shares go through WeiboEditActivity, which receives the message as the
                    // "shareData" extra. That putExtra call only compiles if BaseShareMessage is
                    // Serializable or Parcelable.
                    Intent intent = new Intent(this.activity, WeiboEditActivity.class);
                    intent.putExtra("target", 0);
                    intent.putExtra("shareData", this.shareData);
                    this.activity.startActivity(intent);
                    this.activity.overridePendingTransition(com.wellatro.ad.R.anim.slide_in_right, com.wellatro.ad.R.anim.stay);
                    this.shareChannel = ShareTarget.WEIBO.key;
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 4, pageEnumId, this.sourcePosition);
                        break;
                    }
                    break;
                case YOUDAO:
                    ShareHelper.shareToYoudao(this.activity, this.shareData);
                    this.shareChannel = ShareTarget.YOUDAO.key;
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 0, pageEnumId, this.sourcePosition);
                        break;
                    }
                    break;
                case SMS:
                    ShareHelper.shareToSms(this.activity, this.shareData);
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 8, pageEnumId, this.sourcePosition);
                    }
                    this.shareChannel = ShareTarget.SMS.key;
                    break;
                case MAIL:
                    ShareHelper.shareToMail(this.activity, this.shareData);
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 5, pageEnumId, this.sourcePosition);
                    }
                    this.shareChannel = ShareTarget.MAIL.key;
                    break;
                case SHARE_LIKE:
                case SHARE_UNLIKE:
                    // Like and unlike call the same listener and record the SHARE_LIKE key;
                    // without a listener nothing runs and the window just closes.
                    ShareLikeListener shareLikeListener = this.likeListener;
                    if (shareLikeListener != null) {
                        shareLikeListener.onShareLike();
                        this.shareChannel = ShareTarget.SHARE_LIKE.key;
                        break;
                    } else {
                        dismissPopup = true;
                        break;
                    }
                case SHARE_LINK:
                    ShareHelper.shareBySystem(this.activity, this.shareData);
                    this.shareChannel = ShareTarget.SHARE_LINK.key;
                    break;
                case SHARE_COPY_URL_TO_CLIPBOARD:
                    ShareHelper.copyToClipboard(this.activity, this.shareData);
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 18, pageEnumId, this.sourcePosition);
                    }
                    this.shareChannel = ShareTarget.SHARE_COPY_URL_TO_CLIPBOARD.key;
                    break;
                case XINMEITONG:
                    ShareHelper.shareToXinmeitong(this.activity, this.shareData);
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 24, pageEnumId, this.sourcePosition);
                        break;
                    }
                    break;
                case DINGDING:
                    ShareHelper.shareToDingtalk(this.activity, this.shareData);
                    if (this.activity instanceof HipuBaseAppCompatActivity) {
                        EventReporter.reportShare(this.shareData.shareType, 17, pageEnumId, this.sourcePosition);
                        break;
                    }
                    break;
                case MORE:
                    // Moves the grid to the next page and keeps the window open; the "more"
                    // channel also keeps this tap out of the report below.
                    this.adapter.refreshPage();
                    this.shareChannel = "more";
                    dismissPopup = false;
                    break;
                case SAVE:
                    // Passes the message's extra text to ImageFileUtil.saveImage. An empty
                    // returned path gets the sdcard-not-ready toast; otherwise the path is shown
                    // in the success toast.
                    String savePath = ImageFileUtil.saveImage(getActivity(), this.shareData.getExtraText());
                    if (TextUtils.isEmpty(savePath)) {
                        ToastUtil.show(R.string.sdcard_not_ready, false);
                        break;
                    } else {
                        ToastUtil.show(getActivity().getString(R.string.save_image_finish, new Object[]{savePath}), true);
                        break;
                    }
                default:
                    break;
            }
            // Report the share unless only the next page of targets was opened
            if (!"more".equalsIgnoreCase(this.shareChannel)) {
                // The report method depends on the message type, tested in this order, and the
                // first matching instanceof wins. A ConditionalShareMessage is reported only when
                // isReportable() is true.
                RealtimeLogRequest reportTask = new RealtimeLogRequest(null);
                if (this.shareData instanceof CardShareMessage) {
                    int cardType = ((CardShareMessage) this.shareData).getCardType();
                    reportTask.reportCardShare(this.shareData.getAppPath(), this.shareData, this.sourceType, this.sourceId, this.shareChannel, cardType);
                } else if (this.shareData instanceof ConditionalShareMessage) {
                    if (((ConditionalShareMessage) this.shareData).isReportable()) {
                        reportTask.reportConditionalShare(this.shareData, this.sourceType, this.sourceId, this.shareChannel);
                    }
                } else if (this.shareData instanceof PlainShareMessage) {
                    reportTask.reportPlainShare(this.shareData, this.sourceType, this.sourceId, this.shareChannel);
                } else {
                    reportTask.reportShare(this.shareData.getAppPath(), this.shareData, this.sourceType, this.sourceId, this.shareChannel);
                }
                reportTask.dispatch();
            }
            if (dismissPopup) {
                // For SHARE_LIKE, the caller's dismissListener is called here directly, before the
                // window closes; SHARE_UNLIKE skips this call.
                if (target == ShareTarget.SHARE_LIKE) {
                    PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }
                this.popupWindow.dismiss();
            }
        }
    }

    /**
     * Receives ShareMessageTask results. On success it replaces the owner's shareData, so the next
     * handleShare sends the returned message; failures and cancellations leave shareData as it
     * was.
     */
    class ShareResultCallback2 implements TaskListener {
        final SharePopup owner;

        ShareResultCallback2(SharePopup popup) {
            this.owner = popup;
        }

        @Override
        public void onTaskFinished(Task task) {
            // The cast holds as long as this listener is only handed to ShareMessageTask, as
            // startShare does.
            ShareMessageTask shareTask = (ShareMessageTask) task;
            if (shareTask.getResult().isSuccessful() && shareTask.getResponse().isSuccessful()) {
                this.owner.shareData = shareTask.getShareMessage();
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Set on every window in show(), so the caller's dismissListener hears of closes from outside
     * touches, the cancel button and dismiss() alike.
     */
    class PopupDismissListener6 implements PopupWindow.OnDismissListener {
        final SharePopup owner;

        PopupDismissListener6(SharePopup popup) {
            this.owner = popup;
        }

        @Override // android.widget.PopupWindow.OnDismissListener
        public void onDismiss() {
            this.owner.popupWindow.dismiss();
            if (this.owner.dismissListener != null) {
                this.owner.dismissListener.onDismiss();
            }
        }
    }

    /**
     * Tapping the root view closes the window and also calls the caller's dismissListener
     * directly.
     */
    @NBSInstrumented
    class RootClickListener2 implements View.OnClickListener {
        final SharePopup owner;

        RootClickListener2(SharePopup popup) {
            this.owner = popup;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.owner.popupWindow.dismiss();
            if (this.owner.dismissListener != null) {
                this.owner.dismissListener.onDismiss();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * The cancel button only closes the window; the caller still hears of it through the window's
     * dismiss listener.
     */
    @NBSInstrumented
    class CancelClickListener2 implements View.OnClickListener {
        final SharePopup owner;

        CancelClickListener2(SharePopup popup) {
            this.owner = popup;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.owner.popupWindow.dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Routes to shareAt with the position captured when getView bound the cell.
     */
    @NBSInstrumented
    class GridIconClickListener implements View.OnClickListener {
        final ShareAppAdapter adapter;
        final int position;

        GridIconClickListener(ShareAppAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            SharePopup.this.shareAt(this.position);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Takes the same route as the icon listener, so tapping a cell's label shares the same target.
     */
    @NBSInstrumented
    class GridNameClickListener implements View.OnClickListener {
        final ShareAppAdapter adapter;
        final int position;

        GridNameClickListener(ShareAppAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            SharePopup.this.shareAt(this.position);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * show() reads this when it picks the grid and window size, and a live adapter's getCount
     * reads it on every call. The item list built for the old mode stays until the next show().
     */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * Does nothing before the first show(), since popupWindow is still null then.
     */
    public void dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }
}
