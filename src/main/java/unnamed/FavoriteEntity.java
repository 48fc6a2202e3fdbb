package unnamed;

/**
 * One favourite as the phone keeps it (FavoriteDao's row). FavoriteMapper turns it into a
 * NewsItem4 and back.
 */
public class FavoriteEntity {
    private String uid;
    private String docId;
    private long userId;
    private String updateTime;
    private String createTime;
    private String type;
    private String title;
    private String image;
    private int galleryCount;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getDocId() { return docId; }
    public void setDocId(String docId) { this.docId = docId; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getGalleryCount() { return galleryCount; }
    public void setGalleryCount(int galleryCount) { this.galleryCount = galleryCount; }
}
