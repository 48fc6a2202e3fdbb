/*
 * Subclass of TransitionWrapper with no members of its own, annotated for API level 23.
 */
package unnamed;

import android.annotation.TargetApi;

@TargetApi(23)
class Api23Compat extends TransitionWrapper {
}
