/*
 * Shows one picture tile with an optional corner label. The tile layout is inflated into this
 * frame once, during construction. Callers then set the label by type code or by text and load the
 * image through one of two setItemImageData overloads. releaseImage asks the image view to drop
 * its image.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ImageUrlUtil;

public class JikePicItemView extends YdFrameLayout {
    private YdNetworkImageView picView;
    private TextView typeView;
    /**
     * Guards initView so the layout is inflated into this frame only once.
     */
    private boolean initialized = false;

    public JikePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JikePicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Delegates to the two-argument constructor, which runs initView.
     */
    public JikePicItemView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        if (!initialized) {
            initialized = true;
            LayoutInflater.from(context).inflate(R.layout.card_jike_pic_item, this);
            picView = (YdNetworkImageView) findViewById(R.id.jike_item_pic);
            typeView = (TextView) findViewById(R.id.jike_item_type);
            picView.setDelayDisposeImgContainer(true);
        }
    }

    // type = 0 常规 1 GIF 2高图
    public void setCornerIcon(int type) {
        // Codes other than 0, 1 or 2 leave the label as it was; a missing label view makes the
        // call a no-op.
        if (typeView != null) {
            switch (type) {
                case 0:
                    typeView.setVisibility(View.GONE);
                    break;
                case 1:
                    typeView.setVisibility(View.VISIBLE);
                    typeView.setText("GIF");
                    break;
                case 2:
                    typeView.setVisibility(View.VISIBLE);
                    typeView.setText("长图");
                    break;
            }
        }
    }

    public void setCornerIcon(String cornerIconText) {
        // Null or empty text hides the label; any other text is shown as given.
        if (TextUtils.isEmpty(cornerIconText)) {
            typeView.setVisibility(GONE);
        } else {
            typeView.setVisibility(VISIBLE);
            typeView.setText(cornerIconText);
        }
    }

    public void setItemImageData(String url, int width, int height) {
        // Nothing loads when there is no image view, image download is not allowed, or the URL is
        // empty. Only URLs that start with http: and pass isImageUrl are rebuilt; all others,
        // including https ones, are loaded as given with false as the last flag.
        if (picView != null && HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(url)) {
            // The size is set on the view before the URL is built, and the builder call then reads
            // the customized size back through the static getter.
            picView.setCustomizedImageSize(width, height);
            picView.setmScaleType(ImageView.ScaleType.CENTER_CROP);
            if (url.startsWith("http:")) {
                String url2 = ImageUrlUtil.isImageUrl(url) ? ImageUrlUtil.buildImageUrl(url, true, null, 5, YdNetworkImageView.getCustomizedImageSize()) : url;
                picView.setImageUrl(url2, 5, "jike", true);
            } else {
                picView.setImageUrl(url, 5, "jike", false);
            }
        }
    }

    /**
     * Uses the same checks and branching as the sized overload, but sets no custom size and passes
     * 3 in place of 5 to the builder and the loader.
     */
    public void setItemImageData(String url) {
        if (picView != null && HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(url)) {
            picView.setmScaleType(ImageView.ScaleType.CENTER_CROP);
            if (url.startsWith("http:")) {
                String url2 = ImageUrlUtil.isImageUrl(url) ? ImageUrlUtil.buildImageUrl(url, true, null, 3) : url;
                picView.setImageUrl(url2, 3, "jike", true);
            } else {
                picView.setImageUrl(url, 3, "jike", false);
            }
        }
    }

    public void releaseImage() {
        if (picView != null) {
            picView.releaseImage();
        }
    }

    public YdNetworkImageView getItemImageView() {
        return picView;
    }
}
