/*
 * Reports the outcome of a delete request: success carries an id, failure carries nothing.
 */
package unnamed;

public interface DeleteCallback {
	void onSuccess(String id);
	void onFail();
}
