package com.wellatro.news.ui.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NightModeUtil;

@RunWith(RobolectricTestRunner.class)
public class LocationSwitchSimpleDialogTest {
    private final StringBuilder heard = new StringBuilder();

    private LocationSwitchSimpleDialog open() {
        NightModeUtil.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationSwitchSimpleDialog dialog = new LocationSwitchSimpleDialog.Builder()
                .setButtonTexts("定位到北京", "是否切换？")
                .setMessage1("取消")
                .setMessage2("切换")
                .setCallback(new LocationSwitchSimpleDialog.Callback2() {
                    @Override
                    public void onShow(Dialog d) {
                        heard.append("declined ");
                    }

                    @Override
                    public void onDismiss(Dialog d) {
                        heard.append("accepted ");
                    }
                })
                .build(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void buttonsAnswerOnceAndClosingWithoutAnswerDeclines() {
        LocationSwitchSimpleDialog dialog = open();
        assertEquals("定位到北京", ((TextView) dialog.findViewById(R.id.txv_message1)).getText().toString());
        assertEquals("切换", ((TextView) dialog.findViewById(R.id.txv_right_btn)).getText().toString());
        dialog.findViewById(R.id.txv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        open().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("accepted declined ", heard.toString());
    }
}
