/*
 * A single shared queue that holds nothing: every setter and addItem ignore their arguments,
 * getCurrent gives the VideoItemFactory placeholder and getNext gives null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EmptyVideoQueue implements VideoQueue
{
	private static volatile EmptyVideoQueue instance = null;

	public static EmptyVideoQueue getInstance()
	{
		// Double-checked locking on the volatile field builds the one instance lazily, taking the
		// lock only until it exists.
		if (null == instance) {
			synchronized (EmptyVideoQueue.class) {
				if (null == instance) {
					instance = new EmptyVideoQueue();
				}
			}
		}
		return instance;
	}

	private EmptyVideoQueue()
	{
	}

	@Override
	public boolean isAvailable()
	{
		return true;
	}

	@Override
	public VideoItem getCurrent()
	{
		return VideoItemFactory.getInstance();
	}

	@Override
	public void setCurrent(VideoItem current)
	{
	}

	@Override
	public void setItems(List<VideoItem> items)
	{

	}

	@Override
	public List<VideoItem> getItems()
	{
		// Returns a new empty list on each call, so items added to it are lost.
		return new ArrayList<>();
	}

	@Override
	public void addItem(VideoItem item)
	{

	}

	@Override
	public VideoItem getNext()
	{
		return null;
	}

	@Override
	public void setNext(VideoItem next)
	{
	}
}
