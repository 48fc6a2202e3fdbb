/*
 * Each upload call builds a new LogUploadRequest for the given path, wraps the caller's callback
 * together with this uploader in an UploadTaskCallback, and runs it through waitUntilReady, so no
 * per-upload state is kept on the shared instance.
 */
package unnamed;

/**
 * Process-wide uploader that is always ready. getLogDirectory returns the app's data directory,
 * where the offline log files wait for their upload.
 */
public class LogUploaderImpl implements LogUploaderApi
{

    /**
     * Resolved once when the class loads. Despite the name, it holds a local directory path and
     * not a URL.
     */
    public static final String uploadUrl = FileUtil.getDataDir();

    /**
     * Double-checked locking; the field is volatile so that no thread sees a partly built
     * instance.
     */
    public static LogUploaderImpl getInstance()
    {
        if (instance == null)
        {
            synchronized (LogUploaderImpl.class)
            {
                if (instance == null)
                {
                    instance = new LogUploaderImpl();
                }
            }
        }
        return instance;
    }

    private LogUploaderImpl()
    {

    }

    private static volatile LogUploaderImpl instance;

    @Override
    public boolean isReady()
    {
        return true;
    }

    @Override
    public String getLogDirectory()
    {
        return uploadUrl;
    }

    @Override
    public void upload(String path, LogUploaderApi.UploadCallback callback)
    {
        LogUploadRequest uploader = new LogUploadRequest(new UploadTaskCallback(this, callback));
        uploader.setFile(path);
        uploader.waitUntilReady();
    }

}
