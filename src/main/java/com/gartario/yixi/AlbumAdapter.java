package com.gartario.yixi;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Pager adapter that builds one AlbumView per album lazily and keeps it in a slot array indexed by
 * page position.
 */
public class AlbumAdapter extends PagerAdapter {
    private Context mContext;
    private JSONArray mAlbums;
    private AlbumView[] mAlbumViews;

    public AlbumAdapter(Context context) {
        mContext = context;
        mAlbums = new JSONArray();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("yixi", "initiate album at position " + position);
        // mAlbumViews is only allocated by setData, so instantiateItem must not run before setData
        // has been called.
        if(mAlbumViews[position] == null) {
            Log.d("yixi", "it is null, create album view at " + position);
            try {
                // If the album JSON is malformed the slot stays null and addView below receives
                // null.
                mAlbumViews[position] = new AlbumView(mContext, mAlbums.getJSONObject(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("yixi", "it is not null, reuse album view at " + position);
        }
        container.addView(mAlbumViews[position]);
        return mAlbumViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("yixi", "destroy album view at position " + position);
        container.removeView((View) object);
        // Clearing the slot makes the next instantiateItem for this position build a fresh
        // AlbumView; a view of an earlier data set has no slot left.
        if(position < mAlbumViews.length && mAlbumViews[position] == object) {
            mAlbumViews[position] = null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Views of an earlier data set are not in the slots, so the pager destroys and rebuilds them.
        return java.util.Arrays.asList(mAlbumViews).contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mAlbums.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the AlbumView itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    public void setData(JSONArray data) {
        mAlbums = data;
        // The view slots are resized to the new data length; old views are dropped, not reused
        // across data sets: getItemPosition tells the pager so on notifyDataSetChanged.
        mAlbumViews = new AlbumView[data.length()];
    }
}
