/*
 * Builds the links, texts and thumbnail bitmaps handed to share targets. The URL builders put an
 * id or name after a fixed site path and return null on empty input. buildShareUrl then tags a
 * link with a per-platform code, AppConfig.channel, the app version and the signed-in user's
 * token, and may switch it to https. Bitmaps come from ShareHelper's cached path or one of three
 * cached files, are recompressed by compressBitmap toward 30000 bytes, and fall back to the
 * AppConfig.pendingCount placeholder. Share text is built as mail HTML with img tags removed, or
 * as plain lines, and is passed through Html.fromHtml.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.share.R;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

@SuppressLint("SimpleDateFormat")
@NBSInstrumented
public class ShareContentUtil {

    /**
     * Only ten of these fourteen values get a code in getPlatformParam; TENCENT, MILIAO,
     * XINMEITONG and DINGDING get an empty parameter.
     */
    public enum SharePlatform {
        WEIBO, QQ, QZONE, TENCENT, WEIXIN, PENGYOUQUAN, MILIAO, EVERNOTE, YOUDAO, SMS, MAIL, COPY_TO_CLIPBOARD, XINMEITONG, DINGDING
    }

    /**
     * toString gives the short value, which appendStype writes as the wellatro_stype query value.
     */
    public enum ShareStype {
        SELECT_TEXT("st");

        private final String value;

        ShareStype(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Maps a platform to its "s=" query fragment without a leading separator. Unlisted platforms
     * and null fall through to "", so buildShareUrl then yields a query such as "?&appid=…".
     */
    public static String getPlatformParam(SharePlatform shareplatform){
        String param;
        if(shareplatform == SharePlatform.PENGYOUQUAN){
            param = "s=8";
        }else if(shareplatform == SharePlatform.WEIXIN){
            param = "s=3";
        }else if(shareplatform == SharePlatform.QZONE){
            param = "s=10";
        }else if(shareplatform == SharePlatform.WEIBO){
            param = "s=1";
        }else if(shareplatform == SharePlatform.QQ){
            param = "s=9";
        }else if(shareplatform == SharePlatform.EVERNOTE){
            param = "s=7";
        }else if(shareplatform == SharePlatform.YOUDAO){
            param = "s=12";
        }else if(shareplatform == SharePlatform.MAIL){
            param = "s=4";
        }else if(shareplatform == SharePlatform.SMS){
            param = "s=6";
        }else if(shareplatform == SharePlatform.COPY_TO_CLIPBOARD){
            param = "s=13";
        }else{
            param = "";
        }
        return param;
    }

    /**
     * Returns the parameter with its leading "&" already in place, or "" when there is no account
     * or no token, so callers can concatenate the result unconditionally.
     */
    public static String getUserShareToken(){
        Account2 account = GlobalDataCache.getInstance().getAccount();
        if(account != null && account.utk != null){
            return "&utk=" + account.utk;
        }else{
            return "";
        }
    }

    /**
     * The value is appended unencoded; only buildChannelWebUrl URL-encodes its input.
     */
    public static String buildChannelUrl(String s) {
        if(TextUtils.isEmpty(s)){
            return null;
        }

        return "http://www.newsapp.example/channel/" + s;
    }

    public static String buildInterestUrl(String id) {
        if(TextUtils.isEmpty(id)){
            return null;
        }

        return "http://www.newsapp.example/interest/" + id;
    }

    /**
     * Encodes the name as UTF-8 form data, so "a b" becomes "a+b" and non-ASCII characters become
     * %XX bytes. UTF-8 is always available in Java, so the null path after the catch is only a
     * guard.
     */
    public static String buildChannelWebUrl(String name){
        if(TextUtils.isEmpty(name)){
            return null;
        }

        String encodedName = null;
        try {
            encodedName = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if(encodedName == null){
            return null;
        }

        return "http://www.newsapp.example/channel/w/" + encodedName;
    }

    public static String getFindChannelMessage(String channelName, String channelUrl){
        return ResourceUtil.getFormattedString(R.string.share_channel_message_find, channelName, channelUrl);
    }

    public static String buildArticleUrlWithSn(String s, int pos) {
        if(TextUtils.isEmpty(s)){
            return null;
        }

        return "https://www.newsapp.example/article/" + s + "?title_sn/" + pos;
    }

    public static String buildArticleUrl(String docId) {
        if(TextUtils.isEmpty(docId)){
            return null;
        }

        return "https://www.newsapp.example/article/" + docId;
    }


    public static Bitmap getShareBitmap(String url){
        return loadShareBitmap(url, false);
    }


    /**
     * Empty input or the site's default share image skips any lookup and decodes the placeholder
     * resource directly. Otherwise a path from ShareHelper is preferred. Failing that, the cache
     * paths FileUtil gives for formats 3, 7 and 4 are tried in that order, and the first that
     * exists is used. The last argument is passed only to ShareHelper.getShareImagePath.
     */
    public static Bitmap loadShareBitmap(String url, boolean d) {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(url) && !url.equals("http://static.newsapp.example/img/app_share.jpg")) {
            String imagePath = ShareHelper.getShareImagePath(url, d);

            //First get image file from cache
            if(imagePath != null){
                // An unreadable file gives a null bitmap; compressBitmap passes null through, so
                // the null check below substitutes the placeholder.
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);
                bitmap = compressBitmap(bitmap);

                if(bitmap == null){
                    // AppConfig.pendingCount must name a bitmap drawable, or this cast throws
                    // ClassCastException.
                    Drawable placeholder = ResourceUtil.getResources2().getDrawable(AppConfig.pendingCount);
                    bitmap = ((BitmapDrawable)placeholder).getBitmap();


                }
            }else{//Else, look up the cached image data
                String imagePathWith_JPEG_144x108 = FileUtil.getImageFilePath(url, 3);

                if(!EncodingUtil.exists(imagePathWith_JPEG_144x108)){
                    imagePathWith_JPEG_144x108 = FileUtil.getImageFilePath(url, 7);
                }

                if(!EncodingUtil.exists(imagePathWith_JPEG_144x108)){
                    imagePathWith_JPEG_144x108 = FileUtil.getImageFilePath(url, 4);
                }

                //Get image from cache file with three possible Url
                if (EncodingUtil.exists(imagePathWith_JPEG_144x108)) {
                    byte[] imgBlobBytes = EncodingUtil.readBytes(imagePathWith_JPEG_144x108);
                    try {
                        // Only a thrown exception reaches the placeholder here. A decode that
                        // returns null goes through compressBitmap as null, and that null is
                        // returned.
                        bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(imgBlobBytes,0, imgBlobBytes.length);
                        bitmap = compressBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Drawable placeholder = ResourceUtil.getResources2().getDrawable(AppConfig.pendingCount);
                        bitmap = ((BitmapDrawable)placeholder).getBitmap();
                    }
                }else{
                    Drawable placeholder = ResourceUtil.getResources2().getDrawable(AppConfig.pendingCount);
                    bitmap = ((BitmapDrawable)placeholder).getBitmap();
                }
            }

        } else {
            bitmap = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources2(), AppConfig.pendingCount);
        }

        return bitmap;
    }

    /**
     * A bitmap taller than wide is cut to the top square (width × width); any other is copied at
     * full size. The result is JPEG-encoded at quality 85. While the bytes exceed 30000, the last
     * JPEG is decoded again with inSampleSize raised by one (2, then 3, …) and re-encoded. Each
     * pass shrinks the previous output, so the reductions compound. On an exception, the bitmap as
     * it stood at that moment is returned.
     */
    public static Bitmap compressBitmap(Bitmap bitmap){
        if(bitmap == null){
            return null;
        }

        if(bitmap.getHeight() > bitmap.getWidth()){
            bitmap = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(),bitmap.getWidth());
        }else{
            bitmap = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(),bitmap.getHeight());
        }

        try {

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            byte[] bitmapBytes = os.toByteArray();

            // Closing a ByteArrayOutputStream has no effect, so the same stream can be reset and
            // reused inside the loop.
            os.reset();
            os.close();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            while (bitmapBytes.length > 30000){
                options.inSampleSize += 1;

                // Decodes the bytes from the previous pass, not the original image, so sample size
                // 3 after 2 shrinks an already halved picture.
                bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bitmapBytes,0,bitmapBytes.length, options);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
                bitmapBytes = os.toByteArray();

                os.reset();
                os.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * A bounds-only pass reads the size without pixel data. Then the sample size doubles while
     * width × height × 4 bytes exceeds 10,000,000. Example: 4000×3000 gives 48,000,000, 2000×1500
     * gives 12,000,000, and 1000×750 gives 3,000,000, so inSampleSize ends at 4.
     */
    public static Bitmap decodeSampledBitmap(String imagePath){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        int inSampleSize = 1;
        while (imageHeight * imageWidth * 4 > 10000000){
            imageHeight /= 2;
            imageWidth /= 2;
            inSampleSize *= 2;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
    }

    public static String appendStype(String input, ShareStype stype) {
        String result = null;
        if (!TextUtils.isEmpty(input) && stype != null && !TextUtils.isEmpty(stype.toString())) {
            Uri uri = Uri.parse(input);
            Set<String> queryNames = uri.getQueryParameterNames();
            // An existing wellatro_stype is kept and the input comes back unchanged.
            if (queryNames.contains("wellatro_stype")) {
                // already contains wellatro_stype
                result = input;
            } else {
                Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).path(uri.getPath())
                        .authority(uri.getAuthority()).fragment(uri.getFragment());
                for (String name : queryNames) {
                    builder.appendQueryParameter(name, uri.getQueryParameter(name));
                }
                result = builder.appendQueryParameter("wellatro_stype", stype.toString()).build().toString();
            }
        }
        return result;
    }

    public static String buildShareUrl(String url, SharePlatform sharePlatform){
        // isTransfer defaults to true, so plain http links come back as https.
        return buildShareUrl(url, sharePlatform, true);
    }

    public static String buildShareUrl(String url, SharePlatform sharePlatform, boolean isTransfer){
        if(TextUtils.isEmpty(url)){
            return null;
        }

        String shareTokenParam = getPlatformParam(sharePlatform);
        String userShareToken = getUserShareToken();

        // For these URLs the parameter name gets the prefix, so "s=8" becomes "wellatro_s=8".
        if(url.contains("diantai.ifeng")){
            shareTokenParam = "wellatro_" + shareTokenParam;
        }

        // Picks "&" when the link already has a query, so existing parameters are kept.
        if(url.contains("?")){
            url += "&" + shareTokenParam;
        }else{
            url += "?" + shareTokenParam;
        }

        url += "&appid=" + AppConfig.channel + "&ver=" + AppVersionInfo.getAppVersion() + userShareToken;

        if(!TextUtils.isEmpty(url) && isTransfer && !url.startsWith("https")){
            if(url.startsWith("http:")){
                url = "https" + url.substring("http".length(), url.length());
            }else{
                url = "https://" + url;
            }
        }

        return url;
    }

    public static String getShareImageUrl(String imageUrl){
        if(TextUtils.isEmpty(imageUrl) || "http://static.newsapp.example/img/app_share.jpg".equalsIgnoreCase(imageUrl)){
            imageUrl = "http://static.newsapp.example/img/logo_144.png";
        }else if(!imageUrl.toLowerCase().startsWith("http")){
            imageUrl = "http://i3.imgcdn.example/image/" + imageUrl;
        }

        return imageUrl;
    }

    /**
     * With both content and title present, the mail HTML is rendered after its img tags are
     * stripped. Otherwise the non-empty parts are joined as title, content, source and link lines.
     */
    public static Spanned buildShareSpanned(String content, String articleTitle, String releaseTime,
            String articleChannelName, String articleUrl) {


        if (content != null && articleTitle != null) {
            String html = buildMailHtml(content, articleTitle, releaseTime, articleChannelName, articleUrl);

            if (html == null) {
                return null;
            }

            return Html.fromHtml(stripImgTags(html));

        } else {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(articleTitle)) {
                sb.append(articleTitle).append("\r\n");
            }
            if (!TextUtils.isEmpty(content)) {
                sb.append(content).append("\r\n");
            }
            if (!TextUtils.isEmpty(articleChannelName)) {
                sb.append("来源：").append(articleChannelName).append("\r\n");
            }
            if (!TextUtils.isEmpty(articleUrl)) {
                sb.append("原文链接：").append(articleUrl).append("\r\n");
            }
            return Html.fromHtml(sb.toString());
        }
    }

    /**
     * The plain text of a shared article for mail-like targets: the title in 【】, the summary,
     * the source and author, and the link, one to a line; empty parts are left out.
     */
    public static String buildMailText(String sourceName, String title, String summary, String author,
            String url) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append("【").append(title).append("】\r\n");
        }
        if (!TextUtils.isEmpty(summary)) {
            sb.append(summary).append("\r\n");
        }
        // The source line appears if either part is present. With only an author X it reads "来源：
        // X", with a leading space.
        if (!TextUtils.isEmpty(sourceName) || !TextUtils.isEmpty(author)) {
            sb.append("来源：").append(TextUtils.isEmpty(sourceName) ? "" : sourceName)
                    .append(TextUtils.isEmpty(author) ? "" : " " + author).append("\r\n");
        }
        if (!TextUtils.isEmpty(url)) {
            sb.append("原文链接：").append(url);
        }
        return sb.toString();
    }

    public static String getOptimalImageUrl(String pImageUrl) {
        String result = "";
        if (TextUtils.isEmpty(pImageUrl)) {
            result = "http://static.newsapp.example/img/logo_144.png";
        } else {
            if (pImageUrl.startsWith("http://static") == false && pImageUrl.startsWith("http://s") == false) {
                if (pImageUrl.startsWith("http://i3") == false && pImageUrl.startsWith("http://i1") == false) {
                    if (!pImageUrl.startsWith("http://")) {
                        try {
                            result = ImageUrlBuilder.build(pImageUrl, ImageUrlFormat.JPEG, 3, false);
                        } catch (UnsupportedEncodingException e) {
                            LogHelper.log("ShareContentUtil","ShareContentUtilbuildOptimalImageURL():UnsupportedEncodingException");
                            e.printStackTrace();
                        }
                    } else {
                        result = pImageUrl;
                    }
                } else {
                    result = pImageUrl + "&type=jpeg_180x120";
                }
            } else {
                result = pImageUrl;
            }

            if (result == null || (TextUtils.isEmpty(pImageUrl) == false && "http://static.newsapp.example/img/app_share.jpg".equalsIgnoreCase(result))) {
                result = "http://static.newsapp.example/img/logo_144.png";
            }
        }
        return result;
    }

    /**
     * Returns null unless content and title are both non-null. Title, channel name and content are
     * inserted as raw HTML. A null articleUrl is appended as the text "null".
     */
    public static String buildMailHtml(String content, String articleTitle, String releaseTime,
            String articleChannelName, String articleUrl) {
        if (content != null && articleTitle != null) {
            String textSource = ResourceUtil.getString(R.string.share_mail_from);
            StringBuilder sb = new StringBuilder();
            sb.append("<html>");
            sb.append("(想看更多你关心的内容，马上下载「<a href=\"http://www.newsapp.example/download\">掌上新闻</a>」http://www.newsapp.example/download)");
            sb.append("<p>");
            sb.append(articleTitle).append("<br/>");
            if (articleChannelName != null) {
                sb.append(articleChannelName).append("&nbsp;");
            }
            try {
                // Reformats "yyyy-MM-dd HH:mm:ss" to "MM-dd HH:mm". A null or differently shaped
                // releaseTime throws, is caught, and simply leaves the time out.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(releaseTime);
                sb.append(new SimpleDateFormat("MM-dd HH:mm").format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }

            sb.append("<BR/>-----------------------------</p>");
            sb.append(content);
            sb.append("<p>").append("原文链接：").append(articleUrl).append("</p>");
            sb.append("<p>").append("-----------------------------").append("</p>");
            sb.append("<p>").append(textSource).append("</p>");
            sb.append("<p>").append("「掌上新闻」是一款全球高品位高效能人士都在使用的个性化新闻应用，依照你的新闻口味、给你独家阅读体验！").append("</p>");
            sb.append("点击下载").append("<a href=\"http://www.newsapp.example/download\">  掌上新闻  </a>").append("：http://www.newsapp.example/download");
            sb.append("</body></html>");

            return sb.toString();

        }
        return null;
    }

    /**
     * Removes each span from "<img" to the next ">", so "a<img src=x>b" becomes "ab". pos stays 0,
     * so every search starts at the beginning.
     */
    private static String stripImgTags(String html){
        // <img(.*)>
        int pos = 0;
        int pos0;
        String tag = "<img";
        final String tagEnd = ">";
        pos0 = html.indexOf(tag, pos);
        // Every copy of a matched tag is removed at once, and the search restarts from the start
        // of the shortened string. An "<img" with no later ">" ends the loop and is left in
        // place.
        while(pos0 != -1) {
            int pos1 = html.indexOf(tagEnd, pos0);
            if(pos1 == -1) {
                break;
            }
            // The span includes the closing ">", so nothing of the tag remains after the replace.
            String sub = html.substring(pos0, pos1 + tagEnd.length());
            html = html.replace(sub, "");
            pos0 = html.indexOf(tag, pos);
        }
        return html;
    }
}
