/*
 * Callback pair that ModuleRegistry calls on each module when dispatchCreate or dispatchDestroy
 * runs for a news item.
 */
package unnamed;

import android.content.Context;

public abstract interface ModuleLifecycle
{
  public abstract void onCreate(Context paramContext, NewsItem2 paramNewsItem2);

  public abstract void onDestroy(Context paramContext, NewsItem2 paramNewsItem2);
}
