package unnamed;

/**
* Channel types of interest
*/
enum HeaderType {
    /**
     * Each header subclass passes one of these to its super constructor.
     */
    SELF_MEDIA,
    NORMAL_CHANNEL,
    CHANNEL_GROUP,
    PUSH_LIST;
}
