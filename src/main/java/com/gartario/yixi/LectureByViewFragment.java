/*
 * Shows lectures ordered by views in one list, requesting page 1 first and further pages as the
 * list scrolls toward its end. mLectures accumulates every loaded row; the first callback replaces
 * it with page 1, and later callbacks append to it and pass it back to the one LectureAdapter.
 * Infinite scrolling starts only after page 1 passes checkResponse, because the
 * EndlessScrollListener is attached inside that callback.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LectureByViewFragment extends Fragment {

	private Activity mActivity;
	private View mView;
	/**
	 * Empty until page 1 loads, which lets the adapter be attached immediately.
	 */
	private JSONArray mLectures = new JSONArray();
	
	public @Nullable View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_lecture_list_view, null);
		mActivity = this.getActivity();
		
		final ListView listView = (ListView) view.findViewById(R.id.lecture_list_view);
		// Kept final so the nested callbacks update this same adapter.
		final LectureAdapter lectureAdapter = new LectureAdapter(mActivity, mLectures);
		listView.setAdapter(lectureAdapter);
		
		((NavigationActivity)mActivity).showLoading();
		
		YixiAPI.getLectureListByView(1, new YixiJsonHttpResponseHandler(mActivity) {
			@Override
			public void onFinish() {
				((NavigationActivity)mActivity).hideLoading();
			}

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (this.checkResponse(response)) {
						// Page 1 replaces the starting array; later pages are appended to it.
						mLectures = response.getJSONArray("data");
						lectureAdapter.setData(mLectures);
						lectureAdapter.notifyDataSetChanged();
						
						listView.setOnScrollListener(new EndlessScrollListener() {
							
							@Override
							public void onLoadMore(int page, int totalItemCount) {
								
								YixiAPI.getLectureListByView(
									page, 
									new YixiJsonHttpResponseHandler(mActivity) {
										public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
											try {
												if (this.checkResponse(response)) {
													JSONArray lectures = response.getJSONArray("data");
													for (int i = 0; i < lectures.length(); ++i) {
														// Each object is appended in order; a page with no
														// rows leaves the list unchanged apart from the
														// refresh.
														mLectures.put(lectures.getJSONObject(i));
													}
													lectureAdapter.setData(mLectures);
													lectureAdapter.notifyDataSetChanged();
												}
												
											} catch (JSONException e) {
												// JSON errors are only logged, and rows from earlier
												// pages remain shown.
												e.printStackTrace();
											}        		
										}
								});
								
							}
						});
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}        		
			}
		});
		
		mView = view;
		
		return mView;
	}
}
