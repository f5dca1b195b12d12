/*
 * Declares the Room operations for search history: an insert that skips conflicting rows, full and
 * ten-newest reads ordered by insertTime, and deletes by id or of every row.
 */
package com.jalromex.library_db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.jalromex.library_db.entity.SearchHistoryEntity;

import java.util.List;

@Dao
public interface SearchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)  //没有就插入
    long insert(SearchHistoryEntity entity);

    @Query("select * from SearchHistoryEntity order by insertTime desc")
    List<SearchHistoryEntity> selectHis();

    /**
     * Returns at most ten rows, or fewer when the table holds fewer.
     */
    @Query("select * from SearchHistoryEntity order by insertTime desc limit 10")
    List<SearchHistoryEntity> selectHisLast10();

    @Query("delete from SearchHistoryEntity where id=:aLong")
    void deleteById(long aLong);

    @Query("delete from SearchHistoryEntity")
    void deleteAll();
}
