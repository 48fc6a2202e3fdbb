/*
 * Process-wide singleton that forwards create and destroy calls for a news item to each
 * ModuleLifecycle in its list, in list order, skipping null entries.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry
{
  /**
   * Built eagerly at class load, so getInstance needs no locking.
   */
  protected static final ModuleRegistry instance = new ModuleRegistry();
  private final List<ModuleLifecycle> listeners = new ArrayList<>();

  public static ModuleRegistry getInstance()
  {
    return instance;
  }

  public void dispatchCreate(Context paramContext, NewsItem2 paramNewsItem2)
  {
    for (ModuleLifecycle localModuleLifecycle : this.listeners)
    {
      // Null entries are skipped rather than stopping the dispatch.
      if (localModuleLifecycle != null)
        localModuleLifecycle.onCreate(paramContext, paramNewsItem2);
    }
  }

  public void dispatchDestroy(Context paramContext, NewsItem2 paramNewsItem2)
  {
    for (ModuleLifecycle localModuleLifecycle : this.listeners)
    {
      if (localModuleLifecycle != null)
        localModuleLifecycle.onDestroy(paramContext, paramNewsItem2);
    }
  }

  private void init()
  {
  }

  /**
   * Private, so this instance is the only one.
   */
  private ModuleRegistry()
  {
    init();
  }
}
