/*
 * Sends a BaseShareMessage to a chosen destination and prepares the image files a share needs.
 * Each shareTo method first returns for a null message or a missing or finishing activity. It then
 * converts the message into that destination's request or intent. Most then record analytics:
 * plain messages get a share event, and MultiPlatformShareMessage instances get a channel event or
 * a ContentValues event. The image helpers resolve a cached picture, copy it to a fixed share
 * file, save a bitmap, or draw a 1080-pixel-wide card with title, text and QR code.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.ClipboardManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.wellatro.news.share.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 分享的帮助类
 */
public class ShareHelper {

    /**
     * copyFile reads paths with this prefix from the app assets instead of the file system.
     */
    public static final String ASSETS_PREFIX = "file:///android_asset/";

    /**
     * 分享的入口方法。根据type进行分享
     *
     * @param activity
     * @param type
     * @param message
     */
    public static void share(Activity activity, ShareTarget type, BaseShareMessage message) {
        // Only these four targets are handled; any other ShareTarget value does nothing.
        switch (type) {
            case WECHAT:
                ShareHelper.shareToWeixin(activity, message, false);
                break;
            case QQ:
                ShareHelper.shareToQq(activity, message);
                break;
            case QQ_ZONE:
                ShareHelper.shareToQzone(activity, message);
                break;
            case MOMENTS:
                ShareHelper.shareToWeixin(activity, message, true);
                break;
        }
    }

    /**
     * 分享至QQ
     *
     * @param activity
     * @param message
     */
    public static void shareToQq(Activity activity, BaseShareMessage message) {
        if (message == null || activity == null || activity.isFinishing()) {
            return;
        }
        // A Tencent instance is created per call with the configured app id; a failure inside
        // shareToQQ is printed and tracking still runs.
        Tencent tencent = Tencent.createInstance(AppConfig.qqAppId, activity);
        try {
            tencent.shareToQQ(activity, message.toBundle(), new ShareQqListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Plain messages are tracked under the QQ package; multi-platform messages get no channel
        // event here.
        if (!(message instanceof MultiPlatformShareMessage)) {
            AnalyticsHelper.trackShare(activity, ShareTarget.QQ.packageName);
        }
    }

    /**
     * 分享至QQ空间
     *
     * @param activity
     * @param message
     */
    public static void shareToQzone(Activity activity, BaseShareMessage message) {
        if (message == null || activity == null || activity.isFinishing()) {
            return;
        }
        Tencent tencent = Tencent.createInstance(AppConfig.qqAppId, activity);
        IUiListener listener = new ShareQzoneListener();
        // Image content goes through publishToQzone and all other content through shareToQzone;
        // both use toQqBundle and record no analytics.
        if (message instanceof ImageShareContent) {
            tencent.publishToQzone(activity, message.toQqBundle(), listener);
        } else {
            tencent.shareToQzone(activity, message.toQqBundle(), listener);
        }
    }

    /**
     * 分享至短信
     *
     * @param activity
     * @param message
     */
    public static void shareToSms(Activity activity, BaseShareMessage message) {
        if (message == null || activity == null || activity.isFinishing()) {
            return;
        }

        activity.startActivity(message.createSmsIntent());
        if (!(message instanceof MultiPlatformShareMessage)) {
            AnalyticsHelper.trackShare(activity, ShareTarget.SMS.packageName);
        } else {
            AnalyticsHelper.trackShareChannel(activity, ShareTarget.SMS.packageName);
        }
    }

    /**
     * 分享至有道云笔记
     *
     * @param activity
     * @param message
     */
    public static void shareToYoudao(Activity activity, BaseShareMessage message) {
        if (message == null || activity == null || activity.isFinishing()) {
            return;
        }
        try {
            activity.startActivity(message.createYoudaoIntent());
        } catch (Exception e) {
            e.printStackTrace();
            // When no app handles the intent, the mail not-found string is shown; tracking runs
            // after a failure as well.
            ToastUtil.show(R.string.share_mail_not_found, false);
        }
        if (!(message instanceof MultiPlatformShareMessage)) {
            AnalyticsHelper.trackShare(activity, ShareTarget.YOUDAO.packageName);
        } else {
            AnalyticsHelper.trackShareChannel(activity, ShareTarget.YOUDAO.packageName);
        }
    }

    /**
     * 分享至邮件
     *
     * @param activity
     * @param message
     */
    public static void shareToMail(Activity activity, BaseShareMessage message) {
        if (message == null || activity == null || activity.isFinishing()) {
            return;
        }
        try {
            activity.startActivity(message.createMailIntent());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(R.string.share_mail_not_found, false);
        }
    }

    /**
     * 分享至微信
     *
     * @param activity
     * @param message
     * @param isTimeline 是否是微信朋友圈
     */
    public static void shareToWeixin(Activity activity, BaseShareMessage message, boolean isTimeline) {

        if (message == null || activity == null || activity.isFinishing()) {
            return;
        }

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.wechatAppId, true);

        // 将该app注册到微信
        try {
            // If registration throws, a failure toast is shown and the method returns before any
            // tracking.
            api.registerApp(AppConfig.wechatAppId);
        } catch (Exception e) {
            ToastUtil.show(R.string.share_operation_failed, false);
            return;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("text");
        req.message = message.toWeChatMessage(isTimeline);
        // isTimeline selects the moments scene; otherwise the message goes to a single chat.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // 调用api接口发送数据到微信
        if (!api.sendReq(req)) {
            // When sendReq refuses the request, the toast depends on whether the WeChat package is
            // installed, and a shareFail event records the message's app path.
            if (!InstalledAppUtil.isAppInstalled("com.tencent.mm")) {
                ToastUtil.show(R.string.hint_download_weichat_at_login, false);
            } else {
                ToastUtil.show(R.string.share_fail, false);
            }
            AnalyticsHelper.trackEventWithSource(activity, "shareFail", message.getAppPath());
        }
        // The share is tracked under the moments or chat package even when sendReq failed.
        String packageName = isTimeline ? ShareTarget.MOMENTS.packageName
                : ShareTarget.WECHAT.packageName;
        if (!(message instanceof MultiPlatformShareMessage)) {
            AnalyticsHelper.trackShare(activity, packageName);
        } else {
            AnalyticsHelper.trackShareChannel(activity, packageName);
        }
    }

    /**
     * Appends the current time in milliseconds to method, so "text" at 1500 ms gives "text1500"; a
     * null method gives only the digits.
     */
    private static String generateTransaction(final String method) {
        return (method == null) ? String.valueOf(System.currentTimeMillis()) : method + System.currentTimeMillis();
    }

    /**
     * 获取图片Url
     *
     * @param url       网络地址或者本地地址
     * @param isSingles 为true时不加前缀
     * @return 加前缀的url或者"", 但是不会返回null
     */
    public static String getFullImageUrl(String url, boolean isSingles) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            if (!FileUtil.isLocalFile(url) && !isSingles) {
                if (url.startsWith("http")) {
                    String encodedUrl = null;
                    try {
                        encodedUrl = URLEncoder.encode(url, "utf-8");
                        url = "http://i3.image-cdn.example/image/" + encodedUrl;
                    } catch (UnsupportedEncodingException e) {
                        LogHelper.logError("ShareContentTool", "ShareContentToolgetFullImageUrl():UnsupportedEncodingException");
                        url = "";
                    }
                } else {
                    url = "http://i3.image-cdn.example/image/" + url;
                }
            }
        }
        return url;
    }

