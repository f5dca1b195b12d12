/*
 * Builds a lecture's detail screen: a list view whose header holds the lecture info, action
 * buttons and latest comments, whose footer is a fixed layout, and whose rows are related
 * lectures. Creating the view starts three independent requests (lecture detail, first comment
 * page, related lectures), and each fills its own part of the header or list when it returns. The
 * detail callback stores the lecture JSON in mLecture and creates the download data source, and
 * the play, download, bookmark, share, like and comment handlers all read this shared state.
 * Download, bookmark and like taps update their icons at once and then call the server.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gartario.yixi.database.Download;
import com.gartario.yixi.database.DownloadDataSource;
import com.gartario.yixi.utils.MD5Utils;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance shows one lecture, chosen by the "lecid" argument; tapping a related lecture
 * pushes another instance of this fragment on top.
 */
public class LectureDetailFragment extends Fragment {
    private Context mContext;
    /**
     * Kept as the string taken from the arguments; it is parsed to an int for the bookmark, like
     * and comment calls.
     */
    private String mLectureID;
    /**
     * Stays null until the detail request succeeds. The bookmark and like handlers also rewrite
     * its "bookmarked" and "liked" entries, so it holds local state as well as the server reply.
     */
    private JSONObject mLecture;
    /**
     * The "lecturer" object nested in mLecture, kept separately for the header text and the
     * content screen's extras.
     */
    private JSONObject mLecturer;
    /**
     * Created on the first share tap with the current mLecture and reused for later taps.
     */
    private SharePopup mSharePopup;
    private ImageView mDownloadImage;
    private ImageView mBookmarkImage;
    private ImageView mLikeImage;
    /**
     * Read once when the view is built, from a non-zero user id; it is not re-checked later.
     */
    private boolean mIsLoggedIn;
    /**
     * Set from the download table when details load, set early by a download tap, and cleared
     * again if the URL lookup fails.
     */
    private boolean mIsDownloaded;
    /**
     * Created inside the detail callback and opened and closed around each use, not held open.
     */
    private DownloadDataSource mDownloadDataSource;
    /**
     * Starts as an empty array so the comment adapter has data before the first comment request
     * returns.
     */
    private JSONArray mComments = new JSONArray();
    private CommentAdapter mCommentAdapter;
    private EditText mCommentEdit;
    private ImageView mSendCommentImage;

    /**
     * Request code passed with the full-screen video activity for both local and remote playback.
     */
    public static final int FULL_SCREEN_CODE = 11;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the list view comes from this layout; everything else is in the header and footer
        // added to it below.
        View rootView = inflater.inflate(
                R.layout.fragment_lecture_detail_baselistview, container, false);

        mContext = getActivity();
        Bundle args = getArguments();
        // getArguments() must hold "lecid"; both the creator of this fragment and the
        // related-lecture handler below supply it.
        mLectureID = args.getString("lecid");

        ListView relatedLecturesListview = (ListView) rootView.findViewById(R.id.related_lectures);
        View headerLayout = LayoutInflater.from(mContext).inflate(R.layout.fragment_lecture_detail_header, null);
        View footerLayout = LayoutInflater.from(mContext).inflate(R.layout.fragment_lecture_detail_footer, null);
        // Adding the header shifts the data rows down by one list position, which the
        // related-lecture click handler corrects for.
        relatedLecturesListview.addHeaderView(headerLayout);
        relatedLecturesListview.addFooterView(footerLayout);

        // related lectures
        final RelatedLecturesAdapter relatedLecturesAdapter = new RelatedLecturesAdapter(mContext);
        // The adapter is set now with no data; the related-lectures callback fills it later.
        relatedLecturesListview.setAdapter(relatedLecturesAdapter);

        mDownloadImage = (ImageView) headerLayout.findViewById(R.id.download_image);
        mBookmarkImage = (ImageView) headerLayout.findViewById(R.id.bookmark_image);
        mLikeImage = (ImageView) headerLayout.findViewById(R.id.like_image);

