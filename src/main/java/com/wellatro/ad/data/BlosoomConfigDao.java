package com.wellatro.ad.data;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.BlossomAd;
import unnamed.DaoSession;

/** The table of the blossom ads. */
public class BlosoomConfigDao extends AdTableDao<BlossomAd> {
    public static final String TABLENAME = "BLOSOOM_CONFIG";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "recordId", true, "_id");
        public static final Property Aid = new Property(1, long.class, "adId", false, "AID");
        public static final Property Tid = new Property(2, String.class, "trackId", false, "TID");
        public static final Property ImageUrls = new Property(3, String.class, "rawImageUrls", false, "IMAGE_URLS");
        public static final Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public static final Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public static final Property LastShowTime = new Property(6, long.class, "lastShowTime", false, "LAST_SHOW_TIME");
        public static final Property Json = new Property(7, String.class, JSON, false, "JSON");
    }

    public BlosoomConfigDao(DaoConfig config, DaoSession session) {
        super(config, session, BlossomAd.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.Aid, Properties.Tid, Properties.ImageUrls, Properties.StartTime, Properties.EndTime, Properties.LastShowTime, Properties.Json);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
