/*
 * Shows one lecturer's page: portrait, background, nickname and a non-scrolling list of their
 * lectures, all read from the JSON string in the "lecturer" argument. onCreateView parses that
 * argument, stores the activity in mContext and fills the views. The inner adapter turns each
 * entry of lectures_with_cover into a cover-and-title row whose cover tap calls gotoLecture.
 * gotoLecture stacks a LectureDetailFragment for that lecture on top of this one, so it relies on
 * onCreateView having set mContext first.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LecturerBoardFragment extends LectureDetailFragment {

    private Context mContext;
    /**
     * Parsed from the arguments on each onCreateView, and expected to hold pic, background,
     * nickname and lectures_with_cover.
     */
    private JSONObject mLecturer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any missing key or unparsable argument lands in the catch, and the method then returns
        // null, leaving the fragment without a view.
        try {
            mLecturer = new JSONObject(getArguments().getString("lecturer"));
            JSONArray lectures = mLecturer.getJSONArray("lectures_with_cover");

            View view = inflater.inflate(R.layout.fragment_lecturer_board, null);

            mContext = getActivity();

            ImageView background = (ImageView) view.findViewById(R.id.lecturer_background);
            ImageView portrait = (ImageView) view.findViewById(R.id.portrait);
            TextView nickname = (TextView) view.findViewById(R.id.lecturer_name);

            // Failed loads fall back to bundled placeholder images, and cacheOnDisk keeps
            // downloaded images for later visits.
            ImageLoader.getInstance().displayImage(mLecturer.getString("pic"), portrait,
                    new DisplayImageOptions.Builder()
                            .showImageOnFail(R.mipmap.base_head160).cacheOnDisk(true).build());

            ImageLoader.getInstance().displayImage(mLecturer.getString("background"), background,
                    new DisplayImageOptions.Builder()
                            .showImageOnFail(R.mipmap.yixi_basecover).cacheOnDisk(true).build());

            nickname.setText(mLecturer.getString("nickname"));

            NoScrollListView lectureListView = (NoScrollListView) view.findViewById(R.id.lecture_list_view);
            lectureListView.setAdapter(new LectureAdapter(lectures));

            return view;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Adds instead of replacing, so this board stays underneath in main_fragment_box. The
     * back-stack entry is named by the class string, e.g. "class
     * com.gartario.yixi.LectureDetailFragment", and a back press pops the detail to show the board
     * again. The id travels as a string under "lecid".
     */
    private void gotoLecture(int id) {

        Activity activity = (Activity) mContext;

        FragmentManager fragmentManager = activity.getFragmentManager();

        LectureDetailFragment f = new LectureDetailFragment();
        Bundle args = new Bundle();
        args.putString("lecid", String.valueOf(id));
        f.setArguments(args);
        fragmentManager.beginTransaction().add(R.id.main_fragment_box, f)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(String.valueOf(f.getClass()))
                .commit();
    }

    private class LectureAdapter extends BaseAdapter {

        private JSONArray mLectures;

        public LectureAdapter(JSONArray lectures) {
            mLectures = lectures;
        }

        @Override
        public int getCount() {
            return mLectures.length();
        }

        @Override
        public Object getItem(int position) {

            // Returns null instead of throwing when the element is not an object.
            JSONObject jsonObject = null;
            try {
                jsonObject = mLectures.getJSONObject(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public long getItemId(int position) {

            // Falls back to 0 when the element or its id cannot be read.
            long id = 0;
            try {
                id = mLectures.getJSONObject(position).getInt("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LectureViewHolder viewHolder;

            // Rows are recycled: a new row is inflated and its views cached in a LectureViewHolder
            // only when convertView is null.
            if (convertView == null) {

                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.lecturer_board_lecture_item, parent, false);

                viewHolder = new LectureViewHolder();
                viewHolder.cover = (ImageView) convertView.findViewById(R.id.lecture_cover);
                viewHolder.title = (TextView) convertView.findViewById(R.id.lecture_title);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (LectureViewHolder) convertView.getTag();
            }

            try {
                final JSONObject lecture = mLectures.getJSONObject(position);

                ImageLoader.getInstance().displayImage(lecture.getString("cover"), viewHolder.cover,
                        new DisplayImageOptions.Builder()
                                .showImageOnFail(R.mipmap.yixi_basecover).cacheOnDisk(true).build());

                viewHolder.title.setText(lecture.getString("title"));

                // The listener is set again on every bind, because a recycled row must open the
                // lecture it now shows, not the one it was first built for.
                viewHolder.cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            gotoLecture(lecture.getInt("id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    /**
     * Keeps a row's cover and title views in the row's tag, so rebinding skips findViewById.
     */
    static class LectureViewHolder {
        ImageView cover;
        TextView title;
    }
}
