/*
 * Lists the downloads stored by DownloadDataSource, read once in the constructor, and builds each
 * row's controls. A row whose file on disk has reached the recorded size offers play, open-lecture
 * and delete. Other rows show a progress bar and a resume or stop control, whose state comes from
 * DownloadManager.isDownloading. Resume fetches a video URL through YixiAPI and passes it to
 * DownloadManager.addDownload with the same file name. Delete and stop remove the database record,
 * the list entry and the file, then refresh the list.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gartario.yixi.database.Download;
import com.gartario.yixi.database.DownloadDataSource;

import java.io.File;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for downloaded lectures
 */
public class DownloadAdapter extends BaseAdapter {
    /**
     * Must be an Activity: it is cast for the layout inflater and for fragment transactions.
     */
    private Context mContext;
    /**
     * A snapshot of the database taken in the constructor. Records added elsewhere later do not
     * appear in this adapter, while deletions made here update both the database and this list.
     */
    private List<Download> mDownloadList;

    public DownloadAdapter(Context context) {
        mContext = context;

        // The data source is opened for this one query and closed right after, so the adapter
        // keeps no open connection.
        DownloadDataSource downloadDataSource = new DownloadDataSource(mContext);
        downloadDataSource.open();
        mDownloadList = downloadDataSource.getAllDownloads();
        downloadDataSource.close();
    }

    @Override
    public int getCount() {
        return mDownloadList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDownloadList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mDownloadList.get(i).getId();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if(view == null) {
            LayoutInflater mInflater = ((Activity)mContext).getLayoutInflater();
            view = mInflater.inflate(R.layout.lecture_download_item, viewGroup, false);

            holder = new ViewHolder();
            holder.cover = (ImageView) view.findViewById(R.id.lecture_cover);
            holder.title = (TextView) view.findViewById(R.id.lecture_title);
            holder.lecturer = (TextView) view.findViewById(R.id.lecture_lecturer);
            holder.playVideo = (TextView) view.findViewById(R.id.play_video);
            holder.goToLecture = (TextView) view.findViewById(R.id.goto_lecture);
            holder.delete = (LinearLayout) view.findViewById(R.id.remove_download);

            holder.progressBar = (ProgressBar) view.findViewById(R.id.download_progressbar);
            holder.download = (ImageView) view.findViewById(R.id.resume_download);
            holder.downloadHint = (TextView) view.findViewById(R.id.download_hint);
            holder.stopDownload = (ImageView) view.findViewById(R.id.stop_download);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every bind below uses this position's Download, including the listeners, which are set
        // again on each bind so a recycled row acts on the item it now shows.
        final Download download = mDownloadList.get(i);

        String cover_url = download.getCover();
        // The cover is loaded asynchronously and cached on disk; a failed load shows the base
        // cover image.
        ImageLoader.getInstance().displayImage(cover_url, holder.cover,
                new DisplayImageOptions.Builder()
                        .showImageOnFail(R.mipmap.yixi_basecover)
                        .cacheOnDisk(true)
                        .build());

        holder.title.setText(download.getTitle());
        // Only lecture-type downloads show a nickname; other types clear the text, since the
        // TextView may hold a previous row's value.
        if (download.getType().equals(LectureAdapter.TYPE_LECTURE)) {
            holder.lecturer.setText(download.getNickname());
        }
        else {
            holder.lecturer.setText("");
        }

        // The stored path is relative to the app-private downloads directory from DownloadManager.
        File downloadFile = new File(DownloadManager.getDownloadDir(mContext), download.getPath());

        // Completeness is judged by comparing file lengths. With a recorded size of 5,000,000, a
        // 5,000,000-byte file counts as complete and a 3,000,000-byte file takes the in-progress
        // branch. A missing file has length 0, so it counts as complete only when the recorded
        // size is 0 or less.
        if (downloadFile.length() >= download.getSize()) {
            // This layout is not cached in the holder, so it is looked up on each bind. Both
            // branches set its visibility because rows are recycled.
            view.findViewById(R.id.progress_bar_layout).setVisibility(View.GONE);
            holder.playVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A plain filesystem path with no scheme, parsed into a Uri and passed to the
                    // full-screen player as the "uri" extra.
                    String uri = DownloadManager.getDownloadDir(mContext) + "/" + download.getPath();
                    Log.d("yixi", "video path is " + uri);
                    Log.d("yixi", "video uri is " + Uri.parse(uri));
                    Intent s = new Intent(mContext, VideoFullScreenActivity.class);
                    s.putExtra("uri", Uri.parse(uri));
                    mContext.startActivity(s);
                }
            });

            holder.goToLecture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = (Activity)mContext;

                    FragmentManager fm = activity.getFragmentManager();
                    Fragment fragment;
                    // The download's type chooses the screen, the same way LectureAdapter does for
                    // rows it shows.
                    if (download.getType().equals(LectureAdapter.TYPE_LECTURE)) {
                        fragment = new LectureDetailFragment();
                    } else {
                        fragment = new RecordPagerFragment();
                    }

