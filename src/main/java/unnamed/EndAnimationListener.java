/*
 * Holds an AnimationHost for an animator listener whose end callback does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EndAnimationListener extends AnimatorListenerAdapter {
        final AnimationHost host;

        EndAnimationListener(AnimationHost host) {
            this.host = host;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }
    }
