/*
 * Prefetches news for offline reading and uploads log lines. getPrefetchList asks ChannelNewsTask
 * for a news list. fetchNewsContent fetches full documents for the "news" items in that list and
 * caches them through ChannelUtil. cacheNewsImages downloads the images of a stored detail to disk
 * and makes 180x120 thumbnails for some of them. uploadLog separately posts a gzip-compressed JSON
 * array of strings to a fixed endpoint. The methods are static and share no state apart from the
 * log tag; uploadLog does blocking network I/O, so Android requires it to run off the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class NewsPrefetcher {
    private static final String logTag = NewsPrefetcher.class.getSimpleName();

    /**
     * Calls fetchInfiniteNews(0, 30) and uses the task's list only when that call reports success
     * and the list is non-null. Otherwise it returns Collections.emptyList(), so callers never get
     * null but must not add to the result, since that list is immutable.
     */
    public static List<NewsItem3> getPrefetchList() {
        LogHelper.logInfo(logTag, "getPrefetchListFromServer");
        List<NewsItem3> list = Collections.emptyList();
        final ChannelNewsTask fn = new ChannelNewsTask();
        if (fn.fetchInfiniteNews(0, 30) && fn.getNews() != null) {
            list = fn.getNews();
            LogHelper.logInfo(logTag, "smart prefetch news list siz = " + list.size());
        } else {
            LogHelper.logInfo(logTag, "smart prefetch news list size = 0");
        }
        return list;
    }

    /**
     * Null or empty input returns the immutable empty list without any request.
     */
    public static List<NewsItem2> fetchNewsContent(List<NewsItem3> newsList) {
        LogHelper.logInfo(logTag, "getNewsContent");
        List<NewsItem2> result = Collections.emptyList();
        if ((newsList == null) || newsList.size() == 0) {
            return result;
        }
        final ContentTask dcApi = new ContentTask();

        // The array is sized to the whole input, with matching ids packed at the front and the
        // remaining slots left null. For example, items [news A, video B, news C] give {A, C,
        // null}, and that full-length array is what fetchContents receives.
        String[] docIds = new String[newsList.size()];
        int count = 0;
        for (NewsItem3 news : newsList) {
            // An item is kept only if it is non-null, has a non-null docId and has a ctype of
            // exactly "news". TextUtils.equals is null-safe and case-sensitive.
            if (news != null && news.docId != null && TextUtils.equals(news.ctype, "news")) {
                docIds[count] = news.docId;
                count++;
            }
        }
        // If the API call fails, the method returns the empty list and caches nothing.
        if (!dcApi.fetchContents(docIds)) {
            LogHelper.logInfo(logTag, "getNewsContent api failed");
            return result;
        } else {
            result = dcApi.getContents();

            // Only a non-empty result is handed to ChannelUtil.cacheDocuments. A null or empty
            // result becomes the immutable empty list, so null never escapes.
            if ((result != null) && !result.isEmpty()) {
                ChannelUtil.cacheDocuments(result);
                LogHelper.logInfo(logTag, "getNewsContent size = " + result.size());
            } else {
                LogHelper.logInfo(logTag, "getNewsContent get no content");
                return Collections.emptyList();
            }
        }
        return result;
    }

    /**
     * Returns false for an empty docId, or when ChannelUtil has no detail or item for it. An item
     * with no images counts as success. Otherwise each image must already exist on disk or
     * download now; the first failed download returns false at once, and images saved before it
     * stay on disk.
     */
    public static boolean cacheNewsImages(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return false;
        }
        final NewsDetail detail = ChannelUtil.loadNewsDetail(docId);
        if (detail == null) {
            return false;
        }
        final NewsItem3 item = detail.getItem();
        if (item == null) {
            return false;
        }
        if (item.images != null && !item.images.isEmpty()) {
            for (int i = 0; i < item.images.size(); i++) {
                boolean cached = false;
                String url;
                // The file-path key for http(s) URLs is their URL-encoded form, while other
                // entries, including empty ones, are used unchanged. If encoding throws, that
                // image is skipped without failing the method; Java always supports UTF-8, so this
                // branch is not normally reached.
                if (!TextUtils.isEmpty(url = item.images.get(i)) && url.startsWith("http")) {
                    try {
                        url = URLEncoder.encode(item.images.get(i), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        LogHelper.logInfo(logTag, logTag + "getNewsImage():" + "UnsupportedEncodingException");
                        e.printStackTrace();
                        continue;
                    }
                }

                // The on-disk path depends only on the key, so a file already there counts as a
                // cache hit and nothing is downloaded.
                String path = FileUtil.getImagePath(url, 6);
                File file = new File(path);
                if (!file.exists()) {
                    // The download requests the original, unencoded URL with the thumbnail_580x000
                    // type parameter appended, but the file is written to the path built from the
                    // encoded key.
                    String imageURLString = "" + item.images.get(i);
                    //切图
                    imageURLString = imageURLString + "?type=thumbnail_580x000";

                    // download into given path
                    cached = new FileDownloadTask().download(imageURLString, path, false);
                    if (cached) {
                        LogHelper.logVerbose(logTag, "download image = " + url);
                        // A thumbnail is made for index 0, and also for indices 0 to 2 when the
                        // item has at least three images. With 2 images only index 0 qualifies;
                        // with 5 images indices 0, 1 and 2 do.
                        boolean thumbnail = (i == 0) || !((item.images.size() < 3) || (i >= 3));
                        if (thumbnail) {
                            // Thumbnails are only made right after a fresh download; an image that
                            // hit the cache gets none here.
                            generateThumbnail(item.images.get(i), path);
                        }
                    }
                } else {
                    LogHelper.logInfo(logTag, "image hit cache");
                    cached = true;
                }
                if (!cached) {

                    LogHelper.logInfo(logTag, "download image failed");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Scales the saved image so it covers 180x120 while keeping its aspect ratio, crops the centre
     * and writes a quality-100 JPEG to FileUtil.getThumbnailPath(url, 3). It returns silently on
     * empty arguments or when the file cannot be decoded.
     */
    private static void generateThumbnail(String origImageUrl, String origImagePath) {
        if (TextUtils.isEmpty(origImageUrl) || TextUtils.isEmpty(origImagePath)) {
            return;
        } else {
            // 生成缩略图
            LogHelper.logInfo(logTag, "gen thumbnail for image " + origImagePath);
            final int tw = 180;
            final int th = 120;

            final Bitmap origImage = NBSBitmapFactoryInstrumentation.decodeFile(origImagePath);

            if (origImage == null) {
                LogHelper.logInfo(logTag, "can not find original image");
                return;
            }
            final int origHeight = origImage.getHeight();
            final int origWidth = origImage.getWidth();

            int newHeight = th;
            int newWidth = tw;
            // Example of a tall image, 1000 wide by 800 high: 0.8 > 0.667, so newHeight = 800 /
            // (1000 / 180.0) = 144, width stays 180, and the crop starts at y = 12. Example of a
            // wide image, 1200x600: newWidth = 1200 / (600 / 120.0) = 240, and the crop starts at
            // x = 30.
            if (((float) origHeight) / origWidth > ((float) th) / tw) {
                // too tall, keep horizontal size
                newHeight = (int) (origHeight / ((float) origWidth / newWidth));
                // Float truncation can leave the scaled side a pixel under the target. Falling
                // back to exactly 180x120 keeps the crop inside the scaled bitmap;
                // Bitmap.createBitmap throws if the crop runs past its bounds.
                if (newHeight < th) {
                    newHeight = th;
                    newWidth = tw;
                }
            } else {
                // to wide, keep vertical size
                newWidth = (int) (origWidth / ((float) origHeight / newHeight));
                if (newWidth < tw) {
                    newHeight = th;
                    newWidth = tw;
                }
            }

            int startX = 0;
            int startY = 0;

            // Only one axis ever has excess, so the crop is centred vertically when the height
            // overflows and horizontally otherwise. startX is 0 when the width is exactly 180.
            if (newHeight > th) {
                startY = (newHeight - th) / 2;
            } else {
                startX = (newWidth - tw) / 2;
            }

            // do the resize
            Bitmap scaled = Bitmap.createScaledBitmap(origImage, newWidth, newHeight, false);

            Bitmap cropped = Bitmap.createBitmap(scaled, startX, startY, tw, th);

            // save
            String thumbfilePath;

            thumbfilePath = FileUtil.getThumbnailPath(origImageUrl, 3);

            LogHelper.logInfo(logTag, "gen thumbnail = " + thumbfilePath);

            // The JPEG is encoded fully in memory and then written in one call through
            // EncodingUtil.saveBytes.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] buffer = baos.toByteArray();
            EncodingUtil.saveBytes(thumbfilePath, buffer);
        }

    }

    /**
     * Value of the response JSON "code" field that counts as a successful upload.
     */
    private static final int kOkCode = 0;

    /**
     * Null or empty input returns false without touching the network. It returns true only when
     * the server answers HTTP 200 and the JSON body has code 0. Any exception, including
     * unreadable JSON or a missing "code" field, is logged and yields false.
     */
    public static boolean uploadLog(String[] data) {
        if (data == null || data.length == 0) {
            return false;
        }
        boolean isUploaded = false;
        HttpURLConnection connection = null;
        {
            // format blender params
            JSONArray log = new JSONArray();
            for (String aData : data) {
                log.put(aData);
            }

            // For example, data {"a", "b"} gives the body data=["a","b"].
            String postParam = "data=" + log.toString();

            BufferedInputStream iStream = null;

            // upload the log
            URL url = null;
            try {
                url = new URL(
                        "https://log.service.example/Website/proxy/blender-log");
            } catch (MalformedURLException e) {

                e.printStackTrace();
            }

            if (url == null) {
                return false;
            }

            try {
                // The connection goes through the instrumentation library's openConnection before
                // being cast, so that library can observe the request.
                connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());

                connection.setConnectTimeout(8000);
                connection.setReadTimeout(30000);
                // HttpURLConnection connection reuse was unreliable before Android 2.2 (FROYO), so
                // keep-alive is disabled there. Because this is a system property, it applies to
                // the whole process.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                    System.setProperty("http.keepAlive", "false");
                }

                // The session cookie from GlobalDataCache is sent only when one exists.
                String cookie = GlobalDataCache.getInstance().getCookie();

                if (cookie != null) {
                    connection.setRequestProperty("Cookie", cookie);
                }

                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setUseCaches(false);
                // Redirects are not followed, so a 3xx reply leaves code non-zero and the upload
                // counts as failed.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                // Declares the body as gzip to match writeGzip. The form content type still
                // describes the uncompressed data.
                connection.setRequestProperty("Content-Encoding", "gzip");
                OutputStream out = connection.getOutputStream();
                // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
                // writeGzip swallows write errors, so a failed write only shows up later at
                // getResponseCode or as an error reply.
                writeGzip(out, postParam.getBytes());

                // getResponseCode completes the request. For any status other than 200, code keeps
                // the HTTP status, which can never equal kOkCode, so the result is false.
                int code = connection.getResponseCode();
                JSONObject object = null;
                if (code == HttpURLConnection.HTTP_OK) {
                    iStream = new BufferedInputStream(connection.getInputStream());
                    String rspString = readStream(iStream);
                    LogHelper.logInfo(logTag, "response = " + rspString);
                    object = NBSJSONObjectInstrumentation.init(rspString);
                    // On HTTP 200 the JSON "code" replaces the HTTP status. getInt throws when the
                    // field is missing, and the catch below turns that into false.
                    code = object.getInt("code");
                }
                if (kOkCode == code) {
                    isUploaded = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The response stream is closed before disconnect, and both happen on every path,
                // whether the request succeeded or threw.
                if (iStream != null) {
                    try {
                        iStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return isUploaded;
    }

    /**
     * Compresses everything into memory first. Closing the GZIP stream before toByteArray is what
     * writes the gzip trailer; reading the bytes earlier would send a truncated stream. out is
     * flushed but left open for the caller.
     */
    private static void writeGzip(OutputStream out, byte[] data) {
        try {
            final ByteArrayOutputStream os = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(os);
            gos.write(data);
            gos.close();
            byte[] compressed = os.toByteArray();
            os.close();
            out.write(compressed);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins all lines with their line terminators dropped, decoding with the default charset. A
     * read error returns whatever was read so far. The reader is not closed here; uploadLog closes
     * the underlying stream in its finally block.
     */
    private static String readStream(InputStream iStream) {
        BufferedReader bis = new BufferedReader(new InputStreamReader(iStream));
        StringBuilder sBuffer = new StringBuilder();
        String line;

        try {
            while ((line = bis.readLine()) != null)
                sBuffer.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sBuffer.toString();
    }

}
