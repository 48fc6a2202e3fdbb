package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The theme screen's contract: the tab view, the hot and my list views and the presenter that
 * ThemePresenter implements.
 */
public interface ThemeContract {

    interface ThemeTabView {
        void setPresenter(ThemePresenterContract presenter);

        void setDataForTab(String[] titles);

        void showLoading();

        void hideLoading();

        Context getContext();
    }

    interface HotThemeView {
        void showHotThemes(List<ThemeItem> themeItems);

        void refreshHot();

        void showEmpty();

        void hideEmpty();
    }

    interface MyThemeView {
        void showEmptyState();

        void showMyThemes(List<ThemeItem> themeItems);

        void refreshMy();

        void showNetworkError();

        void hideNetworkError();

        void hideAll();
    }

    interface ThemePresenterContract {
        void setMyView(MyThemeView view);

        void setHotView(HotThemeView view);

        void start();

        void loadHotThemes();

        void loadMyThemes();

        void onHotBookClick(int tabIndex, int index);

        void onMyBookClick(int tabIndex, int index);

        void onTabSelected(int index);

        void refreshMyThemes();

        void refreshHotThemes();
    }
}
