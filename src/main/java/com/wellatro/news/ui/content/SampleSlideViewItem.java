/*
 * Shows one slide as either a still image or a GIF, depending on the type fixed at construction.
 * Both views come from one inflated layout, and the type decides which one is visible. Every later
 * call (play, file path) is routed by that same type. Click listeners are routed by which view is
 * actually visible. Type 1 means the still image and type 2 means the GIF; any other type leaves
 * the views as the layout sets them, and both routed calls then do nothing.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.common.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import unnamed.ScreenUtils;

public class SampleSlideViewItem extends FrameLayout {
    @SuppressWarnings("unused")
    private final static String TAG = SlideViewItem.class.getSimpleName();
    private YdNetworkSampledScaleView imageView = null;
    private YdGifView gifView = null;
    private int type;

    public SampleSlideViewItem(Context context, int type) {
        super(context);
        init(type);
    }

    public SampleSlideViewItem(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        init(type);
    }

    /**
     * Inflating with attachToRoot true puts the layout under this frame, so both child lookups go
     * through the returned view, which is this frame.
     */
    private void init(int type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.simple_slide_view_item, this, true);
        imageView = (YdNetworkSampledScaleView) view.findViewById(R.id.image_frame);
        gifView = (YdGifView) view.findViewById(R.id.gif_frame);
        this.type = type;
        switch (this.type) {
            case 1:
                imageView.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                break;
            case 2:
                imageView.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public YdNetworkSampledScaleView getImageView() {
        return imageView;
    }

    /**
     * The placeholder is sized to the full screen so the frame keeps its full size while the GIF
     * downloads. The GIF is then scaled to the screen width.
     */
    public void setGifUrl(String url) {
        gifView.setGifPlaceholder(ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight(), android.R.color.black, R.drawable.pic_placeholder);
        gifView.setLoadingConfig(android.R.color.holo_blue_dark, android.R.color.transparent,
                android.R.color.transparent, 8, false);
        gifView.setUrl(url, 10, false);
        gifView.setScaleToWidth(true, ScreenUtils.getScreenWidth());
    }

    public void setImageUrl(String url) {
        imageView.setLoadingConfig(android.R.color.holo_blue_dark,
                android.R.color.transparent,
                android.R.color.transparent, 8);
        imageView.setImageUrl(url);
    }

    /**
     * Type 1 refreshes the scaled image view, type 2 starts GIF playback, and any other type is
     * ignored.
     */
    public void play() {
        switch (type) {
            case 1:
                imageView.refresh();
                break;
            case 2:
                gifView.play();
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for types other than 1 and 2, and may also return null when the chosen view has
     * no file yet.
     */
    public String getFilePath() {
        String filePath = null;
        switch (type) {
            case 1:
                filePath = imageView.getImageFilePath();
                break;
            case 2:
                filePath = gifView.getGifFilePath();
                break;
            default:
                break;
        }
        return filePath;
    }

    /**
     * When the image view is hidden (the GIF case), the listener goes on the whole frame, because
     * the GIF view gets no listener of its own.
     */
    public void setImageOnClickListener(OnClickListener listener) {
        if (imageView.getVisibility() == VISIBLE) {
            imageView.setImageOnClickListener(listener);
        } else {
            setOnClickListener(listener);
        }
    }

    public void setImageOnLongClickListener(OnLongClickListener listener) {
        if (imageView.getVisibility() == VISIBLE) {
            imageView.setImageOnLongClickListener(listener);
        } else {
            setOnLongClickListener(listener);
        }
    }
}
