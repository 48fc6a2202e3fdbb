/*
 * Share callback subclass that adds only a reference to the item click listener that created it.
 */
package unnamed;

class RecommendShareCallback extends AppShareDefault
{

    final RecommendItemClickListener owner;

    RecommendShareCallback(RecommendItemClickListener recommenditemclicklistener1, Channel channel)
    {
        super(channel);
        owner = recommenditemclicklistener1;
    }
}
