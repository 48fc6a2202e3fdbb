/*
 * Callback interface for overscroll events and for reporting a velocity.
 */
package unnamed;

public interface OverScrollListener<T> {

	void onOverScrolled(T obj, int i, boolean clampedX, int velocity, int heightDiff,
			int range);

	void velocity(int i);
}
