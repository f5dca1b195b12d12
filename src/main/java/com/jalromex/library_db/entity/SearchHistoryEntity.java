package com.jalromex.library_db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * 搜索历史，insertTime 为毫秒
 */
@Getter
@Setter
@Entity
public class SearchHistoryEntity {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private String name;

    private long insertTime;

    /**
     * insertTime is stamped from the wall clock when the object is built, not when the row is
     * saved.
     */
    public SearchHistoryEntity(String name) {
        this.name = name;
        this.insertTime = System.currentTimeMillis();
    }
}
