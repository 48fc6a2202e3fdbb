/*
 * A Runnable that holds an error code and message and, when run, passes them to onError of the
 * callback that a MainThreadCallback wraps.
 */
package unnamed;

class ErrorResultRunnable implements Runnable {
    final UserApi.MainThreadCallback callback;
    final int code;
    final String message;

    ErrorResultRunnable(UserApi.MainThreadCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        callback.callback.onError(code, message);
    }
}
