/*
 * Supplies the date pager's pages: one per element of the lectures array, each a list whose
 * LectureAdapter receives that element's "lectures" array. Pages are cached in mViewList by
 * position, reused by instantiateItem and cleared by destroyItem. The page count is fixed by the
 * array length at construction.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;

public class LectureByDatePagerAdapter extends PagerAdapter {
	
	/**
	 * One slot per date group; null means the page was never built or has been destroyed.
	 */
	private View [] mViewList;
	private Context mContext;
	private JSONArray mLectures;
	
	public LectureByDatePagerAdapter(Context context, JSONArray lectures) {
		mViewList = new View[lectures.length()];
		mContext = context;
		mLectures = lectures;
	}
	
	@Override
	public int getCount() {
		return mViewList.length;
	}
	
 	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the page view itself, so identity comparison is
		// enough.
		return view == object;
	}
 	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		Log.d("yixi", "initiate lectures at position " + position);
		if (mViewList[position] != null) {
			Log.d("yixi", "inited, return it");
			container.addView(mViewList[position]);
			view = mViewList[position];
		} else {
			try {
				Log.d("yixi", "not inited, init it");
				// The context is cast to Activity to reach its inflater, so the adapter needs an
				// Activity.
				view = ((Activity)mContext).getLayoutInflater().inflate(R.layout.fragment_lecture_list_view, null);
				ListView listView = (ListView) view.findViewById(R.id.lecture_list_view);
				listView.setAdapter(new LectureAdapter(mContext, mLectures.getJSONObject(position).getJSONArray("lectures")));
				// The page is cached and added only after its list is set up; on a JSONException
				// nothing is added and null is returned.
				mViewList[position] = view;
				container.addView(view);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	 	}
		
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Log.d("yixi", "destroy lecture at position " + position);
		container.removeView(mViewList[position]);
		// Clearing the slot makes the next instantiateItem for this position rebuild the page.
		mViewList[position] = null;
	}
}
