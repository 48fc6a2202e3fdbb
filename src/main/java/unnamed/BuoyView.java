/*
 * Inflates and fills a floating buoy ad from an image that is already cached locally. Template 38
 * plays a GIF once; every other template shows a static bitmap. If no usable cached image exists,
 * rootView is nulled, so callers must check getView for null before showing it. A broken cached
 * bitmap is deleted and queued for re-download through BuoyDownloadListener. That does not rebuild
 * this view; it only refreshes the repository path. Clicks on the image, GIF or close views reach
 * the BuoyListener through small listener classes that hold this instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@NBSInstrumented
public class BuoyView {
    /**
     * Null after construction means nothing can be shown.
     */
    RelativeLayout rootView;
    ImageView imageView;
    GifImageView gifView;
    View closeView;
    View logoView;

    Context context = null;
    AdItem ad = null;
    BuoyListener listener;

    public BuoyView(Context context, AdItem buoyAd, BuoyListener listener) {
        this.context = context;
        this.ad = buoyAd;
        this.listener = listener;
        setupViews();
    }

    /**
     * Runs once, from the constructor. Views and listeners are set up against the inflated layout
     * before the image is checked.
     */
    private void setupViews(){
        rootView = (RelativeLayout) (LayoutInflater.from(context).inflate(R.layout.ad_buoy_layout, null));
        imageView = (ImageView) rootView.findViewById(R.id.ad_image);
        gifView = (GifImageView) rootView.findViewById(R.id.buoy_gif);
        closeView = rootView.findViewById(R.id.ad_close);
        logoView = rootView.findViewById(R.id.ad_logo);

        GradientDrawable drawable = (GradientDrawable) rootView.getResources().getDrawable(R.drawable.ad_dynamic_tag);
        drawable.setStroke(1, rootView.getResources().getColor(R.color.ad_tag_text));
        // View.setBackground exists only from API 16. Older devices need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            logoView.setBackground(drawable);
        } else {
            logoView.setBackgroundDrawable(drawable);
        }

        String url = ad.getImageUrl();
        // Template 38 shows an animated GIF
        if(ad.getTemplate() == 38){
            gifView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            String cachedPath = AdCardRepository.getInstance().getLocalImagePath(url);
            // The GIF is decoded twice, once to validate its size and again to display it. An
            // exception during display is only printed and leaves rootView set.
            if(IconAdManager.fileExists(cachedPath) && isValidGif(cachedPath)) {
                try {
                    GifDrawable gifDrawable = new GifDrawable(cachedPath);
                    gifView.setImageDrawable(gifDrawable);
                    // A loop count of 1 makes the animation play once and then stop.
                    gifDrawable.setLoopCount(1);
                    gifDrawable.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                rootView = null;
            }
        }else{
            imageView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);

            String cachedPath = AdCardRepository.getInstance().getLocalImagePath(url);
            if (IconAdManager.fileExists(cachedPath)) {
                File imageFile = new File(cachedPath);
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(cachedPath);
                // A null from decodeFile means the cached file exists but is not a readable image.
                if (bitmap == null) {
                    // Cached file is broken: delete it and download again
                    try {
                        imageFile.delete();
                        // The download targets the same path the bad file was deleted from. Any
                        // exception while deleting or enqueueing is swallowed.
                        AdResourceDownloadManager.getInstance().enqueueSmall(url, cachedPath, new BuoyDownloadListener(this));
                    } catch (Exception e) {
                    }
                    rootView = null;
                    // Returning here skips attaching the click listeners below.
                    return;
                }
                imageView.setImageBitmap(bitmap);
            } else {
                rootView = null;
            }
        }
        // Listeners are attached even when rootView was just nulled for a missing image.
        imageView.setOnClickListener(new BuoyImageClickListener(this));
        gifView.setOnClickListener(new BuoyGifClickListener(this));
        closeView.setOnClickListener(new BuoyCloseClickListener(this));
    }

    /**
     * A GIF counts as valid only if both minimum dimensions are at least 10. For example, 8×200
     * fails and logs. An IOException while opening the file also returns false.
     */
    private boolean isValidGif(String gifPath){
        boolean isValid = false;
        try {
            GifDrawable drawable = new GifDrawable(gifPath);
            int height = drawable.getMinimumHeight();
            int width = drawable.getMinimumWidth();
            if (height >= 10 && width >= 10)
                isValid = true;
            else
                Log.e("AdvertisementLog", "Gif's width or height is < 10 ");
        }catch(IOException e){}
        return isValid;
    }

    /**
     * Null when no usable cached image was found.
     */
    public View getView(){
        return rootView;
    }

    public interface BuoyListener{
        void onBuoyClick(AdItem buoyAd);
        void onBuoyClose(AdItem buoyAd);
    }
}
