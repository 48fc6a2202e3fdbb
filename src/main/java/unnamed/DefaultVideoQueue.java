/*
 * Holds a current item, a next item and an item list, creating each on first read so that no
 * getter returns null. Current and next fall back to the shared VideoItemFactory placeholder, and
 * the list falls back to an empty ArrayList that is then kept and returned to callers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DefaultVideoQueue implements PlayerCheckable, VideoQueue
{
	private VideoItem current;
	private VideoItem next;
	private List<VideoItem> items;

	public DefaultVideoQueue(VideoItem current)
	{
		this.current = current;
	}

	@Override
	public VideoItem getCurrent()
	{
		if (current == null) {
			current = VideoItemFactory.getInstance();
		}
		return current;
	}

	@Override
	public void setCurrent(VideoItem current)
	{
		this.current = current;
	}

	@Override
	public void setItems(List<VideoItem> items)
	{
		this.items = items;
	}

	@Override
	public List<VideoItem> getItems()
	{
		if (items == null) {
			items = new ArrayList<>();
		}
		return items;
	}

	@Override
	public void addItem(VideoItem item)
	{
		if (items == null) {
			items = new ArrayList<>();
		}
		items.add(item);
	}

	@Override
	public boolean isAvailable()
	{
		// Returns false, while EmptyVideoQueue and the VideoItemFactory placeholder return true.
		return false;
	}

	@Override
	public VideoItem getNext()
	{
		if (next == null) {
			next = VideoItemFactory.getInstance();
		}
		return next;
	}

	@Override
	public void setNext(VideoItem next)
	{
		this.next = next;
	}
}
