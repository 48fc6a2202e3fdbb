/*
 * Declares the presenter and view roles of the test page. The view offers posting and removal of
 * delayed work by integer token, password entry, recycler setup from a map and a list, activity
 * launching and toasts.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public interface TestPageContract {
  interface Presenter extends Contract.Presenter {

  }
  interface View extends Contract.View2<TestPageContract.Presenter> {
    void removeCallbackProxy(int token);
    void enterPassword(Iterator<String> passwordsToChallenge);
    void postDelayedProxy(int token, long delayTime);
    void initRecyclerView(Map<String, String> data, ArrayList<String> data2);
    void startActivityProxy(Intent intent);
    void showToast(String message);

  }
}
