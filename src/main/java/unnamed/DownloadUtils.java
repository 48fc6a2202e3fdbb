/*
 * Static helpers for the download code. One group reads an OkHttp Response: whether resume looks
 * supported, whether a 206 came back, and the Last-Modified value. Another group creates, renames
 * and deletes files under a path and name. calcPercent turns byte counts into a percentage with
 * two decimals. The file-creating and renaming methods are synchronized on the class, so they do
 * not interleave with each other.
 */
package unnamed;

import android.content.Context;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;

public class DownloadUtils {
    /**
     * 关闭流
     */
    public static void closeQuietly(Closeable closeable){
        if(closeable != null){
            try{
                closeable.close();
            }catch(IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * @return 服务器是否支持断点续传
     */
    public static boolean supportsRange(Response response) {
        // True when Content-Range is present and non-empty, or when Content-Length parses as a
        // number, since parseContentLength gives -1 only for a missing or malformed value.
        Headers headers = response.headers();
        return !TextUtils.isEmpty(headers.get("Content-Range"))
                || parseContentLength(headers.get("Content-Length")) != -1;
    }

    /**
     * Returns -1 for null or non-numeric input, for example "abc" gives -1 and "1024" gives 1024.
     */
    private static long parseContentLength(String contentLengthString) {
        long contentLength = -1;
        try {
            contentLength = contentLengthString != null
                    ? Long.parseLong(contentLengthString)
                    : -1;
        } catch (NumberFormatException ignore) {
        }
        return contentLength;
    }

    /**
     * @return 服务器是否返回了部分内容 (206)
     */
    public static boolean isPartialContent(Response response) {
        return response.code() == 206;
    }

    public static String getLastModified(Response response) {
        // Turns a missing header into "", the same value requestRange in HttpDownloader
        // substitutes for a null lastModified.
        String lastModified = response.headers().get("Last-Modified");
        if (lastModified == null) {
            lastModified = "";
        }
        return lastModified;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File file){
        // Returns false both when the file is absent and when delete fails.
        if (file != null && file.exists()){
            return file.delete();
        }
        return false;
    }

    /**
     * 根据地址删除文件
     */
    public static void deleteFile(String path,String name){
        deleteFile(new File(path,name));
    }

    /**
     * 根据文件路径和名字创建本地文件
     */
    public static synchronized File createFile(String path,String name){
        // Returns null for an empty path or name, and also when creation throws, because file is
        // still null when the catch runs.
        File file = null;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name)){
            return null;
        }
        try{
            file = createFileOrDir(path,name,true);
        }catch (Exception e){
            e.printStackTrace();
        }
        return file;
    }

    /***
     * When isFile is false, a directory is created
     */
    static synchronized File createFileOrDir(String path, String name, boolean isFile) throws IOException {
        // With isFile true, a missing parent directory is created first and then an empty file if
        // none exists. With isFile false, the method recurses on the parent path until it finds an
        // existing ancestor, then calls mkdir on each level on the way back. The name argument is
        // passed down unchanged but only used for the file.
        File file;
        if(isFile){
            File parentFile = new File(path);
            if(!parentFile.exists()){
                parentFile = createFileOrDir(path,name,false);
            }
            file = new File(parentFile, name);
            if (!file.exists()){
                file.createNewFile();
            }
        }else{
            file = new File(path);
            if(!new File(file.getParent()).exists()){
                createFileOrDir(file.getParent(),name,false);
            }
            file.mkdir();
        }
        return file;
    }

    /**
     * 重命名
     */
    public static synchronized boolean renameTempFile(String path,String name){
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name)){
            return false;
        }
        // Renames "<name>.temp" to "<name>" in the same directory, for example "a.apk.temp"
        // becomes "a.apk", and returns false when the temp file is absent or the rename fails.
        File dst = new File(path, name + ".temp");
        File newFile = new File(path, name);
        if (dst.exists()){
            return dst.renameTo(newFile);
        }
        return false;
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /** Where ProxyCacheDownloadManager keeps what it downloads: the app's cache directory, "download". */
    public static File getDownloadDir(Context context) {
        return new File(context.getCacheDir(), "download");
    }

    /**
     * Scales to hundredths of a percent, truncates, then divides by 100: 1234 of 5000 gives 2468,
     * so 24.68. Downloaded bytes above the total give 0. With both values 0, the division gives
     * NaN, the int cast turns it into 0, and the result is 0.
     */
    public static float calcPercent(long downLength, long totalLength) {
        if (downLength > totalLength) {
            return 0.0f;
        }
        return (int) (downLength * 10000d / totalLength) * 1.0f / 100;
    }
}
