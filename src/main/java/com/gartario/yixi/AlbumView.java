/*
 * Builds one scrollable album page from its JSON into this LinearLayout: a background image one
 * screen tall, then a title and description, or no title area when the title is empty. Next it
 * splits the "newpc" text at [lecid:N] markers and lays out each text piece followed by a card for
 * the lecture the marker names. Each lecture is looked up by id in the album's "lectures" array. A
 * card's play area opens a completely downloaded local file when there is one, and otherwise asks
 * the API for a stream URL. The card body opens the lecture detail fragment.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gartario.yixi.database.Download;
import com.gartario.yixi.database.DownloadDataSource;

import java.io.File;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Yixi project.
 * <p/>
 * Class AlbumView
 * <p/>
 * Yixi style album view.
 */

public class AlbumView extends LinearLayout {

    /**
     * Holds the result of inflate with this as root, which is this view itself.
     */
    private View mView;
    private Context mContext;
    private JSONObject mJSONObject;

    public AlbumView(Context context, JSONObject jsonObject) throws JSONException {
        super(context);
        this.init(context, jsonObject);
    }

    private void init(Context context, JSONObject jsonObject) throws JSONException {
        mContext = context;
        // Because this is passed as root, the layout is attached as a child, so mView.findViewById
        // and the plain findViewById used later search the same tree.
        mView = LayoutInflater.from(context).inflate(R.layout.album_scroll, this);
        mJSONObject = jsonObject;

        // Load basic info
        // -- Set background picture, and get background height for the space
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Only the height is used, to make the background fill one display height in pixels.
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        ImageView bg = (ImageView) mView.findViewById(R.id.album_image);
        bg.getLayoutParams().height = height;
        // Failed loads show the fallback cover; images go to the disk cache only, not the memory
        // cache.
        ImageLoader.getInstance().displayImage(jsonObject.getString("background"), bg,
                new DisplayImageOptions.Builder()
                        .showImageOnFail(R.mipmap.topic_base_cover)
                        .cacheInMemory(false)
                        .cacheOnDisk(true)
                        .build());

        // -- Set title
        if(jsonObject.getString("title").length() > 0) {
            TextView title = (TextView) mView.findViewById(R.id.album_title);
            title.setText(jsonObject.getString("title"));

            TextView desc = (TextView) mView.findViewById(R.id.album_desc);
            desc.setText(jsonObject.getString("desc"));
        } else {
            // With an empty title the desc field is never read, and the whole title mask is
            // hidden.
            mView.findViewById(R.id.album_title_mask).setVisibility(GONE);
        }

        // Load tracks
        LinearLayout lectureBox = (LinearLayout) findViewById(R.id.album_lecturebox);
        // Example: "Intro[lecid:12]Next[lecid:7]" splits into "Intro", "Next" and "", and the
        // matcher yields 12 then 7. The loop adds Intro, card 12, Next, card 7, and the last piece
        // adds nothing.
        String newpc = jsonObject.getString("newpc");
        String patten_str = "\\[lecid:(\\d+)\\]";
        // Limit -1 keeps the trailing empty piece, so there is normally one more piece than ids. A
        // marker at the very start gives a leading empty piece, so its card comes first.
        String[] sepTextArray = newpc.split(patten_str, -1);
        Pattern pattern = Pattern.compile(patten_str);
        Matcher matcher = pattern.matcher(newpc);
        LinkedList<String> mentionLecture = new LinkedList<>();
        // Ids are queued in text order so that each one pairs with the piece just before its
        // marker.
        while(matcher.find()) {
            String lecid = matcher.group(1);
            mentionLecture.add(lecid);
        }

        for(String sepText : sepTextArray) {
            // A blank piece gets no text block, but its card is still added below.
            if(!sepText.trim().equals("")) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View text = inflater.inflate(R.layout.album_text, null);

                TextView lectureDesc = (TextView) text.findViewById(R.id.lecture_desc);
                // Each run of CRLFs becomes one blank line: both "a\r\n b" and "a\r\n\r\n\r\nb"
                // get exactly "\r\n\r\n" between the parts; bare "\n" is left alone.
                lectureDesc.setText(sepText.trim().replaceAll("(\r\n)+", "\r\n\r\n"));
                lectureBox.addView(text);

            }

            // The last piece has no marker after it, so it gets no card.
            if(mentionLecture.isEmpty()) continue;
            // An id absent from "lectures" throws Resources.NotFoundException, which is unchecked
            // and leaves the constructor uncaught.
            final JSONObject lecture = this.getLectureObject(mentionLecture.removeFirst());


            // Get lecture view
            View lectureBlock = this.getLectureView(lecture);

            // Add click listener to play button.
            LinearLayout play = (LinearLayout)lectureBlock.findViewById(R.id.play);
            play.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DownloadDataSource downloadDataSource = new DownloadDataSource(mContext);
                        // The database is opened only for this lookup and closed before the file
                        // checks.
                        downloadDataSource.open();
                        Download download = downloadDataSource.getDownload(lecture.getInt("id"));
                        downloadDataSource.close();
                        if(download != null) {
                            File downloaded = new File(DownloadManager.getDownloadDir(mContext), download.getPath());
                            // A file counts as complete only if it exists and its length equals
                            // the recorded size; partial files fall through to remote playback.
                            if(downloaded.exists() && downloaded.length() == download.getSize()) {
                                Log.d("yixi", "fully downloaded, load local video");
                                Intent intent = new Intent(mContext, VideoFullScreenActivity.class);
                                intent.putExtra("uri", Uri.parse(downloaded.getAbsolutePath()));
                                ((Activity) mContext).startActivityForResult(intent, LectureDetailFragment.FULL_SCREEN_CODE);
                            } else {
                                Log.d("yixi", "not downloaded, load remote video");
                                // The lecture's "video" value is resolved to a playable URL
                                // asynchronously in playVideo.
                                playVideo(lecture.getString("video"));
                            }
                        } else {
                            Log.d("yixi", "not downloaded, load remote video");
                            playVideo(lecture.getString("video"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

            // Add click listener to album_lecture_layout to open lecture detail
            LinearLayout album_lecture_layout = (LinearLayout) lectureBlock.findViewById(R.id.album_lecture_layout);
            album_lecture_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Activity contextActivity = (Activity) mContext;
                        FragmentManager fragmentManager = contextActivity.getFragmentManager();
                        Fragment fragment = new LectureDetailFragment();
                        Bundle args = new Bundle();
                        // The lecture id is passed as a string under the key "lecid".
                        args.putString("lecid", lecture.getString("id"));
                        fragment.setArguments(args);
                        // The fragment is added over main_fragment_box rather than replacing it;
                        // the back-stack entry lets Back pop it.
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
            lectureBox.addView(lectureBlock);
        }

        // split keeps trailing empty strings, so every id is normally consumed above; any left
        // are appended here without click listeners.
        while(!mentionLecture.isEmpty()) {
            final JSONObject lecture = this.getLectureObject(mentionLecture.removeFirst());
            View leftLecture = this.getLectureView(lecture);
            lectureBox.addView(leftLecture);
        }
    }

    /**
     * Inflated without a parent, so the caller must add the returned card itself. The cover uses
     * the lecture's "background" and falls back to the lecturer's when that string is empty.
     */
    private View getLectureView(JSONObject lecJSON) throws JSONException {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View lectureBlock = inflater.inflate(R.layout.album_lecture, null);

        TextView title = (TextView) lectureBlock.findViewById(R.id.lecture_title);
        title.setText(lecJSON.getString("title"));
        TextView lecturer = (TextView) lectureBlock.findViewById(R.id.lecture_lecturer);
        lecturer.setText(lecJSON.getJSONObject("lecturer").getString("nickname"));
        ImageView cover = (ImageView) lectureBlock.findViewById(R.id.lecture_background);
        String cover_url;
        if(lecJSON.getString("background").length() > 0) {
            cover_url = lecJSON.getString("background");
        } else {
            cover_url = lecJSON.getJSONObject("lecturer").getString("background");
        }

        ImageLoader.getInstance().displayImage(cover_url, cover,
                new DisplayImageOptions.Builder()
                        .cacheInMemory(false)
                        .cacheOnDisk(true)
                        .build());
        return lectureBlock;
    }

    /**
     * A linear scan that parses the id string for each comparison; the regex guarantees digits,
     * but a value beyond int range would throw NumberFormatException.
     */
    private JSONObject getLectureObject(String id) throws JSONException {
        JSONArray lectures = mJSONObject.getJSONArray("lectures");

        for(int i = 0; i < lectures.length(); i++) {
            if(lectures.getJSONObject(i).getInt("id") == Integer.parseInt(id)) {
                return lectures.getJSONObject(i);
            }
        }
        throw new Resources.NotFoundException();
    }

    private void playVideo(String lecture_video_id) throws JSONException {
        // The request is asynchronous, and only the success callback is overridden here.
        YixiAPI.getVideoUrl(lecture_video_id, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Uses the first segment of the "3gphd" file entry; any missing level throws
                    // JSONException and shows a short snackbar instead.
                    String url = response.getJSONObject("files").getJSONObject("3gphd").getJSONArray("segs")
                            .getJSONObject(0).getString("url");
                    Intent intent = new Intent(mContext, VideoFullScreenActivity.class);
                    intent.putExtra("uri", Uri.parse(url));
                    ((Activity) mContext).startActivityForResult(intent, LectureDetailFragment.FULL_SCREEN_CODE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    SnackbarManager.show(Snackbar.with(mContext)
                            .text("视频地址有误，请稍后再试")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                }
            }
        });
    }
}
