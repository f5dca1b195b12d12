/*
 * Feeds a JSON array of lectures into an AdapterView, one row per lecture with cover, title,
 * lecturer, time and play, like and comment counts. Rows are recycled through a ViewHolder kept in
 * each row's tag, and setData swaps in a new array.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.Context;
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

public class RelatedLecturesAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so that getCount returns 0 before setData is called.
     */
    private JSONArray mLectures;

    public RelatedLecturesAdapter(Context context) {
        mContext = context;
        mLectures = new JSONArray();
    }

    public void setData(JSONArray lectures) {
        mLectures = lectures;
    }

    @Override
    public int getCount() {
        return mLectures.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw element, or null when the position has no element.
        Object obj = null;
        try {
            obj = mLectures.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    @Override
    public long getItemId(int position) {
        // Uses the lecture's "id", or 0 when the element or an integer id is missing.
        long itemId = 0;
        try {
            itemId = mLectures.getJSONObject(position).getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return itemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Requires the context to be an Activity; the row is inflated against the parent but
            // not attached, since the list attaches rows itself.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.lecture_list_item, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.lecture_cover);
            holder.title = (TextView) convertView.findViewById(R.id.lecture_title);
            holder.lecturer = (TextView) convertView.findViewById(R.id.lecture_lecturer);
            holder.time = (TextView) convertView.findViewById(R.id.lecture_time);
            holder.playNumber = (TextView) convertView.findViewById(R.id.lecture_played_number);
            holder.likeNumber = (TextView) convertView.findViewById(R.id.lecture_liked_number);
            holder.commentNumber = (TextView) convertView.findViewById(R.id.lecture_comment_number);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            JSONObject lecture = mLectures.getJSONObject(position);
            // A failed cover load shows the default cover, and loaded covers are cached on disk.
            ImageLoader.getInstance().displayImage(lecture.getString("cover"), holder.cover,
                    new DisplayImageOptions.Builder()
                            .showImageOnFail(R.mipmap.yixi_basecover)
                            .cacheOnDisk(true)
                            .build()
            );
            holder.title.setText(lecture.getString("title"));
            // The lecturer name comes from the nested "lecturer" object's "nickname".
            holder.lecturer.setText(lecture.getJSONObject("lecturer").getString("nickname"));
            holder.time.setText(lecture.getString("time"));
            holder.playNumber.setText(lecture.getString("viewnum"));
            holder.likeNumber.setText(lecture.getString("likenum"));
            holder.commentNumber.setText(lecture.getString("cmtnum"));
        } catch (JSONException e) {
            // A missing field stops filling at that point, so the later fields keep the values
            // from the recycled row.
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView cover;
        TextView title;
        TextView lecturer;
        TextView time;
        TextView playNumber;
        TextView likeNumber;
        TextView commentNumber;
    }
}
