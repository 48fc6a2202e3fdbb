package com.wellatro.news.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Choosing the interest a channel goes to: a tapped row is the one confirm reports, and cancel
 * reports no interest.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseInterestForChannelDialogTest {
    private String selected;
    private boolean cancelled;

    private ChooseInterestForChannelDialog show(String current) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseInterestForChannelDialog dialog = new ChooseInterestForChannelDialog.Builder()
                .setGroupNames(Arrays.asList("Default", "Cooking", "Travel"))
                .setGroupName(current)
                .setListener(new ChooseInterestForChannelDialog.Listener() {
                    @Override
                    public void onGroupSelected(String groupName) {
                        selected = groupName;
                    }

                    @Override
                    public void onCancel() {
                        cancelled = true;
                    }
                })
                .build(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void aTappedInterestIsTheOneConfirmed() {
        ChooseInterestForChannelDialog dialog = show("cooking");
        ListView groups = (ListView) dialog.findViewById(R.id.groups);
        groups.measure(0, 0);
        groups.layout(0, 0, 480, 800);
        ChooseInterestForChannelDialog.GroupAdapter adapter = ChooseInterestForChannelDialog.getGroupAdapter(dialog);
        adapter.getView(2, null, groups).performClick();
        dialog.findViewById(R.id.txv_right_btn).performClick();
        assertEquals("Travel", selected);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelReportsNoInterest() {
        ChooseInterestForChannelDialog dialog = show("cooking");
        dialog.findViewById(R.id.txv_left_btn).performClick();
        assertTrue(cancelled);
        assertNull(selected);
        assertFalse(dialog.isShowing());
    }
}
