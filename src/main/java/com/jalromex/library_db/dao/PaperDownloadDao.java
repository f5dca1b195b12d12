/*
 * Room data access for paper download records: rows are added with insert, which returns the new
 * row id, changed with update, and read or removed per user, per paper and chapter, or by row id.
 */
package com.jalromex.library_db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jalromex.library_db.entity.PaperDownloadEntity;

import java.util.List;

@Dao
public interface PaperDownloadDao {

    @Insert
    long insert(PaperDownloadEntity paperDownloadEntity);

    @Update
    void update(PaperDownloadEntity paperDownloadEntity);

    @Query("DELETE FROM PAPER_DOWNLOAD_TABLE  WHERE   id = :deleteId")
    void deleteById(long deleteId);

    @Query("SELECT * FROM PAPER_DOWNLOAD_TABLE WHERE userId = :userId ORDER BY DOWNLOAD_TIME ASC")
    List<PaperDownloadEntity> selectAll(int userId);

    /**
     * Only rows whose IsComplete column is false, newest download time first, unlike selectAll
     * which lists all of a user's rows oldest first.
     */
    @Query("SELECT * FROM PAPER_DOWNLOAD_TABLE WHERE IsComplete = false AND userId = :userId ORDER BY DOWNLOAD_TIME DESC")
    List<PaperDownloadEntity> selectAllDownload(int userId);

    @Query("DELETE FROM PAPER_DOWNLOAD_TABLE WHERE userId = :userId")
    void deleteAll(int userId);


    /**
     * 删除某一项的所有下载记录,无论是部分下载还是完整下载。
     */
    @Query("DELETE FROM PAPER_DOWNLOAD_TABLE  WHERE   paper_id=:paperId AND userId = :userId AND chapter_id = :chapterId")
    void deleteItem(int userId,int paperId,int chapterId);


    /**
     * Returns a list since several rows may match one user, paper and chapter; deleteItem removes
     * that same set.
     */
    @Query("SELECT * FROM PAPER_DOWNLOAD_TABLE WHERE   paper_id=:paperId AND userId = :userId AND chapter_id = :chapterId")
    List<PaperDownloadEntity> selectItem(int userId,int paperId,int chapterId);
}
