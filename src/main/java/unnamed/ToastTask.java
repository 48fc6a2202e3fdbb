/*
 * Runnable that shows a toast with the given message when it runs.
 */
package unnamed;

class ToastTask implements Runnable {

    //region Constructor
    ToastTask(NewsJsBridge parent, String message) {
        this.parent = parent;
        this.message = message;
    }
    //endregion

    final NewsJsBridge parent;
    final String message;

    @Override
    public void run() {
        ToastUtil.show(message, true);
    }
}
