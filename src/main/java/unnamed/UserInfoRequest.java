/*
 * Sends a cached POST to "user/user-info" whose gzip-compressed JSON body is prepared by
 * setProfileParams (utk and intro) or startsWithDigit (utk only). One of them must run before
 * execution, or no body is written. handleJson parses "result" into a UserInfo, which toJson
 * returns. EMPTY_USER is kept when the response is null, and it is also the parse result when
 * "result" is missing.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented 
public class UserInfoRequest extends ApiTask
{
	/**
	 * Serialized JSON text written by writeRequestBody; null until one of the set methods runs.
	 */
	private String requestBody;
	private UserInfo       userInfo = UserInfo.EMPTY_USER;
	/**
	 * Kept so handleJson can give it to a parsed user that lacks its own utk.
	 */
	private String utk;

    public UserInfoRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("user/user-info");
        name = "user-info";
        usePost = true;
        request.setMethod("POST");
        request.setCacheEnabled(true);
    }

	public void setProfileParams(String utk, String introduction)
	{
		this.utk = utk;
		JSONObject jsonObject = new JSONObject();
		// A failed put is swallowed, leaving that key out of the body.
		try
		{
			jsonObject.put("utk", utk);
			jsonObject.put("intro", introduction);
		}
		catch (JSONException e)
		{}
		requestBody = (!(jsonObject instanceof JSONObject)?jsonObject.toString():NBSJSONObjectInstrumentation.toString(jsonObject));
	}

	public void startsWithDigit(String utk)
	{
		this.utk = utk;
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("utk", this.utk);
		}
		catch (JSONException e)
		{}
		requestBody = (!(jsonObject instanceof JSONObject)?jsonObject.toString():NBSJSONObjectInstrumentation.toString(jsonObject));
	}

	@Override
	protected void handleJson(JSONObject json)
	{
		if (json != null)
		{
			this.userInfo = UserInfo.fromJson(json.optJSONObject("result"));
			// When a parsed result has no utk, the one sent is used, so the returned user carries the
			// requested utk; the shared empty user is left as it is.
			if (this.userInfo != UserInfo.EMPTY_USER && TextUtils.isEmpty(this.userInfo.utk)) {
                this.userInfo.utk = this.utk;
            }
		}
	}
	
	public UserInfo toJson()
	{
		return userInfo;
	}
	
	@Override
	protected int writeRequestBody(OutputStream outputStream) throws WorkflowException
	{
	    // Returns writeGzip's result for a non-empty body and 0 otherwise; the text is encoded
	    // with the platform default charset.
	    int i = 0;
        if (!TextUtils.isEmpty(requestBody)) {
			i = writeGzip(outputStream, requestBody.getBytes());
		}
	    return i;
	}
}
