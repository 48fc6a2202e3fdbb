/*
 * Holds the outcome of an API call: a code, a message, a JSON body and an extra int. Success is
 * true only when the code is 0 or when the JSON-only constructor is used. The remaining getters
 * are aliases that return these same fields under other names.
 */
package unnamed;

import org.json.JSONObject;

public class ApiResult {
    private int code = 0;
    private boolean success = false;
    private String message;
    private JSONObject json = null;
    private long latency = 0;
    private int sourceType;

    public ApiResult(int code, String message, JSONObject json, int sourceType) {
        // Code 0 marks success, but the message passed in still replaces the default set here.
        if (code == 0) {
            success = true;
            this.message = "success";
        }

        this.code = code;
        this.message = message;
        this.json = json;
        this.sourceType = sourceType;
    }

    public ApiResult(JSONObject json) {
        success = true;
        this.json = json;
        code = 0;
        message = "success";
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getSourceType() {
        return sourceType;
    }

    // The names other callers read the same values under.
    public boolean isSuccessful() {
        return isSuccess();
    }

    public int getErrorCode() {
        return code;
    }

    public int getStatusCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getErrorString() {
        return message;
    }

    public JSONObject getJsonData() {
        return json;
    }

    /** ApiTask passes the length of the body read as the fourth constructor argument. */
    public int getLength() {
        return sourceType;
    }
}
