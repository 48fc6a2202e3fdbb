package com.wellatro.ad.data;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.AdRecord;
import unnamed.DaoSession;

/** The table of the files downloaded for ads (label: resource url, detail: file path). */
public class AdDownloadFileDao extends AdTableDao<AdRecord> {
    public static final String TABLENAME = "AD_DOWNLOAD_FILE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "sequence", true, "_id");
        public static final Property ResourceUrl = new Property(1, String.class, "label", false, "RESOURCE_URL");
        public static final Property FilePath = new Property(2, String.class, "detail", false, "FILE_PATH");
        public static final Property Json = new Property(3, String.class, JSON, false, "JSON");
    }

    public AdDownloadFileDao(DaoConfig config, DaoSession session) {
        super(config, session, AdRecord.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.ResourceUrl, Properties.FilePath, Properties.Json);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
