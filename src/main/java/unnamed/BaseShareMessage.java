/*
 * Lets each subclass define its share content once, then turns that content into the payload each
 * channel needs. The outputs are Bundles for QQ-style forms, Intents for Youdao, mail, SMS and a
 * system chooser, and message objects for the WeChat and DingTalk SDKs. Every builder pulls its
 * values through abstract getters and calls them afresh on each build, so getters with side
 * effects run once per build. The Bundle and Intent builders skip empty strings; the SDK message
 * builders assign whatever the getters return. The pending flag and shareType are plain state set
 * by callers.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.wellatro.news.share.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public abstract class BaseShareMessage implements Serializable {

    /**
     * Assigned through setParams from the constructor; a subclass that overrides setParams decides
     * whether this field is set at all.
     */
    protected Channel params;

    /**
     * Nothing in this class reads it; callers toggle it with setPending and query it with
     * isPending.
     */
    protected boolean pending = false;
    public int shareType;

    public BaseShareMessage(Channel channel) {
        super();
        // This calls an overridable method from the constructor, so a subclass override runs
        // before that subclass's field initializers. Fields the override sets that have no
        // initializer keep their value, while fields with an initializer are reset afterwards.
        setParams(channel);
    }

    public Bundle toBundle() {
        // 分享表单
        Bundle params = new Bundle();
        // Each string is put only when non-empty, so a null or "" value leaves the key absent
        // rather than present with a blank value.
        String targetUrl = getTargetUrl();
        if (!TextUtils.isEmpty(targetUrl)) {
            params.putString("targetUrl", targetUrl);
        }
        String shareTitle = getShareTitle();
        if (!TextUtils.isEmpty(shareTitle)) {
            params.putString("title", shareTitle);
        }
        String imageUrl = getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);
        }
        String imageLocalUrl = getImageLocalUrl();
        if (!TextUtils.isEmpty(imageLocalUrl)) {
            params.putString("imageLocalUrl", imageLocalUrl);
        }
        String summary = getSummary();
        if (!TextUtils.isEmpty(summary)) {
            params.putString("summary", summary);
        }
        String appName = getAppName();
        if (!TextUtils.isEmpty(appName)) {
            params.putString("appName", appName);
        }
        int type = getRequestType();
        // -1 is the sentinel that leaves an int key out. With the defaults below, req_type is 1
        // and cflag is 2.
        if (type != -1) {
            params.putInt("req_type", type);
        }
        int flag = getFlags();
        if (flag != -1) {
            params.putInt("cflag", flag);
        }
        return params;
    }

    protected int getFlags() {
        return 2;
    }

    protected int getRequestType() {
        return 1;
    }

    protected String getAppName() {
        return ResourceUtil.getString2(R.string.app_name);
    }

    protected abstract String getTargetUrl();

    protected abstract String getShareTitle();

    protected abstract String getImageUrl();

    protected abstract String getImageLocalUrl();

    protected abstract String getSummary();

    public Intent createYoudaoIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/*");
        // 直接进入有道笔记选项
        intent.setPackage(ShareTarget.YOUDAO.packageName);

        String text = getYoudaoText();
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        String subject = getYoudaoSubject();
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        return intent;
    }

    protected abstract String getYoudaoText();

    protected abstract String getYoudaoSubject();

    public Bundle toQqBundle() {
        // 分享表单
        Bundle params = new Bundle();
        String targetUrl = getQzoneUrl();
        if (!TextUtils.isEmpty(targetUrl)) {
            params.putString("targetUrl", targetUrl);
        }
        String shareTitle = getQzoneTitle();
        if (!TextUtils.isEmpty(shareTitle)) {
            params.putString("title", shareTitle);
        }
        String shareSummary = getQzoneSummary();
        if (!TextUtils.isEmpty(shareSummary)) {
            params.putString("summary", shareSummary);
        }
        ArrayList<String> imageUrl = getImageUrls();
        // Unlike toBundle, images go in as a string list under the same imageUrl key, and a null
        // or empty list is dropped.
        if (imageUrl != null && imageUrl.size() != 0) {
            params.putStringArrayList("imageUrl", imageUrl);
        }
        int type = getQqRequestType();
        if (type != -1) {
            params.putInt("req_type", type);
        }
        return params;
    }

    protected int getQqRequestType() {
        return 1;
    }

    protected abstract String getQzoneUrl();

    protected abstract String getQzoneSummary();

    protected abstract String getQzoneTitle();

    protected abstract ArrayList<String> getImageUrls();

    public Intent createMailIntent() {
        Intent intent = new Intent();
        // SENDTO with a mailto: URI limits handlers to mail apps, and the recipient part is empty.
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setType("message/rfc822");
        intent.setData(Uri.parse("mailto:" + Uri.encode("")));

        String body = getMailBody();
        if (!TextUtils.isEmpty(body)) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        String subject = getMailSubject();
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        return intent;
    }

    protected abstract String getMailBody();

    protected abstract String getMailSubject();

    public Intent createShareLinkIntent() {
        return createChooserIntent(ResourceUtil.getString2(R.string.share_link));
    }

    /**
     * Builds one ACTION_SEND intent per app that handles text/html, skips this app's own package,
     * and wraps the intents in a chooser titled with the given text. Example: with three matching
     * apps including this one, the chooser targets the first other app and lists the second under
     * EXTRA_INITIAL_INTENTS. Returns null when no other app matches.
     */
    private Intent createChooserIntent(String title) {
        Intent sendLinkIntent = new Intent();
        sendLinkIntent.setAction(Intent.ACTION_SEND);
        sendLinkIntent.setType("text/html");

        String packageName = PackageUtil.getPackageName2();
        List<ResolveInfo> resInfo = PackageUtil.getPackageManager2().queryIntentActivities(sendLinkIntent, 0);
        List<Intent> intentList = new ArrayList<>();

        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String installPackageName = info.activityInfo.packageName;

                if (!packageName.equals(installPackageName)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/html");
                    // Text and subject are fetched again for each matching app, so the getters run
                    // once per resolved package.
                    String text = getShareText();
                    if (!TextUtils.isEmpty(text)) {
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                    }

                    String subject = getShareSubject();
                    if (!TextUtils.isEmpty(subject)) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    }
                    intent.setPackage(installPackageName);
                    intentList.add(intent);
                }
            }
        }

        Intent chooser = null;
        if (!intentList.isEmpty()) {
            // remove(0) takes the first intent out of the list so it does not also appear among
            // the initial intents.
            chooser = Intent.createChooser(intentList.remove(0), title);
            if (!intentList.isEmpty()) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        intentList.toArray(new Parcelable[0]));
            }
        }

        return chooser;
    }

    protected abstract String getShareText();

    protected abstract String getShareSubject();

    public Intent createSmsIntent() {
        // The URI carries no number, so no recipient is preset.
        Uri uri = Uri.parse("smsto:");
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);

        String body = getSmsText();
        if (!TextUtils.isEmpty(body)) {
            // sms_body is the extra that messaging apps read as the prefilled message text.
            smsIntent.putExtra("sms_body", body);
        }

        return smsIntent;
    }

    protected abstract String getSmsText();

    public abstract Intent createQqIntent();

    public abstract String getCopyText();

    public WXMediaMessage toWeChatMessage(boolean toPengyouquan) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = getWeChatUrl(toPengyouquan);
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = getWeChatTitle();
        wxMediaMessage.description = getWeChatDescription();
        Bitmap thumb = getWeChatThumb();
        // A subclass may return null for the thumbnail; in that case the bundled default share
        // icon is decoded instead.
        if (thumb == null) {
            thumb = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources2(),
                    AppConfig.defaultShareIcon);
        }
        wxMediaMessage.setThumbImage(thumb);

        return wxMediaMessage;
    }

    public DDMediaMessage toDingTalkMessage() {
        DDWebpageMessage webPage = new DDWebpageMessage();
        // Unlike the WeChat path there is no fallback here. DingTalk receives whatever the generic
        // getters return, null included, and it gets the thumbnail as a URL rather than a bitmap.
        webPage.mUrl = getWebpageUrl();
        DDMediaMessage msg = new DDMediaMessage();
        msg.mMediaObject = webPage;
        msg.mTitle = getTitle();
        msg.mContent = getDescription();
        msg.mThumbUrl = getThumbUrl();

        return msg;
    }

    protected abstract String getWeChatUrl(boolean toPengyouquan);

    protected abstract String getWeChatTitle();

    protected abstract String getWeChatDescription();

    protected abstract Bitmap getWeChatThumb();

    public abstract String buildText(int platform);

    public abstract String getLogoUrl();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getThumbUrl();

    public abstract String getWebpageUrl();

    public abstract String getMiniProgramPath();

    public abstract String getLinkUrl();

    public abstract String getLocalImagePath();

    public abstract String getVideoPath();

    public abstract String getAppPath();

    public abstract String getExtraText();

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return this.pending;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Subclasses may override this; the override below in MultiPlatformShareMessage never assigns
     * params.
     */
    public void setParams(Channel params) {
        this.params = params;
    }
}
