/*
 * Chooses verification-badge drawables and rewrites image-host URLs into resized image-service
 * URLs. The four badge getters share one mapping of types 1 to 4 onto blue, orange, red and yellow
 * drawables, in big, small, round big and round small forms, and return 0 for any other type.
 * buildImageUrl rewrites only URLs that isImageUrl accepts, adding a format prefix, a size token
 * and the encoded original as the url parameter; any other input comes back unchanged.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUrlUtil {
    /**
     * 获取大的黄v角标
     */
    public static int getBigBadgeRes(int vType) {
        int vRes = 0;
        switch (vType) {
            case 1:
                vRes = R.drawable.v_blue_big;
                break;
            case 2:
                vRes = R.drawable.v_orange_big;
                break;
            case 3:
                vRes = R.drawable.v_red_big;
                break;
            case 4:
                vRes = R.drawable.v_yellow_big;
                break;
        }

        return vRes;
    }

    /**
     * 获取小的黄v角标
     */
    public static int getSmallBadgeRes(int vType) {
        int vRes = 0;

        switch (vType) {
            case 1:
                vRes = R.drawable.v_blue_small;
                break;
            case 2:
                vRes = R.drawable.v_orange_small;
                break;
            case 3:
                vRes = R.drawable.v_red_small;
                break;
            case 4:
                vRes = R.drawable.v_yellow_small;
                break;
        }

        return vRes;
    }

    /**
     * 获取大的圆形v角标
     */
    public static int getBigRoundBadgeRes(int vType) {
        int vRes = 0;

        switch (vType) {
            case 1:
                vRes = R.drawable.v_blue_round_big;
                break;
            case 2:
                vRes = R.drawable.v_orange_round_big;
                break;
            case 3:
                vRes = R.drawable.v_red_round_big;
                break;
            case 4:
                vRes = R.drawable.v_yellow_round_big;
                break;
        }

        return vRes;
    }

    /**
     * 获取小的圆形v角标
     */
    public static int getSmallRoundBadgeRes(int vType) {

        int vRes = 0;

        switch (vType) {
            case 1:
                vRes = R.drawable.v_blue_round_small;
                break;
            case 2:
                vRes = R.drawable.v_orange_round_small;
                break;
            case 3:
                vRes = R.drawable.v_red_round_small;
                break;
            case 4:
                vRes = R.drawable.v_yellow_round_small;
                break;
        }

        return vRes;
    }

    public static boolean isImageUrl(String url) {
        if (url == null)
            return false;
        // The whole URL must match: plain http, a host made of "si" plus one digit on
        // imagehost.example, and any path. https URLs and other hosts return false.
        Matcher mMatcher = Pattern.compile("http://si[0-9]\\.imagehost\\.example/.*").matcher(url);

        return mMatcher.matches();
    }

    /**
     * 封装url, 加上图片质量压缩参数
     *
     * @param originalUrl, 原始url, 封装时有做判断, 只对图片url处理;
     * @param ifCompressed, true:  按选定尺寸压缩图片
     *                      false: 按接口返回的图的原始尺寸
     * @param format 如果为null，API 17及以上使用WEBP，否则使用JPEG
     * @param sizeType 尺寸选择. 1: 1000x500, 2: 290x150, 3: 212x142, 4: 136x136,
     *                 5: 自定义, 6: 580x000, 7: 960x000, 8: 200x200, 9: 360x300, 其它: 212x142
     * @param args, sizeType为5时用args[0]传递自定义尺寸参数, 其它情况赋null值或不给出此参数.
     */
    public static String buildImageUrl(String originalUrl, boolean ifCompressed,
                                       ImageUrlFormat format, int sizeType, String... args) {
        // Returns the input unchanged for null or empty URLs, for uncompressed requests, and for
        // URLs not on the image host.
        if (originalUrl == null || TextUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }
        if (!ifCompressed) {
            return originalUrl;
        }
        if (!isImageUrl(originalUrl)) {
            return originalUrl;
        }
        StringBuilder result = new StringBuilder();
        ImageUrlFormat defaultFormat;
        // JELLY_BEAN_MR1 is API 17, so the default is JPEG below it and WEBP from it on; a
        // non-null format overrides both.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultFormat = ImageUrlFormat.JPEG;
        } else {
            defaultFormat = ImageUrlFormat.WEBP;
        }
        // The format's queryPrefix goes right after "?" and before the size token.
        result.append("http://i3.imagehost.example/image.php?")
                .append(format == null ? defaultFormat.queryPrefix : format.queryPrefix);
        switch (sizeType) {
            case 1:
                result.append("1000x500&");
                break;
            case 2:
                result.append("290x150&");
                break;
            case 3:
                result.append("212x142&");
                break;
            case 4:
                result.append("136x136&");
                break;
            case 5:
                // The custom size is appended as given, with no "&" added, unlike the fixed sizes.
                // When args[0] is missing or empty nothing is added, and "url=" follows the prefix
                // directly.
                if (args != null && args.length > 0 && !TextUtils.isEmpty(args[0])) {
                    result.append(args[0]);
                }
                break;
            case 7:
                result.append("960x000&");
                break;
            case 6:
                result.append("580x000&");
                break;
            case 8:
                result.append("200x200&");
                break;
            case 9:
                result.append("360x300&");
                break;
            default:
                result.append("212x142&");
        }
        // For example, sizeType 4 with no format on API 21 yields the service path, the WEBP
        // prefix, "136x136&url=" and the UTF-8 percent-encoded original URL.
        result.append("url=");

        try {
            result.append(URLEncoder.encode(originalUrl, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If UTF-8 encoding is rejected, the original URL is returned instead of a partly
            // built one.
            return originalUrl;
        }
        return result.toString();
    }

}
