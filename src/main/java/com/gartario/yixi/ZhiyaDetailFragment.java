/*
 * Shows one item's detail: a header with title, description and cover, above a list of the item's
 * contents, each with a cover, description and play button. onCreateView builds the list and
 * header once, then asks YixiAPI.getZhiyaDetail for the id passed in the arguments. The success
 * callback fills the header and swaps the response's contents array into mContentData, which the
 * inner adapter reads on every call. Tapping a row's play button requests the video address
 * through YixiAPI.getVideoUrl and opens VideoFullScreenActivity with it. The hosting activity must
 * be a NavigationActivity, because the loading indicator is shown and hidden through that cast.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiyaDetailFragment extends Fragment {

    /**
     * The hosting activity, set in onCreateView; the adapter and callbacks cast it to Activity and
     * NavigationActivity.
     */
    private Context mContext;
    /**
     * Id string from the "zhiyaid" argument; it is parsed as an int before the request, so a
     * non-numeric value throws NumberFormatException there.
     */
    private String mZhiyaID;

    private ListView mListView;
    private ZhiyaDetailListAdapter mZhiyaListAdapter;

    /**
     * Root view kept across onCreateView calls, so a later call, such as when the fragment comes
     * back from the back stack, reuses it without inflating or requesting the data again.
     */
    private View mView;

    /**
     * Contents of the item, one JSONObject per row; it stays empty until the detail request
     * succeeds, so at first the list shows only the header.
     */
    private JSONArray mContentData = new JSONArray();

    /**
     * Request code sent with the full-screen video intent so its result can be told apart.
     */
    public static final int FULL_SCREEN_CODE = 11;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(mView != null) {
            return mView;
        } else {
            mView = inflater.inflate(R.layout.fragment_zhiya_detail,
                    container, false);

            mContext = getActivity();
            // The key must match the one ZhiyaFragment puts in the bundle when it opens this
            // fragment.
            mZhiyaID = getArguments().getString("zhiyaid");
            final View headerLayout = LayoutInflater.from(mContext).
                    inflate(R.layout.fragment_zhiya_detail_header, null);

            mListView = (ListView)mView.findViewById(R.id.zhiya_content_list_view);
            // The header is added before setAdapter, which ListView requires on older platform
            // versions; it scrolls together with the rows.
            mListView.addHeaderView(headerLayout);

            mZhiyaListAdapter = new ZhiyaDetailListAdapter();
            mListView.setAdapter(mZhiyaListAdapter);

            // 显示载入中动画
            ((NavigationActivity) mContext).showLoading();

            // hideLoading is called in onFinish, which runs after both success and failure.
            YixiAPI.getZhiyaDetail(Integer.parseInt(mZhiyaID),
                    new YixiJsonHttpResponseHandler(mContext) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    ((NavigationActivity) mContext).hideLoading();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // The views are updated only when checkResponse accepts the response;
                        // otherwise the header stays empty and the list has no rows.
                        if(checkResponse(response)) {
                            JSONObject zhiya = response.getJSONObject("data");
                            ((TextView) headerLayout.
                                    findViewById(R.id.zhiya_title)).setText(zhiya.getString("title"));
                            ((TextView) headerLayout.
                                    findViewById(R.id.zhiya_desc)).setText(zhiya.getString("desc"));
                            ImageLoader.getInstance().displayImage(zhiya.getString("cover"),
                                    (ImageView)headerLayout.findViewById(R.id.zhiya_cover),
                                    new DisplayImageOptions.Builder().showImageOnFail(R.mipmap.yixi_basecover).
                                            cacheOnDisk(true).
                                            build());
                            // Replacing the field is enough because the adapter reads mContentData
                            // on every call instead of keeping its own copy. A missing key above
                            // throws JSONException and stops the update at that step, so the
                            // header can be left partly filled.
                            mContentData = zhiya.getJSONArray("contents");
                            mZhiyaListAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return mView;
    }

    /**
     * Adapter over mContentData; the ListView offsets positions for the header, so index 0 here is
     * the first content entry.
     */
    private class ZhiyaDetailListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mContentData.length();
        }

        /**
         * Returns null when the entry at i is missing or is not an object.
         */
        @Override
        public Object getItem(int i) {
            JSONObject object = null;
            try {
                object = mContentData.getJSONObject(i);
            } catch(JSONException e) {}
            return object;
        }

        /**
         * Falls back to 0 when the entry or its "id" can't be read as an int, so several rows may
         * share id 0.
         */
        @Override
        public long getItemId(int i) {
            long id = 0;
            try {
                id = mContentData.getJSONObject(i).getInt("id");
            } catch(JSONException e) {}
            return id;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = ((Activity) mContext).getLayoutInflater().
                        inflate(R.layout.zhiya_content_list_item, viewGroup,
                                false);

                viewHolder = new ViewHolder();
                viewHolder.cover = (ImageView)view.findViewById(R.id.zhiya_content_cover);
                viewHolder.desc = (TextView)view.findViewById(R.id.zhiya_content_desc);
                viewHolder.playButton = (ImageView)view.findViewById(R.id.zhiya_content_play);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)view.getTag();
            }

            try {
                // Binding runs on every call, including for recycled views, so the cover, the text
                // and the click listener are all reset for this position. The listener captures
                // content, so a tap refers to this row's entry.
                final JSONObject content = mContentData.getJSONObject(position);
                ImageLoader.getInstance().displayImage(
                        content.getString("cover"),
                        viewHolder.cover,
                        new DisplayImageOptions.Builder().showImageOnFail(R.mipmap.yixi_basecover).
                                cacheOnDisk(true).
                                build());
                viewHolder.desc.setText(content.getString("desc"));
                viewHolder.playButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        try {
                            SnackbarManager.show(
                                    Snackbar.with(mContext).
                                            text("视频读取中...").
                                            duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                            // This handler is a plain JsonHttpResponseHandler, so the response is
                            // read directly, without checkResponse.
                            YixiAPI.getVideoUrl(content.getString("video"), new JsonHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        // Takes the url of the first segment under "3gphd"; if any
                                        // level is absent, the catch below shows an error notice
                                        // instead of opening the player.
                                        String url = response.
                                                getJSONObject("files").
                                                getJSONObject("3gphd").
                                                getJSONArray("segs").
                                                getJSONObject(0).
                                                getString("url");
                                        Intent intent = new Intent(mContext, VideoFullScreenActivity.class);
                                        intent.putExtra("uri", Uri.parse(url));
                                        // Because it is started from the fragment, the result with
                                        // FULL_SCREEN_CODE is delivered to this fragment's
                                        // onActivityResult.
                                        startActivityForResult(intent, FULL_SCREEN_CODE);
                                    } catch(JSONException e) {
                                        e.printStackTrace();
                                        SnackbarManager.show(
                                                Snackbar.with(mContext).
                                                        text("视频地址有误，请稍后再试").
                                                        duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch(JSONException e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Holds a row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView cover;
        TextView desc;
        ImageView playButton;
    }

}
