/*
 * Maps VideoCache objects to the VIDEO_CACHE SQLite table for greenDAO, with one ordinal per
 * column shared by the schema, the bind methods and the cursor readers. Properties fixes each
 * field's ordinal, Java type and column name; createTable and dropTable issue the DDL; both
 * bindValues methods copy an entity into statement parameters at ordinal plus one; both readEntity
 * methods copy cursor columns at offset plus ordinal back into an entity. The _id column is the
 * key, left NULL for the database to fill when the entity's id is null and copied back after
 * insert. Adding or moving a column means changing all these places in the same order.
 */
package com.gartario.yixi.module.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_CACHE".
*/
public class VideoCacheDao extends AbstractDao<VideoCache, Long> {

    /**
     * Matches the table name quoted literally in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "VIDEO_CACHE";

    /**
     * Properties of entity VideoCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is the column position relative to the cursor
         * offset and one less than the bind index; true marks this as the primary key, stored in
         * the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class matches the primitive field and the NOT NULL column, which is why readEntity
         * calls getInt without a null check.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property DownloadId = new Property(2, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property DownloadURL = new Property(3, String.class, "downloadURL", false, "DOWNLOAD_URL");
        public final static Property SpeechId = new Property(4, String.class, "speechId", false, "SPEECH_ID");
        public final static Property BranchId = new Property(5, String.class, "branchId", false, "BRANCH_ID");
        public final static Property VideoId = new Property(6, String.class, "videoId", false, "VIDEO_ID");
        public final static Property RecordId = new Property(7, String.class, "recordId", false, "RECORD_ID");
        public final static Property WanXiangVideoId = new Property(8, String.class, "wanXiangVideoId", false, "WAN_XIANG_VIDEO_ID");
        public final static Property ActivityId = new Property(9, String.class, "activityId", false, "ACTIVITY_ID");
        public final static Property GoodsId = new Property(10, String.class, "goodsId", false, "GOODS_ID");
        public final static Property VideoImg = new Property(11, String.class, "videoImg", false, "VIDEO_IMG");
        public final static Property VideoTitle = new Property(12, String.class, "videoTitle", false, "VIDEO_TITLE");
        public final static Property VideoAuthor = new Property(13, String.class, "videoAuthor", false, "VIDEO_AUTHOR");
        public final static Property VideoTime = new Property(14, String.class, "videoTime", false, "VIDEO_TIME");
        public final static Property VideoPath = new Property(15, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property VideoContent = new Property(16, String.class, "videoContent", false, "VIDEO_CONTENT");
        public final static Property VideoProgress = new Property(17, String.class, "videoProgress", false, "VIDEO_PROGRESS");
        /**
         * Ordinal 18 is the last, giving 19 columns and bind indices 1 to 19.
         */
        public final static Property VideoAuthorID = new Property(18, String.class, "videoAuthorID", false, "VIDEO_AUTHOR_ID");
    }


    /**
     * Builds the DAO from its configuration alone, without a session.
     */
    public VideoCacheDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a DaoSession as well as the configuration.
     */
    public VideoCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, which in SQLite is the rowid itself, so inserting NULL
        // there makes SQLite pick the next row id; only TYPE is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"DOWNLOAD_ID\" TEXT," + // 2: downloadId
                "\"DOWNLOAD_URL\" TEXT," + // 3: downloadURL
                "\"SPEECH_ID\" TEXT," + // 4: speechId
                "\"BRANCH_ID\" TEXT," + // 5: branchId
                "\"VIDEO_ID\" TEXT," + // 6: videoId
                "\"RECORD_ID\" TEXT," + // 7: recordId
                "\"WAN_XIANG_VIDEO_ID\" TEXT," + // 8: wanXiangVideoId
                "\"ACTIVITY_ID\" TEXT," + // 9: activityId
                "\"GOODS_ID\" TEXT," + // 10: goodsId
                "\"VIDEO_IMG\" TEXT," + // 11: videoImg
                "\"VIDEO_TITLE\" TEXT," + // 12: videoTitle
                "\"VIDEO_AUTHOR\" TEXT," + // 13: videoAuthor
                "\"VIDEO_TIME\" TEXT," + // 14: videoTime
                "\"VIDEO_PATH\" TEXT," + // 15: videoPath
                "\"VIDEO_CONTENT\" TEXT," + // 16: videoContent
                "\"VIDEO_PROGRESS\" TEXT," + // 17: videoProgress
                "\"VIDEO_AUTHOR_ID\" TEXT);"); // 18: videoAuthorID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoCache entity) {
        // Clearing first matters because null fields are skipped rather than bound: a reused
        // statement would otherwise keep the previous entity's value in that slot, while a cleared
        // slot reads as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the database assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, since type is a primitive and cannot be null.
        stmt.bindLong(2, entity.getType());
 
        // getDownloadId never returns null, so this branch always binds, writing "0" when the
        // field is null or empty.
        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            // Bind index 3 is ordinal 2 plus one; each later field follows the same rule up to
            // index 19.
            stmt.bindString(3, downloadId);
        }
 
        String downloadURL = entity.getDownloadURL();
        if (downloadURL != null) {
            stmt.bindString(4, downloadURL);
        }
 
        String speechId = entity.getSpeechId();
        if (speechId != null) {
            stmt.bindString(5, speechId);
        }
 
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(6, branchId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(7, videoId);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(8, recordId);
        }
 
        String wanXiangVideoId = entity.getWanXiangVideoId();
        if (wanXiangVideoId != null) {
            stmt.bindString(9, wanXiangVideoId);
        }
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(10, activityId);
        }
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(11, goodsId);
        }
 
        String videoImg = entity.getVideoImg();
        if (videoImg != null) {
            stmt.bindString(12, videoImg);
        }
 
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(13, videoTitle);
        }
 
        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(14, videoAuthor);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(15, videoTime);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(16, videoPath);
        }
 
        String videoContent = entity.getVideoContent();
        if (videoContent != null) {
            stmt.bindString(17, videoContent);
        }
 
        String videoProgress = entity.getVideoProgress();
        if (videoProgress != null) {
            stmt.bindString(18, videoProgress);
        }
 
        String videoAuthorID = entity.getVideoAuthorID();
        if (videoAuthorID != null) {
            stmt.bindString(19, videoAuthorID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoCache entity) {
        // Same bindings as the DatabaseStatement version, for Android's SQLiteStatement; the two
        // must stay identical in order and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        // As above, this always binds because the getter replaces a missing value with "0".
        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(3, downloadId);
        }
 
        String downloadURL = entity.getDownloadURL();
        if (downloadURL != null) {
            stmt.bindString(4, downloadURL);
        }
 
        String speechId = entity.getSpeechId();
        if (speechId != null) {
            stmt.bindString(5, speechId);
        }
 
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(6, branchId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(7, videoId);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(8, recordId);
        }
 
        String wanXiangVideoId = entity.getWanXiangVideoId();
        if (wanXiangVideoId != null) {
            stmt.bindString(9, wanXiangVideoId);
        }
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(10, activityId);
        }
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(11, goodsId);
        }
 
        String videoImg = entity.getVideoImg();
        if (videoImg != null) {
            stmt.bindString(12, videoImg);
        }
 
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(13, videoTitle);
        }
 
        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(14, videoAuthor);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(15, videoTime);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(16, videoPath);
        }
 
        String videoContent = entity.getVideoContent();
        if (videoContent != null) {
            stmt.bindString(17, videoContent);
        }
 
        String videoProgress = entity.getVideoProgress();
        if (videoProgress != null) {
            stmt.bindString(18, videoProgress);
        }
 
        String videoAuthorID = entity.getVideoAuthorID();
        if (videoAuthorID != null) {
            stmt.bindString(19, videoAuthorID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoCache readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so each column index is offset
        // plus ordinal; with offset 3, for example, type is read from column 4 and videoAuthorID
        // from column 21.
        VideoCache entity = new VideoCache(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downloadId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // downloadURL
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // speechId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // branchId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // recordId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // wanXiangVideoId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // activityId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // goodsId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // videoImg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // videoTitle
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // videoAuthor
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // videoTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // videoPath
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // videoContent
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // videoProgress
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // videoAuthorID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoCache entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column mapping as
        // the readEntity that builds a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        // A NULL column sets downloadId to null, but getDownloadId will then report "0".
        entity.setDownloadId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownloadURL(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpeechId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBranchId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecordId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWanXiangVideoId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActivityId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGoodsId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideoImg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideoTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVideoAuthor(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVideoPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVideoContent(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVideoProgress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVideoAuthorID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoCache entity, long rowId) {
        // The row id returned by the insert is the _id value, because _id is the rowid alias;
        // storing it means the object now carries its own key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoCache entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(VideoCache entity) {
        // A null id means the entity has not been inserted or given an id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that rows of this entity may be updated, not only inserted.
        return true;
    }
    
}
