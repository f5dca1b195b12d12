/*
 * Shows lectures grouped by date: one request fetches the groups, a ViewPager shows one lecture
 * list per group, and a horizontal strip above it holds one date label per group at the same
 * index. Paging and tapping keep the two in step: tapping a label moves the pager to that label's
 * index, and each newly selected page restyles its label and scrolls the strip to center it.
 * mLastDateView carries the highlighted label between calls to changeDateViewStyle so the previous
 * highlight can be undone. The loading indicator on the hosting NavigationActivity is shown before
 * the request and hidden in the handler's onFinish.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LectureByDateFragment extends Fragment {

	private Activity mActivity;
	private LinearLayout mDateLayout;
	/**
	 * Label currently drawn as selected; null until the first call to changeDateViewStyle, which
	 * replaces it on every call.
	 */
	private LinearLayout mLastDateView;
	private HorizontalScrollView mDateScrollView;
	private ViewPager mDateViewPager;
	
	private View mView;
	
	public @Nullable View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The content is filled in by the callback below through this captured view, because the
		// strip and pager fields are only assigned once a response passes checkResponse.
		final View view = inflater.inflate(R.layout.fragment_lecture_by_date, null);
		mActivity = this.getActivity();
		
		((NavigationActivity)mActivity).showLoading();
		
		YixiAPI.getLectureListByDate(new YixiJsonHttpResponseHandler(mActivity) {
			@Override
			public void onFinish() {
				((NavigationActivity)mActivity).hideLoading();
			}

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (this.checkResponse(response)) {
						final JSONArray lectures = response.getJSONArray("data");
						mDateScrollView = (HorizontalScrollView)view.findViewById(R.id.lecture_date_selector_scrollview);
						mDateLayout = (LinearLayout)view.findViewById(R.id.lecture_date_selector_layout);
						mDateViewPager = (ViewPager)view.findViewById(R.id.lecture_by_date_viewpager);
						// Each element of "data" is one date group, and the adapter builds one
						// page per element, so pager position i matches strip child i added in the
						// loop below.
						mDateViewPager.setAdapter(new LectureByDatePagerAdapter(getActivity(), lectures));
						
						Display display = mActivity.getWindowManager().getDefaultDisplay();
						DisplayMetrics displaymetrics = mActivity.getResources().getDisplayMetrics();
						Point outSize = new Point();
						display.getSize(outSize);
						final int screenWidth = outSize.x;
						// The density is truncated to an int, so 1.5 becomes 1 and 2.75 becomes 2.
						final int scale = (int)displaymetrics.density;
						
						mDateViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							
							public void onPageSelected(int position) {
								Log.d("page selected", "" + position);
								// The page index equals the child index because labels are added
								// in the same order as the data array.
								LinearLayout dateView = (LinearLayout)mDateLayout.getChildAt(position);
								// measure(0, 0) uses UNSPECIFIED for both dimensions, which gives
								// the label's natural width even if it has not been laid out yet.
								dateView.measure(0, 0);
								changeDateViewStyle(dateView);
								int textViewWidth = dateView.getMeasuredWidth();
								// Scrolling to the label's left edge minus half the leftover width
								// centers it: with a 1080 screen and a 200-wide label, padding is
								// 440, so a label at x = 1000 scrolls to 560, placing its center
								// of 1100 at 560 + 540.
								int padding = (screenWidth - textViewWidth) / 2;
								
								float position1 = dateView.getX();
								mDateScrollView.smoothScrollTo((int)position1 - padding, 0);
								
							}
							
							@Override
							public void onPageScrolled(int arg0, float arg1, int arg2) {
								
							}
							
							@Override
							public void onPageScrollStateChanged(int arg0) {
								
							}
						});
						
						for (int i = 0; i < lectures.length(); ++i) {
							LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
							View dateView = layoutInflater.inflate(R.layout.lecture_date_scroll_item, null);
							TextView dateTextView = (TextView)dateView.findViewById(R.id.date);
							dateTextView.setText(lectures.getJSONObject(i).getString("date"));
							dateView.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// The position is read from the tapped view rather than
									// captured from i, and smooth scrolling is off so the pager
									// jumps directly; when the page changes, onPageSelected then
									// highlights and centers the label.
									int position = mDateLayout.indexOfChild(v);
									mDateViewPager.setCurrentItem(position, false);
								}
							});
							mDateLayout.addView(dateView);
						}
						
						if (lectures.length() == 0) {
							return;
						}
						// Marks the first date as selected before any page event, since
						// onPageSelected is not called for the initial page. An empty "data"
						// array has no child 0 and is skipped above.
						changeDateViewStyle(mDateLayout.getChildAt(0));
						
						// Pad the date strip so the first item can sit in the middle of the screen
						LinearLayout dateView = (LinearLayout)mDateLayout.getChildAt(0);
						dateView.measure(0, 0);
						int textViewWidth = dateView.getMeasuredWidth();
						// Half the leftover width, less 20 dp scaled by the truncated density: a
						// 1080 screen, a 200-wide label and scale 3 give 440 - 60 = 380.
						int padding = (screenWidth - textViewWidth) / 2 - scale * 20;
						Log.d("screen width ", screenWidth + "");
						Log.d("textview width ", textViewWidth + "");
						Log.d("padding width ", padding + "");
						
						// Padding both ends lets labels near either end of the strip scroll toward
						// the middle instead of stopping at the edge.
						mDateLayout.setPadding(padding, 0, padding, 0);
					}

				} catch (JSONException e) {
					// A JSON error is only printed, so the strip and pager keep whatever was built
					// before it.
					e.printStackTrace();
				}        		
			}
		});
		
		mView = view;

		// The view is returned before the request completes.
		return mView;
	}
	
	/**
	 * The new label is found by id, but the previous one is reverted through children 0 and 1, so
	 * the item layout must keep the date text first and the indicator second.
	 */
	private void changeDateViewStyle(View v) {
		((TextView)v.findViewById(R.id.date)).setTextAppearance(mActivity, R.style.lecture_date_indicator_clicked);
		v.findViewById(R.id.date_indicator).setVisibility(View.VISIBLE);
		if (mLastDateView != null) {
			((TextView)mLastDateView.getChildAt(0)).setTextAppearance(mActivity, R.style.lecture_date_indicator);
			mLastDateView.getChildAt(1).setVisibility(View.GONE);
		}
		mLastDateView = (LinearLayout)v;
	}
		
}
