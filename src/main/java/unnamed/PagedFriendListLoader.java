/*
 * Loads one page of a user's follower list, named by a key or a key pair plus a starting offset,
 * and reduces the reply to a single Result. createObservable passes flag, offset and keys to
 * loadFollowerPage. PagedMapper copies the page's users and hasMore into a success Result, and
 * PagedErrorMapper turns failures into error results. FollowPresenter feeds loadedCount in as the
 * offset, and PagedFriendObserver grows it after each page.
 */
package unnamed;

import android.support.v4.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

/**
 * 分页获取用户列表
 */
public class PagedFriendListLoader extends RequestPresenter<PagedFriendListLoader.Params, PagedFriendListLoader.Result> {
    private FollowDataSource repository;

    public PagedFriendListLoader(FollowDataSource repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        Preconditions.checkNotNull(repository);
        this.repository = repository;
    }

    @Override
    public Observable<Result> createObservable(Params params) {
        return repository.loadFollowerPage(params.flag, params.page, params.keys)
                .flatMap(new PagedMapper(this))
                .onErrorReturn(new PagedErrorMapper(this));
    }


    public static final class Params {
        private String[] keys;
        /**
         * Holds the offset given to the factories, for example 20 once a first page of 20 users
         * has arrived.
         */
        private int page = 0;
        private boolean flag = false;

        private Params(String key, int page) {
            this.keys = new String[]{key};
            this.page = page;
        }

        private Params(String key, String p, boolean flag, int page) {
            this.flag = flag;
            this.page = page;
            this.keys = new String[]{key, p};
        }

        public static Params ofPage(String key, int offset) {
            // The offset is checked before the keys, so a negative offset fails with
            // IllegalArgumentException even when key is null.
            Preconditions.checkArgument(offset >= 0);
            Preconditions.checkNotNull(key);
            return new Params(key, offset);
        }

        public static Params ofPairPageFlagged(String key, String p, int offset) {
            Preconditions.checkArgument(offset >= 0);
            Preconditions.checkNotNull(key);
            Preconditions.checkNotNull(p);
            return new Params(key, p, true, offset);
        }

        public static Params ofPairPage(String key, String p, int offset) {
            Preconditions.checkArgument(offset >= 0);
            Preconditions.checkNotNull(key);
            Preconditions.checkNotNull(p);
            return new Params(key, p, false, offset);
        }
    }

    public static final class Result {
        public static Result EMPTY = new Result();
        public static final int SUCCESS = 0;

        public List<UserInfo2> items;
        /**
         * Only ofSuccess can set this; EMPTY and error results report false.
         */
        public boolean hasMore = false;
        public int code = 1;

        private Result() {
        }

        /**
         * Zero is refused, so a FollowException with code 0 makes PagedErrorMapper throw.
         */
        public static Result ofError(int code) {
            Preconditions.checkArgument(code != SUCCESS);
            Result r = new Result();
            r.code = code;
            return r;
        }

        public static Result ofSuccess(List<UserInfo2> items, boolean hasMore) {
            Preconditions.checkNotNull(items);
            Result r = new Result();
            r.items = items;
            r.hasMore = hasMore;
            r.code = SUCCESS;
            return r;
        }
    }
}
