/*
 * Wraps each object of a JSON array in an AlbumView, keeping array order. An element that is not a
 * JSON object makes getAlbumViewList throw JSONException, and no list is returned.
 */
package com.gartario.yixi;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LectureRepository {

    public static List<View> getAlbumViewList(Context context, JSONArray jsonArray) throws JSONException {
        List<View> albumViewList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            AlbumView view = new AlbumView(context, jsonArray.getJSONObject(i));
            albumViewList.add(view);
        }
        return albumViewList;
    }
}
