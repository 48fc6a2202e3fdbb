package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.vr.cardboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The viewer's alignment marker, a bar down the middle of the screen, scales in thickness only. */
@RunWith(RobolectricTestRunner.class)
public class AlignmentMarkerScaleTest {

    @Test
    public void scalingThickensTheBarAndKeepsItsLength() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UiLayer uiLayer = new UiLayer(activity);
        uiLayer.setAlignmentMarkerScale(2f);
        ViewGroup.LayoutParams marker = uiLayer.getUiLayer().findViewById(R.id.ui_alignment_marker).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, marker.height);
        assertEquals(2 * (int) activity.getResources().getDimension(R.dimen.alignment_marker_height), marker.width);
    }
}
