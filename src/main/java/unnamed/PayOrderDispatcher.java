/*
 * Routes a finished pay/order task to its success or error handler. It casts every task to
 * PayOrderRequest, so it must be attached only to such tasks.
 */
package unnamed;

class PayOrderDispatcher implements TaskListener {

    @Override
    public void onTaskFinished(Task task) {
        PayOrderRequest request = (PayOrderRequest) task;
        // Both the task result and the response must be successful; otherwise the response's code
        // and message go to onError.
        if (request.getResult().isSuccessful() && request.getResponse().isSuccessful()) {
            request.toJson();
        } else {
            request.onError(request.getResponse().getCode(), request.getResponse().getMessage());
        }
    }

    @Override
    public void onCancel() {

    }
}
