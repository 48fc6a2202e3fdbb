/*
 * Finds the first registered animator whose state spec matches a given state set and starts it,
 * cancelling the one started for the previous match. Every animator gets the same listener when it
 * is registered.
 */
package unnamed;

import android.util.StateSet;

import java.util.ArrayList;

final class StateSelector {

    private final ArrayList<StateEntry> states = new ArrayList<>();
    private StateEntry currentEntry = null;

    ValueAnimatorWrapper currentDrawable = null;

    private final ValueAnimatorWrapper.AnimatorListener stateListener = new ClearOnDetachListener(this);

    public void addState(int[] stateSet, ValueAnimatorWrapper drawable) {
        StateEntry newEntry = new StateEntry(stateSet, drawable);
        drawable.setAnimatorListener(stateListener);
        states.add(newEntry);
    }

    /**
     * Entries are tried in insertion order and the first match wins. An entry with an empty spec
     * matches any set, so it should be added last.
     */
    void setState(int[] stateSet) {
        StateEntry match = null;
        final int count = states.size();
        for (int i = 0; i < count; ++i) {
            final StateEntry entry = states.get(i);
            if (StateSet.stateSetMatches(entry.states, stateSet)) {
                match = entry;
                break;
            }
        }

        // Nothing restarts when the same entry matches again, or when nothing matched before and
        // nothing matches now.
        if (match == currentEntry) {
            return;
        }

        if (currentEntry != null) {
            cancel();
        }

        currentEntry = match;

        if (match != null) {
            start(match);
        }
    }

    private void start(StateEntry match) {
        currentDrawable = match.drawable;
        currentDrawable.start();
    }

    private void cancel() {
        if (currentDrawable != null) {
            currentDrawable.cancel();
            currentDrawable = null;
        }
    }

    /**
     * Reverses instead of cancelling and leaves currentEntry unchanged, so a later setState that
     * matches the same entry returns early and does not start it again.
     */
    public void stop() {
        if (currentDrawable != null) {
            currentDrawable.reverse();
            currentDrawable = null;
        }
    }

    static class StateEntry {
        final int[] states;
        final ValueAnimatorWrapper drawable;

        StateEntry(int[] states, ValueAnimatorWrapper drawable) {
            this.states = states;
            this.drawable = drawable;
        }
    }
}
