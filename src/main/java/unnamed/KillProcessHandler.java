/*
 * Handler that reads a message's what value as a flagged process id and kills that process.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.wellatro.frameworks.plugin.am.PluginActivityManagerProvider;

/**
 * 专门接收 PluginActivityManagerProvider 做 Kill Process 的 Handler
 * 
 */

public class KillProcessHandler extends Handler {

    final PluginActivityManagerProvider provider;

    public KillProcessHandler(PluginActivityManagerProvider provider) {
        this.provider = provider;
    }

    @Override
    public void handleMessage(Message msg) {
        int value = msg.what;
        // The top 8 bits must equal exactly 1; e.g. what 0x010004D2 gives pid 1234, while a plain
        // 1234 is ignored.
        if ((value >>> 24) == 1) {
            int pid = value & 0xFEFFFFFF; // 清除第 24 位的标记，得到进程 id
            if (pid > 0) {
                try {
                    Process.killProcess(pid);
                } catch (Exception ex) {
                    // ignored
                }
            }
        }
    }
}
