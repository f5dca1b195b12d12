/*
 * Shows albums as swipeable pages, filling the pager from the disk cache first and then from the
 * network. The inflated view is kept in mView, so the adapter, the pager and the album request are
 * set up only once for each fragment instance. The host activity's loading indicator is shown
 * before the cache read. It is hidden after a cache hit and in every network callback.
 */
package com.gartario.yixi;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Album Pager: Wrap AlbumAdapter for the lazy load.
 */

public class AlbumPagerFragment extends Fragment {
    public static final String LOGTAG = "Yixi";

    private ViewPager mViewPager;
    private AlbumAdapter mAlbumAdapter;
    private Context mContext;
    private View mView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls, such as a return from the back stack, get the same view tree back without a
        // new request.
        if(this.mView != null) return this.mView;

        View view = inflater.inflate(R.layout.album_pager, container, false);
        mContext = getActivity();
        mAlbumAdapter = new AlbumAdapter(mContext);
        mViewPager = (ViewPager) view.findViewById(R.id.album_pager);
        mViewPager.setAdapter(mAlbumAdapter);

        ((NavigationActivity) mContext).showLoading();
        // A missing cache file (IOException) or unparsable contents (JSONException) are only
        // logged, and the loading indicator stays up until the network answers.
        try {
            JSONObject jsonObject = AlbumRepository.getCachedData(mContext);
            mAlbumAdapter.setData(jsonObject.getJSONArray("data"));
            // setData replaces the view slots, and notifyDataSetChanged then makes the pager
            // rebuild every page from the new array.
            mAlbumAdapter.notifyDataSetChanged();
            ((NavigationActivity) mContext).hideLoading();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            Log.d("yixi", "album has no cached data");
        }

        YixiAPI.getAlbum(new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                ((NavigationActivity) mContext).hideLoading();
                try {
                    // Only res 0 counts as success; any other value leaves the shown data, cached
                    // or empty, in place and does not overwrite the cache.
                    if (response.getInt("res") == 0) {
                        Log.d("yixi", "album data loaded");
                        mAlbumAdapter.setData(response.getJSONArray("data"));
                        mAlbumAdapter.notifyDataSetChanged();
                        // The whole response is stored, not just its array, so a later
                        // getCachedData returns the same shape with its "data" key; a write
                        // failure comes after the pager is already updated.
                        AlbumRepository.cacheData(mContext, response);
                    } else {
                        Log.d(LOGTAG, "album list error!!!!");
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

            // This overload receives a non-JSON error body; the one below receives a JSON one, and
            // both hide the loading indicator.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ((NavigationActivity) mContext).hideLoading();
                Log.d(LOGTAG, "album request failed: " + responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ((NavigationActivity) mContext).hideLoading();
                Log.d(LOGTAG, "album request failed", throwable);
            }
        });
        this.mView = view;
        return view;
    }
}
