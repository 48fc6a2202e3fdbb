/*
 * Shows a joke card's text and one picture in a list row. The picture view is sized to the screen
 * width, and the picture is downloaded into the cache through a named queue. bind needs setContext
 * to have run first, because the sizing reads screen metrics through that context. The downloaded
 * file reaches the view through ImageLoadCallback. onClick opens the card's link page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

@NBSInstrumented
public class JokeImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private TextView contentView;
    private TextView longPicIcon;
    YdSampledScaleImageView imageView;
    /**
     * Last joke passed to bind; it stays null until then, which onClick checks.
     */
    Joke card;
    /**
     * Used only by bind to reach the window manager; openUrl uses the item view's context instead.
     */
    Context context;
    /** The picture download's listener, kept here: the download manager holds its listeners weakly. */
    ImageLoadCallback imageLoadCallback;

    public void setContext(Context context) {
        this.context = context;
    }

    public JokeImageViewHolder(View view) {
        super(view);
        contentView = (TextView) view.findViewById(R.id.tvContent);
        contentView.setTextSize(HipuApplication.getInstance().getListTextSize());

        longPicIcon = (TextView) view.findViewById(R.id.long_pic_icon);
        imageView = (YdSampledScaleImageView) view.findViewById(R.id.yd_network_imageview);
        // Taps on the picture go to JokeImageClickListener and open the slide viewer, not this
        // holder's onClick.
        imageView.setOnClickListener(new JokeImageClickListener(this));
    }

    public void bind(Joke joke){
        // A null joke leaves the row showing whatever was bound before.
        if(joke == null)
            return;
        this.card = joke;

        contentView.setText(joke.content);
        String url = joke.imageUrl;
        // With an empty or null image url only the text changes; the picture view, its size and
        // the long-picture badge keep their earlier state.
        if(!TextUtils.isEmpty(url)){
            // The size is looked up by the url of the first entry in images, not by imageUrl. So
            // images must be non-empty and imageSizes must hold an entry for that url.
            ImageSize size = joke.imageSizes.get(joke.images.get(0).url);
            String newUrl;
            String filepath;
            if(size.isLongImage()){
                longPicIcon.setVisibility(View.VISIBLE);
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                // The view width is the screen width less 30 density-scaled pixels. Example: a
                // 1080 px screen at density 3 gives 1080 - 90 = 990, so a long picture gets a 990
                // x 990 square view.
                int w = (int) (metrics.widthPixels - metrics.density * 30);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = w;
                params.width = w;
                imageView.setLayoutParams(params);
                // size.width is passed for both dimensions, matching the square view.
                newUrl = ImageUrlBuilder.buildImageUrl(url, size.width, size.width);
                // The cache path is derived from the sized url, not the original one.
                filepath = FileUtil.getCacheDir() + "/" + FileUtil.getFilePath(newUrl, 0);
            }
            else {
                longPicIcon.setVisibility(View.GONE);
                // Float division keeps the aspect ratio. Example: a 600 x 400 picture gives 0.667,
                // so with w = 990 the view becomes 990 wide and 660 high.
                float ratio = (float) size.height / size.width;
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                int w = (int) (metrics.widthPixels - metrics.density * 30);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = (int) (ratio * w);
                params.width = w;
                imageView.setLayoutParams(params);
                newUrl = ImageUrlBuilder.buildImageUrl(url, size.width, size.height);
                filepath = FileUtil.getCacheDir() + "/" + FileUtil.getFilePath(newUrl, 0);
            }
            // Each bind replaces the callback held in this field.
            imageLoadCallback = new ImageLoadCallback(this);
            // Every bind looks the queue up by the name joke_content; the other two arguments are
            // passed as given.
            DownloadQueueManager.getInstance("joke_content", 1, 2).addTask(newUrl, filepath, imageLoadCallback);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Nothing opens before a card is bound.
        if(card != null)
            openUrl(card.linkUrl);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openUrl(String url) {
        // A null or empty link opens nothing. The card's logMeta and impId travel with the url.
        if (!TextUtils.isEmpty(url)) {
            Context context = this.itemView.getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("logmeta", card.logMeta);
            intent.putExtra("impid", card.impId);
            context.startActivity(intent);
        }
    }
}
