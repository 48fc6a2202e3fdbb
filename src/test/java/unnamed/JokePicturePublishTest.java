package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.JokePictureCardView;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A picture chosen in the gallery for a joke is uploaded with the publish token, and the
 * published joke shows in the Jokes tab as a picture joke with that picture.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class JokePicturePublishTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aJokeWithAPictureShowsItsPicture() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        JokePublishActivity publish = JokePublishTest.openPublishScreen(home);

        // the add tile opens the gallery, which hands back the chosen picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = (GridView) publish.findViewById(R.id.grid_jokepublish_pics);
        grid.getChildAt(0).findViewById(R.id.img_item_jokepublish_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertNotNull(pick);
        File picture = folder.newFile("moon.png");
        Files.copy(new File("stubs/apiserver-data/images/splash.png").toPath(), picture.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        ImageSource source = new ImageSource(picture.getName());
        source.index = 0;
        ArrayList<ImageRequest> chosen = new ArrayList<>();
        chosen.add(new ImageRequest(source, folder.getRoot().getAbsolutePath()));
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected_pics", chosen));
        for (int i = 0; i < 200 && publish.picItems.get(0).status != PublishItem.UploadStatus.STATUS_UPLOAD_SUCC; i++) {
            JokePublishTest.idle();
        }
        assertEquals(PublishItem.UploadStatus.STATUS_UPLOAD_SUCC, publish.picItems.get(0).status);

        String joke = "The moon skipped dinner: it was full.";
        JokePublishTest.publishAndComeBack(home, publish, joke);
        TextView text = HomeNewsListTest.findText(home.getWindow().getDecorView(), joke);
        for (int i = 0; i < 300 && text == null; i++) {
            JokePublishTest.idle();
            text = HomeNewsListTest.findText(home.getWindow().getDecorView(), joke);
        }
        assertNotNull(AppStarter.texts(home).toString(), text);
        ViewParent card = text.getParent();
        while (card != null && !(card instanceof JokePictureCardView)) {
            card = card.getParent();
        }
        assertNotNull("not shown as a picture joke", card);
        ImageView image = (ImageView) ((View) card).findViewById(R.id.joke_img_view);
        for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
            JokePublishTest.idle();
        }
        assertNotNull(image.getDrawable());
        // the chosen picture itself (90x160), not a placeholder
        assertEquals(160, image.getDrawable().getIntrinsicHeight());
    }
}
