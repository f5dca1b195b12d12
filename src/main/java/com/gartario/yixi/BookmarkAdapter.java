/*
 * Backs a list of bookmarks held in a JSONArray. Each row shows a cover and title, the lecturer
 * and time only for type "lec", and play, like and comment counts only when "viewnum" is present.
 * Rows are recycled through a ViewHolder kept in the view tag, so every bind resets each field and
 * listener it touches. The goto link opens a lecture or record fragment. The remove button asks
 * for confirmation, drops the row locally and then asks the server to delete the bookmark.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Yixi project.
 * <p/>
 * Class BookmarkAdapter
 * <p/>
 * This class is the wrapper of bookmark list data source.
 */

public class BookmarkAdapter extends BaseAdapter {
    /**
     * Compared with each item's "type"; any value other than "lec" is shown and opened as a
     * record.
     */
    public static final String TYPE_RECORD = "record";
    public static final String TYPE_LECTURE = "lec";

    private Context mContext;
    private JSONArray mBookmarks;


    /**
     * bookmarks must not be null, since getCount calls length on it right away.
     */
    public BookmarkAdapter(Context context, JSONArray bookmarks) {
        this.mContext = context;
        this.mBookmarks = bookmarks;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged afterwards.
     */
    public void setData(JSONArray data) {
        this.mBookmarks = data;
    }

    @Override
    public int getCount() {
        return mBookmarks.length();
    }

    @Override
    public Object getItem(int position) {
        JSONObject item = null;
        try {
            item = mBookmarks.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally hands back null whenever the element can't be read as an
            // object.
            return item;
        }
    }

    @Override
    public long getItemId(int position) {
        // Falls back to 0 when the element or its "id" can't be read.
        long id = 0;
        try {
            id = mBookmarks.getJSONObject(position).getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return id;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The view is inflated only for a new row; recycled rows reuse the holder from their tag
        // and skip every findViewById.
        if (convertView == null) {
            LayoutInflater layoutInflater = ((Activity) mContext).getLayoutInflater();
            int layout_id = R.layout.bookmark_list_item;
            convertView = layoutInflater.inflate(layout_id, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.cover = (ImageView) convertView.findViewById(R.id.lecture_cover);
            viewHolder.title = (TextView) convertView.findViewById(R.id.lecture_title);
            viewHolder.lecturer = (TextView) convertView.findViewById(R.id.lecture_lecturer);
            viewHolder.time = (TextView) convertView.findViewById(R.id.lecture_time);
            viewHolder.playnum = (TextView) convertView.findViewById(R.id.lecture_played_number);
            viewHolder.likenum = (TextView) convertView.findViewById(R.id.lecture_liked_number);
            viewHolder.cmtnum = (TextView) convertView.findViewById(R.id.lecture_comment_number);
            viewHolder.playtimeLayout = (LinearLayout) convertView.findViewById(R.id.playtime_layout);
            viewHolder.liketimeLayout = (LinearLayout) convertView.findViewById(R.id.liketime_layout);
            viewHolder.cmttimeLayout = (LinearLayout) convertView.findViewById(R.id.reviewtime_laytout);
            viewHolder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.video_layout);
            viewHolder.menuLayout = (LinearLayout) convertView.findViewById(R.id.item_menu);
            viewHolder.gotoLec = (TextView) convertView.findViewById(R.id.goto_lecture);
            viewHolder.remove = (LinearLayout) convertView.findViewById(R.id.remove_bookmark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // A missing field throws here, and the rest of this row's bindings are skipped, but
            // the row is still returned.
            final JSONObject lecture = mBookmarks.getJSONObject(position);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.mipmap.yixi_basecover)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(lecture.getString("cover"), viewHolder.cover, options);
            viewHolder.title.setText(lecture.getString("title"));

            if (lecture.getString("type").equals(TYPE_LECTURE)) {
                viewHolder.lecturer.setText(lecture.getJSONObject("lecturer").getString("nickname"));
                viewHolder.time.setText(lecture.getString("time"));
            } else {
                viewHolder.lecturer.setText("");
                viewHolder.time.setText("");
            }
            // When "viewnum" exists, "likenum" and "cmtnum" are read too, so all three must be
            // present.
            if (lecture.has("viewnum")) {
                // Recycled rows may have had these hidden
                viewHolder.playtimeLayout.setVisibility(View.VISIBLE);
                viewHolder.liketimeLayout.setVisibility(View.VISIBLE);
                viewHolder.cmttimeLayout.setVisibility(View.VISIBLE);
                viewHolder.playnum.setText(lecture.getString("viewnum"));
                viewHolder.likenum.setText(lecture.getString("likenum"));
                viewHolder.cmtnum.setText(lecture.getString("cmtnum"));
            } else {
                viewHolder.playtimeLayout.setVisibility(View.GONE);
                viewHolder.liketimeLayout.setVisibility(View.GONE);
                viewHolder.cmttimeLayout.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so that it captures this position's item,
            // not the one the recycled row showed before.
            viewHolder.gotoLec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Log.d("yixi", "lecture layout clicked");
                        String type = lecture.getString("type");
                        Activity contextActivity = (Activity) mContext;
                        FragmentManager fragmentManager = contextActivity.getFragmentManager();
                        Fragment fragment;
                        // Lectures open LectureDetailFragment and all other types open
                        // RecordPagerFragment; both get the id under "lecid".
                        if (type.equals(TYPE_LECTURE)) {
                            fragment = new LectureDetailFragment();
                        } else {
                            fragment = new RecordPagerFragment();
                        }
                        Bundle args = new Bundle();
                        args.putString("lecid", lecture.getString("id"));
                        fragment.setArguments(args);
                        fragmentManager.beginTransaction()
                                .add(R.id.main_fragment_box, fragment)
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .addToBackStack(String.valueOf(fragment.getClass()))
                                .commit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // position is the one captured at bind time, and the confirm button passes it to
            // removeBookmark.
            viewHolder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
                    mMaterialDialog.setMessage(R.string.confirm_delete_bookmark)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        removeBookmark(position);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Example: with ids [5, 8, 9] and position 1, the list becomes [5, 9] and a delete request is
     * sent for 8. The local list changes at once, whatever the server replies.
     */
    private void removeBookmark(int position) throws JSONException {
        JSONArray newList = new JSONArray();
        // The id is read before the array is replaced, because afterwards position points at a
        // different item.
        final int lectureId = mBookmarks.getJSONObject(position).getInt("id");

        for (int i = 0; i < mBookmarks.length(); i++) {
            if (i == position) continue;
            newList.put(mBookmarks.getJSONObject(i));
        }

        this.mBookmarks = newList;
        this.notifyDataSetChanged();
        YixiAPI.getDelBookmarkLecture(lectureId, new YixiJsonHttpResponseHandler(mContext) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The success snackbar appears only when checkResponse accepts the reply.
                    if (checkResponse(response)) {
                        SnackbarManager.show(Snackbar.with(mContext)
                                .text("取消收藏成功")
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Caches a row's child views so that a recycled row skips the lookups.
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
        RelativeLayout videoLayout;
        LinearLayout menuLayout;
        TextView gotoLec;
        LinearLayout remove;
    }
}
