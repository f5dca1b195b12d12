/*
 * Copies the first size comments into a new JSONArray: 10 comments with size 3 gives indices 0 to
 * 2, and a size of zero or less gives an empty array. A non-object element makes it return null.
 */
package com.gartario.yixi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comments in lecture
 */
public class CommentsRepository {
    public static JSONArray getLastComment(JSONArray comments, int size) {
        JSONArray lastComments = null;

        try {
            lastComments = new JSONArray();
            for (int i = 0; i < comments.length() && i < size; i++) {
                JSONObject comment = comments.getJSONObject(i);
                lastComments.put(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            lastComments = null;
        }

        return lastComments;
    }
}
