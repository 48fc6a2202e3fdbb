/*
 * A SimpleCallback whose success and failure handlers do nothing, for callers that ignore the
 * outcome.
 */
package unnamed;

final class EmptySimpleCallback implements UserApi.SimpleCallback {
    @Override
    public void onSuccess(int code) {

    }

    @Override
    public void onFailure(int code) {

    }
}
