/*
 * Pairs a we-media card view with the presenter it drives. The view receives the presenter and can
 * be told to release, while the presenter exposes the follow, open and notify actions a card can
 * trigger.
 */
package unnamed;

import android.os.Bundle;

public interface WeMediaContract {

    interface WeMediaView extends BaseView<Presenter> {
        void release();
    }

    interface Presenter extends unnamed.Presenter {
        void setData(Object type);

        void follow(int idx, FollowCallback callback);

        void openProfile(int idx);

        void openMediaPage();

        void openComments(Bundle bundle);

        void checkFollowState(FollowCallback callback);

        void openSlideView();

        interface FollowCallback {
            /**
             * requesting is true while a follow call is in flight; otherwise status says whether
             * the id is followed.
             */
            void onFollowChanged(String id, boolean requesting, boolean status);
        }

        void openRank();

        void notifyChanged();

        void openGroup();

        void openNews();
    }
}
