/*
 * A Runnable that holds a result code and value and, when run, passes them to onResult of the
 * callback that a MainThreadCallback wraps.
 */
package unnamed;

class ObjectResultRunnable implements Runnable {
    final UserApi.MainThreadCallback callback;
    final int code;
    final Object result;

    ObjectResultRunnable(UserApi.MainThreadCallback callback, int code, Object result) {
        this.callback = callback;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        callback.callback.onResult(code, result);
    }
}
