package unnamed;

import java.util.List;

/**
 * Holds the current item, the next item and the full list. DefaultVideoQueue and EmptyVideoQueue
 * differ in whether getNext can return null.
 */
public interface VideoQueue extends PlayerCheckable
{
	VideoItem getCurrent();

	void setCurrent(VideoItem current);

	void setItems(List<VideoItem> items);

	List<VideoItem> getItems();

	void addItem(VideoItem item);

	void setNext(VideoItem next);

	VideoItem getNext();
}
