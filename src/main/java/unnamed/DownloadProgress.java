/*
 * Holds one item's download state and turns it into a percentage. getProgress returns 0 before
 * prepare, a fixed 10 in mock mode or 40 otherwise while unfinished, and 100 once complete, except
 * that a completed mock item reports 25 plus three quarters of the share of totalProgress already
 * consumed.
 */
package unnamed;

public class DownloadProgress {
    public boolean mockMode;
    public volatile int currentProgress;
    public int totalProgress;

    public boolean prepared = false;
    public boolean completed = false;

    public DownloadProgress(boolean mockMode) {
        this.mockMode = mockMode;
        // Starting current equal to total makes a completed mock item read 25 until
        // currentProgress falls.
        if (mockMode) {
            totalProgress = 10000;
            currentProgress = totalProgress;
        }
    }

    public int getProgress() {
        if (!prepared) {
            return 0;
        }

        if (prepared && !completed) {
            if (mockMode) {
                return 10;
            } else {
                return 40;
            }
        }

        if (completed) {
            if (mockMode) {
                if (0 != totalProgress) {
                    LogHelper.logError("OfflineDebugger", "notD: " + currentProgress +
                            ", all: " + totalProgress);
                    // With totalProgress 100 and currentProgress 20, (100 - 20) / 100 * 75 = 60,
                    // giving 85; currentProgress 0 gives 100.
                    int value = 25 + (int)((float)(totalProgress - currentProgress) / totalProgress
                            * 75);
                    // A negative currentProgress pushes value above 100, which falls through to
                    // the plain 100.
                    if (value <= 100) {
                        return value;
                    }
                }
            }
            return 100;
        }
        return 0;
    }
}
