/*
 * Section header item spanning two grid columns, parsed through fillSectionFields.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class SectionItem extends NewsItem3 implements Serializable {
    public SectionItem() {
        type = 30;
        spanSize = 2;
        viewType = 22;
    }

    public static SectionItem parseSectionItem(JSONObject json) {
        if (json == null) {
            return null;
        }
        SectionItem sectionItem = new SectionItem();
        fillSectionFields(json, sectionItem);
        // type is forced back to 30 after the fill. A viewType under 20, such as 5, becomes 22,
        // while 25 is kept.
        sectionItem.type = 30;
        // view types below 20 are replaced by the default one
        if (sectionItem.viewType < 20) {
            sectionItem.viewType = 22;
        }
        return sectionItem;
    }
}
