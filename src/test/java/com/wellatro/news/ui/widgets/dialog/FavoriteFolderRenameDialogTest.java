package com.wellatro.news.ui.widgets.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NightModeUtil;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFolderRenameDialogTest {
    @Test
    public void theNewNameIsClearedAndTheButtonsGoToTheListener() {
        NightModeUtil.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder heard = new StringBuilder();
        FavoriteFolderRenameDialog dialog = new FavoriteFolderRenameDialog(activity);
        dialog.listener = new FavoriteFolderRenameDialog.Listener() {
            @Override
            public void onConfirm() {
                heard.append("confirm ");
            }

            @Override
            public void onCancel() {
                heard.append("cancel");
            }
        };
        dialog.show();
        dialog.nameInput.setText("Weekend");
        dialog.findViewById(R.id.imv_clear_input).performClick();
        assertEquals("", dialog.nameInput.getText().toString());
        dialog.findViewById(R.id.btnYes).performClick();
        dialog.findViewById(R.id.btnNo).performClick();
        assertEquals("confirm cancel", heard.toString());
    }
}
