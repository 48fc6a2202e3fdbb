/*
 * Holds the owning MyFollowedListFragment as that fragment's ActionListener, an interface that
 * declares no methods.
 */
package unnamed;

class ActionListenerAdapter implements MyFollowedListFragment.ActionListener {
  final MyFollowedListFragment fragment;

  ActionListenerAdapter(MyFollowedListFragment fragment) {
    this.fragment = fragment;
  }
}
