package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用于通知付费活动页面的相关信息
 */

public class PayFeeTargetInfo implements Serializable {
    /**
     * 媒体名称
     */
    @SerializedName("target_nickname")
    @JsonField
    public String targetNickname;
    /**
     * 大V标志
     */
    @SerializedName("target_avatar_plus_v")
	public int targetAvatarPlusV;
    /**
     * 头像
     */
    @JsonField
    @SerializedName("target_avatar")
    public String targetAvatar;
    /**
     * 默认金额
     */
    @SerializedName("def_fee")
    public List<Double> defFee;
    /**
     * 自媒体号
     */
    @JsonField
    @SerializedName("mediaId")
    public String mediaId;
    /**
     * 发帖文章id
     */
    @JsonField
    @SerializedName("docid")
    public String docId;
    /**
     * 对应docId的帖子名称
     */
    @JsonField
    @SerializedName("doc_title")
    public String docTitle;
    /**
     * 发帖时间
     */
    @JsonField
    @SerializedName("doc_publish_time")
    public String docPublishTime;
}
