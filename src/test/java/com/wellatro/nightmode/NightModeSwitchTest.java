package com.wellatro.nightmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wellatro.common.R;
import com.wellatro.nightmode.base.NightAppCompatActivity;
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

    public static class DayNightActivity extends NightAppCompatActivity {
        @Override
        public int getThemeResId(boolean isNightMode) {
            return isNightMode ? R.style.WellatroThemeBase_Transparent_Night : R.style.WellatroThemeBase_Transparent_Day;
        }
    }

    @Test
    public void switchingNightModeReThemesYdViewsOfOpenActivities() {
        NightModeUtil.setAppContext(RuntimeEnvironment.getApplication());
        DayNightActivity activity = Robolectric.buildActivity(DayNightActivity.class).setup().get();
        // The common toolbar's title takes its colour from the theme.
        activity.setContentView(R.layout.toolbar_common_layout);
        YdTextView text = (YdTextView) activity.findViewById(R.id.title_view);
        int dayColor = text.getCurrentTextColor();

        NightModeUtil.toggleNightMode();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, NightModePrefs.getInstance().isNightMode());
        assertNotEquals(dayColor, text.getCurrentTextColor());
    }
}
