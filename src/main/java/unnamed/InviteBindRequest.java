/*
 * Binds an invite code through a GET to invite/bind. startsWithDigit adds the code, fixed platform
 * and appid values and the device IMEI. The response is not read.
 */
package unnamed;

import org.json.JSONObject;

public class InviteBindRequest extends ApiTask {
    public InviteBindRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("invite/bind");
        this.request.setMethod("GET");
        this.name = "invite-bind";
    }

    public void startsWithDigit(String inviteCode) {
        this.request.putParam("invite_code", inviteCode);
        this.request.putParam("platform", 1);
        this.request.putParam("m1", DeviceIdentity.getImei());
        this.request.putParam("appid", "wzry");
    }

    @Override
    protected void handleJson(JSONObject json) {
    }
}
