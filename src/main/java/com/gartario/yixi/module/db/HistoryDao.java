/*
 * greenDAO DAO mapping History to the HISTORY table. Properties gives each field its index and
 * column name, and createTable builds the columns in that same order. bindValues writes a History
 * into an insert or update statement at index plus one, and readEntity rebuilds one from a cursor
 * starting at a column offset. After an insert, updateKeyAfterInsert copies SQLite's row id back
 * into the entity, which is how hasKey and getKey later see it as stored.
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
 * DAO for table "HISTORY".
*/
public class HistoryDao extends AbstractDao<History, Long> {

    public static final String TABLENAME = "HISTORY";

    /**
     * Properties of entity History.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 is the key: column _id, typed Long so it can be null before insert. The ordinals
         * here must match the CREATE TABLE order, the binding slots and the cursor offsets below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property SpeechId = new Property(2, String.class, "speechId", false, "SPEECH_ID");
        public final static Property BranchId = new Property(3, String.class, "branchId", false, "BRANCH_ID");
        public final static Property RecordId = new Property(4, String.class, "recordId", false, "RECORD_ID");
        public final static Property WanXiangId = new Property(5, String.class, "wanXiangId", false, "WAN_XIANG_ID");
        public final static Property VideoImg = new Property(6, String.class, "videoImg", false, "VIDEO_IMG");
        public final static Property VideoTitle = new Property(7, String.class, "videoTitle", false, "VIDEO_TITLE");
        public final static Property VideoAuthor = new Property(8, String.class, "videoAuthor", false, "VIDEO_AUTHOR");
        public final static Property PlayDate = new Property(9, String.class, "playDate", false, "PLAY_DATE");
    }


    public HistoryDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on a database that already has the table,
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert with no id
        // gets a fresh value; TYPE is NOT NULL because the field is a primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"SPEECH_ID\" TEXT ," + // 2: speechId
                "\"BRANCH_ID\" TEXT ," + // 3: branchId
                "\"RECORD_ID\" TEXT ," + // 4: recordId
                "\"WAN_XIANG_ID\" TEXT ," + // 5: wanXiangId
                "\"VIDEO_IMG\" TEXT ," + // 6: videoImg
                "\"VIDEO_TITLE\" TEXT ," + // 7: videoTitle
                "\"VIDEO_AUTHOR\" TEXT ," + // 8: videoAuthor
                "\"PLAY_DATE\" TEXT);"); // 9: playDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, History entity) {
        // Statements are reused and null fields below are skipped rather than bound, so clearing
        // first turns every skipped slot into NULL instead of the previous row's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so the row gets its id from SQLite on insert.
        Long id = entity.getId();
        if (id != null) {
            // Slot numbers are the property index plus one because SQL parameters count from 1;
            // for example, speechId at index 2 binds to slot 3.
            stmt.bindLong(1, id);
        }
 
        // type is always bound, never skipped, because an int cannot be null.
        stmt.bindLong(2, entity.getType());
 
        String speechId = entity.getSpeechId();
        if (speechId != null) {
            stmt.bindString(3, speechId);
        }
 
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(4, branchId);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(5, recordId);
        }
 
        String wanXiangId = entity.getWanXiangId();
        if (wanXiangId != null) {
            stmt.bindString(6, wanXiangId);
        }
 
        String videoImg = entity.getVideoImg();
        if (videoImg != null) {
            stmt.bindString(7, videoImg);
        }
 
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(8, videoTitle);
        }
 
        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(9, videoAuthor);
        }
 
        String playDate = entity.getPlayDate();
        if (playDate != null) {
            stmt.bindString(10, playDate);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, but for a raw SQLiteStatement; keep
     * the two identical when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, History entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getType());
 
        String speechId = entity.getSpeechId();
        if (speechId != null) {
            stmt.bindString(3, speechId);
        }
 
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(4, branchId);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(5, recordId);
        }
 
        String wanXiangId = entity.getWanXiangId();
        if (wanXiangId != null) {
            stmt.bindString(6, wanXiangId);
        }
 
        String videoImg = entity.getVideoImg();
        if (videoImg != null) {
            stmt.bindString(7, videoImg);
        }
 
        String videoTitle = entity.getVideoTitle();
        if (videoTitle != null) {
            stmt.bindString(8, videoTitle);
        }
 
        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(9, videoAuthor);
        }
 
        String playDate = entity.getPlayDate();
        if (playDate != null) {
            stmt.bindString(10, playDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public History readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor order. Only type is read without an isNull check,
        // because the schema forbids NULL there; the text columns map SQL NULL back to null.
        History entity = new History( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // speechId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // branchId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // wanXiangId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoImg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoAuthor
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // playDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        // Fills an existing entity using the same offsets as the other readEntity, overwriting
        // every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setSpeechId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBranchId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecordId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWanXiangId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoAuthor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlayDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(History entity, long rowId) {
        // rowId is the value SQLite assigned to _id, so after an insert with a null id the entity
        // carries its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(History entity) {
        // Returns null both for a null entity and for one not inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(History entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
