package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file in the background: executed with (url, local path), it gives the local path
 * once the whole file is there, or null.
 */
public class BaseAsyncTask extends AsyncTask<String, Void, Object> {

    @Override
    protected Object doInBackground(String... params) {
        return download(params[0], params[1]);
    }

    /** The file at url saved as path (through a ".part" file); path, or null when it failed. */
    public static String download(String url, String path) {
        File part = new File(path + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            LogHelper.logInfo("AdvertisementLog", "Download failed : " + url + " " + e);
            part.delete();
            return null;
        }
        return part.renameTo(new File(path)) ? path : null;
    }
}
