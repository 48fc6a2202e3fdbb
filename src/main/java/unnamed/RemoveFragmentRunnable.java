/*
 * Undoes AddFragmentRunnable: it pops the top back-stack entry, then removes the fragment in a
 * separate transaction committed with state loss allowed.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

class RemoveFragmentRunnable implements Runnable {
    final DialogHostFragment fragment;

    RemoveFragmentRunnable(DialogHostFragment dialogHostFragment) {
        this.fragment = dialogHostFragment;
    }

    public void run() {
        // The fragment must still be attached to a manager when this runs.
        this.fragment.getFragmentManager().popBackStack();
        FragmentTransaction beginTransaction = this.fragment.getFragmentManager().beginTransaction();
        beginTransaction.remove(this.fragment);
        beginTransaction.commitAllowingStateLoss();
    }
}