        // Download, bookmark and like handlers check this flag before making account-bound
        // requests.
        mIsLoggedIn = UserInfo.getUserId(mContext) != 0;

        // header content
        ((NavigationActivity)mContext).showLoading();
        // The loading indicator shown just before this call is hidden in onFinish, which the async
        // HTTP library calls after success or failure alike.
        YixiAPI.getLectureDetail(mLectureID, new YixiJsonHttpResponseHandler(mContext) {
            // Hiding here, not in onSuccess, keeps the indicator from staying up when the request
            // fails.
            @Override
            public void onFinish() {
                ((NavigationActivity)mContext).hideLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // checkResponse comes from YixiJsonHttpResponseHandler; the header is filled
                    // only when it returns true, and mLecture stays null otherwise.
                    if (checkResponse(response)) {
                        mLecture = response.getJSONObject("data");
                        mLecturer = mLecture.getJSONObject("lecturer");
                        ((TextView) headerLayout.findViewById(R.id.lecturer)).setText(mLecturer.getString("nickname"));
                        ((TextView) headerLayout.findViewById(R.id.lecturer_desc)).setText(mLecturer.getString("desc"));
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        // The portrait is loaded with the loader's default options, unlike the
                        // background and cover below, which set a fail image and disk caching.
                        imageLoader.displayImage(mLecturer.getString("pic"), ((ImageView) headerLayout.findViewById(R.id.lecturer_portrait)));
                        String bUrl;
                        // An empty lecture background falls back to the lecturer's background; if
                        // that image fails too, the base cover mipmap is shown.
                        if (mLecture.getString("background").length() > 0) {
                            bUrl = mLecture.getString("background");
                        } else {
                            bUrl = mLecturer.getString("background");
                        }
                        // Options are built per call; both images use the same fail image and disk
                        // caching.
                        imageLoader.displayImage(bUrl, ((ImageView) headerLayout.findViewById(R.id.lecture_background)),
                                new DisplayImageOptions.Builder().showImageOnFail(R.mipmap.yixi_basecover)
                                        .cacheOnDisk(true).build());
                        imageLoader.displayImage(mLecture.getString("cover"), ((ImageView) headerLayout.findViewById(R.id.lecture_cover)),
                                new DisplayImageOptions.Builder().showImageOnFail(R.mipmap.yixi_basecover)
                                        .cacheOnDisk(true).build());
                        ((TextView) headerLayout.findViewById(R.id.lecture_title)).setText(mLecture.getString("title"));
                        TextView lectureDesc = (TextView) headerLayout.findViewById(R.id.lecture_desc);
                        lectureDesc.setText(mLecture.getString("desc"));
                        TextView lectureTime = ((TextView) headerLayout.findViewById(R.id.lecture_time));
                        lectureTime.setText(mLecture.getString("time") + "   " + mLecture.getString("site"));
                        ((TextView) headerLayout.findViewById(R.id.lecture_played_number)).setText("播放" + mLecture.getString("viewnum") + "次");
                        ((TextView) headerLayout.findViewById(R.id.lecture_liked_number)).setText(mLecture.getString("likenum") + "人点赞");
                        // Removes every "[img:...]" marker lazily, one marker at a time, so
                        // "ab[img:x.jpg]cd[img:y]ef" becomes "abcdef" rather than losing the text
                        // between markers.
                        String content = mLecture.getString("purecontent").replaceAll("\\[img:(.*?)\\]", "");
                        // Cuts the excerpt to at most 100 characters; a 250-character text keeps
                        // characters 0 to 99, and anything of 100 or fewer is left whole.
                        if (content.length() > 100) {
                            content = content.substring(0, 100);
                        }
                        ((TextView) headerLayout.findViewById(R.id.lecture_excerpt)).setText(content);
                        TextView showAll = (TextView) headerLayout.findViewById(R.id.show_all_content);
                        // The full screen gets the raw "purecontent" with its image markers still
                        // in place, not the trimmed excerpt.
                        showAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(mContext, LectureContentActivity.class);
                                    intent.putExtra("content", mLecture.getString("purecontent"));
                                    intent.putExtra("title", mLecture.getString("title"));
                                    intent.putExtra("lecturer", mLecturer.getString("nickname"));
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        TextView commentNumber = ((TextView) headerLayout.findViewById(R.id.comment_number));
                        // getInt here throws if "cmtnum" is missing or not numeric, which ends the
                        // header fill at this step through the outer catch.
                        commentNumber.setText("共" + mLecture.getInt("cmtnum") + "条");

                        // play video
                        ImageView playButton = ((ImageView) headerLayout.findViewById(R.id.play_video));
                        // Play taps read mDownloadDataSource, which is assigned further down in
                        // this same callback, before any tap can reach the handler.
                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    SnackbarManager.show(Snackbar.with(mContext).text("视频读取中...")
                                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));

                                    // check is it download, if it is, load local video
                                    mDownloadDataSource.open();
                                    // The lookup key is the lecture's numeric "id" from the detail
                                    // data, the same key used when the download row is created.
                                    Download download = mDownloadDataSource.getDownload(mLecture.getInt("id"));
                                    mDownloadDataSource.close();
                                    if (download != null) {
                                        File file = new File(DownloadManager.getDownloadDir(mContext), download.getPath());
                                        // A local file is used only when it exists and its length
                                        // matches the recorded size. For example, a recorded size
                                        // of 50,000,000 bytes with 30,000,000 on disk means an
                                        // unfinished download, so playback streams instead.
                                        if (file.exists() && file.length() == download.getSize()) {
                                            Log.d("yixi", "fully downloaded, load local video");
                                            Intent intent = new Intent(mContext, VideoFullScreenActivity.class);
                                            // The local path is parsed as a Uri so the activity
                                            // receives the same extra type as the remote case in
                                            // playVideo.
                                            intent.putExtra("uri", Uri.parse(file.getAbsolutePath()));
                                            startActivityForResult(intent, FULL_SCREEN_CODE);
                                        } else {
                                            Log.d("yixi", "not downloaded, load remote video");
                                            playVideo();
                                        }
                                    } else {
                                        Log.d("yixi", "not downloaded, load remote video");
                                        playVideo();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Reset before the lookup so the flag reflects only this lecture's
                        // download row.
                        mIsDownloaded = false;
                        // The data source is built on each detail load and reused by the play and
                        // download handlers.
                        mDownloadDataSource = new DownloadDataSource(mContext);
                        mDownloadDataSource.open();
                        try {
                            if (mDownloadDataSource.hasDownload(mLecture.getInt("id"))) {
                                mDownloadImage.setImageResource(R.mipmap.xiazai_red);
                                mIsDownloaded = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mDownloadDataSource.close();

                        // The server sends 1 for bookmarked and liked; any other value leaves the
                        // default icons from the layout.
                        if (mLecture.getInt("bookmarked") == 1) {
                            mBookmarkImage.setImageResource(R.mipmap.shoucang_red);
                        }
                        if (mLecture.getInt("liked") == 1) {
                            mLikeImage.setImageResource(R.mipmap.xihuan_red);
                        }

                        // Passes the string lecture id and title so the comments screen can load
                        // and label the full list itself.
                        TextView showComments = ((TextView) headerLayout.findViewById(R.id.show_all_comments));
                        showComments.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(mContext, LectureCommentsActivity.class);
                                    intent.putExtra("lecid", mLectureID);
                                    intent.putExtra("title", mLecture.getString("title"));
                                    startActivity(intent);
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
        });

        // download
        LinearLayout downloadLayout = (LinearLayout) headerLayout.findViewById(R.id.download_layout);
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A lecture already recorded or currently starting a download only shows a
                // snackbar; nothing new is queued.
                if (mIsDownloaded) {
                    SnackbarManager.show(Snackbar.with(mContext).text("视频已下载")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                } else {
                    // Downloads require a logged-in user; the check uses the flag captured when
                    // the view was built.
                    if (!mIsLoggedIn) {
                        SnackbarManager.show(Snackbar.with(mContext).text("请先登录")
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                    } else {
                        SnackbarManager.show(Snackbar.with(mContext).text("开始下载")
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                        // The current icon is kept so either failure path can put it back.
                        final Drawable previousImage = mDownloadImage.getDrawable();
                        mDownloadImage.setImageResource(R.mipmap.xiazai_red);
                        // The flag is set before the URL request returns; a failed URL lookup
                        // restores the button and the flag so the download can be retried.
                        mIsDownloaded = true;
                        try {
                            // The "video" value is an id for the video URL service; the handler is
                            // a plain JsonHttpResponseHandler, so no app-level response check
                            // runs.
                            YixiAPI.getVideoUrl(mLecture.getString("video"), new JsonHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        // Only the first segment of the "3gphd" entry is
                                        // downloaded; a reply without these keys throws and takes
                                        // the catch path below.
                                        JSONObject seg = response.getJSONObject("files").getJSONObject("3gphd")
                                                .getJSONArray("segs").getJSONObject(0);
                                        String url = seg.getString("url");
                                        // The size comes as a string and is parsed to a long; it
                                        // is stored so playback can compare it with the file
                                        // length on disk.
                                        long fileSize = Long.parseLong(seg.getString("size"));
                                        Log.d("yixi", "url is " + url);
                                        // The file name is the MD5 of the title plus ".mp4", so
                                        // two lectures with the same title map to the same file
                                        // name.
                                        String path = MD5Utils.getMD5Str(mLecture.getString("title")) + ".mp4";
                                        mDownloadDataSource.open();
                                        // The row is written before the download is queued, so the
                                        // play handler can find it even while the file is still
                                        // incomplete; the timestamp is in whole seconds, cast to
                                        // int.
                                        mDownloadDataSource.createDownload(mLecture.getInt("id"), mLecture.getString("title"),
                                                mLecture.getString("cover"), mLecture.getString("video"), path, "lec",
                                                mLecture.getJSONObject("lecturer").getString("nickname"),
                                                (int)(System.currentTimeMillis() / 1000), fileSize);
                                        mDownloadDataSource.close();
                                        // DownloadManager receives the lecture id, remote URL and
                                        // relative path, matching the directory used when the file
                                        // is checked before playback.
                                        DownloadManager.addDownload(mLecture.getInt("id"), url, path, mContext);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Undoes the early flag and icon change so a later tap can
                                        // try again.
                                        mIsDownloaded = false;
                                        mDownloadImage.setImageDrawable(previousImage);
                                        SnackbarManager.show(Snackbar.with(mContext).text("视频地址有误，请稍后再试")
                                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                    // Both failure overloads reset the same state, since the
                                    // library calls one or the other depending on whether the
                                    // error body parsed as JSON.
                                    mIsDownloaded = false;
                                    mDownloadImage.setImageDrawable(previousImage);
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    mIsDownloaded = false;
                                    mDownloadImage.setImageDrawable(previousImage);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // bookmark
        LinearLayout bookmarkLayout = (LinearLayout) headerLayout.findViewById(R.id.bookmark_layout);
        bookmarkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsLoggedIn) {
                    SnackbarManager.show(Snackbar.with(mContext).text("请先登录")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                } else {
                    try {
                        // The cached flag decides the direction of the toggle, so the first tap
                        // uses the server's value and later taps use the value written below.
                        if (mLecture.getInt("bookmarked") == 1) {
                            mBookmarkImage.setImageResource(R.mipmap.shoucang);
                            // The icon changes before the request is sent; the reply only decides
                            // whether a confirmation snackbar appears.
                            YixiAPI.getDelBookmarkLecture(Integer.parseInt(mLectureID), new YixiJsonHttpResponseHandler(mContext) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        if (checkResponse(response)) {
                                            SnackbarManager.show(Snackbar.with(mContext).text("取消收藏成功")
                                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Writing the new value back to mLecture makes the next tap take the
                            // other branch without reloading details.
                            mLecture.remove("bookmarked");
                            mLecture.put("bookmarked", 0);
                        } else {
                            // Same pattern as removal: icon first, then the request, then the
                            // cached flag set to 1.
                            mBookmarkImage.setImageResource(R.mipmap.shoucang_red);
                            YixiAPI.getBookmarkLecture(Integer.parseInt(mLectureID), new YixiJsonHttpResponseHandler(mContext) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        if (checkResponse(response)) {
                                            SnackbarManager.show(Snackbar.with(mContext).text("收藏成功")
                                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            mLecture.remove("bookmarked");
                            mLecture.put("bookmarked", 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // share
        LinearLayout shareLayout = (LinearLayout) headerLayout.findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLecture is captured when the popup is first built, so the popup keeps that
                // object even if mLecture is replaced later.
                if (mSharePopup == null) {
                    mSharePopup = new SharePopup(mContext, mLecture);
                }
                mSharePopup.show();
            }
        });

        // like
        LinearLayout likeLayout = (LinearLayout) headerLayout.findViewById(R.id.like_layout);
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsLoggedIn) {
                    SnackbarManager.show(Snackbar.with(mContext).text("请先登录")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                } else {
                    try {
                        // Mirrors the bookmark toggle: the cached "liked" flag picks unlike or
                        // like, and the icon changes before the reply.
                        if (mLecture.getInt("liked") == 1) {
                            mLikeImage.setImageResource(R.mipmap.xihuan);
                            // The reply only triggers a success snackbar; the icon and cached flag
                            // have already changed.
                            YixiAPI.getUnikeLecture(Integer.parseInt(mLectureID), new YixiJsonHttpResponseHandler(mContext) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        if (checkResponse(response)) {
                                            SnackbarManager.show(Snackbar.with(mContext).text("取消喜欢成功")
                                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Storing 0 back makes the next tap send a like request.
                            mLecture.remove("liked");
                            mLecture.put("liked", 0);
                        } else {
                            mLikeImage.setImageResource(R.mipmap.xihuan_red);
                            YixiAPI.getLikeLecture(Integer.parseInt(mLectureID), new YixiJsonHttpResponseHandler(mContext) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        if (checkResponse(response)) {
                                            SnackbarManager.show(Snackbar.with(mContext).text("喜欢成功")
                                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            mLecture.remove("liked");
                            mLecture.put("liked", 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // comments
        NoScrollListView commentList = (NoScrollListView) headerLayout.findViewById(R.id.comment_list);
        // The comment list sits inside the header, so it uses NoScrollListView and marks the
        // adapter as used in the lecture detail screen.
        mCommentAdapter = new CommentAdapter(mContext, mComments);
        mCommentAdapter.setInLectureDetail(true);
        commentList.setAdapter(mCommentAdapter);
        // Loads comment page 1; sendComment repeats this same request to refresh the list after
        // posting.
        YixiAPI.getLectureComments(mLectureID, 1, new YixiJsonHttpResponseHandler(mContext) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (checkResponse(response)) {
                        // The page's "data" array is passed with 5 to
                        // CommentsRepository.getLastComment, and its result replaces both the
                        // field and the adapter's data.
                        mComments = CommentsRepository.getLastComment(response.getJSONArray("data"), 5);
                        mCommentAdapter.setData(mComments);
                        mCommentAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mCommentEdit = (EditText) headerLayout.findViewById(R.id.add_comment);
        mSendCommentImage = (ImageView) headerLayout.findViewById(R.id.send_comment_image);
        // Alpha 128 of 255 dims the send icon to about half opacity while the box is empty; it
        // stays clickable, and sendComment rejects empty input.
        mSendCommentImage.setImageAlpha(128);
        mCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is checked before trimming, so text made only of spaces brightens the
                // icon even though sendComment will treat it as empty.
                if (s.length() <= 0) {
                    mSendCommentImage.setImageAlpha(128);
                } else {
                    mSendCommentImage.setImageAlpha(255);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCommentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Reacting only to ACTION_DOWN sends once per Enter press instead of again on the
                // key-up event.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {
                    LectureDetailFragment.this.sendComment();
                    handled = true;
                }
                // Returning true consumes Enter so it is not also passed on to the edit box; other
                // keys return false and reach it normally.
                return handled;
            }
        });
        mSendCommentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        // related lectures list
        YixiAPI.getRelatedLectures(mLectureID, new YixiJsonHttpResponseHandler(mContext) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (checkResponse(response)) {
                        final JSONArray relatedLecturesData = response.getJSONArray("data");
                        relatedLecturesAdapter.setData(relatedLecturesData);
                        relatedLecturesAdapter.notifyDataSetChanged();
                        // The click listener is set only after related data arrives, so taps
                        // before then do nothing.
                        relatedLecturesListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    FragmentManager fragmentManager = ((Activity)mContext).getFragmentManager();
                                    LectureDetailFragment fragment = new LectureDetailFragment();
                                    Bundle args = new Bundle();
                                    // Subtracts one for the header row: tapping the first related
                                    // lecture gives list position 1, which reads array index 0.
                                    args.putString("lecid", relatedLecturesData.getJSONObject(position - 1).getString("id"));
                                    fragment.setArguments(args);
                                    // add keeps the current fragment under the new one, and the
                                    // back stack entry, named after the fragment class, returns to
                                    // it on Back.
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
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return rootView;
    }

    private void sendComment() {
        // Hides the soft keyboard first so the snackbar or the refreshed list is not covered.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity)mContext).getCurrentFocus();
        // getCurrentFocus can return null when no view has focus, in which case there is no
        // keyboard window to hide.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Trimmed text is both checked and sent, so surrounding whitespace is never posted, and
        // blank input only shows a prompt.
        String content = mCommentEdit.getText().toString().trim();
        if (content.length() <= 0) {
            SnackbarManager.show(Snackbar.with(mContext).text("请填写内容")
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
        } else {
            // The box is cleared before the request, so the typed text is gone even if posting
            // fails.
            mCommentEdit.setText("");
            // The first argument is passed as 0, and the lecture id is parsed from the string
            // argument.
            YixiAPI.postAddComment(0, content, Integer.parseInt(mLectureID), new YixiJsonHttpResponseHandler(mContext) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (checkResponse(response)) {
                            SnackbarManager.show(Snackbar.with(mContext).text("评论成功")
                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                            // After a successful post the list is refreshed with the same page-1
                            // request and the same value 5 used when the view was built.
                            YixiAPI.getLectureComments(mLectureID, 1, new YixiJsonHttpResponseHandler(mContext) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        if (checkResponse(response)) {
                                            mComments = CommentsRepository.getLastComment(response.getJSONArray("data"), 5);
                                            mCommentAdapter.setData(mComments);
                                            mCommentAdapter.notifyDataSetChanged();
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
            });
        }
    }

    private void playVideo() throws JSONException {
        // Reports a view before fetching the URL; its empty handler means the reply is not
        // checked.
        YixiAPI.postStatView(mLecture.getInt("id"), new YixiJsonHttpResponseHandler(mContext) {});
        // Unlike the download path, only the first segment's URL is needed here, not its size.
        YixiAPI.getVideoUrl(mLecture.getString("video"), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A reply missing any of these keys throws, which shows an error snackbar
                    // instead of opening the player.
                    String url = response.getJSONObject("files").getJSONObject("3gphd")
                            .getJSONArray("segs").getJSONObject(0).getString("url");
                    Intent intent = new Intent(mContext, VideoFullScreenActivity.class);
                    intent.putExtra("uri", Uri.parse(url));
                    // Uses the same request code as local playback, so results from both paths
                    // come back with FULL_SCREEN_CODE.
                    startActivityForResult(intent, FULL_SCREEN_CODE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    SnackbarManager.show(Snackbar.with(mContext).text("视频地址有误，请稍后再试")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                }
            }
        });
    }
}
