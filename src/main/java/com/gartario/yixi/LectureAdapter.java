/*
 * Shows lectures and recordings from a JSONArray as list rows, each with a cover and title.
 * Lectures also show the lecturer nickname and time, and any row whose object has viewnum shows
 * view, like and comment counts. getView reuses rows through a ViewHolder and binds the object at
 * the position. It also sets a click listener that opens LectureDetailFragment for type "lec" and
 * RecordPagerFragment for any other type, passing the id as "lecid". setData only swaps the array
 * and does not notify the list.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for lectures
 */
public class LectureAdapter extends BaseAdapter {
    /**
     * Compared with the JSON "type" field here and with Download.getType in DownloadAdapter; any
     * other type value is handled as a recording.
     */
    public static final String TYPE_LECTURE = "lec";
    public static final String TYPE_RECORD = "record";

    /**
     * Must be an Activity: it is cast for the layout inflater and for the fragment manager.
     */
    private Context mContext;
    private JSONArray mLectures;

    public LectureAdapter(Context context, JSONArray data) {
        mContext = context;
        mLectures = data;
    }

    public void setData(JSONArray lectures) {
        mLectures = lectures;
    }

    @Override
    public int getCount() {
        // Needs a non-null array; an empty array gives no rows.
        return mLectures.length();
    }

    @Override
    public Object getItem(int i) {
        // An out-of-range index or a non-object element only prints the exception, and null is
        // returned.
        JSONObject lecture = null;
        try {
            lecture = mLectures.getJSONObject(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lecture;
    }

    @Override
    public long getItemId(int i) {
        long id = 0;
        try {
            JSONObject lecture = mLectures.getJSONObject(i);
            // The "id" field as int; a missing or non-numeric id leaves 0.
            id = lecture.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if(view == null) {
            LayoutInflater mInflater = ((Activity)mContext).getLayoutInflater();
            view = mInflater.inflate(R.layout.lecture_list_item, viewGroup, false);

            holder = new ViewHolder();
            holder.cover = (ImageView) view.findViewById(R.id.lecture_cover);
            holder.title = (TextView) view.findViewById(R.id.lecture_title);
            holder.lecturer = (TextView) view.findViewById(R.id.lecture_lecturer);
            holder.time = (TextView) view.findViewById(R.id.lecture_time);

            holder.playnum = (TextView) view.findViewById(R.id.lecture_played_number);
            holder.likenum = (TextView) view.findViewById(R.id.lecture_liked_number);
            holder.cmtnum = (TextView) view.findViewById(R.id.lecture_comment_number);

            holder.playtimeLayout = (LinearLayout) view.findViewById(R.id.playtime_layout);
            holder.liketimeLayout = (LinearLayout) view.findViewById(R.id.liketime_layout);
            holder.cmttimeLayout = (LinearLayout) view.findViewById(R.id.reviewtime_laytout);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            final JSONObject lecture = mLectures.getJSONObject(i);

            // Cover, title and type are required. A missing key throws, which is printed and ends
            // binding for this row.
            String cover_url = lecture.getString("cover");
            ImageLoader.getInstance().displayImage(cover_url, holder.cover,
                    new DisplayImageOptions.Builder()
                            .showImageOnFail(R.mipmap.yixi_basecover)
                            .cacheOnDisk(true)
                            .build());

            holder.title.setText(lecture.getString("title"));
            // A lecture needs lecturer.nickname and time. Recordings clear both fields, since the
            // recycled TextViews may hold a previous lecture's text.
            if (lecture.getString("type").equals(TYPE_LECTURE)) {//it's a lecture
                holder.lecturer.setText(lecture.getJSONObject("lecturer").getString("nickname"));
                holder.time.setText(lecture.getString("time"));
            }
            else {//it's a recording
                holder.lecturer.setText("");
                holder.time.setText("");
            }
            // Only viewnum is checked. Once it is present, likenum and cmtnum must exist too, or
            // binding stops after the play count.
            if (lecture.has("viewnum")) {
                holder.playnum.setText(lecture.getString("viewnum"));
                holder.likenum.setText(lecture.getString("likenum"));
                holder.cmtnum.setText(lecture.getString("cmtnum"));
                holder.playtimeLayout.setVisibility(View.VISIBLE);
                holder.liketimeLayout.setVisibility(View.VISIBLE);
                holder.cmttimeLayout.setVisibility(View.VISIBLE);
            } else {
                // These counters are hidden here and shown again above when a recycled row
                // later has counts.
                holder.playtimeLayout.setVisibility(View.GONE);
                holder.liketimeLayout.setVisibility(View.GONE);
                holder.cmttimeLayout.setVisibility(View.GONE);
            }

            // A new listener is set on each bind, capturing this row's JSON object, so a recycled
            // view opens the item it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Log.d("yixi", "lecture layout clicked");
                        String type = lecture.getString("type");
                        Activity activity = (Activity)mContext;

                        FragmentManager fm = activity.getFragmentManager();
                        Fragment fragment;
                        if (type.equals(TYPE_LECTURE)) {
                            fragment = new LectureDetailFragment();
                        } else {
                            fragment = new RecordPagerFragment();
                        }

                        Bundle bundle = new Bundle();
                        // getString also turns a numeric id into text, so 42 becomes "42".
                        bundle.putString("lecid", lecture.getString("id"));
                        fragment.setArguments(bundle);
                        // The fragment is added over main_fragment_box and put on the back stack
                        // under its class name, so Back returns to the list.
                        fm.beginTransaction().add(R.id.main_fragment_box, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .addToBackStack(String.valueOf(fragment.getClass())).commit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Set on every bind so the row still accepts long presses alongside its click
            // listener.
            view.setLongClickable(true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Child views of a lecture_list_item row, cached as the view's tag so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        ImageView cover;
        TextView title;
        TextView lecturer;
        TextView time;

        TextView playnum;
        TextView likenum;
        TextView cmtnum;

        LinearLayout playtimeLayout;
        LinearLayout liketimeLayout;
        LinearLayout cmttimeLayout;
    }
}
