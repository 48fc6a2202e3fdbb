package unnamed;

/**
 * The listener of a finished task, under the name the channel and upload callbacks implement.
 */
public interface DataCallback extends TaskListener {
}
