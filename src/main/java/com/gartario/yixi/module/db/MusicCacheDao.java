/*
 * Maps MusicCache objects to rows of MUSIC_CACHE through the hooks greenDAO's AbstractDao calls
 * when inserting, updating and loading. Properties gives each field an ordinal that fixes its
 * column position. bindValues binds a field at ordinal + 1 as the one-based statement index, and
 * readEntity reads it from cursor column offset + ordinal. createTable and dropTable are static,
 * so MigrationHelper and schema setup can call them without an instance. The ordinals, the CREATE
 * TABLE column order, the bind indices and the read offsets must stay in step for a row to
 * round-trip.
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
 * DAO for table "MUSIC_CACHE".
*/
public class MusicCacheDao extends AbstractDao<MusicCache, Long> {

    public static final String TABLENAME = "MUSIC_CACHE";

    /**
     * Properties of entity MusicCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are the ordinal used as column index and the Java type, then the field name,
         * whether it is the primary key, and the SQL column name. MigrationHelper fills a new
         * column with 0 only when its type is primitive, such as int.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class makes TYPE primitive, matching its NOT NULL column.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property DownloadId = new Property(2, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property DownloadURL = new Property(3, String.class, "downloadURL", false, "DOWNLOAD_URL");
        public final static Property SpeechId = new Property(4, String.class, "speechId", false, "SPEECH_ID");
        public final static Property BranchId = new Property(5, String.class, "branchId", false, "BRANCH_ID");
        public final static Property VideoId = new Property(6, String.class, "videoId", false, "VIDEO_ID");
        public final static Property VideoImg = new Property(7, String.class, "videoImg", false, "VIDEO_IMG");
        public final static Property VideoTitle = new Property(8, String.class, "videoTitle", false, "VIDEO_TITLE");
        public final static Property VideoAuthor = new Property(9, String.class, "videoAuthor", false, "VIDEO_AUTHOR");
        public final static Property VideoTime = new Property(10, String.class, "videoTime", false, "VIDEO_TIME");
        public final static Property VideoPath = new Property(11, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property VideoProgress = new Property(12, String.class, "videoProgress", false, "VIDEO_PROGRESS");
    }


    /**
     * Constructor without a session; the second one also links the DAO to a DaoSession.
     */
    public MusicCacheDao(DaoConfig config) {
        super(config);
    }
    
    public MusicCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, which is why
        // MigrationHelper renames the old table before calling this.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns it when left NULL. Only TYPE is NOT NULL;
        // every text column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"DOWNLOAD_ID\" TEXT ," + // 2: downloadId
                "\"DOWNLOAD_URL\" TEXT ," + // 3: downloadURL
                "\"SPEECH_ID\" TEXT ," + // 4: speechId
                "\"BRANCH_ID\" TEXT ," + // 5: branchId
                "\"VIDEO_ID\" TEXT ," + // 6: videoId
                "\"VIDEO_IMG\" TEXT ," + // 7: videoImg
                "\"VIDEO_TITLE\" TEXT ," + // 8: videoTitle
                "\"VIDEO_AUTHOR\" TEXT ," + // 9: videoAuthor
                "\"VIDEO_TIME\" TEXT ," + // 10: videoTime
                "\"VIDEO_PATH\" TEXT ," + // 11: videoPath
                "\"VIDEO_PROGRESS\" TEXT);"); // 12: videoProgress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicCache entity) {
        // Bindings are cleared first so that a slot skipped below for a null field binds as NULL,
        // not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slot 1 is _id; leaving it NULL on insert lets SQLite choose the row id, which is
            // later handed to updateKeyAfterInsert.
            stmt.bindLong(1, id);
        }
 
        // type is always bound, since it cannot be null.
        stmt.bindLong(2, entity.getType());
 
        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            // Slot numbers are Properties ordinals plus one; DownloadId has ordinal 2 and binds at
            // index 3.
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
 
        String videoImg = entity.getVideoImg();
        if (videoImg != null) {
            stmt.bindString(8, videoImg);
        }
 
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(9, videoTitle);
        }
 
        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(10, videoAuthor);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(11, videoTime);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(12, videoPath);
        }
 
        String videoProgress = entity.getVideoProgress();
        if (videoProgress != null) {
            stmt.bindString(13, videoProgress);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for calls made with a raw Android
     * SQLiteStatement; a change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicCache entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getType());
 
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
 
        String videoImg = entity.getVideoImg();
        if (videoImg != null) {
            stmt.bindString(8, videoImg);
        }
 
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(9, videoTitle);
        }
 
        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(10, videoAuthor);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(11, videoTime);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(12, videoPath);
        }
 
        String videoProgress = entity.getVideoProgress();
        if (videoProgress != null) {
            stmt.bindString(13, videoProgress);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key is read from there and
        // may be NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MusicCache readEntity(Cursor cursor, int offset) {
        // Builds the entity straight from columns offset through offset + 12, in Properties order.
        // With offset 3, the title is read from column 11. Text columns are checked for NULL
        // first; type is read directly because its column is NOT NULL.
        MusicCache entity = new MusicCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downloadId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // downloadURL
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // speechId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // branchId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoTitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // videoAuthor
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // videoTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // videoPath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // videoProgress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MusicCache entity, int offset) {
        // Refreshes an existing instance in place, using the same column layout as the
        // constructing version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setDownloadId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownloadURL(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpeechId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBranchId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideoAuthor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideoPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideoProgress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MusicCache entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; storing it lets later updates
        // and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MusicCache entity) {
        // Null-safe, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MusicCache entity) {
        // Requires a non-null entity; true once an id is set, whether by insert or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Stored entities may be changed later through update.
        return true;
    }
    
}
