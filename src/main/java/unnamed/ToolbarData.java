package unnamed;

/**
 * What a content page's toolbar shows (a channel, a media account, a topic, a title); each
 * toolbar checks which kind it was given.
 */
public interface ToolbarData {
}
