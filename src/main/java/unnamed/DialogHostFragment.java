package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment without a container of its own that shows its content view over the activity's
 * window, like a dialog: show adds it (and a back stack entry), dismiss pops it, and the view
 * leaves the window with the fragment.
 */
public class DialogHostFragment extends Fragment {
    ViewGroup container;
    View view;
    private View contentView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        handler.post(new AddFragmentRunnable(this, fragmentManager, tag));
    }

    public void dismiss() {
        handler.post(new RemoveFragmentRunnable(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (contentView != null && view == null) {
            container = (ViewGroup) getActivity().getWindow().getDecorView();
            view = contentView;
            container.addView(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (container != null && view != null) {
            container.post(new RemoveViewRunnable(this));
        }
    }
}
