package com.wellatro.ad.data;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.SentReport;
import unnamed.DaoSession;

/** The table of the splash images on disk (title: image url, url: local file, time: end time). */
public class SplashLocalImageDao extends AdTableDao<SentReport> {
    public static final String TABLENAME = "SPLASH_LOCAL_IMAGE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property imageUrl = new Property(1, String.class, "title", false, "IMAGE_URL");
        public static final Property localFilePath = new Property(2, String.class, "url", false, "LOCAL_FILE_PATH");
        public static final Property endTime = new Property(3, long.class, "time", false, "END_TIME");
        public static final Property Json = new Property(4, String.class, JSON, false, "JSON");
    }

    public SplashLocalImageDao(DaoConfig config, DaoSession session) {
        super(config, session, SentReport.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.imageUrl, Properties.localFilePath, Properties.endTime, Properties.Json);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
