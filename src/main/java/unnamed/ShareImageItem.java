/*
 * Holds a share's text, source URL and the path of its bitmap; the constructor writes the bitmap
 * to disk, leaving imagePath null on failure.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareImageItem implements Serializable {

    /** 图片本身分享的标题内容 */
    public String text;

    /** 图片地址 */
    public String imagePath;

    /** 图片原文链接地址 */
    public String url;

    public ShareImageItem(String text, Bitmap bitmap, String url){
        this.text = text;
        this.imagePath = ShareHelper.saveBitmapToCache(bitmap);
        this.url = url;
    }
}
