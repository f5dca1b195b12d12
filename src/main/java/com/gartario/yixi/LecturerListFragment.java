/*
 * Builds a lecturer browser: a horizontal strip of category tabs above a ViewPager with one page
 * per category. The categories are fetched once, when the view is first created. That response is
 * used to build the tabs, the pager adapter and an array that holds one lecturer list per
 * category. The array starts with every slot null and is shared by reference with
 * LecturerPagerAdapter. When a selected page's slot is still null, a second request fills it and
 * asks the adapter to refresh that page. Selecting a page also scrolls the strip to center its tab
 * and restyles the tab through changeDateViewStyle.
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

public class LecturerListFragment extends Fragment {

    private View mView;
    private Activity mActivity;
    private HorizontalScrollView mCateScrollView;
    private LinearLayout mCateLayout;
    private ViewPager mCateViewPager;
    private LecturerPagerAdapter mLecturerPagerAdapter;
    /**
     * Indexed like the pages; a null slot means that category's lecturers have not been loaded
     * yet, which is what makes onPageSelected send a request.
     */
    private JSONArray[] mLecturerArray;

    /**
     * The tab currently highlighted, kept so changeDateViewStyle can restore its normal style when
     * another tab is chosen; null until the first selection.
     */
    private LinearLayout mLastDateView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the already-inflated view when the fragment's view is recreated keeps the tabs
        // and loaded lists and avoids fetching the categories a second time.
        if(mView != null) {
            return mView;
        }

        mView = inflater.inflate(R.layout.fragment_lecturer, container, false);
        mActivity = getActivity();
        ((NavigationActivity) mActivity).showLoading();

        final View rootView = mView;

        // The loading indicator shown just above is hidden again in this handler's onFinish.
        YixiAPI.getCategories(new YixiJsonHttpResponseHandler(mActivity) {
            @Override
            public void onFinish() {
                ((NavigationActivity) mActivity).hideLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if(checkResponse(response)) {
                        JSONArray categories = response.getJSONArray("data");
                        // Sized to the category count with every slot null; each page's list is
                        // filled only when that page is first selected.
                        mLecturerArray = new JSONArray[categories.length()];

                        mCateScrollView = (HorizontalScrollView) rootView.findViewById(R.id.category_selector_scrollview);
                        mCateLayout = (LinearLayout) rootView.findViewById(R.id.category_selector_layout);
                        mCateViewPager = (ViewPager) rootView.findViewById(R.id.lecturer_viewpager);

                        // get screen information
                        Display display = mActivity.getWindowManager().getDefaultDisplay();
                        DisplayMetrics outMetrics = mActivity.getResources().getDisplayMetrics();
                        Point point = new Point();
                        display.getSize(point);
                        final int screenWidth = point.x;
                        // The density is truncated to an int, so 2.75 becomes 2; it only turns the
                        // 20-unit inset below into pixels.
                        final int density = (int) outMetrics.density;

                        // The adapter keeps this same array, so later writes into its slots reach
                        // it without passing the data again.
                        mLecturerPagerAdapter = new LecturerPagerAdapter(mActivity, mLecturerArray);
                        mCateViewPager.setAdapter(mLecturerPagerAdapter);

                        for(int i = 0; i < categories.length(); i++) {
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.lecture_date_scroll_item, null);
                            TextView date = (TextView) view.findViewById(R.id.date);
                            date.setText(categories.getJSONObject(i).getString("name"));

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tabs are appended in category order, so a tab's child index
                                    // is its page index; false makes the jump unanimated.
                                    mCateViewPager.setCurrentItem(mCateLayout.indexOfChild(v), false);

                                }
                            });

                            mCateLayout.addView(view);
                        }

                        // With no categories there are no tabs or pages, so no listener is
                        // attached and nothing is selected.
                        if(categories.length() == 0) {
                            return;
                        }

                        // The data array is not empty here, so there is a child at index 0.
                        LinearLayout view = (LinearLayout) mCateLayout.getChildAt(0);
                        // measure(0, 0) passes an UNSPECIFIED spec, so the tab reports its natural
                        // width even though no layout pass has run yet.
                        view.measure(0, 0);
                        int width = view.getMeasuredWidth();
                        // Side padding lets the end tabs scroll toward the middle: for a 1080px
                        // screen, a 200px tab and density 3, padding = (1080 - 200) / 2 - 60 =
                        // 380px on each side.
                        int padding = (screenWidth - width) / 2 - 20 * density;

                        mCateLayout.setPadding(padding, 0, padding, 0);

                        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(final int position) {
                                Log.d("yixi", "lecturer view pager " + position + " selected!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                // Measured again for each selection because tab widths vary with
                                // their text.
                                LinearLayout view = (LinearLayout) mCateLayout.getChildAt(position);
                                view.measure(0, 0);
                                int width = view.getMeasuredWidth();
                                int padding = (screenWidth - width) / 2;
                                float pos = view.getX();
                                // Scrolls so the tab is centered on screen: a 200px tab at x = 780
                                // on a 1080px screen gives padding 440 and a scroll to 340.
                                mCateScrollView.smoothScrollTo((int)pos - padding, 0);

                                changeDateViewStyle(view);

                                try {
                                    // Only the first visit to a page fetches its lecturers; later
                                    // selections reuse the filled slot.
                                    if(mLecturerArray[position] == null) {
                                        Log.d("yixi", "no data, load from remote");
                                        ((NavigationActivity) mActivity).showLoading();
                                        // The id comes from the category at the same position as
                                        // the page, matching how the tabs and pages were built.
                                        YixiAPI.getLecturersByCategory(categories.getJSONObject(position).getInt("id"), new YixiJsonHttpResponseHandler(mActivity) {
                                            @Override
                                            public void onFinish() {
                                                ((NavigationActivity) mActivity).hideLoading();
                                            }

                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                                try {
                                                    if(checkResponse(response)) {
                                                        // position is the page that was selected when the
                                                        // request started, so the list lands in that page's
                                                        // slot even if the user has since moved on.
                                                        mLecturerArray[position] = response.getJSONArray("data");
                                                        // Refreshes the page's view if it is live; otherwise
                                                        // the adapter reads the slot from the shared array
                                                        // when the page is created.
                                                        mLecturerPagerAdapter.updateData(position);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        };
                        mCateViewPager.setOnPageChangeListener(listener);

                        // Called by hand so the first tab is highlighted and the first category
                        // loaded at once, since attaching the listener does not report the initial
                        // page.
                        listener.onPageSelected(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return mView;
    }

    /**
     * Highlights the given tab and restores the previous one by child position, so the item layout
     * must keep the date text as child 0 and the indicator as child 1.
     */
    private void changeDateViewStyle(View v) {
        TextView newDate = (TextView) v.findViewById(R.id.date);
        newDate.setTextAppearance(mActivity, R.style.lecture_date_indicator_clicked);

        View newIndicator = v.findViewById(R.id.date_indicator);
        newIndicator.setVisibility(View.VISIBLE);

        if(mLastDateView != null) {
            TextView lastDate = (TextView) mLastDateView.getChildAt(0);
            lastDate.setTextAppearance(mActivity, R.style.lecture_date_indicator);

            View lastIndicator = mLastDateView.getChildAt(1);
            lastIndicator.setVisibility(View.GONE);
        }

        mLastDateView = (LinearLayout) v;
    }
}
