/*
 * Builds system notifications for incoming push messages and answers related checks on push type,
 * brand and dialogs. getNotification maps the message to a launch intent and derives a stable
 * notification id. It then chooses sound from user settings and the hour, and builds either a
 * custom-layout notification for template 5 or a standard or big-picture one. When an image URL is
 * present, downloadPushImage records the id in notifiedIds and creates a file download. The
 * download's callbacks either apply the image and hand the notification to pushListener, or drop
 * the id on failure. Custom layouts are found by name, built from a template format plus a brand
 * prefix.
 */
package unnamed;

import com.android.volley.Response;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

@NBSInstrumented
public class PushNotificationUtil {
    /**
     * Ids for which an image download was started; PushImageErrorCallback removes an id when its
     * download fails.
     */
    public static Set<Integer> notifiedIds = new HashSet<>();

    /**
     * Maps a template id to a layout-name format whose %s takes a brand prefix; TEMP2 and TEMP6
     * share one format, and id 3 is the DEFAULT.
     */
    public enum PushTemplate {
        TEMP1(1, "push_notification_cusimage_with_detail_%sitem"),
        TEMP2(2, "push_notification_cusimage_without_detail_%sitem"),
        TEMP4(4, "push_notification_without_detail_%sitem"),
        TEMP5(5, "push_notification_large_pic_without_detail_%sitem"),
        TEMP6(6, "push_notification_cusimage_without_detail_%sitem"),
        DEFAULT(3, "push_notification_%sitem");

        private int templateId;
        private String templateFormat;

        PushTemplate(int templateId, String format) {
            this.templateId = templateId;
            this.templateFormat = format;
        }

        /**
         * Linear search by id; any unknown id, for example 7, falls back to the DEFAULT format.
         */
        public static String getFormat(int templateId) {
            for (PushTemplate temp : PushTemplate.values()) {
                if (temp.templateId == templateId) {
                    return temp.templateFormat;
                }
            }
            return DEFAULT.templateFormat;
        }
    }

    /**
     * Maps a brand name to the prefix inserted into layout names.
     */
    public enum BrandPrefix {
        HUAWEI("huawei", "huawei_"),
        ZTE("ZTE", "huawei_"),
        XIAOMI("xiaomi", "xiaomi_"),
        NUBIA("nubia", "nubia_"),
        MEIZU("meizu", "meizu_"),
        SAMSUNG("samsung", "samsung_"),
        DEFAULT("", "");

        private String brand;
        private String prefix;

        BrandPrefix(String brand, String prefix) {
            this.brand = brand;
            this.prefix = prefix;
        }

        /**
         * Exact, case-sensitive match on the brand; an unmatched or null brand returns the DEFAULT
         * prefix.
         */
        public static String prefixOf(String curBrand) {
            for (BrandPrefix item : BrandPrefix.values()) {
                if (TextUtils.equals(item.brand, curBrand)) {
                    return item.prefix;
                }
            }
            return DEFAULT.prefix;
        }
    }

    /**
     * Chooses the target screen from pushMessage.type, compared case-sensitively, and returns null
     * for any type it does not handle or when the wemedia helper gives no intent, so callers must
     * check for null. A returned intent always carries a CardHolder under push_meta and an int
     * under notifyId.
     */
    public static Intent getLaunchIntent(Context context, PushMessage pushMessage, int sourceType) {
        Intent intent;
        CardHolder cardHolder = new CardHolder();
        Log.d("Push", "getLaunchIntent : " + pushMessage.type);
        if ("news".equals(pushMessage.type)) {
            intent = NewsActivity.generateLaunchIntentForPushNews(context, pushMessage.id, pushMessage.description,
                    pushMessage.fromId, pushMessage.titleSn, pushMessage.contentPosition);
        } else if ("topic".equals(pushMessage.type)) {
            intent = ContentListActivity
                    .generateLaunchIntentForPushTopic(context, pushMessage.id, pushMessage.description);
        } else if ("url".equals(pushMessage.type)) {
            intent = HipuWebViewActivity
                    .generateLaunchIntentForUrlPush(context, pushMessage.id, pushMessage.description);
        } else if ("channel".equals(pushMessage.type)) {
            intent = ContentListActivity
                    .generateLaunchIntentForPushChannel(context, pushMessage.id, pushMessage.channelName);
        } else if ("comment_reply".equals(pushMessage.type)) {
            intent = CommentDetailActivity.generateLaunchIntentForReplyPush(context, pushMessage.id,
                    pushMessage.commentId, pushMessage.replyId);
        } else if ("wemedia".equals(pushMessage.type)) {
            Log.i("WemediaLog", pushMessage.id);
            intent = new WeMediaApplyHelper(context).buildPublishIntent(pushMessage.id);
            if (intent == null) {
                return null;
            }
        } else {
            return null;
        }

        cardHolder.id = pushMessage.id;
        // Only the id is always copied; the display fields and sourceType stay at their defaults
        // when the message has no target.
        if (pushMessage.target != null) {
            cardHolder.displayType = pushMessage.target.displayType;
            cardHolder.title = pushMessage.target.title;
            cardHolder.imageUrl = pushMessage.target.imageUrl;
            cardHolder.description = pushMessage.target.description;
            cardHolder.sourceType = sourceType;
        }
        intent.putExtra("push_meta", cardHolder);

        // NEW_TASK lets the intent start from a non-activity context such as a service, and
        // CLEAR_TOP removes activities stacked above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // notifyId is the hash of the description, else of the title, else a random int; two
        // messages with the same description therefore share one notifyId.
        int rand;
        if (pushMessage.description != null)
            rand = pushMessage.description.hashCode();
        else if (pushMessage.title != null)
            rand = pushMessage.title.hashCode();
        else
            rand = new Random(System.currentTimeMillis()).nextInt();

        intent.putExtra("notifyId", rand);
        return intent;
    }

