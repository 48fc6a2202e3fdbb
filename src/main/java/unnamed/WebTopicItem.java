/*
 * Toolbar data holding only a web topic URL; the presenter binds it when it switches to mode 6.
 */
package unnamed;

public class WebTopicItem
  implements ToolbarData
{
  public String url;

  public WebTopicItem(String url)
  {
    this.url = url;
  }
}
