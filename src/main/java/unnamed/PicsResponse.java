/*
 * Gson model for a list of picture positions; absent fields stay null for the list and zero for
 * left, width and height.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PicsResponse {

    @SerializedName("pics")
    public List<PicInfo> pics;

    public static class PicInfo {

        @SerializedName("left")
        public double left;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

    }
}
