/*
 * Adds a DialogHostFragment under a tag and records the add on the back stack, which
 * RemoveFragmentRunnable later pops.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

class AddFragmentRunnable implements Runnable {
    final DialogHostFragment fragment;
    final FragmentManager fragmentManager;
    final String tag;

    AddFragmentRunnable(DialogHostFragment dialogHostFragment, FragmentManager fragmentManager, String tag) {
        this.fragment = dialogHostFragment;
        this.fragmentManager = fragmentManager;
        this.tag = tag;
    }

    public void run() {
        FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
        beginTransaction.add(this.fragment, this.tag);
        beginTransaction.addToBackStack(null);
        // Unlike commit(), this does not throw after the host has saved its state, but the add may
        // then be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }
}
