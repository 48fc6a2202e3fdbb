package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.SampleSlideViewItem;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * An article's picture opened in the slide view is downloaded from the server and shown, even when
 * a collection runs while it downloads (the download manager holds its listeners weakly).
 */
@RunWith(RobolectricTestRunner.class)
public class SlidePictureDownloadTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void thePictureShowsThoughACollectionRunsWhileItDownloads() throws Exception {
        String url = ApiRequest.getMainUrl() + "images/gallery_2.png";
        ArticleItem article = new ArticleItem();
        article.imageList.add(url);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SlideViewActivity.launchActivity(host, url, article, 0, 1);
        ActivityController<SlideViewActivity> slides = Robolectric.buildActivity(SlideViewActivity.class,
                shadowOf(host).getNextStartedActivity()).create().start().resume();
        // the first layout makes the page, which starts the picture's download; a collection runs
        // right after it, before the download's answers are handled on the main thread
        slides.get().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(System::gc);
        slides.visible();
        ViewPager pager = (ViewPager) slides.get().findViewById(R.id.slidePager);
        YdNetworkSampledScaleView picture = ((SampleSlideViewItem) pager.findViewWithTag(0)).getImageView();

        for (int i = 0; i < 300 && picture.getImageFilePath() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(picture.getImageFilePath());
    }
}
