package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.askerov.dynamicgrid.DynamicGridView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Reordering channels in the channel editor: a long-pressed channel dragged over another cell
 * moves there, and once editing is done the home's channel bar has the new order.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class ChannelReorderTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aDraggedChannelMovesInTheHomesChannelBar() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        List<String> texts = AppStarter.texts(home);
        assertTrue(texts.toString(), texts.indexOf("Science") < texts.indexOf("Jokes"));
        Thread.sleep(1100);
        home.findViewById(R.id.imv_channel_expand).performClick();
        GroupChannelListEditActivity editor = Robolectric.buildActivity(GroupChannelListEditActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        DynamicGridView grid = (DynamicGridView) editor.findViewById(R.id.channel_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        int science = position(grid, "Science");
        int jokes = position(grid, "Jokes");

        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(jokes), jokes, jokes);
        View target = grid.getChildAt(science);
        long now = SystemClock.uptimeMillis();
        grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                target.getLeft() + target.getWidth() / 2f, target.getTop() + target.getHeight() / 2f, 0));
        grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                target.getLeft() + target.getWidth() / 2f, target.getTop() + target.getHeight() / 2f, 0));
        editor.findViewById(R.id.btn_edit).performClick();
        for (int i = 0; i < 250 && texts.indexOf("Science") < texts.indexOf("Jokes"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            texts = AppStarter.texts(home);
        }
        assertTrue(texts.toString(), texts.indexOf("Jokes") < texts.indexOf("Science"));
    }

    private static int position(DynamicGridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((Channel) grid.getAdapter().getItem(i)).name)) {
                return i;
            }
        }
        throw new AssertionError("no channel " + name);
    }
}
