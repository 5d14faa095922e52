/*
 * Maps OwnDownloadInfo to the OWN_DOWNLOAD_INFO table for greenDAO. bindValues writes an entity
 * into an insert or update statement, and readEntity fills one from a cursor row.
 * updateKeyAfterInsert writes the new row id back. These parts and the Properties all rely on one
 * column order: Property ordinal n is bind index n+1 and cursor column offset+n. Adding or moving
 * a column means changing createTable, Properties, bindValues, readEntity and the entity's
 * constructor together.
 */
package com.talrivel.peisheng.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.peisheng.course96k.download.entity.OwnDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the OWN_DOWNLOAD_INFO table, in the form greenDAO's generator writes.
 */
public class OwnDownloadInfoDao extends AbstractDao<OwnDownloadInfo, Long> {

    /**
     * The same name appears quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "OWN_DOWNLOAD_INFO";

    /**
     * The columns, in table order.
     */
    public static class Properties {
        /**
         * The key column is "_id"; ordinal 0 maps to bind index 1 and cursor column offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property CourseId = new Property(3, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(4, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property CatalogName = new Property(6, String.class, "catalogName", false, "CATALOG_NAME");
        public final static Property ParentName = new Property(7, String.class, "parentName", false, "PARENT_NAME");
        /**
         * Booleans are stored as INTEGER 0 or 1.
         */
        public final static Property Catalog = new Property(8, boolean.class, "catalog", false, "CATALOG");
        public final static Property Video = new Property(9, boolean.class, "video", false, "VIDEO");
        public final static Property ParentCatalogIndex = new Property(10, int.class, "parentCatalogIndex", false, "PARENT_CATALOG_INDEX");
        public final static Property CatalogIndex = new Property(11, int.class, "catalogIndex", false, "CATALOG_INDEX");
        public final static Property CourseIndex = new Property(12, int.class, "courseIndex", false, "COURSE_INDEX");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        public final static Property Size = new Property(14, long.class, "size", false, "SIZE");
    }

    public OwnDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true gives CREATE TABLE IF NOT EXISTS "OWN_DOWNLOAD_INFO" (...), and false
        // gives a plain CREATE TABLE.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns may be NULL; columns of Java primitives are NOT NULL, since those fields
        // always have a value.
        db.execSQL("CREATE TABLE " + constraint + "\"OWN_DOWNLOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DOWNLOAD_ID\" TEXT," +
                "\"URL\" TEXT," +
                "\"COURSE_ID\" TEXT," +
                "\"COURSE_NAME\" TEXT," +
                "\"IMAGE_URL\" TEXT," +
                "\"CATALOG_NAME\" TEXT," +
                "\"PARENT_NAME\" TEXT," +
                "\"CATALOG\" INTEGER NOT NULL ," +
                "\"VIDEO\" INTEGER NOT NULL ," +
                "\"PARENT_CATALOG_INDEX\" INTEGER NOT NULL ," +
                "\"CATALOG_INDEX\" INTEGER NOT NULL ," +
                "\"COURSE_INDEX\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"SIZE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWN_DOWNLOAD_INFO\"");
    }

    /**
     * Skips null, leaving the slot as cleared, so a null field is stored as SQL NULL.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnDownloadInfo entity) {
        // greenDAO reuses compiled statements, so without clearing, a null field would keep the
        // previous entity's bound value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getDownloadId());
        bindText(stmt, 3, entity.getUrl());
        bindText(stmt, 4, entity.getCourseId());
        bindText(stmt, 5, entity.getCourseName());
        bindText(stmt, 6, entity.getImageUrl());
        bindText(stmt, 7, entity.getCatalogName());
        bindText(stmt, 8, entity.getParentName());
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(9, entity.isCatalog() ? 1L : 0L);
        stmt.bindLong(10, entity.isVideo() ? 1L : 0L);
        stmt.bindLong(11, entity.getParentCatalogIndex());
        stmt.bindLong(12, entity.getCatalogIndex());
        stmt.bindLong(13, entity.getCourseIndex());
        stmt.bindLong(14, entity.getStatus());
        // Bind indexes run one above the Property ordinal; for example, Size has ordinal 14 and
        // binds at 15.
        stmt.bindLong(15, entity.getSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnDownloadInfo entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column, read at offset.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Returns null for SQL NULL, where getString alone may not.
     */
    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public OwnDownloadInfo readEntity(Cursor cursor, int offset) {
        OwnDownloadInfo entity = new OwnDownloadInfo();
        // Creates an empty entity, then fills it through the overload below, so reading logic
        // lives in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OwnDownloadInfo entity, int offset) {
        // Columns are read at offset plus ordinal; with offset 0, size comes from column 14. The
        // offset lets callers read this entity from a cursor whose columns start later.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDownloadId(text(cursor, offset + 1));
        entity.setUrl(text(cursor, offset + 2));
        entity.setCourseId(text(cursor, offset + 3));
        entity.setCourseName(text(cursor, offset + 4));
        entity.setImageUrl(text(cursor, offset + 5));
        entity.setCatalogName(text(cursor, offset + 6));
        entity.setParentName(text(cursor, offset + 7));
        // != 0 reverses the 1/0 storage, so any nonzero value reads as true.
        entity.setCatalog(cursor.getShort(offset + 8) != 0);
        entity.setVideo(cursor.getShort(offset + 9) != 0);
        entity.setParentCatalogIndex(cursor.getInt(offset + 10));
        entity.setCatalogIndex(cursor.getInt(offset + 11));
        entity.setCourseIndex(cursor.getInt(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setSize(cursor.getLong(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(OwnDownloadInfo entity, long rowId) {
        // The row id is written into the entity, so the same object can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OwnDownloadInfo entity) {
        // A null entity gives a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(OwnDownloadInfo entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update() write rows of this table.
        return true;
    }
}
