/*
 * Wraps a single comment_item parsed into ApiSquareShowEntity.CommentItemsBean; it is null when
 * that key is missing.
 */
package com.jalromex.module_base.base_api.res_data;

public class ApiSquareDetailEntity {


    private ApiSquareShowEntity.CommentItemsBean comment_item;


    public ApiSquareShowEntity.CommentItemsBean getComment_item() {
        return comment_item;
    }

    public void setComment_item(ApiSquareShowEntity.CommentItemsBean comment_item) {
        this.comment_item = comment_item;
    }

}
