/*
 * Maps MusicHistory objects to rows of MUSIC_HISTORY through greenDAO's AbstractDao hooks. Each
 * Properties ordinal is the cursor column offset, and plus one it is the statement bind index.
 * duration and current are primitive longs in NOT NULL columns, always bound and read without a
 * null check. The static createTable and dropTable serve schema setup and MigrationHelper.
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
 * DAO for table "MUSIC_HISTORY".
*/
public class MusicHistoryDao extends AbstractDao<MusicHistory, Long> {

    public static final String TABLENAME = "MUSIC_HISTORY";

    /**
     * Properties of entity MusicHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must match the column order in createTable and the parameter order of
         * the MusicHistory constructor.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SongId = new Property(1, String.class, "songId", false, "SONG_ID");
        public final static Property SongName = new Property(2, String.class, "songName", false, "SONG_NAME");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        /**
         * long.class marks these as primitive, so MigrationHelper writes 0 into them when they are
         * new, which keeps NOT NULL satisfied.
         */
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
        public final static Property Current = new Property(6, long.class, "current", false, "CURRENT");
    }


    public MusicHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public MusicHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation do nothing; MigrationHelper calls this right after
        // moving the old table aside.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SONG_ID\" TEXT ," + // 1: songId
                "\"SONG_NAME\" TEXT ," + // 2: songName
                "\"AUTHOR\" TEXT ," + // 3: author
                "\"URL\" TEXT ," + // 4: url
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"CURRENT\" INTEGER NOT NULL);"); // 6: current
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicHistory entity) {
        // Clearing first makes the fields left unbound below NULL, rather than values from the
        // last entity bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound on insert lets SQLite assign it; updateKeyAfterInsert copies it
        // back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String songId = entity.getSongId();
        if (songId != null) {
            stmt.bindString(2, songId);
        }
 
        String songName = entity.getSongName();
        if (songName != null) {
            stmt.bindString(3, songName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        // Bound unconditionally as primitives: a current of 0 stores 0, never NULL.
        stmt.bindLong(6, entity.getDuration());
 
        stmt.bindLong(7, entity.getCurrent());
    }

    /**
     * Mirror of the DatabaseStatement version for a raw SQLiteStatement; both must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String songId = entity.getSongId();
        if (songId != null) {
            stmt.bindString(2, songId);
        }
 
        String songName = entity.getSongName();
        if (songName != null) {
            stmt.bindString(3, songName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        stmt.bindLong(6, entity.getDuration());
 
        stmt.bindLong(7, entity.getCurrent());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MusicHistory readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 6. With offset 0, url comes from column 4 and duration
        // from column 5.
        MusicHistory entity = new MusicHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // songId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // songName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.getLong(offset + 5), // duration
            cursor.getLong(offset + 6) // current
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MusicHistory entity, int offset) {
        // Same layout as the constructing form, but writes into an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSongId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSongName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setCurrent(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MusicHistory entity, long rowId) {
        // Records the row id assigned on insert, so the entity can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MusicHistory entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MusicHistory entity) {
        // entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Stored rows may be changed through update.
        return true;
    }
    
}
