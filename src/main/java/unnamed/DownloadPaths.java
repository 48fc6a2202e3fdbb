package unnamed;

import java.io.File;

/**
 * Where downloads of each kind are saved, under the app's own files folder.
 */
public class DownloadPaths {
    public static String getPluginDownloadDir() {
        File dir = new File(AppContext.getContext().getFilesDir(), "download/plugin");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
