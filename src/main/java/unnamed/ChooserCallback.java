package unnamed;

import java.util.List;

/**
 * Methods a host implements to receive the selections made in the chooser screens and to navigate
 * after them.
 */
public interface ChooserCallback {
    public void onFinishChooseCategory(List<WeMediaCategoryItem> selectedCategory);
    public void onFinishChooseWellatroHao(List<Channel> selectedWellatroHao);
    public void launchHomePage();
    public void launchWellatroHao();
    public void onResetCategory();
}