                    Bundle bundle = new Bundle();
                    // The lecture id goes in as a string under "lecid", the same argument
                    // LectureAdapter passes.
                    bundle.putString("lecid", String.valueOf(download.getLecid()));
                    fragment.setArguments(bundle);
                    // The fragment is added over main_fragment_box rather than replacing it, and
                    // the back stack entry is named after its class, so Back returns to this list.
                    fm.beginTransaction().add(R.id.main_fragment_box, fragment)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .addToBackStack(String.valueOf(fragment.getClass())).commit();
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the positive button deletes; the negative button just closes the
                    // dialog.
                    MaterialDialog mMaterialDialog = new MaterialDialog(mContext);

                    mMaterialDialog
                            .setMessage(R.string.confirm_delete)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The database record goes first, then the in-memory entry at
                                    // the position captured at bind time, then a refresh, and the
                                    // file is deleted last. The delete result is only logged.
                                    DownloadDataSource downloadDataSource = new DownloadDataSource(mContext);
                                    downloadDataSource.open();
                                    downloadDataSource.deleteDownload(download);
                                    downloadDataSource.close();
                                    mDownloadList.remove(i);
                                    notifyDataSetChanged();

                                    File downloadFile = new File(DownloadManager.getDownloadDir(mContext), download.getPath());
                                    Log.d("yixi", "file path is " + downloadFile);
                                    boolean rs = downloadFile.delete();
                                    Log.d("yixi", "deletion result is " + rs);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
        } else {
            view.findViewById(R.id.progress_bar_layout).setVisibility(View.VISIBLE);

            //download not finished yet
            holder.progressBar.setProgress(download.getProgress());

            // The in-progress hint shows while DownloadManager holds a live handle for this lecid.
            // Otherwise the retry hint and resume icon show. This covers failures and also app
            // restarts, since the handle map lives only in memory.
            if (DownloadManager.isDownloading(download.getLecid())) {
                holder.downloadHint.setText("正在下载");
                holder.download.setVisibility(View.GONE);
            } else {
                holder.downloadHint.setText("下载失败，请重新下载");
                holder.download.setVisibility(View.VISIBLE);
            }

            holder.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row switches to its downloading look before any request, so the resume
                    // icon is gone while the URL is being fetched.
                    holder.downloadHint.setText("正在下载");
                    holder.download.setVisibility(View.GONE);

                    // No second request is started for a lecid that already has a handle, since
                    // addDownload would overwrite the stored handle.
                    if (!DownloadManager.isDownloading(download.getLecid())) {
                        Log.d("yixi", "resume download " + download.getLecid());

                        YixiAPI.getVideoUrl(download.getYoukuid(), new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                try {
                                    // The download URL is files.3gphd.segs[0].url. A parse error
                                    // shows a short snackbar and rebinds the row, which falls back
                                    // to the retry state because no handle was registered.
                                    JSONObject data = response.getJSONObject("files");
                                    JSONArray url_arr = data.getJSONObject("3gphd").getJSONArray("segs");
                                    String url = url_arr.getJSONObject(0).getString("url");
                                    Log.d("yixi", "url is " + url);
                                    // Once registered, isDownloading is true for this lecid, so
                                    // later binds keep the in-progress state.
                                    DownloadManager.addDownload(download.getLecid(),
                                            url, download.getPath(), mContext);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    SnackbarManager.show(
                                            Snackbar.with(mContext)
                                                    .text("视频地址有误，请稍后再试")
                                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                // Both failure callbacks only rebind, returning the row to the
                                // retry state since no download was registered.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                notifyDataSetChanged();
                            }
                        });


                    }
                }
            });

            // Stop uses the same confirmation message as delete and also removes the partial file
            // and the record.
            holder.stopDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaterialDialog mMaterialDialog = new MaterialDialog(mContext);

                    mMaterialDialog
                            .setMessage(R.string.confirm_delete)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int lecID = download.getLecid();
                                    // The request is cancelled before the file is deleted, so it
                                    // is no longer writing. stopDownload also clears the map
                                    // entry, so isDownloading reports false.
                                    DownloadManager.stopDownload(lecID);

                                    DownloadDataSource downloadDataSource = new DownloadDataSource(mContext);
                                    downloadDataSource.open();
                                    downloadDataSource.deleteDownload(download);
                                    downloadDataSource.close();
                                    mDownloadList.remove(i);
                                    notifyDataSetChanged();

                                    File downloadFile = new File(DownloadManager.getDownloadDir(mContext), download.getPath());
                                    Log.d("yixi", "file path is " + downloadFile);
                                    boolean rs = downloadFile.delete();
                                    Log.d("yixi", "deletion result is " + rs);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
        }
        return view;
    }

    /**
     * Child views of a lecture_download_item row, cached as the view's tag so recycled rows skip
     * findViewById. The progress layout is not held here.
     */
    static class ViewHolder {
        ImageView cover;
        TextView title;
        TextView lecturer;
        TextView playVideo;
        TextView goToLecture;
        LinearLayout delete;
        ProgressBar progressBar;
        ImageView download;
        TextView downloadHint;
        ImageView stopDownload;
    }
}
