/*
 * Room database declaration covering the four entity tables at schema version 1, with one abstract
 * DAO getter per table; AppDataBase_Impl supplies the getters and the create, validate and clear
 * logic. Any change to an entity's fields alters the schema that AppDataBase_Impl checks, so the
 * version has to change with it.
 */
package com.jalromex.library_db.manager;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jalromex.library_db.dao.PaperDownloadDao;
import com.jalromex.library_db.dao.SearchHistoryDao;
import com.jalromex.library_db.dao.VideoDownloadDao;
import com.jalromex.library_db.dao.VideoPlayHistoryDao;
import com.jalromex.library_db.entity.PaperDownloadEntity;
import com.jalromex.library_db.entity.SearchHistoryEntity;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;

@Database(entities = {VideoPlayHistoryEntity.class, VideoDownloadEntity.class, PaperDownloadEntity.class,
        SearchHistoryEntity.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    public abstract VideoPlayHistoryDao videoPlayHistoryDao();

    public abstract VideoDownloadDao videoDownloadDao();

    public abstract PaperDownloadDao paperDownloadDao();

    public abstract SearchHistoryDao searchHistoryDao();
}
