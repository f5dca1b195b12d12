/*
 * Builds list rows for comments held in a JSONArray, filling each row from the comment's user,
 * touser, content, created_at and user_id fields. getView inflates comment_item only when no
 * recycled view is given and caches its child views in a ViewHolder stored as the view's tag, then
 * binds the object at the requested position. setData swaps the backing array and
 * setInLectureDetail picks how the reply icon and background are handled. Neither calls
 * notifyDataSetChanged, so rows change only when the list is next notified or redrawn.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for comments
 */
public class CommentAdapter extends BaseAdapter {
    /**
     * Must be an Activity, because getView casts it to get a layout inflater; it is also passed to
     * UserInfo to read the logged-in user id.
     */
    private Context mContext;
    private JSONArray mComments;
    /**
     * False after construction; when true, rows skip the own-comment check and get a white
     * background instead.
     */
    private boolean mInLectureDetail;

    public CommentAdapter(Context context, JSONArray data) {
        mComments = data;
        mContext = context;
        mInLectureDetail = false;
    }

    public void setData(JSONArray lectures) {
        mComments = lectures;
    }

    @Override
    public int getCount() {
        // Needs a non-null array; an empty array gives no rows.
        return mComments.length();
    }

    @Override
    public Object getItem(int i) {
        JSONObject comment = null;
        try {
            // An index out of range or a non-object element only prints the exception, and null is
            // returned.
            comment = mComments.getJSONObject(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comment;
    }

    @Override
    public long getItemId(int i) {
        long id = 0;
        try {
            JSONObject comment = mComments.getJSONObject(i);
            // The "id" field read as int; if it is missing or not numeric the id stays 0, so such
            // rows share id 0.
            id = comment.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return id;
    }

    public void setInLectureDetail(boolean inLecDetail) {
        mInLectureDetail = inLecDetail;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if(view == null) {
            LayoutInflater mInflater = ((Activity)mContext).getLayoutInflater();
            view = mInflater.inflate(R.layout.comment_item, viewGroup, false);

            holder = new ViewHolder();
            holder.portrait = (ImageView) view.findViewById(R.id.comment_user_portrait);
            holder.nickname = (TextView) view.findViewById(R.id.comment_user_nickname);
            holder.reply = (TextView) view.findViewById(R.id.comment_reply);
            holder.replyNickname = (TextView) view.findViewById(R.id.comment_reply_nickname);
            holder.content = (TextView) view.findViewById(R.id.comment_content);
            holder.time = (TextView) view.findViewById(R.id.comment_time);
            holder.replyImage = (ImageView) view.findViewById(R.id.reply_image);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            // A missing key here or below throws, which is printed and skips the remaining setters
            // for this row.
            final JSONObject comment = mComments.getJSONObject(i);

            String porrait_url = comment.getJSONObject("user").getString("pic");
            // A blank or whitespace-only pic URL shows the bundled default head image instead of
            // starting a load.
            if (porrait_url.trim().length() == 0) {
                holder.portrait.setImageResource(R.mipmap.base_head90);
            } else {
                ImageLoader.getInstance().displayImage(porrait_url, holder.portrait);
            }

            holder.nickname.setText(comment.getJSONObject("user").getString("nickname"));

            // isNull is true both for an absent key and for a JSON null, and either case hides the
            // reply label and nickname; both branches set visibility because views are recycled.
            if (!comment.isNull("touser")) {
                JSONObject touser = comment.getJSONObject("touser");
                holder.reply.setVisibility(View.VISIBLE);
                holder.replyNickname.setVisibility(View.VISIBLE);
                holder.replyNickname.setText(touser.getString("nickname"));
            } else {
                holder.reply.setVisibility(View.GONE);
                holder.replyNickname.setVisibility(View.GONE);
            }

            holder.content.setText(comment.getString("content"));
            holder.time.setText(comment.getString("created_at"));

            if (!mInLectureDetail) {
                int loginUserId = UserInfo.getUserId(mContext);
                int commentUserId = comment.getInt("user_id");

                // The reply icon is hidden only on the user's own comments: with logged-in id 7, a
                // comment with user_id 7 hides it and one with user_id 9 shows it.
                if (loginUserId == commentUserId) {
                    holder.replyImage.setVisibility(View.GONE);
                } else {
                    holder.replyImage.setVisibility(View.VISIBLE);
                }
            } else {
                // In lecture-detail mode the reply icon's visibility is left as it was.
                view.setBackgroundColor(Color.WHITE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    static class ViewHolder {
        ImageView portrait;
        TextView nickname;
        TextView reply;
        TextView replyNickname;
        TextView content;
        TextView time;
        ImageView replyImage;
    }
}
