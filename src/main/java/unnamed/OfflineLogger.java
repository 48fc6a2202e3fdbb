/*
 * Buffers report records in a queue, writes them on one background thread into size-limited files,
 * and uploads finished files one at a time. log() lazily creates the single instance, whose
 * constructor starts QueueDrainRunnable; that thread calls writeRecord, which appends a
 * length-prefixed record and rotates to a new file once the size limit is passed or a flush is
 * asked for. Rotation is followed by trySendNext, which picks the oldest finished file and hands
 * it to the sender; LogSendCallback routes the result to onSendFinished, which deletes the file on
 * success and starts the next upload.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.MessageNanoPrinter;
import android.text.TextUtils;

import com.wellatro.news.report.protoc.UserAction;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @功能：保存和管理离线日志, 写入和读取都是在同一个线程
 */
public class OfflineLogger {
    /**
     * Equals 300000 ms; the drain thread uses it both as its poll timeout and as the age of the
     * last upload after which a record forces a flush.
     */
    static final long FLUSH_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5 * 60);  // 写入离线日志的间隔时间

    private static final String TAG = OfflineLogger.class.getSimpleName();

    /**
     * writeRecord silently drops records longer than this or shorter than 2 bytes.
     */
    private static final int MAX_SIZE = 2048 * 4; // 允许存放的单条protobuf日志大小是8k

    /**
     * Compared against bytesWritten, which counts each record as its length plus 8 bytes of
     * framing; the file rotates once the total is strictly greater.
     */
    private static final int LOG_FILE_SIZE_LIMIT = 20480; // 单个文件的大小是20k

    private static final byte[] SEPARATOR = new byte[] {31, 31, 31, 31}; // 离线日志文件添加的分隔符

    public static boolean enabled = false;
    public static int logCount = 0;

    /**
     * volatile so the double-checked locking in log() never sees a partly built instance.
     */
    private static volatile OfflineLogger instance;

    /**
     * Unbounded, so producers in log() never block; the drain thread is the one that takes from
     * it.
     */
    final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();
    private final OfflineLogSender logConfig;
    /**
     * Reused for every length prefix written by writeRecord.
     */
    private final byte[] lengthBuffer = new byte[4];
    /**
     * Set when an upload starts and read by the drain thread; it starts at 0, so the first record
     * drained asks for a flush.
     */
    long lastSendTime;
    /**
     * True while an upload is in flight; trySendNext checks and sets it under this object's
     * monitor so two callers cannot both start an upload.
     */
    volatile boolean sending;
    private BufferedOutputStream outputStream;
    private File logFile;
    /**
     * Bytes written to the current file; reset to 0 whenever the file is rotated.
     */
    private long bytesWritten;

    static {
        // Runs once when the class is loaded, before log() can create the instance.
        OfflineLogInitializer.initOfflineLog();
    }

    /**
     * Because log() creates only one instance, this starts one drain thread and registers one
     * upload callback.
     */
    private OfflineLogger() {
        logConfig = SendOfflineLogHelper.getInstance().getSender();
        logConfig.setUploadCallback(new LogSendCallback(this));
        new Thread(new QueueDrainRunnable(this)).start();
    }

    /**
     * Null records are ignored; an empty array is queued like any other and later read as a flush
     * request.
     */
    public static void log(byte[] record) {
        if (record != null) {
            if (instance == null) {
                synchronized (OfflineLogger.class) {
                    if (instance == null) {
                        instance = new OfflineLogger();
                    }
                }
            }
            // Queued before the optional dump, so a dump failure never loses the record.
            instance.queue.add(record);
            if (FileLogger.isLoggingEnabled()) {
                UserAction action = new UserAction();
                try {
                    // The bytes are parsed as a UserAction only for display; any parse error is
                    // printed and swallowed.
                    MessageNano.mergeFrom(action, record);
                    StringBuilder sb = new StringBuilder();
                    sb.append('[').append(logCount++).append(']').append("---------->>\n");
                    sb.append(MessageNanoPrinter.print(action));
                    FileLogger.logVerbose("YdLogOffline", sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The empty record reaches writeRecord through the queue, so the flush happens on the drain
     * thread after every record queued before it.
     */
    public static void flush() {
        log(new byte[0]);
    }

    /**
     * Closes the current stream and opens a fresh, uniquely named file in the sender's directory.
     * When that directory string is empty it returns with state unchanged, and when creation fails
     * outputStream stays null so the next write tries again.
     */
    private void rotateLogFile() {
        String dateDir = logConfig.getUid();
        if (TextUtils.isEmpty(dateDir)) {
            return;
        }

        LogHelper.logVerbose(TAG, "dateDir =" + dateDir);

        final long curTime = System.currentTimeMillis();
        //确保文件不存在，避免创建一个已经存在的文件
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                LogHelper.logVerbose(TAG, "close log file failed");
            } finally {
                outputStream = null;
            }
        }
        logFile = null;
        bytesWritten = 0;
        long lastTime = curTime;
        String filePath;
        while (true) {
            // Names use the current time in milliseconds and step up by 1 while a file exists, so
            // if report.log-1000 is taken the next try is report.log-1001.
            filePath = dateDir + "/report.log-" + lastTime;
            File file = new File(filePath);
            if (file.exists()) {
                lastTime += 1L;
                continue;
            }
            logFile = file;
            break;
        }
        if (logFile != null) {
            try {
                boolean created = logFile.createNewFile();
                LogHelper.logVerbose(TAG, "Create log file: " + logFile + (created ? "[Created]" : "[Exist]"));
            } catch (IOException e) {
                e.printStackTrace();
                LogHelper.logVerbose(TAG, "create log file failed");
                logFile = null;
            }
        }
        if (logFile != null) {
            try {
                // Opened in append mode and buffered; writeRecord flushes after each record.
                outputStream = new BufferedOutputStream(new FileOutputStream(logFile, true));
            } catch (IOException e) {
                e.printStackTrace();
                LogHelper.logVerbose(TAG, "create log output stream failed");
                outputStream = null;
            }
        }
    }

    /**
     * Looks only at the first pending file; findPendingFile may delete empty or .zip files as a
     * side effect, and with no instance yet the answer is false.
     */
    public static boolean hasPendingLogs() {
        if (instance != null) {
            String fileName = instance.findPendingFile();
            if (!TextUtils.isEmpty(fileName)) {
                try {
                    return new File(fileName).length() > 0;
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return false;
    }

    /**
     * Runs on the drain thread via QueueDrainRunnable; a null or empty record skips writing and
     * just forces the flush path.
     */
    void writeRecord(byte[] record, boolean flush) {
        if (record == null || record.length <= 0) {
            flush = true;
        } else {
            if (outputStream == null) {
                rotateLogFile();
            }
            // If no file could be opened the record is dropped, not requeued.
            if (outputStream == null) {
                LogHelper.logVerbose(TAG, "output stream is null, write log failed");
                return;
            }
            final int length = record.length;
            // The size check comes after the file is opened, so a dropped record may still leave a
            // new empty file.
            if (length > MAX_SIZE || length < 2) {
                return;
            }

            try {
                // write the record length as a 4-byte big-endian integer
                lengthBuffer[0] = (byte) (length >> 24);
                lengthBuffer[1] = (byte) (length >> 16);
                lengthBuffer[2] = (byte) (length >> 8);
                lengthBuffer[3] = (byte) length;
                // For a 300-byte record the four bytes are 0, 0, 1, 44, followed by the payload
                // and the separator.
                outputStream.write(lengthBuffer);
                outputStream.write(record);
                outputStream.write(SEPARATOR);
                // Flushed per record so the bytes are on disk before the file can be picked for
                // upload.
                outputStream.flush();
            } catch (IOException e) {
                LogHelper.logVerbose(TAG, "write log to file failed");
                return;
            }
        }

        // update file size and check if current file should be updated
        bytesWritten += ((record == null) ? 0 : (record.length + 8));
        // With 1000-byte records each adds 1008, so 20 records give 20160, still within 20480, and
        // the 21st gives 21168 and triggers flushAndSend.
        if (flush || (bytesWritten > LOG_FILE_SIZE_LIMIT)) {
            flushAndSend();
        }
    }

    /**
     * Rotation comes first because findPendingFile skips the file being written; closing it makes
     * that file eligible for upload.
     */
    private void flushAndSend() {
        // 当前文件已有内容时，切换到新的日志文件
        if (outputStream == null || bytesWritten > 0) {
            rotateLogFile();
        }
        // 发送未发送的文件
        trySendNext();
    }

    private String findPendingFile() {
        String dateDir = logConfig.getUid();
        if (TextUtils.isEmpty(dateDir)) {
            return "";
        }

        File pendingDir = new File(dateDir);
        String[] fileNames = pendingDir.list(new LogFileFilter(this));
        int numOfFiles = fileNames == null ? 0 : fileNames.length;
        if (numOfFiles == 0) {
            return "";
        }

        // When the timestamps have the same number of digits, text order matches time order, so
        // the oldest file is tried first.
        Arrays.sort(fileNames);
        LogHelper.logVerbose(TAG, "Number of log files: " + numOfFiles);
        String filePath;
        String currentFile = logFile != null ? logFile.getName() : null;
        for (String fileName : fileNames) {
            if (!TextUtils.isEmpty(fileName) && (currentFile == null || !fileName.equals(currentFile))) {
                filePath = dateDir + "/" + fileName;
                File file = new File(filePath);
                //避免文件被不断的循环读取浪费时间空间
                if (filePath.endsWith(".zip") || file.length() < 1) {
                    file.delete();
                    //找到下一个文件
                    continue;
                }
                return filePath;
            }
        }

        return "";
    }

    /**
     * Send the first file in the task queue. It only cares about the first file
     * but not others.
     */
    private void trySendNext() {
        // Nothing is sent unless the sender is both enabled and ready; the files stay for a later
        // attempt.
        if (!logConfig.isEnabled() || !logConfig.isReady()) {
            return;
        }

        // The flag is claimed before the directory scan so a second caller returns at once instead
        // of picking the same file.
        synchronized (this) {
            if (sending) {
                return;
            }
            sending = true;
        }

        String filePath = findPendingFile();
        if (!TextUtils.isEmpty(filePath)) {
            lastSendTime = System.currentTimeMillis();
            logConfig.upload(filePath);
            LogHelper.logVerbose(TAG, "Will send log file:" + filePath);
        }
        synchronized (this) {
            // Stays true only when an upload was started; it is cleared again when nothing was
            // pending.
            sending = TextUtils.isEmpty(filePath) ? false : true;
        }
    }

    /**
     * On failure the file is kept and no retry is started here; a later flushAndSend or a later
     * successful upload picks it up again.
     */
    void onSendFinished(String fileName, boolean success) {
        if (success) {
            LogHelper.logVerbose(TAG, "Did send log file: " + fileName);
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
        } else {
            LogHelper.logVerbose(TAG, "Failed to send log file: " + fileName);
        }

        synchronized (this) {
            sending = false;
        }

        // Only a success chains the next upload, so a failing file is not retried in a tight loop.
        if (success) {
            trySendNext();
        }
    }
}
