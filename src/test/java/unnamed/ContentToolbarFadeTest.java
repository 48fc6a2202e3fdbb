package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A content page's toolbar hides when its presenter hides it and shows again when it shows it,
 * and shows what the presenter binds to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentToolbarFadeTest {

    @Test
    public void hideAndShowFollowThePresenter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YdFrameLayout container = new YdFrameLayout(activity);
        container.setId(R.id.addressBar_container);
        activity.setContentView(container);
        ContentViewToolBarPresenter presenter = new ContentViewToolBarPresenter(activity);
        List<BiFunction<Activity, ContentViewToolBarPresenter, ToolbarView>> toolbars = Arrays.asList(
                ChannelSubscribeToolbar::new, PictureGalleryToolbar::new, RemindToolbar::new,
                AdLogoWebToolbar::new, WeMediaToolbar::new);
        for (BiFunction<Activity, ContentViewToolBarPresenter, ToolbarView> toolbar : toolbars) {
            // each toolbar replaces the one before it in the container
            presenter.toolbar = toolbar.apply(activity, presenter);
            String name = presenter.toolbar.getClass().getSimpleName();
            View bar = activity.findViewById(com.wellatro.ad.R.id.addressBar);
            presenter.hideToolBar();
            assertEquals(name, View.INVISIBLE, bar.getVisibility());
            presenter.showToolBar();
            assertEquals(name, View.VISIBLE, bar.getVisibility());
        }
    }

    @Test
    public void theRemindToolbarBindsOnAPageWithoutTheAddressBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentViewToolBarPresenter presenter = new ContentViewToolBarPresenter(activity);
        presenter.toolbar = new RemindToolbar(activity, presenter);
        presenter.bind(new WebTopicItem("https://example.com/topic"), "");
    }

    @Test
    public void anAdLogoMadeForDensityThreeShowsAtAThirdOnDensityOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YdFrameLayout container = new YdFrameLayout(activity);
        container.setId(R.id.addressBar_container);
        activity.setContentView(container);
        ContentViewToolBarPresenter presenter = new ContentViewToolBarPresenter(activity);
        presenter.toolbar = new AdLogoWebToolbar(activity, presenter);
        ToolbarState state = new ToolbarState();
        state.adLogo = "https://example.com/logo.png";
        File logo = new File(FileUtil.getCachePath(state.adLogo, 0));
        logo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(144, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        presenter.bind(state, "");
        View adLogo = activity.findViewById(R.id.adLogo);
        assertEquals(48, adLogo.getLayoutParams().width);
        assertEquals(16, adLogo.getLayoutParams().height);
    }
}