    /**
     * 获取分享的图片地址
     *
     * @param url       网络地址或者本地地址
     * @param isSingles 为true时不加前缀
     * @return 图片地址，可能为null
     */
    public static String getShareImagePath(String url, boolean isSingles) {

        String imagePath = null;

        if (!TextUtils.isEmpty(url)) {
            // The cache lookups below use the full URL, not the raw one.
            url = getFullImageUrl(url, isSingles);

            if (!TextUtils.isEmpty(url)) {
                // 先取一种尺寸的缓存
                imagePath = FileUtil.getCachedImagePath(url, 3);
                File smallImageFile = new File(imagePath);

                // 如果不存在，则换另一种尺寸的缓存
                if (!smallImageFile.exists()) {
                    imagePath = FileUtil.getCachedImagePath(url,
                            0);
                    smallImageFile = new File(imagePath);
                }

                if (smallImageFile.exists()) {
                    String path = String.format("%s/app_image_share.jpg",
                            FileUtil.getImageDir());

                    // The old copy has to go because copyFile writes nothing when the target
                    // already exists.
                    File file = new File(path);

                    if (file.exists()) {
                        file.delete();
                    } // 删除旧的app_image_share.jpg文件

                    copyFile(imagePath, path); // 把cache里的图片复制到app_image_share.jpg里面

                    file = new File(path);
                    // If the copy failed, the cache path itself is returned; when neither cache
                    // file exists the result is null.
                    if (file.exists()) {
                        imagePath = path;
                    }
                } else {
                    imagePath = null;
                }
            }
        }

        return imagePath;
    }


