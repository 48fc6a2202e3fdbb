/*
 * Runnable that keeps a NewsJsBridge reference; its run method has an empty body.
 */
package unnamed;

class EmptyLoadTask implements Runnable {

    //region Constructor
    EmptyLoadTask(NewsJsBridge parent) {
        this.parent = parent;
    }
    //endregion

    final NewsJsBridge parent;

    @Override
    public void run() {
    }
}
