package unnamed;

/**
 * The popular news list, the same stream as the popular page.
 */
public class PopularNewsList extends DefaultNewsList {
    public PopularNewsList() {
        super("-999", "-999", CommonBusinessModule.getInstance().groupId,
                CommonBusinessModule.getInstance().groupFromId);
    }

    @Override
    public int getListType() {
        return 14;
    }
}
