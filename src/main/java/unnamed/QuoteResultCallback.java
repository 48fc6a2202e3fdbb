/*
 * Passes a successful quote result to the adapter. It applies the result only when the adapter is
 * alive, the task is a QuoteRequest, parsing produced a result, and its code is 0.
 */
package unnamed;

class QuoteResultCallback implements TaskListener {
    final OptionalStockAdapter host;
    QuoteResultCallback(OptionalStockAdapter host) {
        this.host=host;
    }

    @Override
    public void onTaskFinished(Task task) {
        if(!host.destroyed&&task instanceof QuoteRequest) {
            StockApi.QuoteResult res = ((QuoteRequest) task).toJson();
            if (res != null && res.code == 0) {
                host.applyQuoteUpdate(res);
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
