package unnamed;

import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {
    @Test
    public void aBindingGivenAnotherModelIsNoLongerHeldByTheModelBefore() throws Exception {
        BaseModel before = new BaseModel();
        WeakReference<ViewBinding> binding = bindTwice(before);
        for (int i = 0; i < 50 && binding.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(binding.get());
        before.notifyPropertyChanged(0);
    }

    /** A row's binding given one model and then another, as a recycled row is. */
    private static WeakReference<ViewBinding> bindTwice(BaseModel before) {
        ViewBinding binding = new ViewBinding(null, new View(RuntimeEnvironment.getApplication()), 1) {
            public boolean hasPendingBindings() {
                return false;
            }

            protected void executeBindings() {
            }

            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return true;
            }
        };
        binding.updateRegistration(0, before);
        binding.updateRegistration(0, new BaseModel());
        return new WeakReference<>(binding);
    }
}
