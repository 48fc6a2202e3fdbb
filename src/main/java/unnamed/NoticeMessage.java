package unnamed;

/**
 * A comment notice (message types 1 and 9), opened as the comment it tells of.
 */
public class NoticeMessage extends CommentMessage {
}
