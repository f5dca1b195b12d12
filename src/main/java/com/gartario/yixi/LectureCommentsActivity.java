/*
 * Shows and edits the comment thread of one lecture, whose id and title arrive as the "lecid" and
 * "title" intent extras. onCreate fetches page 1 into mComments, the JSONArray behind the list
 * adapter, and only after that page succeeds does it attach an endless-scroll listener that
 * appends later pages. Tapping another user's comment turns the next post into a reply, and
 * long-pressing one's own comment offers to delete it. Enter or the send icon posts the text.
 * removeComment and addComment replace mComments with a new array instead of editing it, so each
 * change is followed by setData and a notify on the adapter.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LectureCommentsActivity extends Activity {

    /**
     * Starts empty so the adapter built in onCreate has an array before the first page arrives.
     * removeComment and addComment swap in new arrays, so anything still holding an old reference
     * sees stale data.
     */
    private JSONArray mComments = new JSONArray();
    private ListView mCommentListView;
    private String mLecID;
    private EditText mCommentEdit;
    private CommentAdapter mCommentAdapter;
    /**
     * The layout's own hint, captured once so resetCommentEdit can restore it after a reply hint
     * has replaced it.
     */
    private CharSequence mHint;
    private ImageView mSendCommentImage;
    /**
     * The user object of the comment being replied to, or null when the next post is a top-level
     * comment. It drives the hint, the to_id sent with the post and what the back key does.
     */
    private JSONObject mToUser;
    private String mTitle;
    private ImageView mLoadingProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_comments);

        mLoadingProgressBar = (ImageView) findViewById(R.id.main_loading_progressbar);

        mLecID = getIntent().getStringExtra("lecid");
        mTitle = getIntent().getStringExtra("title");

        mCommentListView = (ListView) findViewById(R.id.comments_listview);

        // The adapter is created over the empty array now and pointed at the loaded array later
        // through setData.
        mCommentAdapter = new CommentAdapter(this, mComments);
        mCommentListView.setAdapter(mCommentAdapter);

        showLoading();

        // The spinner started just above is hidden in onFinish. The response is used only when
        // checkResponse accepts it, and a JSON error leaves the list empty.
        YixiAPI.getLectureComments(mLecID, 1, new YixiJsonHttpResponseHandler(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    if (checkResponse(response)) {
                        // The first page replaces the placeholder array outright instead of being
                        // appended to it.
                        mComments = response.getJSONArray("data");
                        mCommentAdapter.setData(mComments);
                        mCommentAdapter.notifyDataSetChanged();

                        // The scroll listener is attached only after page 1 has loaded, so paging
                        // cannot start before mComments holds it. The page number given to
                        // onLoadMore comes from EndlessScrollListener and is sent as-is.
                        mCommentListView.setOnScrollListener(new EndlessScrollListener() {
                            @Override
                            public void onLoadMore(int page, int totalItemCount) {

                                YixiAPI.getLectureComments(mLecID, page,
                                        new YixiJsonHttpResponseHandler(LectureCommentsActivity.this) {
                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                                try {
                                                    if (checkResponse(response)) {
                                                        JSONArray comments = response.getJSONArray("data");
                                                        for (int i = 0; i < comments.length(); ++i) {
                                                            // Later pages are appended in place to whatever
                                                            // array mComments holds now, so they land after any
                                                            // comment that addComment put at the front.
                                                            mComments.put(comments.getJSONObject(i));
                                                        }

                                                        mCommentAdapter.setData(mComments);
                                                        mCommentAdapter.notifyDataSetChanged();
                                                    }
                                                } catch (JSONException e) {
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

        // Only comments whose user_id equals the signed-in user's id get the delete dialog. The
        // handler returns true either way, so every long press is reported as handled.
        mCommentListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                Log.d("yixi", "item clicked at position " + position);
                try {
                    // position indexes mComments directly, so list rows must line up one-to-one
                    // with the array.
                    final JSONObject target = mComments.getJSONObject(position);
                    if (target.getInt("user_id") == UserInfo.getUserId(LectureCommentsActivity.this)) {
                        // The confirm handler matches target by identity (==). This works because
                        // getJSONObject returns the object stored in the array, and removeComment
                        // and addComment copy those same objects into their new arrays.
                        new MaterialDialog(LectureCommentsActivity.this)
                                .setMessage("是否删除评论")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // The comment was captured when the dialog opened. Its
                                            // current index is looked up again here, since the list
                                            // may have changed before the user confirms.
                                            for (int i = 0; i < mComments.length(); ++i) {
                                                if (mComments.getJSONObject(i) == target) {
                                                    removeComment(i);
                                                    break;
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setNegativeButton("取消", null).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        mCommentEdit = (EditText) findViewById(R.id.add_comment);
        mHint = mCommentEdit.getHint();
        mSendCommentImage = (ImageView) findViewById(R.id.send_comment_image);
        // The half-transparent icon marks the box as starting empty. The watcher below switches
        // between alpha 128 and 255 as the text length crosses zero.
        mSendCommentImage.setImageAlpha(128);

        mCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0)
                    mSendCommentImage.setImageAlpha(128);
                else
                    mSendCommentImage.setImageAlpha(255);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mCommentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                boolean b = false;
                // Only the key-down of Enter sends and is consumed. Other keys, and Enter's
                // key-up, fall through to the EditText's normal handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_ENTER) {
                        sendComment();
                        b = true;
                    }
                }
                return b;
            }
        });

        mSendCommentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        // Tapping another user's comment makes its author the reply target and focuses the box.
        // Tapping one's own comment cancels any reply in progress instead of replying to oneself.
        mCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                try {
                    JSONObject user = mComments.getJSONObject(position).getJSONObject("user");

                    int toId = user.getInt("id");
                    if (toId != UserInfo.getUserId(LectureCommentsActivity.this)) {
                        mToUser = user;
                        mCommentEdit.setHint("回复 " + user.getString("nickname") + ":");
                        mCommentEdit.setFocusableInTouchMode(true);
                        mCommentEdit.requestFocus();
                    } else {
                        resetCommentEdit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView backImage = (ImageView) findViewById(R.id.back_image);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Removes the comment from the screen first, by copying every other element into a new array,
     * and only then asks the server to delete it by id. For example, ids [7, 5, 3] with position 1
     * become [7, 3] and id 5 is sent. The success snackbar appears only when checkResponse accepts
     * the reply, and the local list does not depend on the server's answer.
     */
    private void removeComment(int position) throws JSONException {

        JSONArray comments = new JSONArray();
        // The comment's id is read before the list is rebuilt, because position no longer points
        // at this comment afterwards.
        final int commentId = mComments.getJSONObject(position).getInt("id");

        for (int i = 0; i < mComments.length(); ++i) {
            if (i != position) {
                comments.put(mComments.getJSONObject(i));
            }
        }
        mComments = comments;
        mCommentAdapter.setData(mComments);
        mCommentAdapter.notifyDataSetChanged();

        YixiAPI.getDeleteComment(String.valueOf(commentId),
                new YixiJsonHttpResponseHandler(this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            if (checkResponse(response)) {
                                SnackbarManager.show(
                                        Snackbar.with(LectureCommentsActivity.this)
                                                .text("删除评论成功").duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                );
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Hides the keyboard, rejects blank input, and clears the box before the post is sent. On
     * success, a local copy shaped like a server entry goes to the top of the list, so it shows
     * without refetching.
     */
    private void sendComment() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The edit box's window token is used, so this works even when no view has focus.
        inputMethodManager.hideSoftInputFromWindow(mCommentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Trimming means input of only spaces counts as empty, and the user is prompted to fill in
        // content.
        final String content = mCommentEdit.getText().toString().trim();
        if (content.length() <= 0) {
            SnackbarManager.show(
                    Snackbar.with(this).text("请填写内容").duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
            );
        } else {
            mCommentEdit.setText("");
            mCommentEdit.setEnabled(false);
            mCommentEdit.setEnabled(true);

            // 0 stands for no reply target, both in the request and in the local copy's to_id. It
            // also stays 0 if mToUser has no readable id.
            int toId = 0;
            if (mToUser != null) {
                try {
                    toId = mToUser.getInt("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // mLecID must parse as a decimal int here; otherwise Integer.parseInt throws
            // NumberFormatException, which this method does not catch.
            YixiAPI.postAddComment(toId, content, Integer.parseInt(mLecID), new YixiJsonHttpResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (checkResponse(response)) {
                            Log.d("yixi", "comment response is " + response);
                            SnackbarManager.show(
                                    Snackbar.with(LectureCommentsActivity.this).text("评论成功")
                                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                            );


                            // The response's data field becomes the new comment's id, which
                            // removeComment later sends if this comment is deleted.
                            JSONObject comment = new JSONObject();
                            comment.put("id", response.getInt("data"));
                            comment.put("user_id", UserInfo.getUserId(LectureCommentsActivity.this));
                            comment.put("content", content);
                            comment.put("lecture_id", mLecID);

                            // The timestamp comes from the device clock in its default time zone.
                            String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                            comment.put("created_at", dateTime);

                            JSONObject user = new JSONObject();
                            user.put("id", UserInfo.getUserId(LectureCommentsActivity.this));
                            user.put("nickname", UserInfo.getNickname(LectureCommentsActivity.this));
                            user.put("pic", UserInfo.getPic(LectureCommentsActivity.this));

                            comment.put("user", user);

                            if (mToUser != null) {
                                comment.put("to_id", mToUser.getInt("id"));
                                comment.put("touser", mToUser);
                            } else {
                                comment.put("to_id", 0);
                                // With org.json, putting null removes the key, so a top-level
                                // comment ends up with no touser field at all rather than a JSON
                                // null.
                                comment.put("touser", null);
                            }

                            JSONObject lecture = new JSONObject();
                            lecture.put("id", mLecID);
                            lecture.put("title", mTitle);

                            comment.put("lecture", lecture);

                            // addComment puts the new comment at index 0, ahead of everything
                            // loaded so far.
                            addComment(comment);

                            mCommentAdapter.setData(mComments);
                            mCommentAdapter.notifyDataSetChanged();

                            // Reply mode ends only after a successful post. If the request fails,
                            // the reply hint and mToUser stay, though the typed text was already
                            // cleared.
                            resetCommentEdit();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns the box to top-level commenting, with the original hint back and no reply target.
     */
    private void resetCommentEdit() {
        mCommentEdit.setHint(mHint);
        mToUser = null;
    }

    @Override
    public void onBackPressed() {
        // While replying, the first back press only cancels reply mode, and a second one leaves
        // the activity.
        if (mToUser != null) {
            resetCommentEdit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a new array with the comment first and the existing elements after it in order, e.g.
     * [5, 3] plus 9 gives [9, 5, 3]. The adapter is not told here, so the caller must call setData
     * and notify.
     */
    private void addComment(JSONObject comment) throws JSONException {
        JSONArray comments = new JSONArray();
        comments.put(comment);
        for (int i = 0; i < mComments.length(); ++i) {
            comments.put(mComments.getJSONObject(i));
        }
        mComments = comments;
    }

    /**
     * Sets the frame animation as the spinner's background on each call, then starts it. The cast
     * requires R.anim.loading to inflate to an AnimationDrawable.
     */
    public void showLoading() {
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mLoadingProgressBar.setBackgroundResource(R.anim.loading);
        AnimationDrawable anim = (AnimationDrawable) mLoadingProgressBar.getBackground();
        anim.start();
    }

    /**
     * Stops whatever animation showLoading set. The null check covers a call made before any
     * background was set.
     */
    public void hideLoading() {
        mLoadingProgressBar.setVisibility(View.GONE);
        AnimationDrawable anim = (AnimationDrawable) mLoadingProgressBar.getBackground();
        if (anim != null)
            anim.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so Umeng analytics can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
