/*
 * Room queries for VideoDownloadEntity rows; all but deleteById filter by userid, and list queries
 * return the newest insertTime first.
 */
package com.jalromex.library_db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.jalromex.library_db.entity.VideoDownloadEntity;

import java.util.List;

@Dao
public interface VideoDownloadDao {

    /**
     * Only id can conflict, so an entity with id 0 always gets a new row, while one reusing an
     * existing id is skipped and Room returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(VideoDownloadEntity entity);

    @Update
    void update(VideoDownloadEntity entity);

    /**
     * Dimension is not matched, so every quality stored for this video is removed together.
     */
    @Query("delete from VideoDownloadEntity where userid=:userid and videoType=:videoType and videoId=:videoId")
    void deleteItem(int userid, int videoType, int videoId);

    @Query("delete from VideoDownloadEntity where id=:id")
    void deleteById(long id);

    @Query("delete from VideoDownloadEntity where userid=:userid")
    void deleteAll(int userid);

    @Query("select * from VideoDownloadEntity where userid=:userid order by insertTime desc")
    List<VideoDownloadEntity> selectAll(int userid);

    /**
     * 未完成（status != 3）的下载
     */
    @Query("select * from VideoDownloadEntity where userid=:userid and status!=3 order by insertTime desc")
    List<VideoDownloadEntity> selectAllDownload(int userid);

    /**
     * Can return several rows for one video, one per dimension stored.
     */
    @Query("select * from VideoDownloadEntity where userid=:userid and videoType=:videoType and videoId=:videoId ")
    List<VideoDownloadEntity> selectItem(int userid, int videoType, int videoId);
}
