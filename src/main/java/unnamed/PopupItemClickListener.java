/*
 * Adapts choice dialog clicks to a PopupChoiceListener, passing the clicked index through
 * unchanged; checked-state changes are ignored.
 */
package unnamed;

final class PopupItemClickListener implements ChoiceDialog.Listener
{
	final CommentActionHelper.PopupChoiceListener listener;

    PopupItemClickListener(CommentActionHelper.PopupChoiceListener listener) {
        this.listener = listener;
    }

	@Override
	public void onCheckedChanged(ChoiceDialog choiceDialog, boolean isChecked)
	{
	}
	
	@Override
	public void onItemClick(ChoiceDialog choiceDialog, int index)
	{
		listener.onChoice(index);
	}
}
