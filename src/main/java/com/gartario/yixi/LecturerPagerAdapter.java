/*
 * Supplies category pages to a ViewPager, creating a LecturerView for a position on demand and
 * filling it from a lecturer array shared with the caller. Views are cached by position while the
 * pager holds them and dropped when a page is destroyed. A recreated page is therefore rebuilt
 * from whatever its slot then holds, and updateData refreshes a page that is still live.
 */
package com.gartario.yixi;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;

public class LecturerPagerAdapter extends PagerAdapter {
    private LecturerView[] mLecturerViews;
    private JSONArray[] mLecturersArray;
    private Context mContext;

    public LecturerPagerAdapter(Context context, JSONArray[] lecturerArray) {
        mContext = context;
        mLecturersArray = lecturerArray;

        // One view slot per page, all null at first; the length is fixed here from the data array.
        mLecturerViews = new LecturerView[mLecturersArray.length];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("yixi", "initiate lecturers at position " + position);
        if(mLecturerViews[position] == null) {
            Log.d("yixi", "it is null, create lecturers view at " + position);
            mLecturerViews[position] = new LecturerView(mContext);

            // A null data slot leaves the page empty until updateData delivers its list.
            if(mLecturersArray[position] == null) {
                Log.d("yixi", "no corresponding data");
            } else {
                Log.d("yixi", "has corresponding data, load it");
                mLecturerViews[position].setData(mLecturersArray[position]);
            }
        } else {
            Log.d("yixi", "it is not null, reuse lecturers view at " + position);
        }

        container.addView(mLecturerViews[position]);

        // The view itself is the page key, which isViewFromObject compares by identity.
        return mLecturerViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("yixi", "destroy lecturers view at position " + position);
        container.removeView(mLecturerViews[position]);
        // Clearing the slot makes the next instantiateItem build a fresh view rather than
        // re-adding this detached one.
        mLecturerViews[position] = null;
    }

    @Override
    public int getCount() {
        return mLecturersArray.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Replaces the shared array reference; the view-slot array keeps the length set in the
     * constructor.
     */
    public void setData(JSONArray[] lecturerArray) {
        mLecturersArray = lecturerArray;
    }

    public void updateData(int position) {
        Log.d("yixi", "update data at position " + position);
        // a destroyed view picks up the data again in instantiateItem
        if(mLecturerViews[position] != null) {
            mLecturerViews[position].setData(mLecturersArray[position]);
        }
    }
}
