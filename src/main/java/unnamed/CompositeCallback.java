package unnamed;

import com.wellatro.news.test.TestLargeScaleActivity;

import org.json.JSONObject;

/**
 * Fans one JSON callback out to two: every result and every error goes first to `first`, then to
 * `second`, with the same code and payload.
 */
public class CompositeCallback implements UserApi.JsonCallback {
    public CompositeCallback(TestLargeScaleActivity activity, UserApi.JsonCallback first, UserApi.JsonCallback second){
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    /**
     * If `first` throws, `second` is not called for that result.
     */
    public void onResult(int code, JSONObject json) {
        first.onResult(code, json);
        second.onResult(code, json);
    }

    public void onError(int code, String error) {
        first.onError(code, error);
        second.onError(code, error);
    }

    final TestLargeScaleActivity activity;
    final UserApi.JsonCallback first;
    final UserApi.JsonCallback second;
}
