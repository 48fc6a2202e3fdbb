package unnamed;

import org.json.JSONObject;

/**
 * Uploads the reader's new profile picture; the server answers with the picture's url, which the
 * profile names once the picture is approved.
 */
public class ProfileImageUploadTask extends MultipartUploadTask {
    public ProfileImageUploadTask(String filePath, UploadListener listener) {
        super(filePath, "file", listener);
    }

    @Override
    protected boolean isSuccess(JSONObject json) {
        return json.optInt("code", -1) == 0;
    }

    @Override
    protected String buildUrl() {
        return new ApiRequest("user/upload-profile-image").buildUrl();
    }

    @Override
    protected String parseResult(JSONObject json) {
        return json.optString("url");
    }
}
