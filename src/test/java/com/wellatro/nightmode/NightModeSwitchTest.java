package com.wellatro.nightmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wellatro.common.R;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.nightmode.widget.YdTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NightModePrefs;
import unnamed.NightModeUtil;

@RunWith(RobolectricTestRunner.class)
public class NightModeSwitchTest {

    @Test
    public void switchingNightModeReThemesYdViewsOfOpenActivities() {
        NightModeUtil.setAppContext(RuntimeEnvironment.getApplication());
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // BaseActivity puts the common toolbar above the content; its title follows the theme.
        activity.setContentView(R.layout.simple_selector_dialog_item);
        YdTextView text = (YdTextView) activity.findViewById(R.id.title_view);
        int dayColor = text.getCurrentTextColor();

        NightModeUtil.toggleNightMode();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, NightModePrefs.getInstance().isNightMode());
        assertNotEquals(dayColor, text.getCurrentTextColor());
    }
}
