/*
 * Shows one category's lecturers as a grid of portrait-and-name cells built from a JSON array. A
 * tap on a cell opens the lecturer's only lecture in LectureDetailFragment, or a
 * LecturerBoardFragment when the lecturer has several. Either fragment is added over the main
 * fragment container with a back-stack entry. The context is cast to Activity both for inflating
 * cells and for fragment transactions, so it must be an Activity.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LecturerView extends LinearLayout {

    private JSONArray mJsonArray;
    private Context mContext;
    private View mView;

    public LecturerView(Context context) {
        super(context);

        mContext = context;

        init();
    }

    private void init() {
        // Inflates the grid layout into this LinearLayout itself, so the grid becomes its child.
        mView = LayoutInflater.from(mContext).inflate(R.layout.lecturer_gridview, this);

    }

    /**
     * Installs a new adapter on every call, which makes the grid redraw from the new array and
     * replaces any previous contents.
     */
    public void setData(JSONArray jsonArray) {
        mJsonArray = jsonArray;

        GridView gridview = (GridView) mView.findViewById(R.id.lecturer_gridview);
        gridview.setAdapter(new LecturerAdapter());
    }

    private class LecturerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // setData assigns the array before it creates this adapter, so the count is read from
            // the current list.
            return mJsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            // Yields null when the entry is missing or not an object.
            JSONObject jsonObject = null;
            try {
                jsonObject = mJsonArray.getJSONObject(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public long getItemId(int position) {
            // Falls back to 0 when the entry has no integer "id".
            long id = 0;
            try {
                id = mJsonArray.getJSONObject(position).getInt("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Cells are recycled: a cell is inflated and its child views cached in a ViewHolder
            // tag only when there is no view to reuse.
            if(convertView == null) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.lecturer_gridview_item, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.portrait = (ImageView) convertView.findViewById(R.id.lecturer_portrait);
                viewHolder.title = (TextView) convertView.findViewById(R.id.lecturer);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            try {
                final JSONObject lecturer = mJsonArray.getJSONObject(position);

                ImageLoader.getInstance().displayImage(lecturer.getString("pic"), viewHolder.portrait);
                viewHolder.title.setText(lecturer.getString("nickname"));


                // A new listener is set on every bind, so a recycled cell opens the lecturer it
                // shows now rather than the one it first showed.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            JSONArray lectures = lecturer.getJSONArray("lectures_with_cover");
                            // A list holding just lecture id 42 opens lecture 42 directly; two or
                            // more lectures open the lecturer's board; an empty list does nothing.
                            if(lectures.length() == 1) {
                                gotoLecture(lectures.getJSONObject(0).getInt("id"));
                            } else if (lectures.length() > 1) {
                                gotoBoard(lecturer);
                            }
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

    static class ViewHolder {
        ImageView portrait;
        TextView title;
    }

    private void gotoLecture(int id) {
        Activity activity = (Activity)mContext;
        FragmentManager fragmentManager = activity.getFragmentManager();

        LectureDetailFragment newFragment = new LectureDetailFragment();
        Bundle args = new Bundle();
        // The lecture id is passed as a string under "lecid".
        args.putString("lecid", String.valueOf(id));
        newFragment.setArguments(args);

        FragmentTransaction transaction =  fragmentManager.beginTransaction();

        // add rather than replace keeps the current fragment beneath the new one, and the
        // back-stack entry lets the back button remove it.
        transaction.add(R.id.main_fragment_box, newFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(String.valueOf(newFragment.getClass())).commit();
    }

    private void gotoBoard(JSONObject lecturer) throws JSONException {
        Activity activity = (Activity)mContext;
        FragmentManager fragmentManager = activity.getFragmentManager();

        // A LecturerBoardFragment is held through the LectureDetailFragment type; the whole
        // lecturer object is handed over as its JSON text under "lecturer".
        LectureDetailFragment newFragment = new LecturerBoardFragment();
        Bundle args = new Bundle();
        args.putString("lecturer", lecturer.toString());
        newFragment.setArguments(args);

        FragmentTransaction transaction =  fragmentManager.beginTransaction();

        transaction.add(R.id.main_fragment_box, newFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(String.valueOf(newFragment.getClass())).commit();

    }
}
