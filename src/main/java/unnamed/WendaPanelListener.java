/*
 * Forwards a dislike choice from the bottom panel to the panel's own choice listener, and drops it
 * when that listener is null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.WendaBottomPanel;

public class WendaPanelListener implements DislikePopup.OnChoiceListener
{
	final WendaBottomPanel panel;

	public WendaPanelListener (WendaBottomPanel wendaBottomPanel)
	{
		panel = wendaBottomPanel;
	}

	@Override
	public void onChoice(boolean choice)
	{
		if (WendaBottomPanel.getChoiceListener(panel) != null)
		{
			WendaBottomPanel.getChoiceListener(panel).onChoice(choice);
		}
	}
}
