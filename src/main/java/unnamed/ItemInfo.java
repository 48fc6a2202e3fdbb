package unnamed;

/**
 * Holder class for item information
 *
 */

public class ItemInfo {

    /**
     * Tells whether this item is the one selected or not.
     */
    private boolean selected = false;

    /**
     * Title of the item.
     */
    private String title = "";


    /**
     * Summary of the item
     */
    private String summary = "";

    /**
     * Link of the item
     */
    private String link = "";

    /**
     * Image url of the item.
     */
    private String imageUrl="";

    /**
     * Set the title of the item.
     *
     * @param title title of the item.
     */
    public void setTitle(String title) {
        // Null is accepted even though fields default to ""; equals and hashCode handle null.
        this.title = title;
    }

    /**
     * Get the title of the item.
     *
     * @return title of the item
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the summary of the item.
     *
     * @param summary summary of the item.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Get the summary of the item.
     *
     * @return summary of the item.
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Set whether the item is selected or not.
     *
     * @param selected true if the items is selected, else false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns whether the item is selected or not.
     *
     * @return true if the item is selected, else false.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Set the link of the item.
     *
     * @param link The link to set.
     */
    public void setLink(String link) {
        this.link = link;
    }
    /**
     * Get the link
     *
     * @return link for the item
     */
    public String getLink() {
        return link;
    }

    /**
     * Set the image url of the item
     *
     * @param imageUrl The item ImageUrl to set
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    /**
     * Get the ImageUrl
     *
     * @return imageUrl for the item
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Equality uses title, summary, link and imageUrl only; two items differing only in selected
     * are equal. getClass() means a subclass instance never equals an ItemInfo.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemInfo itemInfo = (ItemInfo) o;

        if (title != null ? !title.equals(itemInfo.title) : itemInfo.title != null) return false;
        if (summary != null ? !summary.equals(itemInfo.summary) : itemInfo.summary != null) return false;
        if (link != null ? !link.equals(itemInfo.link) : itemInfo.link != null) return false;
        return !(imageUrl != null ? !imageUrl.equals(itemInfo.imageUrl) : itemInfo.imageUrl != null);

    }

    /**
     * Built from the same four fields as equals, with null hashing to 0, so equal items share a
     * hash. selected must stay out of both.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }
}
