/*
 * Two-way outcome callback; onSuccess may carry a typed result, which can be null.
 */
package unnamed;

public interface ResultCallback<T> {
  void onSuccess(T result);
  void onFailure();
}
