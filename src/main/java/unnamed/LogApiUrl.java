package unnamed;

public class LogApiUrl extends ApiUrl {
    private String url;

    public LogApiUrl() {
        super(null);
        // The URL is fixed once at construction, under the API server the app is set to. buildUrl
        // and getPath both return it.
        url = ApiRequest.getMainUrl() + "android/";
    }

    @Override
    public String buildUrl()
    {
        return url;
    }

    @Override
    public String getPath()
    {
        return url;
    }
}
