/*
 * Declares a chainable builder that selects an entry either by index or by AnimatorTransition.
 */
package unnamed;

interface Builder {
    Builder selectIndex(int index);

    Builder selectItem(AnimatorTransition item);
}
