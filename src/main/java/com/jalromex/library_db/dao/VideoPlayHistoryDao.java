/*
 * Room queries over the play-history table, each one except deleteById scoped to a userid. The
 * deletes differ only in scope: one child row, the row whose childId is 0, every row of a video,
 * or every row sharing an albumId or wanxiangId. Callers choose the scope by choosing the method.
 */
package com.jalromex.library_db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.jalromex.library_db.entity.VideoPlayHistoryEntity;

import java.util.List;

@Dao
public interface VideoPlayHistoryDao {

    /**
     * Only id can conflict, so an entity with id 0 always adds a row; saving the same video twice
     * this way leaves two rows unless the older one is deleted first.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(VideoPlayHistoryEntity entity);

    @Query("delete from VideoPlayHistoryEntity where userid=:userid and videoType=:videoType and videoId=:videoId and childId=:childId")
    void deleteChildItem(int userid, int videoType, int videoId, int childId);

    @Query("delete from VideoPlayHistoryEntity where userid=:userid and videoType=:videoType and videoId=:videoId and childId=0")
    void deleteCommItem(int userid, int videoType, int videoId);

    @Query("delete from VideoPlayHistoryEntity where userid=:userid and wanxiangId=:wanxiangId")
    void deleteWanxiangAllItem(int userid, int wanxiangId);

    @Query("delete from VideoPlayHistoryEntity where userid=:userid and albumId=:albumId")
    void deleteAlbumAllItem(int userid, int albumId);

    /**
     * Unlike deleteChildItem and deleteCommItem, childId is not matched, so the video's own row
     * and all its child rows are removed.
     */
    @Query("delete from VideoPlayHistoryEntity where userid=:userid and videoType=:videoType and videoId=:videoId")
    void deleteAlbumItem(int userid, int videoType, int videoId);

    @Query("delete from VideoPlayHistoryEntity where id= :id")
    void deleteById(long id);

    @Query("delete from VideoPlayHistoryEntity where userid=:userid")
    void deleteAll(int userid);

    @Query("select * from VideoPlayHistoryEntity where userid=:userid order by insertTime desc")
    List<VideoPlayHistoryEntity> selectAllHis(int userid);

    /**
     * Returns one row per distinct albumId, wanxiangId, videoType and videoId; with select * and
     * no aggregate, SQLite chooses which row of each group supplies the other columns.
     */
    @Query("select * from VideoPlayHistoryEntity where userid=:userid group by albumId, wanxiangId, videoType, videoId order by insertTime desc")
    List<VideoPlayHistoryEntity> selectAllHisByGroup(int userid);

    @Query("select * from VideoPlayHistoryEntity where userid=:userid and videoType=:videoType and videoId=:videoId and childId=:childId ")
    List<VideoPlayHistoryEntity> selectItem(int userid, int videoType, int videoId, int childId);

    @Query("select * from VideoPlayHistoryEntity where userid=:userid and videoType=:videoType and videoId=:videoId  order by insertTime desc")
    List<VideoPlayHistoryEntity> selectItem(int userid, int videoType, int videoId);
}
