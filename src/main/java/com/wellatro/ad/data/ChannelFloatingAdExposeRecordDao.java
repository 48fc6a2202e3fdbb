package com.wellatro.ad.data;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.ChannelFloatingAdExposeRecord;
import unnamed.DaoSession;

/** The table of when a channel last showed a floating ad group. */
public class ChannelFloatingAdExposeRecordDao extends AdTableDao<ChannelFloatingAdExposeRecord> {
    public static final String TABLENAME = "CHANNEL_FLOATING_AD_EXPOSE_RECORD";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ChannelId = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public static final Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public static final Property ExposeTime = new Property(3, long.class, "exposeTime", false, "EXPOSE_TIME");
        public static final Property Json = new Property(4, String.class, JSON, false, "JSON");
    }

    public ChannelFloatingAdExposeRecordDao(DaoConfig config, DaoSession session) {
        super(config, session, ChannelFloatingAdExposeRecord.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.ChannelId, Properties.GroupId, Properties.ExposeTime, Properties.Json);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
