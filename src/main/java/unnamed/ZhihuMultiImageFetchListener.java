/*
 * Ends the follow button's progress after a channel task: status 0 stops it, any other status
 * resets it.
 */
package unnamed;

class ZhihuMultiImageFetchListener implements ChannelManager.StatusCallback
{
	final ZhihuMultiImageButtonListener owner;

	ZhihuMultiImageFetchListener (ZhihuMultiImageButtonListener zhihuMultiImageButtonListener)
	{
		owner = zhihuMultiImageButtonListener;
	}

	@Override
	public void onStatus(int status)
	{
		if (status != 0)
		{
			owner.card.followButton.reset();
		}
		else
		{
			owner.card.followButton.stop();
		}
	}
}
