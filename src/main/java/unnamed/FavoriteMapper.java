package unnamed;

import com.wellatro.news.favorite.data.dao.FavoriteTagDao;

import java.util.ArrayList;

/**
 * Turns favourites and tags from their database rows into models and back. A favourite read
 * from the database gets its tags from the link table.
 */
public class FavoriteMapper {

    public static NewsItem4 toItem(FavoriteEntity entity) {
        NewsItem4 item = NewsItem4.ItemType.HUACI.name().equals(entity.getType()) ? new HuaciItem() : new NewsItem4();
        item.uid = entity.getUid();
        item.docId = entity.getDocId();
        item.userId = entity.getUserId();
        item.updateTime = entity.getUpdateTime();
        item.createTime = entity.getCreateTime();
        item.type = NewsItem4.ItemType.valueOf(entity.getType());
        item.title = entity.getTitle();
        item.image = entity.getImage();
        item.galleryCount = entity.getGalleryCount();
        item.tags = new ArrayList<>();
        item.favorites = new ArrayList<>();
        for (FavoriteTagEntity link : DaoProvider.getFavoriteTagDao().queryBuilder()
                .where(FavoriteTagDao.Properties.b.eq(item.uid)).list()) {
            TagEntity tag = DaoProvider.getTagDao().load(link.getTagId());
            if (tag != null) {
                item.tags.add(tag.getTagName());
                item.favorites.add(toFavoriteEntry(tag));
            }
        }
        return item;
    }

    /** Null for an item without a uid or type, which the table can't hold. */
    public static FavoriteEntity toEntity(NewsItem4 item) {
        if (item == null || item.uid == null || item.type == null) {
            return null;
        }
        FavoriteEntity entity = new FavoriteEntity();
        entity.setUid(item.uid);
        entity.setDocId(item.docId);
        entity.setUserId(item.userId);
        entity.setUpdateTime(item.updateTime);
        entity.setCreateTime(item.createTime);
        entity.setType(item.type.name());
        entity.setTitle(item.title);
        entity.setImage(item.image);
        entity.setGalleryCount(item.galleryCount);
        return entity;
    }

    public static FavoriteEntry toFavoriteEntry(TagEntity entity) {
        FavoriteEntry entry = new FavoriteEntry(entity.getTagName());
        entry.uid = entity.getUid();
        entry.userId = entity.getUserId();
        return entry;
    }

    public static TagEntity toTagEntity(FavoriteEntry entry) {
        return new TagEntity(entry.uid, entry.userId, entry.text, entry.uid);
    }
}
