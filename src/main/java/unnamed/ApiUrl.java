package unnamed;

/**
 * A request whose URL is built like any ApiRequest, from the API base URL and a path.
 * LogApiUrl replaces the URL with its own, and ExposureTracker sets a full URL before sending.
 */
public class ApiUrl extends ApiRequest {

    public ApiUrl(String path) {
        super(path);
    }
}
