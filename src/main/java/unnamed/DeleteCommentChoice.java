/*
 * Maps the single-item popup choice to a comment delete: index 0 calls deleteComment, and any
 * other index does nothing.
 */
package unnamed;

class DeleteCommentChoice implements CommentActionHelper.PopupChoiceListener
{
	final CommentActionHelper helper;
    final CommentItem comment;

    DeleteCommentChoice(CommentActionHelper helper, CommentItem comment) {
        this.helper = helper;
        this.comment = comment;
    }

	@Override
	public void onChoice(int index)
	{
		switch (index)
		{
			case 0:
				helper.deleteComment(comment);
				break;
		}
	}
}
