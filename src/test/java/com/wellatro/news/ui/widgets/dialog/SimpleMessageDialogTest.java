package com.wellatro.news.ui.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NightModeUtil;

@RunWith(RobolectricTestRunner.class)
public class SimpleMessageDialogTest {
    @Test
    public void theButtonsShowTheirTextsAndGoToTheListener() {
        NightModeUtil.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final View[] clicked = {null};
        SimpleMessageDialog dialog = new SimpleMessageDialog(activity, "Cancel", "OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = v;
            }
        });
        dialog.contentLayoutRes = -1;
        dialog.contentView = new TextView(activity);
        dialog.show();
        TextView right = (TextView) dialog.findViewById(R.id.txv_right_btn);
        assertEquals("Cancel", ((TextView) dialog.findViewById(R.id.txv_left_btn)).getText().toString());
        assertEquals("OK", right.getText().toString());
        right.performClick();
        assertSame(right, clicked[0]);
    }
}
