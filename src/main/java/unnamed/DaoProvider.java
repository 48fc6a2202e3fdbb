package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the favourites database (favorites, tags and their links; rows carry the user id) and
 * hands out its DAOs.
 */
public class DaoProvider {
    private static Database db;
    private static FavoriteDao favoriteDao;
    private static TagDao tagDao;
    private static FavoriteTagDao favoriteTagDao;

    private static synchronized Database db() {
        if (db == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(HipuApplication.getInstanceApplication(),
                    "favorite_tags.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase sqLiteDatabase) {
                    Database created = new StandardDatabase(sqLiteDatabase);
                    FavoriteDao.createTable(created, true);
                    TagDao.createTable(created, true);
                    FavoriteTagDao.createTable(created, true);
                }

                @Override
                public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                }
            };
            db = new StandardDatabase(helper.getWritableDatabase());
        }
        return db;
    }

    private static DaoConfig config(Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig config = new DaoConfig(db(), daoClass);
        config.initIdentityScope(IdentityScopeType.None);
        return config;
    }

    public static synchronized FavoriteDao getFavoriteDao() {
        if (favoriteDao == null) {
            favoriteDao = new FavoriteDao(config(FavoriteDao.class));
        }
        return favoriteDao;
    }

    public static synchronized TagDao getTagDao() {
        if (tagDao == null) {
            tagDao = new TagDao(config(TagDao.class));
        }
        return tagDao;
    }

    public static synchronized FavoriteTagDao getFavoriteTagDao() {
        if (favoriteTagDao == null) {
            favoriteTagDao = new FavoriteTagDao(config(FavoriteTagDao.class));
        }
        return favoriteTagDao;
    }
}
