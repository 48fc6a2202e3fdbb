package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

@NBSInstrumented
class ConfigFetchTask implements Runnable {
    final InstallerConfig owner;
    final String url;

    ConfigFetchTask(InstallerConfig config, String urlStr) {
        owner = config;
        url = urlStr;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                StringBuilder contentBuilder = new StringBuilder();
                char[] buffer = new char[2048];

                InputStream stream = inputStream;
                try {
                    Reader reader = new InputStreamReader(inputStream, "UTF-8");
                    int readCount = 0;
                    while (true) {
                        readCount = reader.read(buffer);
                        if (readCount > 0) {
                            contentBuilder.append(buffer, 0, readCount);
                        }
                        if (readCount <= -1) {
                            break;
                        }
                    }
                    stream.close();
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
                String response = contentBuilder.toString();
                if (!TextUtils.isEmpty(response)) {
                    // 传递 this 给 ConfigParseTask
                    ThreadUtils.postToMain(new ConfigParseTask(this, response));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
