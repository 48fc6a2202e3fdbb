/*
 * Sends a one-off GET to a full callback URL and reads the reply with its own parser.
 * sendKuaishouFeedback builds the URL from the caller's values and starts the task. readResponse
 * reads the whole body, and for JSON replies decides success from the ret field. handleJson then
 * only logs the body. Outcomes go to the static logging listener.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 快手API回调
 */
@NBSInstrumented
public class KuaishouFeedbackRequest extends ApiTask {
    static final String logTag = KuaishouFeedbackRequest.class.getSimpleName();
    /**
     * One listener shared by all instances; it only logs the outcome.
     */
    private static TaskListener callback = new KuaishouFeedbackCallback();

    public KuaishouFeedbackRequest(TaskListener listener) {
        super(callback);
    }

    @Override
    protected void readResponse(InputStream stream) throws ApiCodeException {
        StringBuilder result = new StringBuilder();
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(stream, "UTF-8");
            char[] buf = new char[2048];
            // read returns -1 at end of stream; a count of 0 appends nothing and the loop keeps
            // reading.
            for (int total; (total = reader.read(buf)) > -1; ) {
                if (total > 0) {
                    result.append(buf, 0, total);
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new ApiCodeException(4);
        } catch (Throwable e) {
            e.printStackTrace();

            LogHelper.logInfo(logTag, "readAll  threw an exception");
            if (result.length() < 10) {
                LogHelper.logError(logTag, "net error API_READ_RESPONSE_FAILED");
                throw new ApiCodeException(ErrorMessages.readResponseError);
            }
        }

        responseEndTime = System.currentTimeMillis();

        String resultStr = result.toString();

        if (request != null)
            LogHelper.logVerbose(logTag, "api: " + " " + request.getPath() + "  "
                    + "++++" + " api reponse:\n" + resultStr);

        if(isJsonResult)
        {
            // In JSON mode an empty body is an error rather than an empty object; the check is
            // skipped when request is null.
            if (TextUtils.isEmpty(resultStr) && request != null) {
                LogHelper.logWarn(logTag, "empty response occur. " + "API:\n"
                        + request.buildUrl());

                throw new ApiCodeException(ErrorMessages.readResponseError);
            }

            JSONObject json = parseJson(resultStr);
            // A reply without ret reads as -1 and counts as an error. For example,
            // {"ret":0,"msg":"ok"} succeeds, while {"ret":3,"msg":"x"} gives an error result with
            // code 3 and message x.
            int errcode = JsonUtils.getInt(json, "ret", -1);

            String errMsg = null;
            errMsg = JsonUtils.getString(json, "msg");

            boolean errorDetected = (errcode != 0);

            if(!errorDetected)
            {
                handleJson(json);

                response = new ApiResult(json);
            }else {
                LogHelper.logError(logTag, "response error code = " + errcode
                        + " message = " + errMsg);
                response = new ApiResult(errcode, errMsg, json, resultStr.length());
            }
        }
        else
        {   //needs handle json false
            LogHelper.logVerbose(logTag, "need to handle none json result");

            // Non-JSON bodies become a result through parseBodyText, and its WorkflowException is
            // reported as a parse error.
            try {
                response = new ApiResult(parseBodyText(resultStr), "", null, resultStr.length());
            } catch (WorkflowException e) {
                throw new ApiCodeException(ErrorMessages.parseJsonError);
            }
        }
    }

    /**
     * The three arguments become query values of a fixed callback URL. This replaces any earlier
     * request on this task before start runs it. Failures while starting are logged, not rethrown.
     */
    public void sendKuaishouFeedback(String callback, String action, String network) {
        try {
            String ksCallback = "https://promotion-partner.kuaishou.com/rest/n/promotion/p?adid=22&photoId=" + callback
                    + "&eventType=" + action + "&netType=" + network;
            request = new ApiRequest("");
            request.setFullUrl(ksCallback);
            request.setMethod("GET");

            start();
            LogHelper.logDebug(logTag, "Send kuaishou feedback " + action);
        } catch (Exception e) {
            LogHelper.logInfoWithThrowable(logTag, e.getMessage(), e);
        }
    }

    @Override
    protected void handleJson(JSONObject jsonBody) {
        // getInt and getString throw when ret or msg is missing, so such a body is logged as an
        // exception instead of printed.
        try {
            if (jsonBody != null) {
                jsonBody.getInt("ret");
                jsonBody.getString("msg");
                LogHelper.logDebug(logTag, NBSJSONObjectInstrumentation.toString(jsonBody));
            }
        } catch (JSONException e) {
            LogHelper.logInfoWithThrowable(logTag, e.getMessage(), e);
        }
    }

}
