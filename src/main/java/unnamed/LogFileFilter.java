/*
 * Accepts every name starting with "report.log", matching the files the logger creates, whatever
 * directory is passed.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * @功能：保存离线日志到本地的文件过滤器
 */
class LogFileFilter implements FilenameFilter {
    final OfflineLogger owner;

    LogFileFilter(OfflineLogger owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith("report.log");
    }
}
