package com.wellatro.ad.data;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.FloatingAdExposeRecord;
import unnamed.DaoSession;

/** The table of when each floating ad was last shown. */
public class FloatingAdExposeRecordDao extends AdTableDao<FloatingAdExposeRecord> {
    public static final String TABLENAME = "FLOATING_AD_EXPOSE_RECORD";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Aid = new Property(1, Long.class, "aid", false, "AID");
        public static final Property Tid = new Property(2, String.class, "tid", false, "TID");
        public static final Property ExposeTime = new Property(3, long.class, "exposeTime", false, "EXPOSE_TIME");
        public static final Property Json = new Property(4, String.class, JSON, false, "JSON");
    }

    public FloatingAdExposeRecordDao(DaoConfig config, DaoSession session) {
        super(config, session, FloatingAdExposeRecord.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.Aid, Properties.Tid, Properties.ExposeTime, Properties.Json);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
