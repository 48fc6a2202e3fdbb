/*
 * Binds a joke with text and an optional animated image to a list row. bind loads the image at the
 * size recorded for its URL and starts playback automatically only under the network and load
 * conditions in shouldAutoPlay. Tapping the image opens a full-screen player for the same URL and
 * logs an image click.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.GifPlayerActivity;

public class GifViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView contentText;
    private YdGifView gifImage;
    private Joke item;

    private ImageSize imageInfo;


    public GifViewHolder(View view) {
        super(view);
        contentText = (TextView) view.findViewById(R.id.tvContent);
        gifImage = (YdGifView) view.findViewById(R.id.gif_image);
        gifImage.setOnClickListener(this);
    }

    public void bind(Joke joke) {
        if (joke != null) {
            item = joke;
            contentText.setText(item.content);
            if (!TextUtils.isEmpty(item.imageUrl)) {
                // Width and height are looked up in the joke's size map under the same URL and
                // applied before the URL is set and the load starts.
                imageInfo = item.imageSizes.get(item.imageUrl);
                gifImage.setImageSize(imageInfo.width, imageInfo.height);
                gifImage.setUrl(item.imageUrl, 5, false);
                gifImage.loadImage();
                if (shouldAutoPlay()) {
                    gifImage.play();
                }
                gifImage.setVisibility(View.VISIBLE);
            } else {
                gifImage.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // A tap before any bind has nothing to open.
        if (item == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.gif_image:
                if (!TextUtils.isEmpty(gifImage.getUrl())) {
                    GifPlayerActivity.launch(itemView.getContext(), gifImage.getUrl(), 10, item, false);
                    new ActionReporter.ActionBuilder(ActionMethod.A_clickImage).page(Page.PageNewsActivity).module(90).send();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Autoplay needs both a network type named wifi, compared ignoring case, and an app-wide
     * loading counter of at most one. For example, on Wi-Fi with two images loading, the gif is
     * loaded but not played.
     */
    protected boolean shouldAutoPlay() {
        return "wifi".equalsIgnoreCase(NetworkUtil.getNetworkTypeName())
                && HipuApplication.getInstance().mLoadingImage <= 1;
    }

}
