/*
 * Uploads one log file, or a text body, to the logging endpoint as a POST. writeRequestBody writes
 * the body: text is sent as it is, a .zip file is streamed unchanged, and any other file is
 * gzip-compressed in memory first. setFile must be called before the task runs, because it sets
 * the path and selects the file route.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class LogUploadRequest extends ApiTask
{
    private static final String TAG = LogUploadRequest.class.getSimpleName();

    public String filePath = null;
    /**
     * content is read only when contentIsText is true. setFile clears that flag, so after setFile
     * the file route is taken.
     */
    String content;
    boolean contentIsText;

    public LogUploadRequest(DataCallback callback)
    {
        super(callback);
        request = new LogApiUrl();
        usePost = true;
        isJsonResult = true;
        request.setMethod("POST");
        name = "postLogApi";
    }

    public void setFile(String path){
        // Caching is turned on for the request whenever a file is set.
        request.setCacheEnabled(true);
        
        filePath = path;
        contentIsText = false;
    }

    @Override
    protected void handleJson(JSONObject serverAckData)
    {
    }

    @Override
    protected int writeRequestBody(OutputStream w) throws WorkflowException
    {
        // Holds what detectJsonBody returns for the first bytes of the body; it stays 0 if nothing
        // is read, for example when the file does not exist.
        int md5 = 0;
        try
        {
            if (contentIsText)
            {
                byte[] bs = content.getBytes();
                md5 = detectJsonBody(bs);
                w.write(content.getBytes());
            }
            else
            {
                File file = new File(filePath);
                // A missing file gives an empty body rather than an error.
                if (file.exists())
                {
                    byte[] buffer = new byte[4096];
                    BufferedInputStream is = new BufferedInputStream(new FileInputStream(file));
                    if (filePath.endsWith(".zip")) // 如果是zip，则不采用gzip
                    {
                        // Only the first buffer, up to 4096 bytes and read before the loop, goes
                        // to detectJsonBody, so it sees the start of the raw file.
                        int c = is.read(buffer);
                        md5 = detectJsonBody(buffer);
                        while (c > 0)
                        {
                            w.write(buffer, 0, c);
                            w.flush();
                            c = is.read(buffer);
                        }
                        is.close();
                    }
                    else
                    {
                        // The whole compressed file is held in memory before any of it is written.
                        // out is closed before toByteArray so that the gzip trailer is included.
                        ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
                        GZIPOutputStream out = new GZIPOutputStream(byteArrayOut);
                        int c = is.read(buffer);
                        md5 = detectJsonBody(buffer);
                        while (c > 0)
                        {
                            out.write(buffer, 0, c);
                            c = is.read(buffer);
                        }
                        is.close();
                        out.close();

                        byte[] gzipFileContent = byteArrayOut.toByteArray();
                        w.write(gzipFileContent);
                        w.flush();
                    }
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Only the text route logs the offline fallback; a failed file upload prints the stack
            // trace and returns the value computed so far.
            if (contentIsText)
            {
                logSaveOffline();
            }
        }
        return md5;
    }

    private void logSaveOffline(){
        Logger.logVerbose(TAG, "save to offline file when send failed");
    }
}
