/*
 * Hosts three tabs that show the lecture list sorted by date, by view count and by likes, swapping
 * one of three child fragments into lecture_list_fragment_box. The child fragments are created
 * once with this fragment and reused on every click. The inflated view is cached, so re-creating
 * the view returns the same tabs and selection instead of building them again.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LectureListFragment extends Fragment {

    private View mView = null;
    /**
     * The index matches the tab: 0 is date, 1 is view and 2 is like. The same instances are passed
     * to replace on every click.
     */
    private Fragment mFragments[] = {
            new LectureByDateFragment(),
            new LectureByViewFragment(),
            new LectureByLikeFragment(),
    };

    private Activity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls return the cached view, so listeners are not rebound and the date tab is not
        // reselected.
        if (null != mView) {
            return mView;
        }

        View view = inflater.inflate(R.layout.fragment_lecture, container, false);

        mActivity = getActivity();
        // Uses the activity's fragment manager, so the swapped list lives in the activity's
        // transactions, not in a child manager of this fragment.
        final FragmentManager fm = mActivity.getFragmentManager();

        final TextView byDate = (TextView) view.findViewById(R.id.lecture_by_date);
        final TextView byView = (TextView) view.findViewById(R.id.lecture_by_view);
        final TextView byLike = (TextView) view.findViewById(R.id.lecture_by_like);

        byDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byDate.setTextAppearance(mActivity, R.style.lecture_list_selector_clicked);
                byView.setTextAppearance(mActivity, R.style.lecture_list_selector);
                byLike.setTextAppearance(mActivity, R.style.lecture_list_selector);
                fm.beginTransaction().replace(R.id.lecture_list_fragment_box, mFragments[0]).commit();
            }
        });

        byView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byView.setTextAppearance(mActivity, R.style.lecture_list_selector_clicked);
                byDate.setTextAppearance(mActivity, R.style.lecture_list_selector);
                byLike.setTextAppearance(mActivity, R.style.lecture_list_selector);
                fm.beginTransaction().replace(R.id.lecture_list_fragment_box, mFragments[1]).commit();
            }
        });

        byLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byLike.setTextAppearance(mActivity, R.style.lecture_list_selector_clicked);
                byView.setTextAppearance(mActivity, R.style.lecture_list_selector);
                byDate.setTextAppearance(mActivity, R.style.lecture_list_selector);
                fm.beginTransaction().replace(R.id.lecture_list_fragment_box, mFragments[2]).commit();
            }
        });

        // Simulates a tap on the date tab, so the first view opens with that tab styled as
        // selected and its list shown.
        byDate.performClick();

        mView = view;
        return view;
    }
}
