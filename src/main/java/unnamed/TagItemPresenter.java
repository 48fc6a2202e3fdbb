package unnamed;

/**
 * Told when the user picks a tag in a list of the user's tags.
 */
public interface TagItemPresenter {
    void onTagSelected(FavoriteEntry tag, TagListPresenter list);
}
