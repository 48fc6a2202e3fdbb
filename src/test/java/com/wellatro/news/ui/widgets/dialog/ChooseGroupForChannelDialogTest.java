package com.wellatro.news.ui.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Choosing the group a booked channel goes to: confirm reports the chosen group, a group named in
 * the create dialog is chosen and reported as one to create, and confirm without a choice keeps
 * the dialog open.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseGroupForChannelDialogTest {
    private String checked;
    private boolean toCreate;

    private ChooseGroupForChannelDialog show(String selected) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseGroupForChannelDialog dialog = new ChooseGroupForChannelDialog.Builder()
                .setGroups(Arrays.asList("Home", "Sports"))
                .setSelectedGroupName(selected)
                .setListener(new ChooseGroupForChannelDialog.Listener() {
                    @Override
                    public void onGroupChecked(String group, boolean createNew) {
                        checked = group;
                        toCreate = createNew;
                    }

                    @Override
                    public void onCreateRequested() {
                    }
                })
                .build(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void confirmReportsTheChosenGroup() {
        ChooseGroupForChannelDialog dialog = show("sports");
        dialog.findViewById(R.id.txv_right_btn).performClick();
        assertEquals("Sports", checked);
        assertFalse(toCreate);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNamedNewGroupIsChosenAsOneToCreate() {
        ChooseGroupForChannelDialog dialog = show(null);
        ChooseGroupForChannelDialog.getAdapter(dialog).createCallback.onConfirm("Music");
        assertEquals("Music", ChooseGroupForChannelDialog.getAdapter(dialog).getGroup(1).name);
        dialog.findViewById(R.id.txv_right_btn).performClick();
        assertEquals("Music", checked);
        assertTrue(toCreate);
    }

    @Test
    public void confirmWithoutAChoiceKeepsTheDialogOpen() {
        ChooseGroupForChannelDialog dialog = show(null);
        dialog.findViewById(R.id.txv_right_btn).performClick();
        assertNull(checked);
        assertTrue(dialog.isShowing());
    }
}
