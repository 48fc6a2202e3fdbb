/*
 * Plain holder for the item id, item type and tag text of one like request.
 */
package unnamed;

public class FavoriteTagRequest
{
  public String itemId;
  public String itemType;
  public String tagText;
}
