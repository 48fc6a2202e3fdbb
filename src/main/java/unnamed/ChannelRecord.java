package unnamed;

import java.io.Serializable;

/**
 * 频道记录类
 */
public class ChannelRecord implements Serializable {
    /**
     * Plain serializable record. Fields start at Java defaults: null, false and 0.
     */
    public String name;
    public boolean pinned;
    public long updateTime;
    public int sortOrder;
    /** Size in bytes, where the record stands for one quality of a video stream. */
    public long size;
}
