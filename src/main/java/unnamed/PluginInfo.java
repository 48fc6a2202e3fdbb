package unnamed;

/**
 * A plugin the server offers (module name, package, version, download url and the file's MD5),
 * registered with PluginManager, which downloads it over wifi when it is newer than the installed one.
 */
public class PluginInfo {
    public final String moduleName;
    public final String packageName;
    public final int versionCode;
    public final String url;
    public final String md5;
    public final boolean preload;

    public PluginInfo(String moduleName, String packageName, int versionCode, String url, String md5, boolean preload) {
        this.moduleName = moduleName;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.url = url;
        this.md5 = md5;
        this.preload = preload;
    }
}
