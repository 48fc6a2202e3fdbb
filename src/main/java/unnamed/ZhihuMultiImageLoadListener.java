/*
 * Ends the follow button's progress after a channel action: status 0 stops it, any other status
 * resets it, and the channel passed back is not read.
 */
package unnamed;

class ZhihuMultiImageLoadListener implements ChannelManager.ActionCallback
{
	final ZhihuMultiImageButtonListener owner;

	ZhihuMultiImageLoadListener (ZhihuMultiImageButtonListener zhihuMultiImageButtonListener)
	{
		owner = zhihuMultiImageButtonListener;
	}

	@Override
	public void onAction(int status, Channel channel)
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
