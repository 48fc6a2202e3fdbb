package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tips that show once keep their shown marks. */
@RunWith(RobolectricTestRunner.class)
public class PopupTipsTest {

    @Test
    public void theSearchTipShowsOnce() {
        assertFalse(PopupTips.getInstance().isSearchTipShown());
        PopupTips.getInstance().markSearchTipShown();
        assertTrue(PopupTips.getInstance().isSearchTipShown());
    }

    @Test
    public void aReaderFoundExperiencedGetsNoGuestTrialOnALaterGuestLogin() {
        // no guest login time yet: the reader is marked experienced
        assertFalse(PopupTips.getInstance().isGuestTrialActive());
        PopupTips.getInstance().setGuestLoginTime(System.currentTimeMillis());
        assertFalse(PopupTips.getInstance().isGuestTrialActive());
    }
}
