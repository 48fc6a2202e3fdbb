/*
 * Table from integer error codes to message strings, used by TaskException.getMessage. Codes 0 to
 * 8 are fixed numbers; the rest are given out from a counter in declaration order.
 */
package unnamed;

import android.util.SparseArray;

public class ErrorMessages {
    /**
     * Public and mutable. get returns null for a code with no entry, such as 5 or unusedError.
     */
    public static SparseArray<String> errorMessages = new SparseArray<String>();

    /**
     * Static fields are set in textual order, so the first counted code is 10 and each next one
     * adds 1: consumeThreadError is 10 and nonJsonParseError is 28. Inserting or moving a
     * declaration renumbers every code after it.
     */
    private static int errorCodeCounter =10;

    /**
     * These values come from the counter, so they are not compile-time constants and cannot be
     * used as case labels in a switch.
     */
    public static final  int consumeThreadError = errorCodeCounter++;
    public static final  int relieveThreadError = errorCodeCounter++;
    public static final  int concurrentRejected = errorCodeCounter++;
    public static final  int removeFromQueueError = errorCodeCounter++;
    public static final int childNotFinished = errorCodeCounter++;
    public static final int childListMissing = errorCodeCounter++;
    public static final int childNotInList = errorCodeCounter++;
    public static final int removeChildListError = errorCodeCounter++;
    public static final int childError = errorCodeCounter++;
    public static final int workflowError = errorCodeCounter++;
    public static final int createChildError = errorCodeCounter++;
    public static final int unusedError = errorCodeCounter++;
    public static final int apiPostMissing = errorCodeCounter++;
    public static final int readResponseError = errorCodeCounter++;
    public static final int parseJsonError = errorCodeCounter++;
    public static final int urlFormatError = errorCodeCounter++;
    public static final int jsonError = errorCodeCounter++;
    public static final int postLengthMissing = errorCodeCounter++;
    public static final int nonJsonParseError = errorCodeCounter++;

    static {
        // common error message
        errorMessages.put(0, "task success");
        // TaskQueue uses code 1 when it drops queued tasks over the limit; code 2 is the default
        // code in TaskException.
        errorMessages.put(1, "task cancelled");
        errorMessages.put(2, "task failed, for common fails reason");
        errorMessages.put(3, "network not available");
        errorMessages.put(4, "network read/write error");
        // SparseArray is keyed by value, so putting 7 before 6 changes nothing.
        errorMessages.put(7, "network connection timeout");
        errorMessages.put(6, "server return empty result");
        errorMessages.put(8, "other error");

        // thread pool error message
        errorMessages.put(consumeThreadError, "consume thread error");
        errorMessages.put(relieveThreadError, "relieve thread error");
        errorMessages.put(concurrentRejected, "concurrent rejectedexecution");
        errorMessages.put(removeFromQueueError, "remove from queue error");

        // workflow error message
        errorMessages.put(childNotFinished, "child should be finished");
        errorMessages.put(childListMissing, "the child list does not exist");
        errorMessages.put(childNotInList, "child should be in the child list");
        errorMessages.put(removeChildListError, "remove the child list error");
        errorMessages.put(childError, "child error");
        errorMessages.put(workflowError, "work flow error");
        errorMessages.put(createChildError, "create a new child error");

        // This group starts at apiPostMissing, which is code 22, since unusedError took 21.
        errorMessages.put(apiPostMissing, "API didn't realize writePostContent method");
        errorMessages.put(readResponseError, "Read response data failed.");
        errorMessages.put(parseJsonError, "Parse json failed");
        errorMessages.put(urlFormatError, "Url format error");
        errorMessages.put(jsonError, "General JSON error");
        errorMessages.put(postLengthMissing, "not set the post content length in header");
        errorMessages.put(nonJsonParseError, "parse none json format reponse failed");
    }
}