    /**
     * 保存bitmap到外部存储的cache.jpg
     *
     * @param bmp
     * @return 保存成功时的文件路径，否则为null
     */
    public static String saveBitmapToCache(Bitmap bmp) {
        String imagePath = null;
        // Writes only when external storage is mounted. Each call overwrites the same cache.jpg at
        // the storage root at JPEG quality 100, so successive calls share one file.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = path.concat("/cache.jpg");
            File f = new File(path);
            try {
                FileOutputStream fOut = new FileOutputStream(f);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                imagePath = path;
            } catch (FileNotFoundException e) {
                LogHelper.logInfo("Share", "File not found: " + e.getMessage());
            } catch (IOException e) {
                LogHelper.logInfo("Share", "Error accessing file: " + e.getMessage());
            }
        }
        return imagePath;
    }

    /**
     * 分享链接
     *
     * @param activity
     * @param message
     */
    public static void shareBySystem(Activity activity, BaseShareMessage message) {
        if (message == null || activity == null || activity.isFinishing()) {
            return;
        }

        try {
            // A failed launch is ignored and tracking still happens.
            activity.startActivity(message.createShareLinkIntent());
        } catch (Exception e) {
            // Nothing
        }
        if (!(message instanceof MultiPlatformShareMessage)) {
            AnalyticsHelper.trackEventPair(activity, "share", "destination",
                    "link");
        } else {
            // Multi-platform messages report a share_channel event that uses the message text as
            // the channel name. group is "1" only when the subject equals "group" ignoring case,
            // so "Group" gives "1" and "team" gives "0".
            ContentValues values = new ContentValues();
            values.put("destination", "link");
            values.put("channel_name", ((MultiPlatformShareMessage) message).text);
            values.put("group", "group".equalsIgnoreCase(((MultiPlatformShareMessage) message).subject) ? "1" : "0");
            values.put("groupId", CommonBusinessModule.getInstance().groupId);
            values.put("groupFromId", CommonBusinessModule.getInstance().groupFromId);
            AnalyticsHelper.trackContentValuesEvent(activity, "share_channel", "shareChannel", values);
        }
    }

    /**
     * 复制到粘贴板
     *
     * @param activity
     * @param message
     */
    public static void copyToClipboard(final Activity activity, final BaseShareMessage message) {
        // Empty copy text shows a failure toast and returns without tracking.
        String content = message.getCopyText();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("复制失败", false);
            return;
        }
        // Before Honeycomb only the text clipboard API exists; later versions set a plain-text
        // ClipData as the primary clip. Both branches use the application context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clip = (ClipboardManager) CommonBusinessModule.getInstance().getAppContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(content);
        } else {
            android.content.ClipboardManager clip = (android.content.ClipboardManager) CommonBusinessModule.getInstance().getAppContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text label", content);
            clip.setPrimaryClip(clipData);
        }

        ToastUtil.show("复制成功", true);

        // Tracking works as in shareBySystem, with copy_url as the destination.
        if (!(message instanceof MultiPlatformShareMessage)) {
            AnalyticsHelper.trackEventPair(activity, "share", "destination", "copy_url");
        } else {
            ContentValues values = new ContentValues();
            values.put("destination", "copy_url");
            values.put("channel_name", ((MultiPlatformShareMessage) message).text);
            values.put("group", "group".equalsIgnoreCase(((MultiPlatformShareMessage) message).subject) ? "1" : "0");
            values.put("groupId", CommonBusinessModule.getInstance().groupId);
            values.put("groupFromId", CommonBusinessModule.getInstance().groupFromId);
            AnalyticsHelper.trackContentValuesEvent(activity, "share_channel", "shareChannel", values);
        }
    }

    /**
     * 分享至新媒通
     *
     * @param activity
     * @param message
     */
    public static void shareToXinmeitong(Activity activity, BaseShareMessage message) {
        if (message == null || activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // This destination is launched with the intent from createQqIntent; a failed launch
            // shows a toast and is still tracked.
            activity.startActivity(message.createQqIntent());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("分享失败，未找到可用的新媒通客户端。", false);
        }
        if (!(message instanceof MultiPlatformShareMessage)) {
            AnalyticsHelper.trackShare(activity, ShareTarget.XINMEITONG.packageName);
        } else {
            AnalyticsHelper.trackShareChannel(activity, ShareTarget.XINMEITONG.packageName);
        }
    }


    /**
     * 分享至钉钉
     *
     * @param activity
     * @param message
     */
    public static void shareToDingtalk(Activity activity, BaseShareMessage message) {

        if (activity == null || activity.isFinishing() || message == null) {
            return;
        }
        String appid = AppConfig.dingdingAppId;
        // The DingTalk request carries only the media message; the API is created per call and no
        // analytics are recorded.
        DDMediaMessage dDMediaMessage = message.toDingTalkMessage();

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = dDMediaMessage;
        DDShareApiFactory.createDDShareApi(activity, appid, true).sendReq(req);
    }


    public static void copyFile(String oldPath, String newPath) {
        File file = new File(newPath);

        if (!file.exists()) {
            try {
                file.createNewFile();

                FileOutputStream ostream = new FileOutputStream(newPath);

                InputStream instream = null;
                // 如果判断路径为assets路径，需要使用assetManager读入，否则为普通文件，直接打开即可
                if (oldPath.startsWith(ASSETS_PREFIX)) {
                    instream = ResourceUtil.getResources2().getAssets()
                            .open(oldPath.substring(ASSETS_PREFIX.length()));
                } else {
                    instream = new FileInputStream(oldPath); // 读入原文件
                }

                byte[] buffer = new byte[4960];
                int length;

                if (instream != null && ostream != null) {
                    // Copies in 4960-byte chunks until read returns 0 or -1.
                    while ((length = instream.read(buffer)) > 0) {
                        ostream.write(buffer, 0, length);
                    }
                    ostream.flush();
                    ostream.close();
                    instream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据给定的标题、正文和二维码链接，生成宽度为1080的分享图片
     *
     * @param sTitle   标题
     * @param sContent 正文内容
     * @param url      二维码内容，为空时不绘制二维码
     * @param context
     * @return 生成的图片，二维码生成失败时为null
     */
    public static Bitmap createShareImage(String sTitle, String sContent, String url, Context context) {

        // The content width is 990 and text starts at x = 165, so title and body wrap at 825 px.
        final String sHint = context.getString(R.string.press_share);

        final int width = 1080;
        int height;
        int padding = 45;
        int contentWidth = width - padding * 2;
        int x = padding + 120;
        // The title band is at least 360 px high.
        int titleHeight = 360;

        // 标题部分
        TextPaint panel = new TextPaint();
        panel.setAntiAlias(true);
        panel.setColor(context.getResources().getColor(R.color.black_222222));
        panel.setTextSize(60);
        panel.setTypeface(Typeface.DEFAULT_BOLD);

        StaticLayout titleLayout = null;
        if (!TextUtils.isEmpty(sTitle)) {
            String title = TextUtils.ellipsize(sTitle, panel, 2375, TextUtils.TruncateAt.END).toString();
            titleLayout = new StaticLayout(title, panel,
                    contentWidth - x, Layout.Alignment.ALIGN_NORMAL, 1.2F, 1.0F, false);
            // A title taller than 198 px sets the band to its height plus 162, so a 240 px title
            // gives 402.
            titleHeight = Math.max(titleHeight, titleLayout.getHeight() + 162);
        }

        int contentY = titleHeight + 369;

        // 正文部分
        TextPaint contentPanel = new TextPaint();
        contentPanel.setAntiAlias(true);
        contentPanel.setColor(context.getResources().getColor(R.color.black_222222));
        contentPanel.setTextSize(51);
        StaticLayout contentLayout = new StaticLayout(sContent, contentPanel,
                contentWidth - x, Layout.Alignment.ALIGN_NORMAL, 1.4F, 1.0F, false);

        // 总体高度为正文起点加正文高度
        height = contentY + contentLayout.getHeight();
        int qrCodeWidth = 225;
        // A 360 px band and a 1000 px body give 360 + 369 + 1000 = 1729, so the small layout uses
        // a 225 px code and a 30 px hint. A 1300 px body gives 2029, which switches to a 300 px
        // code and a 33 px hint and adds 400 px, 2429 in all.
        if (height > 1920) {
            qrCodeWidth = 300;
        }
        // 高度超过1920时在底部为二维码留出空间
        if (height > 1920) {
            height += 400;
        }
        int hintTextSize = 33;
        if (height <= 1920) {
            hintTextSize = 30;
        }

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);

        // The background is picked by band height and stretched over the band's full width.
        Drawable background = context.getResources().getDrawable(titleHeight <= 200 ? R.drawable.share_image_background : R.drawable.share_image_background_big);
        background.setBounds(0, 0, width, titleHeight);
        background.draw(canvas);

        // 标题，若有则垂直居中
        if (titleLayout != null) {
            canvas.save();
            // A 150 px title in a 360 px band is drawn (360 - 150) / 2 = 105 px from the top.
            canvas.translate(x, (titleHeight - titleLayout.getHeight()) / 2);
            titleLayout.draw(canvas);
            canvas.restore();
        }

        // 正文
        canvas.save();
        // Body text starts directly under the band, at the same x as the title.
        canvas.translate(x, titleHeight);
        contentLayout.draw(canvas);
        canvas.restore();

        // 图标
        Drawable drawable = context.getResources().getDrawable(R.drawable.share_image_mark);
        int icon_x = 82;
        int dWidth = drawable.getIntrinsicWidth();
        int dHeight = drawable.getIntrinsicHeight();

        // The mark is centred on x = 82, with its bottom edge 30 px above the body.
        drawable.setBounds(icon_x - dWidth / 2, titleHeight - 30 - dHeight, icon_x + dWidth / 2, titleHeight - 30);
        drawable.draw(canvas);

        Paint linePanel = new Paint();
        linePanel.setAntiAlias(true);
        linePanel.setARGB(255, 239, 246, 255);

        // A 6 px wide line between x = 79 and x = 85 runs alongside the whole body.
        canvas.drawRect(79, titleHeight, 85, titleHeight + contentLayout.getHeight(), linePanel);

        // 二维码，如果有的话
        Bitmap qrBitmap = null;
        // With an empty url no code is drawn; if creating the code throws, the whole image is
        // dropped and null is returned.
        if (!TextUtils.isEmpty(url)) {
            try {
                qrBitmap = QrCodeUtil.createQrBitmap(url, qrCodeWidth);
            } catch (QrCodeException e) {
                e.printStackTrace();
                return null;
            }
        }

        // 绘制标识
        Drawable dLogo = context.getResources().getDrawable(AppConfig.failCount);
        int logoX = dLogo.getIntrinsicWidth();
        int logoY = dLogo.getIntrinsicHeight();
        // graphWidth adds the 45 px margin and a 30 px gap to the code width, 300 px for a 225 px
        // code.
        int graphWidth = 30 + qrCodeWidth + padding;

        Rect rTextSize = new Rect();
        contentPanel.setColor(context.getResources().getColor(R.color.text_grey));
        contentPanel.setTextSize(hintTextSize);
        contentPanel.getTextBounds(sHint, 0, sHint.length(), rTextSize);

        if (height <= 1920) {
            // 标识和提示文字位于二维码左侧
            int graphX = width - (graphWidth + Math.max(logoX, rTextSize.width()) / 2);

            // 作为一个整体垂直方向上居中
            int totalHeight = 15 + logoY + rTextSize.height();
            // The group is centred half the taller of it and the code above the bottom padding, so
            // it lines up with the code.
            final int graphY = height - (Math.max(totalHeight, qrCodeWidth) / 2 + padding);

            dLogo.setBounds(graphX - logoX / 2, graphY - totalHeight / 2, graphX + logoX / 2, graphY + logoY
                    - totalHeight / 2);
            dLogo.draw(canvas);
            canvas.drawText(sHint, graphX - rTextSize.width() / 2, graphY + totalHeight / 2, contentPanel);

            if (qrBitmap != null) {
                // The code sits 45 px in from the right and bottom edges.
                canvas.drawBitmap(qrBitmap, width - padding - qrCodeWidth, height - padding - qrCodeWidth,
                        contentPanel);
            }

        } else {
            contentPanel.setTextSize(hintTextSize);
            // The tall layout stacks code, hint and logo, centred horizontally. The code's top
            // leaves room below it for itself, the hint, the logo, the 87 and 66 px gaps and the
            // padding.
            int quraY = height - (padding + 66 + 87 + logoY + rTextSize.height() + qrCodeWidth);
            if (qrBitmap != null) {
                canvas.drawBitmap(qrBitmap, width / 2 - qrCodeWidth / 2, quraY, contentPanel);
            }
            canvas.drawText(sHint, width / 2 - rTextSize.width() / 2, quraY + qrCodeWidth + rTextSize.height(),
                    contentPanel);
            // The logo's bottom edge sits 87 px above the image bottom.
            dLogo.setBounds(width / 2 - logoX / 2, height - 87 - logoY, width / 2 + logoX / 2, height
                    - 87);
            dLogo.draw(canvas);
        }
        return image;
    }
}
