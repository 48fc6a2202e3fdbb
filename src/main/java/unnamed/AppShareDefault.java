/*
 * Supplies fixed share content for promoting the app: a title and message read from string
 * resources when the object is built, plus a download URL and a logo URL. The platform getters
 * that BaseShareMessage's builders call return these values. Text channels such as SMS, clipboard
 * and generic text join the pieces in slightly different formats. The generic share text, the QQ
 * intent and the path-style getters return null, so the base builders leave those parts out.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.share.R;

import java.util.ArrayList;

/**
 * Share content for the app itself: download link, app message and logo.
 */
@NBSInstrumented
public class AppShareDefault extends BaseShareMessage {
    /**
     * Package-private and non-final, as is logoUrl, so code in the same package can replace them
     * after construction; the getters read them on each call.
     */
    String title = ResourceUtil.getString2(R.string.share_title);
    private String summary = ResourceUtil.getString2(R.string.share_app_message);
    private String downloadUrl = "http://www.newsapp.example/download";
    String logoUrl = "http://static.newsapp.example/img/logo_144.png";

    public AppShareDefault(Channel channel) {
        super(channel);
    }

    @Override
    protected String getTargetUrl() {
        return downloadUrl;
    }

    @Override
    protected String getShareTitle() {
        return title;
    }

    @Override
    protected String getImageUrl() {
        return logoUrl;
    }

    @Override
    protected String getImageLocalUrl() {
        return null;
    }

    @Override
    protected String getSummary() {
        return summary;
    }

    @Override
    protected String getYoudaoText() {
        return ShareContentUtil.buildMailHtml(summary, title, "", "", downloadUrl);
    }

    @Override
    protected String getYoudaoSubject() {
        return title;
    }

    @Override
    protected String getQzoneUrl() {
        return downloadUrl;
    }

    @Override
    protected String getQzoneSummary() {
        return summary;
    }

    @Override
    protected String getQzoneTitle() {
        return title;
    }

    @Override
    protected ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrl = new ArrayList<>();
        imageUrl.add(logoUrl);
        return imageUrl;
    }

    @Override
    protected String getMailBody() {
        // Takes the same pieces as the Youdao text but goes through buildShareSpanned; toString
        // drops any spans, so the mail body carries plain text.
        return ShareContentUtil.buildShareSpanned(summary, title, "", "", downloadUrl).toString();
    }

    @Override
    protected String getMailSubject() {
        return title;
    }

    @Override
    protected String getShareText() {
        // Null makes the base chooser intents carry only a subject, because createChooserIntent
        // puts EXTRA_TEXT only when the text is non-empty.
        return null;
    }

    @Override
    protected String getShareSubject() {
        return title;
    }

    @Override
    protected String getSmsText() {
        // Only an empty summary suppresses the SMS text; the download URL is not checked here,
        // unlike getCopyText. Example: summary "Try it" gives "Try it", a newline, the download
        // URL, a space and the share_title string.
        if (TextUtils.isEmpty(summary)) {
            return null;
        }
        return summary + "\n" + downloadUrl + " " + ResourceUtil.getString2(R.string.share_title);
    }

    @Override
    public Intent createQqIntent() {
        return null;
    }

    @Override
    public String getCopyText() {
        // Both summary and URL must be non-empty, otherwise the caller gets null and there is
        // nothing to copy.
        if (TextUtils.isEmpty(summary) || TextUtils.isEmpty(downloadUrl)) {
            return null;
        }

        return summary + "\n" + downloadUrl + " " + ResourceUtil.getString2(R.string.share_title);
    }

    @Override
    protected String getWeChatUrl(boolean toPengyouquan) {
        return downloadUrl;
    }

    @Override
    protected String getWeChatTitle() {
        return title;
    }

    @Override
    protected String getWeChatDescription() {
        return summary;
    }

    @Override
    protected Bitmap getWeChatThumb() {
        // Decodes the bundled default icon directly, so the base class's fallback for a null
        // thumbnail does not come into play here.
        return NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources2(), AppConfig.defaultShareIcon);
    }

    @Override
    public String buildText(int platform) {
        StringBuilder sb = new StringBuilder();
        // Ignores platform. Title and summary are joined with no separator, then a newline and the
        // download URL, so title "T" and summary "S" give "TS" with the URL on the next line.
        sb.append(title).append(summary).append("\n" + downloadUrl);
        return sb.toString();
    }

    @Override
    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getDescription() {
        return this.summary;
    }

    @Override
    public String getThumbUrl() {
        return this.logoUrl;
    }

    @Override
    public String getWebpageUrl() {
        return this.downloadUrl;
    }

    @Override
    public String getMiniProgramPath() {
        return null;
    }

    @Override
    public String getLinkUrl() {
        return null;
    }

    @Override
    public String getLocalImagePath() {
        return null;
    }

    @Override
    public String getVideoPath() {
        return null;
    }

    @Override
    public String getAppPath() {
        return null;
    }
    @Override
    public String getExtraText() {
        return null;
    }
}
