package unnamed;

/**
 * Links one favourite (uid) to one of the user's tags (tagId); FavoriteTagDao's row.
 */
public class FavoriteTagEntity {
    private Long id;
    private String uid;
    private String tagId;
    private long userId;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getTagId() { return tagId; }
    public void setTagId(String tagId) { this.tagId = tagId; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
}
