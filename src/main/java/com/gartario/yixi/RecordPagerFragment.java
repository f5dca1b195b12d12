/*
 * Shows a swipeable set of recorded lectures, one full page per lecture, opened at the lecture
 * whose id arrives in the fragment arguments. onCreateView fetches the record list once and builds
 * a Recordview for every entry. It hands the finished list to RecordPagerdAdapter, which only
 * attaches and detaches those prebuilt pages. Each Recordview loads its own detail, checks the
 * local download database, and wires buttons for playing, downloading, bookmarking, liking and
 * sharing; these handlers share the page's mRecord object and its flags. The host activity must be
 * a NavigationActivity, since the code casts to it to show and hide the loading indicator.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.gartario.yixi.database.Download;
import com.gartario.yixi.database.DownloadDataSource;
import com.gartario.yixi.utils.MD5Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordPagerFragment extends Fragment {
    /**
     * The host activity, captured in onCreateView and used by every page for inflation, casts and
     * snackbars.
     */
    private Context mContext;
    /**
     * Cached root view; once set, later onCreateView calls return it unchanged, so the record list
     * is fetched and the pages are built only on the first call.
     */
    private View mView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            return mView;
        } else {
            mView = inflater.inflate(R.layout.fragment_record, container, false);
            mContext = getActivity();

            // Stays 0 when there are no arguments; then no record matches unless one has id 0, so
            // the pager opens at the first page.
            int lecid = 0;
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The id arrives as a string under "lecid" and must parse as a decimal integer,
                // e.g. "42" becomes 42.
                lecid = Integer.parseInt(bundle.getString("lecid"));
            }

            final ViewPager recordPagerview = (ViewPager) mView.findViewById(R.id.record_pagerview);
            // Copied into a final local so the anonymous handler can read it.
            final int finalLecid = lecid;
            ((NavigationActivity)mContext).showLoading();
            // The loading indicator shown just before is hidden in onFinish, which runs after
            // success and failure alike.
            YixiAPI.getRecordList(1, new YixiJsonHttpResponseHandler(mContext) {
                @Override
                public void onFinish() {
                    ((NavigationActivity)mContext).hideLoading();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // Pages are built only for a response that passes checkResponse; otherwise
                        // the pager is left without an adapter.
                        if (checkResponse(response)) {
                            JSONArray records = response.getJSONArray("data");

                            List<View> viewList = new ArrayList<View>();
                            int ind = 0;
                            // Every record becomes a page up front, and each page constructor
                            // starts its own detail request, so a list of n records issues n
                            // further requests at once.
                            for (int i = 0; i < records.length(); i++) {
                                JSONObject record = records.getJSONObject(i);
                                // When several records share the id, the last one wins; when none
                                // matches, ind stays 0. Example: ids 7, 42, 9 with lecid 42 give
                                // ind 1, the second page.
                                if (record.getInt("id") == finalLecid) {
                                    ind = i;
                                }
                                viewList.add(new Recordview(record));
                            }

                            RecordPagerdAdapter adapter = new RecordPagerdAdapter(viewList);
                            // The adapter is set only after all pages exist, and setCurrentItem
                            // then jumps to the matched page.
                            recordPagerview.setAdapter(adapter);
                            recordPagerview.setCurrentItem(ind);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        return mView;
    }

    /**
     * One full lecture page that inflates record_detail into itself. mRecord starts as the list
     * entry and is replaced by the detail object once that request succeeds; every click handler
     * reads whichever object is current at click time.
     */
    private class Recordview extends LinearLayout {
        private View mRecordView;
        private JSONObject mRecord;
        private SharePopup mSharePopup;
        private ImageView mBookmarkImage;
        private ImageView mLikeImage;
        private ImageView mDownloadImage;
        /**
         * True once the database has a row for this lecture or a download has been started from
         * this page; while true, the download button refuses a new download.
         */
        private boolean mIsDownloaded;
        /**
         * Read once at construction, so a login after the page was built is not seen by its
         * handlers.
         */
        private boolean mIsLoggedIn;

        public Recordview(JSONObject record) throws JSONException, IOException {
            super(RecordPagerFragment.this.mContext);
            mRecord = record;

            // Passing this view as the root attaches the inflated layout to it, so mRecordView is
            // this Recordview itself.
            mRecordView = LayoutInflater.from(mContext).inflate(R.layout.record_detail, Recordview.this);
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            // Captured for the background image callback, which scales the image to fill the
            // screen width.
            final int screenWidth = displayMetrics.widthPixels;
            ((TextView)mRecordView.findViewById(R.id.record_title)).setText(mRecord.getString("title"));
            ((TextView)mRecordView.findViewById(R.id.record_desc)).setText(mRecord.getString("desc"));
            ImageLoader.getInstance().displayImage(mRecord.getString("cover"), (ImageView)mRecordView.findViewById(R.id.record_cover));
            mDownloadImage = (ImageView)mRecordView.findViewById(R.id.download_image);
            mBookmarkImage = (ImageView)mRecordView.findViewById(R.id.bookmark_image);
            mLikeImage = (ImageView)mRecordView.findViewById(R.id.like_image);

            // A user id of 0 means nobody is logged in.
            mIsLoggedIn = UserInfo.getUserId(mContext) != 0;

            ImageView playButton = (ImageView) mRecordView.findViewById(R.id.play_video);
            // Play prefers a complete local copy and otherwise streams through playVideo.
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SnackbarManager
                                .show(Snackbar.with(mContext)
                                                .text("视频读取中...")
                                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)

                                );

                        DownloadDataSource downloadDataSource = new DownloadDataSource(mContext);
                        downloadDataSource.open();
                        // Looks up the row by lecture id; the data source is closed before any
                        // branch is taken.
                        final Download download = downloadDataSource.getDownload(mRecord.getInt("id"));
                        downloadDataSource.close();

                        if (download != null) {
                            File file = new File(DownloadManager.getDownloadDir(mContext), download.getPath());
                            // Local playback needs both the file and a byte length equal to the
                            // size saved when the download began; a partial file, e.g. 3,000,000
                            // of 5,000,000 bytes, falls through to streaming.
                            if (file.exists() && file.length() == download.getSize()) {
                                Log.d("yixi", "fully downloaded, load local video");

                                Intent intent = new Intent(mContext, VideoFullScreenActivity.class);
                                // Started through the activity with request code 11, so the result
                                // goes to the activity, whereas playVideo starts it through the
                                // fragment.
                                intent.putExtra("uri", Uri.parse(file.getAbsolutePath()));
                                ((Activity)mContext).startActivityForResult(intent, 11);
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

            // Only the presence of a database row counts here, not whether the file is complete,
            // so a partly downloaded lecture still shows the red icon and blocks a new download.
            mIsDownloaded = false;
            DownloadDataSource downloadDataSource = new DownloadDataSource(mContext);
            downloadDataSource.open();
            try {
                if (downloadDataSource.hasDownload(mRecord.getInt("id"))) {
                    mDownloadImage.setImageResource(R.mipmap.xiazai_red);
                    mIsDownloaded = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            downloadDataSource.close();

            ((NavigationActivity)mContext).showLoading();
            // Each page shows the loading indicator again, and its onFinish hides it.
            YixiAPI.getLectureDetail(String.valueOf(mRecord.getInt("id")), new YixiJsonHttpResponseHandler(mContext) {
                @Override
                public void onFinish() {
                    ((NavigationActivity)mContext).hideLoading();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (checkResponse(response)) {

                            // set played and liked numbers
                            ((TextView)mRecordView.findViewById(R.id.lecture_played_number)).setText("播放" + mRecord.getString("viewnum") + "次");
                            ((TextView)mRecordView.findViewById(R.id.lecture_liked_number)).setText(mRecord.getString("likenum") + "人点赞");

                            // From here on, bookmarked, liked, video, title and id are read from
                            // the detail object; before it arrives, the handlers use the list
                            // entry.
                            mRecord = response.getJSONObject("data");

                            // Only a value of 1 turns the icon red; any other value keeps the
                            // default icon.
                            if (mRecord.getInt("bookmarked") == 1) {
                                mBookmarkImage.setImageResource(R.mipmap.shoucang_red);
                            }

                            if (mRecord.getInt("liked") == 1) {
                                mLikeImage.setImageResource(R.mipmap.xihuan_red);
                            }

                            final ImageView background = (ImageView)mRecordView.findViewById(R.id.record_background);
                            // Only onLoadingComplete acts; a failed or cancelled load leaves the
                            // view's default height.
                            ImageLoader.getInstance().displayImage(mRecord.getString("background"), background, null, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    int width = loadedImage.getWidth();
                                    int height = loadedImage.getHeight();

                                    // Keeps the image's aspect ratio at screen width. Example: a
                                    // 750x500 bitmap on a 1080-pixel screen gives 1080*500/750 =
                                    // 720; multiplying first keeps the integer division from
                                    // truncating early.
                                    int newHeight = screenWidth * height / width;
                                    background.setMinimumHeight(newHeight);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            LinearLayout downloadLayout = (LinearLayout) mRecordView.findViewById(R.id.download_layout);
            downloadLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The downloaded check comes before the login check, so a logged-out user
                    // still sees the downloaded message.
                    if (mIsDownloaded) {
                        SnackbarManager
                                .show(Snackbar.with(mContext)
                                        .text("视频已下载")
                                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                    } else if (!mIsLoggedIn){
                        SnackbarManager
                                .show(Snackbar.with(mContext)
                                        .text("请先登录")
                                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                    } else {
                        SnackbarManager
                                .show(Snackbar.with(mContext)
                                        .text("开始下载")
                                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                        // The icon and flag change before the URL lookup returns; a failed
                        // lookup restores them so the download can be retried.
                        mDownloadImage.setImageResource(R.mipmap.xiazai_red);
                        mIsDownloaded = true;

                        try {
                            // Resolves the record's "video" value to stream data; only the first
                            // segment of the "3gphd" entry is used, for both url and size.
                            YixiAPI.getVideoUrl(mRecord.getString("video"), new JsonHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        JSONObject segment = response.getJSONObject("files").getJSONObject("3gphd").getJSONArray("segs").getJSONObject(0);
                                        String url = segment.getString("url");
                                        // The size arrives as a string and is saved so that
                                        // playback can later compare it with the file length.
                                        long size = Long.parseLong(segment.getString("size"));
                                        Log.d("yixi", "url is " + url);

                                        // The file name is the MD5 string of the title plus
                                        // ".mp4", so it depends on the title rather than the id.
                                        String filename = MD5Utils.getMD5Str(mRecord.getString("title")) + ".mp4";
                                        DownloadDataSource downloadDataSource = new DownloadDataSource(mContext);
                                        downloadDataSource.open();
                                        // The row is written before the transfer is queued, so the
                                        // play button and hasDownload see it at once; the
                                        // timestamp is in seconds, cast to int.
                                        downloadDataSource.createDownload(mRecord.getInt("id"), mRecord.getString("title"), mRecord.getString("cover"), mRecord.getString("video"), filename, "record", "", (int)(System.currentTimeMillis() / 1000), size);
                                        downloadDataSource.close();

                                        DownloadManager.addDownload(mRecord.getInt("id"), url, filename, mContext);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Reverting the flag and icon lets the user retry.
                                        mIsDownloaded = false;
                                        mDownloadImage.setImageResource(R.mipmap.xiazai);
                                        SnackbarManager
                                                .show(Snackbar.with(mContext)
                                                                .text("视频地址有误，请稍后再试")
                                                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)

                                                );
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                    // Both failure overloads reset the state the same way,
                                    // covering JSON and plain-text error bodies.
                                    mIsDownloaded = false;
                                    mDownloadImage.setImageResource(R.mipmap.xiazai);
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    mIsDownloaded = false;
                                    mDownloadImage.setImageResource(R.mipmap.xiazai);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            LinearLayout bookmarkLayout = (LinearLayout) mRecordView.findViewById(R.id.bookmark_layout);
            bookmarkLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user gets a prompt and nothing changes.
                    if (!mIsLoggedIn) {
                        SnackbarManager
                                .show(Snackbar.with(mContext)
                                                .text("请先登录")
                                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                );
                    } else {
                        try {
                            // The icon and flag change at once, without waiting for the server;
                            // the reply only decides whether the confirmation snackbar appears.
                            if (mRecord.getInt("bookmarked") == 1) {
                                mBookmarkImage.setImageResource(R.mipmap.shoucang);
                                YixiAPI.getDelBookmarkLecture(mRecord.getInt("id"), new YixiJsonHttpResponseHandler(mContext) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        try {
                                            if (checkResponse(response)) {
                                                SnackbarManager
                                                        .show(Snackbar.with(mContext)
                                                                .text("取消收藏成功")
                                                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)

                                                        );
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Storing 0 makes the next click take the bookmark branch.
                                mRecord.remove("bookmarked");
                                mRecord.put("bookmarked", 0);
                            } else {
                                mBookmarkImage.setImageResource(R.mipmap.shoucang_red);
                                YixiAPI.getBookmarkLecture(mRecord.getInt("id"), new YixiJsonHttpResponseHandler(mContext) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        try {
                                            if (checkResponse(response)) {
                                                SnackbarManager
                                                        .show(Snackbar.with(mContext)
                                                                .text("收藏成功")
                                                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)

                                                        );
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Storing 1 makes the next click take the remove branch.
                                mRecord.remove("bookmarked");
                                mRecord.put("bookmarked", 1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            LinearLayout shareLayout = (LinearLayout) mRecordView.findViewById(R.id.share_layout);
            shareLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built once, with the mRecord object current at the first click,
                    // and reused afterwards, so a later detail replacement does not reach it.
                    if (mSharePopup == null) {
                        mSharePopup = new SharePopup(mContext, mRecord);
                    }

                    mSharePopup.show();
                }
            });

            LinearLayout likeLayout = (LinearLayout) mRecordView.findViewById(R.id.like_layout);
            likeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mIsLoggedIn) {
                        SnackbarManager
                                .show(Snackbar.with(mContext)
                                                .text("请先登录")
                                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                );
                    } else {
                        try {
                            // Same immediate-update pattern as bookmarking, using the "liked" flag
                            // and the like and unlike requests.
                            if (mRecord.getInt("liked") == 1) {
                                mLikeImage.setImageResource(R.mipmap.xihuan);
                                YixiAPI.getUnikeLecture(mRecord.getInt("id"), new YixiJsonHttpResponseHandler(mContext) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        try {
                                            if (checkResponse(response)) {
                                                SnackbarManager
                                                        .show(Snackbar.with(mContext)
                                                                        .text("取消喜欢成功")
                                                                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)

                                                        );
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Storing 0 makes the next click take the like branch.
                                mRecord.remove("liked");
                                mRecord.put("liked", 0);
                            } else {
                                mLikeImage.setImageResource(R.mipmap.xihuan_red);
                                YixiAPI.getLikeLecture(mRecord.getInt("id"), new YixiJsonHttpResponseHandler(mContext) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        try {
                                            if (checkResponse(response)) {
                                                SnackbarManager
                                                        .show(Snackbar.with(mContext)
                                                                        .text("喜欢成功")
                                                                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)

                                                        );
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Storing 1 makes the next click take the unlike branch.
                                mRecord.remove("liked");
                                mRecord.put("liked", 1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Streams without a local copy: resolves the "video" value to the first "3gphd" segment's
         * url and opens it full screen. If any level of that path is missing from the response, an
         * error snackbar is shown and nothing plays.
         */
        private void playVideo() throws JSONException {
            YixiAPI.getVideoUrl(mRecord.getString("video"), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        final String url = response.getJSONObject("files").getJSONObject("3gphd").getJSONArray("segs").getJSONObject(0).getString("url");

                        Intent intent = new Intent(mContext, VideoFullScreenActivity.class);
                        intent.putExtra("uri", Uri.parse(url));
                        // Resolves to the fragment's startActivityForResult, so the result with
                        // code 11 goes to this fragment.
                        startActivityForResult(intent, 11);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SnackbarManager
                                .show(Snackbar.with(mContext)
                                                .text("视频地址有误，请稍后再试")
                                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)

                                );
                    }
                }
            });
        }
    }

    /**
     * Pager adapter over pages that already exist; it never creates or recycles views, it only
     * attaches and detaches them.
     */
    private class RecordPagerdAdapter extends PagerAdapter {
        private List<View> mRecords;

        public RecordPagerdAdapter(List<View> records) {
            mRecords = records;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is both added and returned as the page key, which
            // isViewFromObject matches by identity.
            container.addView(mRecords.get(position));

            return mRecords.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching keeps the view in the list, so returning to the page reattaches it with
            // its state intact.
            container.removeView(mRecords.get(position));
        }

        @Override
        public int getCount() {
            return mRecords.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        public void setData(List<View> records) {
            mRecords = records;
        }
    }
}
