package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds the loaders of the followed users' updates: work on the io scheduler, results on the main
 * thread.
 */
public class FriendRepositoryFactory {

    public static FriendUpdateCountLoader createUpdateCountUseCase() {
        return new FriendUpdateCountLoader(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
