/*
 * Turns popup choice 0 into the accuse dialog for a comment, passing its id and docId and marking
 * it as a reply when replyInfo is present.
 */
package unnamed;

import android.content.Context;

class ReportCommentChoice implements CommentActionHelper.PopupChoiceListener
{
	final CommentActionHelper helper;
    final CommentItem comment;
    /**
     * The context the menu was opened from, used as given to show the dialog.
     */
    final Context context;

    ReportCommentChoice(CommentActionHelper helper, CommentItem comment, Context context) {
        this.helper = helper;
        this.comment = comment;
        this.context = context;
    }

	@Override
	public void onChoice(int index)
	{
		switch (index)
		{
			case 0:
				boolean isReply = comment.replyInfo != null;

				AccuseDialogLauncher.showAccuseDialog(context, isReply, comment.id, comment.docId);

				break;
		}
	}
}
