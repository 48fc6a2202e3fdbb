/*
 * Builds a navigation card of type 26 from a "columns" array and a displayStyle. parseItem turns
 * each index into a CardItem2 and may downgrade the style to "button". isDisplayable then checks
 * the parsed items against rules chosen by cardSubType and displayStyle.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class NavigationBlock extends ListCard<CardItem2> implements Serializable {
    /**
     * Can only move from icon or editor to button during parsing, never back.
     */
    public String displayStyle = "button"; // displayStyle=button|icon|editor

    public NavigationBlock() {
        this.cardType = 26;
    }

    public static NavigationBlock fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        NavigationBlock item = new NavigationBlock();
        ListCard.parseCommonFields(item, jsonObj);
        item.items = new ArrayList<>();
        // Missing columns leave itemArray null, and items stays empty.
        item.itemArray = jsonObj.optJSONArray("columns");
        // optString with a fallback gives "button" when the key is missing.
        item.displayStyle = jsonObj.optString("displayStyle", "button");
        return item;
    }

    // at least three items, all of them with an image
    private boolean hasThreeImageItems() {
        if (items == null || items.size() < 3) {
            return false;
        }
        for (CardItem2 cardItem : items) {
            if (TextUtils.isEmpty(cardItem.image)) {
                return false;
            }
        }
        return true;
    }

    // at least five items, all of them with an image
    private boolean hasFiveImageItems() {
        // A card info whose content is empty fails this check; a null cardInfo passes it.
        if (cardInfo != null && TextUtils.isEmpty(cardInfo.content)) {
            return false;
        }

        if (items == null || items.size() < 5) {
            return false;
        }
        for (CardItem2 cardItem : items) {
            if (TextUtils.isEmpty(cardItem.image)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void parseItem(NewsItem2 newsItem, int index) {
        try {
            JSONObject jsonObject = itemArray.getJSONObject(index);
            CardItem2 cardItem = CardItem2.fromJson(jsonObject);
            if (cardItem != null) {
                items.add(cardItem);
                if (("icon".equalsIgnoreCase(displayStyle) || "editor".equalsIgnoreCase(displayStyle))
                        && TextUtils.isEmpty(cardItem.image)) {
                    displayStyle = "button";
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isDisplayable() {
        // Three rules must all hold. The "olympic_navigation" subtype needs five items, all with
        // images. The "movie_navigation" subtype needs three, all with images. Icon style needs
        // more than 3 items unless the subtype is "movie_navigation". For example, an icon block
        // with 3 items and no subtype is rejected.
        return (!"olympic_navigation".equalsIgnoreCase(cardSubType) || hasFiveImageItems()) &&
                (!"movie_navigation".equalsIgnoreCase(cardSubType) || hasThreeImageItems()) &&
                (!"icon".equalsIgnoreCase(displayStyle) || "movie_navigation".equalsIgnoreCase(cardSubType) || size() > 3);
    }

}
