package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the caching HTTP proxy library that ProxyCacheDownloadManager was built on (not served by
 * any registry here). A loopback server: getProxyUrl gives http://127.0.0.1:port/<url encoded>;
 * a request to it fetches the URL once, passes the bytes to the client while writing them to
 * cacheDirectory/fileNamer.generate(url) (a temp file renamed when complete), reports the
 * percent to the listeners registered for the URL and keeps the directory within the disk limit.
 * Once a URL is cached, getProxyUrl gives the file's URL.
 */
public class ProxyCacheServer {
    private final File cacheDir;
    private final DiskUsageLimit diskUsage;
    private final CacheFileNameGenerator fileNamer;
    private final ServerSocket server;
    private final Map<String, List<CacheProgressListener>> listeners = new HashMap<>();

    ProxyCacheServer(Builder builder) throws IOException {
        cacheDir = builder.cacheDir;
        diskUsage = builder.diskUsage;
        fileNamer = builder.fileNamer;
        cacheDir.mkdirs();
        server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "ProxyCacheServer-client").start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "ProxyCacheServer");
        accept.setDaemon(true);
        accept.start();
    }

    public static class Builder {
        private File cacheDir;
        private DiskUsageLimit diskUsage;
        private CacheFileNameGenerator fileNamer;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "proxy-cache");
        }

        public Builder cacheDirectory(File dir) {
            cacheDir = dir;
            return this;
        }

        public Builder diskUsage(DiskUsageLimit limit) {
            diskUsage = limit;
            return this;
        }

        public Builder fileNamer(CacheFileNameGenerator namer) {
            fileNamer = namer;
            return this;
        }

        public ProxyCacheServer build() throws IOException {
            return new ProxyCacheServer(this);
        }
    }

    private File cacheFile(String url) {
        return new File(cacheDir, fileNamer.generate(url));
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    /** Cached, and the file is younger than validDuration ms (any age when it is 0 or less). */
    public boolean isCachedWithin(String url, long validDuration) {
        File file = cacheFile(url);
        return file.exists() && (validDuration <= 0 || System.currentTimeMillis() - file.lastModified() < validDuration);
    }

    public String getProxyUrl(String url) {
        if (isCached(url)) {
            return Uri.fromFile(cacheFile(url)).toString();
        }
        return "http://127.0.0.1:" + server.getLocalPort() + "/" + Uri.encode(url);
    }

    public synchronized void registerCacheListener(CacheProgressListener listener, String url) {
        List<CacheProgressListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    public synchronized void unregisterCacheListener(CacheProgressListener listener, String url) {
        List<CacheProgressListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    private void notifyProgress(File file, String url, int percent) {
        List<CacheProgressListener> copy;
        synchronized (this) {
            List<CacheProgressListener> list = listeners.get(url);
            copy = list == null ? new ArrayList<CacheProgressListener>() : new ArrayList<>(list);
        }
        for (CacheProgressListener listener : copy) {
            listener.onCacheProgress(file, url, percent);
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                line.append((char) c);
            }
            String[] parts = line.toString().trim().split(" ");
            String url = parts.length > 1 ? Uri.decode(parts[1].substring(1)) : "";
            OutputStream out = socket.getOutputStream();
            File file = cacheFile(url);
            if (file.exists()) {
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + file.length() + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                copy(new FileInputStream(file), out, null, url, file.length());
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                long length = connection.getContentLength();
                InputStream body = connection.getInputStream();
                out.write(("HTTP/1.1 200 OK\r\n" + (length >= 0 ? "Content-Length: " + length + "\r\n" : "")
                        + "Connection: close\r\n\r\n").getBytes("UTF-8"));
                file.getParentFile().mkdirs();
                File temp = new File(file.getPath() + ".download");
                if (copy(body, out, temp, url, length) && temp.renameTo(file)) {
                    if (diskUsage != null) {
                        diskUsage.touch(file);
                    }
                    notifyProgress(file, url, 100);
                }
                connection.disconnect();
            }
        } catch (IOException e) {
            // the client went away or the source failed: nothing is cached
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Copies in to out (and to temp when given); true when the whole body arrived. */
    private boolean copy(InputStream in, OutputStream out, File temp, String url, long length) throws IOException {
        OutputStream file = temp == null ? null : new FileOutputStream(temp);
        long done = 0;
        int lastPercent = -1;
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (file != null) {
                    file.write(buffer, 0, read);
                    done += read;
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        notifyProgress(temp, url, percent);
                    }
                }
            }
            out.flush();
            return length < 0 || done >= length;
        } finally {
            in.close();
            if (file != null) {
                file.close();
            }
        }
    }
}
