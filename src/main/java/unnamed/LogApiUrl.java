package unnamed;

public class LogApiUrl extends ApiUrl {
    private String url;

    public LogApiUrl() {
        super(null);
        // The URL is fixed once at construction by the debug flag. buildUrl and getPath both
        // return it.
        url = AppConfig.getInstance().isDebug() ? "http://test.logs.example/android"
            : "http://logs.example/android/";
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
