package com.wellatro.ad.data;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.AdItem;
import unnamed.DaoSession;

/** The table of the feed ad cards. */
public class AdvertisementCardDao extends AdTableDao<AdItem> {
    public static final String TABLENAME = "ADVERTISEMENT_CARD";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "recordId", true, "_id");
        public static final Property Aid = new Property(1, long.class, "adId", false, "AID");
        public static final Property AdType = new Property(2, int.class, "adType", false, "AD_TYPE");
        public static final Property template = new Property(3, int.class, "template", false, "TEMPLATE");
        public static final Property DownloadId = new Property(4, long.class, "downloadId", false, "DOWNLOAD_ID");
        public static final Property DownloadStatus = new Property(5, int.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public static final Property ExpireTime = new Property(6, long.class, "expireTime", false, "EXPIRE_TIME");
        public static final Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property ImageUrls = new Property(8, String.class, "rawImageUrls", false, "IMAGE_URLS");
        public static final Property LocalImagePath = new Property(9, String.class, "localImagePath", false, "LOCAL_IMAGE_PATH");
        public static final Property StartTime = new Property(10, long.class, "startTime", false, "START_TIME");
        public static final Property endTime = new Property(11, long.class, "endTime", false, "END_TIME");
        public static final Property Json = new Property(12, String.class, JSON, false, "JSON");
    }

    public AdvertisementCardDao(DaoConfig config, DaoSession session) {
        super(config, session, AdItem.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.Aid, Properties.AdType, Properties.template, Properties.DownloadId, Properties.DownloadStatus, Properties.ExpireTime, Properties.ImageUrl, Properties.ImageUrls, Properties.LocalImagePath, Properties.StartTime, Properties.endTime, Properties.Json);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
