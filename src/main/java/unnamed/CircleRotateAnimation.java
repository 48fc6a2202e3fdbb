/*
 * Animates a circle view's angle from its current value to 360, redrawing it on every frame, and
 * supports pausing and resuming. Pausing cancels the animation without notifying the listener and
 * keeps the time still left. Resuming restarts from the view's current angle with that leftover
 * duration and restores the listener.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.wellatro.news.ui.widgets.YdCircleView;

public class CircleRotateAnimation extends Animation{
	private float startAngle;
	private float endAngle;
	private YdCircleView circleView;
	private AnimationListener listener;
	/**
	 * Set by setDuration and reduced on every frame; at zero, resume does nothing.
	 */
	private long remainingDuration = 0;
	
	public CircleRotateAnimation(YdCircleView circleView){
		setCircleView(circleView);
	}
	
	protected void applyTransformation(float interpolatedTime, Transformation t){
		float addAngel =  endAngle - startAngle;
		float currentAngle = startAngle + addAngel * interpolatedTime;
		circleView.setAngle(currentAngle);
		circleView.invalidate();
		// Example: a duration of 1000 at interpolated time 0.3 leaves 700 ms.
		remainingDuration = (long) (getDuration() * (1 - interpolatedTime));
	}
	
	@Override
	public void setDuration(long durationMillis) {
		super.setDuration(durationMillis);
		this.remainingDuration = durationMillis;
	}
	
	public void pause(){
		if(circleView.getAnimation() == this){
			// The listener is cleared only on the base class, so the stored copy survives for
			// resume.
			super.setAnimationListener(null);
			this.cancel();
			circleView.clearAnimation();
		}
	}
	
	public void resume(){
		if(circleView != null && remainingDuration > 0){
			setDuration(remainingDuration);
			startAngle = circleView.getAngle();
			super.setAnimationListener(listener);
			circleView.startAnimation(this);
		}
	}
    
	/**
	 * 必须是可用的
	 */
	public void setCircleView(YdCircleView circleView){
			if(circleView != null){
				this.circleView = circleView;
				this.startAngle = circleView.getAngle();
				this.endAngle = 360;
			}
	}
	
	public void setAnimationListener(AnimationListener l){
		super.setAnimationListener(l);
		listener = l;
	}
}
