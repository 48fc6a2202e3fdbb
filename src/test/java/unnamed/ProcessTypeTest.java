package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessTypeTest {

    @Test
    public void theAppsOwnProcessIsTheMainOne() {
        ProcessTypeDetector.detect(RuntimeEnvironment.getApplication());
        assertEquals(1, ProcessTypeDetector.processType);
    }
}
