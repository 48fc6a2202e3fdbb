package com.wellatro.news.ui.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.NightModeUtil;

@RunWith(RobolectricTestRunner.class)
public class BeautyChannelPromptDialogTest {
    @Test
    public void showsTheImageAndHandsTheButtonToTheListener() {
        NightModeUtil.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final View[] clicked = {null};
        BeautyChannelPromptDialog dialog = new BeautyChannelPromptDialog(activity,
                new File("stubs/apiserver-data/images/gallery_1.png").getAbsolutePath(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = v;
            }
        });
        dialog.show();
        assertNotNull(dialog.findViewById(R.id.dlg_container).getBackground());
        dialog.findViewById(R.id.seeBeauty).performClick();
        assertSame(dialog.findViewById(R.id.seeBeauty), clicked[0]);
    }

    @Test
    public void shortcutPromptHandsYesToTheListenerAndCloses() {
        NightModeUtil.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder heard = new StringBuilder();
        CreateShortcutPromptDialog dialog = new CreateShortcutPromptDialog(activity, CreateShortcutPromptDialog.MODE_DEFAULT);
        dialog.listener = new CreateShortcutPromptDialog.Listener() {
            @Override
            public void onYes() {
                heard.append("yes");
            }

            @Override
            public void onNo() {
                heard.append("no");
            }
        };
        dialog.show();
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals("yes", heard.toString());
        assertFalse(dialog.isShowing());
    }
}
