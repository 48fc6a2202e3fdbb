package com.wellatro.ad.data;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.SplashConfig;
import unnamed.DaoSession;

/** The table of the splash ads. */
public class SplashScreenConfigDao extends AdTableDao<SplashConfig> {
    public static final String TABLENAME = "SPLASH_SCREEN_CONFIG";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "configId", true, "_id");
        public static final Property adId = new Property(1, long.class, "adId", false, "AD_ID");
        public static final Property template = new Property(2, int.class, "template", false, "TEMPLATE");
        public static final Property imageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property videoUrl = new Property(4, String.class, "videoUrl", false, "VIDEO_URL");
        public static final Property startTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public static final Property endTime = new Property(6, long.class, "endTime", false, "END_TIME");
        public static final Property Json = new Property(7, String.class, JSON, false, "JSON");
    }

    public SplashScreenConfigDao(DaoConfig config, DaoSession session) {
        super(config, session, SplashConfig.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.adId, Properties.template, Properties.imageUrl, Properties.videoUrl, Properties.startTime, Properties.endTime, Properties.Json);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