    /**
     * Builds the layout name and looks it up among the app's layout resources; for template 5 on
     * an Honor device the brand becomes huawei, the prefix huawei_, and the name
     * push_notification_large_pic_without_detail_huawei_item.
     */
    private static int getLayoutId(int templateId, String brand) {
        // Honor devices reuse the Huawei layouts.
        String pushBrand = "honor".equalsIgnoreCase(brand) ? BrandPrefix.HUAWEI.brand : brand;
        String layoutName = String.format(PushTemplate.getFormat(templateId), BrandPrefix.prefixOf(pushBrand.toLowerCase()));
        if (!TextUtils.isEmpty(layoutName)) {
            return HipuApplication.getInstanceApplication().getResources().getIdentifier(layoutName, "layout",
                    HipuApplication.getInstanceApplication().getPackageName());
        }
        return -1;
    }

    /**
     * Builds the template 5 notification: ongoing and not clearable, with the brand's
     * large-picture layout as its content view. The layout is filled with the title, the local
     * HH:mm time and a placeholder image that the download callback later replaces.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Notification buildStyleNotification(Context context, int notificationId, String finalTitle, String finalDescription,
                                                       int currentHour, boolean playSound, PendingIntent pendingIntent, String imageUrl) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(finalTitle)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setSmallIcon(R.drawable.status_icon)
                .setContentText(finalDescription)
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        // A muted notification gets a null sound; otherwise only DEFAULT_SOUND is requested,
        // without vibration or light defaults.
        if (!playSound) {
            builder.setSound(null);
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        // Above API 20, VISIBILITY_PUBLIC shows the full content on the lock screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        // Dismissing the notification starts HipuService with this notification id and the
        // remove-dismissed service type.
        Intent intent = new Intent(context, HipuService.class);
        intent.putExtra("delete_id", notificationId);
        intent.putExtra("service_type", HipuService.SERVICE_REMOVE_DISMISSED_NOTIFICATION);
        builder.setAutoCancel(true);
        builder.setDeleteIntent(PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT));

        Notification notify;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notify = builder.getNotification();
        } else {
            notify = builder.build();
        }

        // FLAG_NO_CLEAR together with setOngoing stops the user from removing it through
        // clear-all.
        notify.flags |= Notification.FLAG_NO_CLEAR;

        // Always uses template 5's layout, chosen by the device brand, whatever template the
        // message had.
        int layoutId = getLayoutId(PushTemplate.TEMP5.templateId, Build.BRAND);
        if (layoutId != -1) {
            RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutId);
            notify.contentView = contentView;

            contentView.setTextViewText(R.id.title, finalTitle);

            long currentTime = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            // The clock is converted by DateUtil.toLocalTime and shown as two-digit hour and
            // minute, so 9:05 appears as 09:05.
            calendar.setTime(new Date(DateUtil.toLocalTime(currentTime)));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String time = String.format("%02d:%02d", hour, minute);
            contentView.setTextViewText(R.id.date, time);

            // The placeholder is set first, so the view has an image before any download finishes.
            contentView.setImageViewResource(com.wellatro.ad.R.id.image, R.drawable.top_news_default);

            if (!TextUtils.isEmpty(imageUrl)) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    // Requests a 156 by 117 variant of the image, which PushImageCallback places
                    // into the layout's image view.
                    imageUrl = ImageUrlBuilder.buildImageUrl(imageUrl, 156, 117);
                    downloadPushImage(imageUrl, builder, notify, notificationId, contentView, com.wellatro.ad.R.id.image, R.drawable.top_news_default, finalTitle, finalDescription);
                }
            } else {
                contentView.setImageViewResource(com.wellatro.ad.R.id.image, R.drawable.top_news_default);
            }
        }
        return notify;
    }

    /**
     * Builds the standard notification with the app logo and color. On devices that are neither
     * Xiaomi nor Oppo and run API 23 or later, an image URL also adds a big-picture style with a
     * placeholder and starts the image download.
     */
    private static Notification buildBigPictureNotification(Context context, int notificationId, String finalTitle, String finalDescription,
                                                           int currentHour, boolean playSound, PendingIntent pendingIntent, String imageUrl) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(finalTitle)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setSmallIcon(R.drawable.status_icon)
                .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.push_logo01))
                .setColor(context.getResources().getColor(com.wellatro.ad.R.color.navi_bar_bg))
                .setContentText(finalDescription)
                .setContentIntent(pendingIntent);
        if (!playSound) {
            builder.setSound(null);
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        Intent intent = new Intent(context, HipuService.class);
        intent.putExtra("delete_id", notificationId);
        intent.putExtra("service_type", HipuService.SERVICE_REMOVE_DISMISSED_NOTIFICATION);
        builder.setAutoCancel(true);
        builder.setDeleteIntent(PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        // Xiaomi, Oppo and pre-M devices get no big-picture style and no download, so they show
        // only the title and text.
        boolean updateResourceNotDownloadedImage = !BrandPrefix.XIAOMI.brand.equalsIgnoreCase(Build.BRAND)
                && !"oppo".equalsIgnoreCase(Build.BRAND)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (!TextUtils.isEmpty(imageUrl) && updateResourceNotDownloadedImage) {
            // The placeholder bitmap fills the expanded view until the real image arrives.
            Bitmap bigPicture = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), com.wellatro.ad.R.drawable.pic_placeholder);

            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bigPicture)
                    .setBigContentTitle(finalTitle)
                    .setSummaryText(finalDescription));
        }

        Notification notify;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notify = builder.getNotification();
        } else {
            notify = builder.build();
        }

        if (!TextUtils.isEmpty(imageUrl) && updateResourceNotDownloadedImage) {
            if (!TextUtils.isEmpty(imageUrl)) {
                // Looks up the big_picture view id in the flyme package on Meizu and in android
                // elsewhere. The callback sets the image on that id in notify.bigContentView. If
                // bigContentView is null, the callback instead rebuilds the notification with a
                // big-picture style.
                int prefixId = context.getResources().getIdentifier(
                        "big_picture",
                        "id",
                        BrandPrefix.MEIZU.brand.equalsIgnoreCase(Build.BRAND)
                                ? "flyme" : "android");
                // Requests a 512 by 256 variant of the image for the expanded view.
                imageUrl = ImageUrlBuilder.buildImageUrl(imageUrl, 512, 256);
                downloadPushImage(imageUrl, builder, notify, notificationId,
                        notify.bigContentView, prefixId, com.wellatro.ad.R.drawable.pic_placeholder, finalTitle, finalDescription);
            }
        }
        return notify;
    }

    /**
     * Returns null for a null message or context, or when getLaunchIntent has no intent for the
     * type. Otherwise one notificationId serves as the PendingIntent request code, the
     * delete-intent extra and the id passed to the image callbacks.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Notification getNotification(Context context, PushMessage pushMessage,
                                               String customContent) {
        if (pushMessage == null || context == null) {
            return null;
        }

        Notification notify = null;
        Intent intent = getLaunchIntent(context, pushMessage, 1);
        if (intent == null) {
            return null;
        }

        Log.d("YdPushUtil", "YdPushUtil- getNotification :" + pushMessage.toString());

        int notificationId = PushNotificationUtil.getNotificationId(pushMessage);
        // FLAG_ONE_SHOT lets the click intent fire only once, and the per-message request code
        // keeps different messages' PendingIntents apart.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        String finalTitle = pushMessage.title;
        if (TextUtils.isEmpty(pushMessage.title)) {
            // An empty title falls back to the app_name string.
            finalTitle = context.getString(cn.jiguang.R.string.app_name);
        }

        String finalDescription = pushMessage.description;
        // A non-empty customContent replaces the message description.
        if (!TextUtils.isEmpty(customContent)) {
            finalDescription = customContent;
        }

        boolean playSound = true;
        // Sound is off when the user muted push sound, the message disables it, the hour is 23 or
        // from 0 to 6, or the template is 5 or 6; at 06:59 currentHour is 6, so the notification
        // stays silent, while at 07:00 it may sound.
        if (HipuApplication.getInstance().mbMutePushSound || !pushMessage.soundEnabled
                || currentHour >= 23 || currentHour <= 6
                || isStyleFive(pushMessage.template)
                || isStyleSix(pushMessage.template)) {
            playSound = false;
        }

        // The custom layout is used only for template 5 on non-local builds and non-Oppo devices;
        // everything else, including template 5 on Oppo, goes through the standard builder.
        if (isStyleFive(pushMessage.template) && !AppConfig.isLocalBuild &&
                !"oppo".equalsIgnoreCase(Build.BRAND)) {
            notify = buildStyleNotification(context, notificationId, finalTitle, finalDescription,
                    currentHour, playSound, pendingIntent, pushMessage.imgUrl);
        } else {
            notify = buildBigPictureNotification(context, notificationId, finalTitle, finalDescription,
                    currentHour, playSound, pendingIntent, pushMessage.imgUrl);
        }

        // Except for templates 5 and 6, a click is routed through HipuService with the whole
        // message instead of opening the launch intent directly.
        if (!isStyleFive(pushMessage.template)
                && !isStyleSix(pushMessage.template)) {
            Intent serviceIntent = new Intent(context, HipuService.class);
            serviceIntent.putExtra("push_data", pushMessage);
            serviceIntent.putExtra("service_type", HipuService.SERVICE_CLICKED_NOTIFICATION);
            notify.contentIntent = PendingIntent.getService(context, notificationId,
                    serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        }
        return notify;
    }

    /**
     * Derives an id from message fields so a repeated message reuses its notification. Comment
     * replies hash id plus commentId plus replyId. Other messages hash id plus title, then id
     * alone, description or title, in that order, and return 0 when all are empty. For example, id
     * n1 and title Hello give the hash of n1Hello.
     */
    public static int getNotificationId(PushMessage pushMessage) {
        int rand = 0;
        if ("comment_reply".equalsIgnoreCase(pushMessage.type)) {
            String str = pushMessage.id + pushMessage.commentId + pushMessage.replyId;
            Log.d("Push", "notify id : " + str);
            rand = str.hashCode();
        } else if (!TextUtils.isEmpty(pushMessage.id)) {
            if (!TextUtils.isEmpty(pushMessage.title)) {
                rand = (pushMessage.id + pushMessage.title).hashCode();
            } else {
                rand = pushMessage.id.hashCode();
            }
        } else if (!TextUtils.isEmpty(pushMessage.description)) {
            rand = pushMessage.description.hashCode();
        } else if (!TextUtils.isEmpty(pushMessage.title)) {
            rand = pushMessage.title.hashCode();
        }
        return rand;
    }

    /**
     * Receives notifications finished by PushImageCallback; while it is null the callback skips
     * the hand-off.
     */
    static PushNotificationListener pushListener = null;

    public interface PushNotificationListener {
        void onNotificationReady(int notifyId, Notification notification);
    }

    public static void setPushListener(PushNotificationListener listener) {
        pushListener = listener;
    }

    /**
     * Returns a fixed pixel offset per brand, compared case-insensitively; Huawei and Honor share
     * 32, and unknown brands get 64.
     */
    public static int getBrandLogoOffset() {
        int strPixels;
        String deviceBrand = Build.BRAND;
        if (BrandPrefix.HUAWEI.brand.equalsIgnoreCase(deviceBrand)
                || "honor".equalsIgnoreCase(deviceBrand)) {
            strPixels = 32;
        } else if (BrandPrefix.MEIZU.brand.equalsIgnoreCase(deviceBrand)) {
            strPixels = 48;
        } else if (BrandPrefix.XIAOMI.brand.equalsIgnoreCase(deviceBrand)) {
            strPixels = 16;
        } else if ("nubia".equalsIgnoreCase(deviceBrand)) {
            strPixels = 80;
        } else if ("ZTE".equalsIgnoreCase(deviceBrand)) {
            strPixels = 96;
        } else if ("oppo".equalsIgnoreCase(deviceBrand)) {
            strPixels = 112;
        } else if ("vivo".equalsIgnoreCase(deviceBrand)) {
            strPixels = 128;
        } else if (BrandPrefix.SAMSUNG.brand.equalsIgnoreCase(deviceBrand)) {
            strPixels = 144;
        } else {
            strPixels = 64;
        }
        return strPixels;
    }

    /**
     * Case-insensitive check against the six types that getLaunchIntent branches on; top_news is
     * not among them.
     */
    public static boolean isSupportedPushType(String type) {
        return "comment_reply".equalsIgnoreCase(type)
                || "url".equalsIgnoreCase(type)
                || "channel".equalsIgnoreCase(type)
                || "news".equalsIgnoreCase(type)
                || "wemedia".equalsIgnoreCase(type)
                || "topic".equalsIgnoreCase(type);
    }

    /**
     * Creates the push_image cache folder if needed, records the id in notifiedIds, then creates a
     * FileDownloadRequest to a path built from the URL. From there the callback pair takes over:
     * PushImageCallback applies the image, and PushImageErrorCallback removes the id.
     */
    private static void downloadPushImage(String url, NotificationCompat.Builder builder, Notification notify, int notificationId,
                                          RemoteViews remoteViews, int imgId, int placeholderId, String title, String summary) {
        Response.Listener<Void> listener;
        String cacheDir = FileUtil.getImageCacheDir() + "/push_image";
        File dir = new File(cacheDir);
        // mkdir creates only the last folder, and a failure is only logged before the download is
        // still attempted.
        if (!dir.exists() && !dir.mkdir()) {
            LogHelper.logInfo("Push", "Create push temp folder failed.");
        }

        notifiedIds.add(notificationId);
        String destPath = buildPushImagePath(url);
        listener = new PushImageCallback(remoteViews, destPath, imgId, builder, title, summary, notificationId, notify);
        new FileDownloadRequest(url, listener, new PushImageErrorCallback(notificationId), destPath);
    }

    /**
     * The file name comes from FileUtil.getNameForUrl, inside the same push_image folder that
     * downloadPushImage creates.
     */
    private static String buildPushImagePath(String url) {
        String name = FileUtil.getNameForUrl(url, 4);
        String cacheDir = FileUtil.getImageCacheDir() + "/push_image";
        return cacheDir + "/" + name;
    }

    /** A top-news push, which the service keeps as the last top news. */
    public static boolean isTopNewsType(String type) {
        return "top_news".equalsIgnoreCase(type);
    }

    /**
     * getNotification treats templates 5 and 6 alike for sound and click routing, but only 5 may
     * get the custom layout.
     */
    public static boolean isStyleFive(int style) {
        return style == 5;
    }

    public static boolean isStyleSix(int style) {
        return style == 6;
    }

    /**
     * All conditions must hold, checked in order and stopping at the first false: at least two
     * news-screen visits, the fixed group id, network type code 1, and no earlier push tip dialog.
     * The app must also allow dialogs, the home interval must have elapsed, and resources for
     * dialog type 2 and type 1 must be downloaded.
     */
    public static boolean canShowPushDialog() {
        return HipuApplication.getInstance().visitNewsActivity >= 2
                && "g181".equalsIgnoreCase(
                CommonBusinessModule.getInstance().currentGroupId)
                && NetworkUtil.getNetworkTypeCode() == 1
                && !AppPreferences.getInstance().isAlreadyShowPushTipDialog()
                && HipuApplication.getInstance().canShowDialog()
                && PopupTips.getInstance().isHomeIntervalElapsed()
                && ImageResourceManager.getInstance().isAllDownloaded(new int[]{getDialogType(), 1});
    }

    /**
     * Constant dialog type, also used in the resource check of canShowPushDialog.
     */
    public static int getDialogType() {
        return 2;
    }

    /**
     * Asks NotificationManagerCompat, using the application from CommonBusinessModule, whether
     * this app's notifications are enabled.
     */
    public static boolean areNotificationsEnabled2() {
        boolean notificationsEnabled;
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(CommonBusinessModule.getInstance().getApplication());
        notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        return notificationsEnabled;
    }


    /**
     * True when the target's display type is normal, list or topic; a message without a target is
     * never a list push.
     */
    public static boolean isListPush(PushMessage pushMessage) {
        return pushMessage.target != null && ("normal".equals(pushMessage.target.displayType) ||
                "list".equals(pushMessage.target.displayType) || "topic".equals(pushMessage.target.displayType));
    }
}
