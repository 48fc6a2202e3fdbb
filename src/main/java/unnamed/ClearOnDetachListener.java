/*
 * When an animation starts, clears the selector's current drawable if that field refers to this
 * very animator, compared by reference, so the selector no longer treats the animator as current.
 */
package unnamed;

class ClearOnDetachListener extends ValueAnimatorWrapper.NoOpAnimatorListener {
    ClearOnDetachListener(StateSelector stateDrawable){
        this.stateDrawable = stateDrawable;
    }

    @Override
    public void onAnimationStart(ValueAnimatorWrapper animator) {
        if( stateDrawable.currentDrawable == animator ){
            stateDrawable.currentDrawable = null;
        }
    }

    final StateSelector stateDrawable;

}
