/*
 * Builds an "interact/report-user" request carrying a user's utk and a reason; handleJson reads
 * nothing from the response.
 */
package unnamed;

import org.json.JSONObject;

public class ReportUserRequest extends ApiTask
{
    public ReportUserRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("interact/report-user");
        name = "report-user";
    }

	public void setReportParams(String utk, String reason)
	{
		request.putParam("utk", utk);
		request.putParam("reason", reason);
	}
	
	@Override
	protected void handleJson(JSONObject json)
	{
	}
}
