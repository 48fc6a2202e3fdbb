/*
 * Serializable row holder for one saved tag: uid, owning user id, tag name and tag id, each with a
 * getter and a setter. LocalFavoriteSource reads and writes tag rows through FavoriteMapper.
 */
package unnamed;

import java.io.Serializable;

public class TagEntity implements Serializable {
    private String uid;
    private long userId;
    private String tagName;
    private String tagId;

    public TagEntity()
    {
    }

    /**
     * Sets all four fields at once. The no-argument constructor leaves the strings null and userId
     * zero.
     */
    public TagEntity(String uid, long userId, String tagName, String tagId)
    {
    this.uid = uid;
    this.userId = userId;
    this.tagName = tagName;
    this.tagId = tagId;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String itemUid)
    {
      this.uid = itemUid;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId)
    {
      this.userId = userId;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName)
    {
    this.tagName = tagName;
    }

    public String getTagId() {
        return this.tagId;
    }

    public void setTagId(String tagId)
    {
    this.tagId = tagId;
    }
}
