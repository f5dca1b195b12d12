/*
 * Carries four per-user counters from a response, each bound by @SerializedName to its snake_case
 * JSON key. The fields are boxed Integer, so a count missing from the JSON stays null rather than
 * 0.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

public class ApiUserNumCountEntity {

    /**
     * Callers that unbox any of these getters into an int get a NullPointerException when the
     * count was absent, so check for null first.
     */
    @SerializedName("my_course_count")
    private Integer myCourseCount;
    @SerializedName("after_look_count")
    private Integer afterLookCount;
    @SerializedName("collection_count")
    private Integer collectionCount;
    @SerializedName("comment_thumb_count")
    private Integer commentThumbCount;

    public Integer getMyCourseCount() {
        return myCourseCount;
    }

    public void setMyCourseCount(Integer myCourseCount) {
        this.myCourseCount = myCourseCount;
    }

    public Integer getAfterLookCount() {
        return afterLookCount;
    }

    public void setAfterLookCount(Integer afterLookCount) {
        this.afterLookCount = afterLookCount;
    }

    public Integer getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(Integer collectionCount) {
        this.collectionCount = collectionCount;
    }

    public Integer getCommentThumbCount() {
        return commentThumbCount;
    }

    public void setCommentThumbCount(Integer commentThumbCount) {
        this.commentThumbCount = commentThumbCount;
    }
}
