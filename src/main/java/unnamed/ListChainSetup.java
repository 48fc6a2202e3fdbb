/*
 * Builds a transition chain: CompatTransition(2), VersionedTransition, CompatTransition(1), with
 * duration set to 1.
 */
package unnamed;

/** 紧凑型动画链 */
public class ListChainSetup extends VersionAwareTransition {

  public ListChainSetup() {
    setDuration(1);

    addTransition(new CompatTransition(2)).
    addTransition(new VersionedTransition()).
    addTransition(new CompatTransition(1));
  }
}
