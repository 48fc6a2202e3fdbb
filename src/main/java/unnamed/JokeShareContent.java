/*
 * Shares a joke through the article machinery, changing three things. The summary becomes the joke
 * content, the WeChat thumbnail comes from a cached image or a fallback drawable, and the share
 * link gains a dtype parameter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.share.R;

@NBSInstrumented
public class JokeShareContent extends ArticleShareContent {

  public JokeShareContent(Joke joke, Channel channel) {
    super(joke, channel);
  }
  
  @Override
  protected String getSourceName() {
    String sourceName = null;
    if (item == null) sourceName = null;
    else {
      String category = null;
      // The category is the inherited params name when params is set. A category of GIF图 or the
      // specific GIF itemId leaves the content unprefixed; anything else gets 【段子】 in front.
      if (params != null) category = params.name;
      if (TextUtils.equals(category, "GIF图") || TextUtils.equals(item.itemId, "p33356"))
        sourceName = ((Joke) item).content;
      else sourceName = "【段子】" + ((Joke) item).content;
    }
    return sourceName;
  }

  @Override
  protected Bitmap getWeChatThumb() {
    return loadThumb(item.image);
 }

  /**
   * Uses the local share-image file when ShareHelper returns a path, and otherwise a byte-cache
   * key that EncodingUtil must accept. The share_image_joke drawable covers three cases: a file
   * that does not decode, a rejected key and an exception while decoding. An empty URL or the
   * generic app-share image skips all of this and decodes the drawable resource directly.
   */
  private static Bitmap loadThumb(String url) {
    Bitmap thumb = null;
    if (!TextUtils.isEmpty(url) && !url.equals("http://static.newsapp.example/img/app_share.jpg")) {
      String shareImagePath = ShareHelper.getShareImagePath(url, false);
      Bitmap bitmap = null;
      if (shareImagePath != null) {
        bitmap = NBSBitmapFactoryInstrumentation.decodeFile(shareImagePath);
        if (bitmap == null) thumb = ((BitmapDrawable) ResourceUtil.getResources2().getDrawable(R.drawable.share_image_joke)).getBitmap();
        else thumb = ShareContentUtil.compressBitmap(bitmap);
      } else {
        String key = FileUtil.toByteCachePath(url, 3);
        if (EncodingUtil.isValidEncoded(key)) {
          byte[] byteArray = EncodingUtil.decodeBytes(key);
          try {
            assert byteArray != null;
            Bitmap temp = ShareContentUtil.compressBitmap(
                    NBSBitmapFactoryInstrumentation.decodeByteArray(byteArray, 0, byteArray.length));
            thumb = temp;
          } catch (Exception e) {
            e.printStackTrace();
             thumb = ((BitmapDrawable) ResourceUtil.getResources2().getDrawable(R.drawable.share_image_joke)).getBitmap();
          }
        } else {
          thumb = ((BitmapDrawable) ResourceUtil.getResources2().getDrawable(R.drawable.share_image_joke)).getBitmap();
        }
      }
      // Every result of the URL branch is compressed once more here, including results already
      // compressed above and the fallback drawable.
      thumb = ShareContentUtil.compressBitmap(thumb);
    } else {
      thumb = NBSBitmapFactoryInstrumentation.decodeResource(ResourceUtil.getResources2(), R.drawable.share_image_joke);
    }
    return thumb;
  }
  
  @Override
  protected String getLinkUrl2() {
    String url = super.getLinkUrl2();
    if (!TextUtils.isEmpty(url)) {
      try {
        // Appends with "&", which expects the base link to already have a query. Example: "u?a=1"
        // becomes "u?a=1&wellatro_dtype=" followed by the dtype.
        url += "&wellatro_dtype=" + ((Joke) item).dtype;
        return url;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return super.getLinkUrl2();
  }
  
}
