/*
 * Keeps the album response in one file named "albumdata" in the app cache directory and reads it
 * back as a JSONObject. It also builds one AlbumView per album entry. cacheData overwrites the
 * previous file each time. getCachedData throws IOException when no file exists and JSONException
 * when the contents don't parse.
 */
package com.gartario.yixi;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class AlbumRepository
 * <p/>
 * A wrap of album data cache method and so on.
 */
public class AlbumRepository {
    /**
     * Views are created in array order; the first entry that fails throws JSONException and no
     * list is returned.
     */
    public static List<View> getAlbumViewList(Context context, JSONArray albumsData) throws JSONException {
        List<View> albumViewList = new ArrayList<View>();

        for (int i = 0; i < albumsData.length(); i++) {
            AlbumView albumView = new AlbumView(context, albumsData.getJSONObject(i));
            albumViewList.add(albumView);
        }
        return albumViewList;
    }

    /**
     * Returns true on every completed write; failures surface only as IOException.
     */
    public static boolean cacheData(Context context, JSONObject albumsData) throws IOException {
        File dir;
        File file;
        FileOutputStream fOut;
        dir = context.getCacheDir();
        file = new File(dir.getAbsolutePath(), "albumdata");
        fOut = new FileOutputStream(file);
        // getBytes() and the new String in getCachedData both use the platform default charset, so
        // the text round-trips on the same device.
        fOut.write(albumsData.toString().getBytes());
        fOut.close();
        return true;
    }

    public static JSONObject getCachedData(Context context) throws IOException, JSONException {
        File dir;
        File file;
        FileInputStream fIn;
        dir = context.getCacheDir();
        file = new File(dir.getAbsolutePath(), "albumdata");
        fIn = new FileInputStream(file);
        // The buffer is sized from available() and filled with a single read call.
        byte[] buffer = new byte[fIn.available()];
        fIn.read(buffer);
        fIn.close();
        return new JSONObject(new String(buffer));
    }
}
