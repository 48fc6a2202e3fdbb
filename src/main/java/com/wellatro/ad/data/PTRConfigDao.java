package com.wellatro.ad.data;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.AdInfo;
import unnamed.DaoSession;

/** The table of the pull-to-refresh ads. */
public class PTRConfigDao extends AdTableDao<AdInfo> {
    public static final String TABLENAME = "PTRCONFIG";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "recordId", true, "_id");
        public static final Property adId = new Property(1, long.class, "adId", false, "AD_ID");
        public static final Property title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property source = new Property(3, String.class, "source", false, "SOURCE");
        public static final Property startTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public static final Property endTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public static final Property updateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
        public static final Property Json = new Property(7, String.class, JSON, false, "JSON");
    }

    public PTRConfigDao(DaoConfig config, DaoSession session) {
        super(config, session, AdInfo.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.adId, Properties.title, Properties.source, Properties.startTime, Properties.endTime, Properties.updateTime, Properties.Json);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
