package com.wellatro.ad.data;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.PendingReport;
import unnamed.DaoSession;

/** The table of the pull-to-refresh ad images (title: image url, time: expire time). */
public class PTRImageConfigDao extends AdTableDao<PendingReport> {
    public static final String TABLENAME = "PTRIMAGE_CONFIG";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property imageUrl = new Property(1, String.class, "title", false, "IMAGE_URL");
        public static final Property expireTime = new Property(2, long.class, "time", false, "EXPIRE_TIME");
        public static final Property Json = new Property(3, String.class, JSON, false, "JSON");
    }

    public PTRImageConfigDao(DaoConfig config, DaoSession session) {
        super(config, session, PendingReport.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.imageUrl, Properties.expireTime, Properties.Json);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
