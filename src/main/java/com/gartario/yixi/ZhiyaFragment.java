/*
 * Shows a paged list of items, each with a cover, title and description, under a fixed header.
 * onCreateView builds the list once and requests page 1 through YixiAPI.getZhiyaList. On success
 * it stores the returned array in mZhiyaData and installs an EndlessScrollListener whose
 * onLoadMore requests later pages and appends them to the same array. The inner adapter reads
 * mZhiyaData on every call, so calling notifyDataSetChanged after each change refreshes the rows.
 * Tapping a row adds a ZhiyaDetailFragment for that item's id on top of the list, with a back
 * stack entry.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiyaFragment extends Fragment {
    private Context mContext;

    private ListView mListView;
    private ZhiyaListAdapter mZhiyaListAdapter;

    /**
     * Cached root view; later onCreateView calls return it, keeping the loaded pages and the
     * scroll listener instead of fetching page 1 again.
     */
    private View mView = null;

    /**
     * All loaded rows in page order; it starts empty, so the list shows only the header until page
     * 1 arrives.
     */
    private JSONArray mZhiyaData = new JSONArray();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(mView != null) {
            return mView;
        } else {
            mView = inflater.inflate(R.layout.fragment_zhiya,
                    container, false);
            mContext = getActivity();

            final View headerLayout = LayoutInflater.from(mContext).
                    inflate(R.layout.fragment_zhiyaheader, null);

            mListView = (ListView)mView.findViewById(R.id.zhiya_list_view);
            mListView.addHeaderView(headerLayout);

            mZhiyaListAdapter = new ZhiyaListAdapter();
            mListView.setAdapter(mZhiyaListAdapter);

            // 显示载入中动画
            ((NavigationActivity) mContext).showLoading();

            // Paging starts at 1 here; the scroll listener supplies the later page numbers.
            YixiAPI.getZhiyaList(1, new YixiJsonHttpResponseHandler(mContext) {
                // The loading indicator is tied only to this first request; later page loads show
                // none.
                @Override
                public void onFinish() {
                    ((NavigationActivity) mContext).hideLoading();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    try {
                        if (checkResponse(response)) {
                            mZhiyaData = response.getJSONArray("data");
                            mZhiyaListAdapter.notifyDataSetChanged();
                            // The scroll listener is set only after page 1 succeeds, so a failed
                            // first load leaves the list with no further paging.
                            mListView.setOnScrollListener(new EndlessScrollListener() {
                                @Override
                                public void onLoadMore(int page, int totalItemCount) {
                                    YixiAPI.getZhiyaList(page, new YixiJsonHttpResponseHandler(mContext) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                            try {
                                                if (checkResponse(response)) {
                                                    // Each object of the page is appended in order, and
                                                    // an empty page adds nothing. For example, 10 loaded
                                                    // rows plus a page of 10 make getCount return 20.
                                                    JSONArray lectures = response.getJSONArray("data");
                                                    for (int i = 0; i < lectures.length(); i += 1) {
                                                        mZhiyaData.put(lectures.getJSONObject(i));
                                                    }
                                                    mZhiyaListAdapter.notifyDataSetChanged();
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
        }
        return mView;
    }

    /**
     * Adapter over mZhiyaData; the ListView handles the header, so position 0 here is the first
     * item.
     */
    private class ZhiyaListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mZhiyaData.length();
        }

        @Override
        public Object getItem(int i) {
            JSONObject object = null;
            try {
                object = mZhiyaData.getJSONObject(i);
            } catch(JSONException e) {}
            return object;
        }

        /**
         * Gives 0 when the entry or its "id" can't be read as an int.
         */
        @Override
        public long getItemId(int i) {
            long id = 0;
            try {
                id = mZhiyaData.getJSONObject(i).getInt("id");
            } catch(JSONException e) {}
            return id;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A view is inflated and its children looked up only when no recycled view is passed
            // in.
            if(view == null) {
                view = ((Activity) mContext).getLayoutInflater().
                        inflate(R.layout.zhiya_list_item, viewGroup, false);

                viewHolder = new ViewHolder();
                viewHolder.cover = (ImageView)view.findViewById(R.id.zhiya_image);
                viewHolder.title = (TextView)view.findViewById(R.id.zhiya_title);
                viewHolder.desc = (TextView)view.findViewById(R.id.zhiya_desc);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)view.getTag();
            }

            try {
                final JSONObject zhiya = mZhiyaData.getJSONObject(position);
                ImageLoader.getInstance().displayImage(
                        zhiya.getString("cover"),
                        viewHolder.cover,
                        new DisplayImageOptions.Builder().showImageOnFail(R.mipmap.yixi_basecover).
                                cacheOnDisk(true).
                                build());
                viewHolder.title.setText(zhiya.getString("title"));
                viewHolder.desc.setText(zhiya.getString("desc"));
                // The click listener is replaced on every bind, so a recycled row opens the item
                // it now shows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Log.d("yixi", "lecture layout clicked");
                            Activity activity = (Activity) mContext;
                            FragmentManager fragmentManager = activity.getFragmentManager();
                            Fragment fragment = new ZhiyaDetailFragment();
                            Bundle bundle = new Bundle();
                            // getString also returns a numeric id as text; ZhiyaDetailFragment
                            // reads this "zhiyaid" key and parses it back to an int.
                            bundle.putString("zhiyaid", zhiya.getString("id"));
                            fragment.setArguments(bundle);
                            // Using add rather than replace keeps this fragment and its cached
                            // view underneath, so popping the back stack entry, named from the
                            // detail fragment's class, returns to the list as it was.
                            fragmentManager.
                                    beginTransaction().
                                    add(R.id.main_fragment_box, fragment).
                                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).
                                    addToBackStack(String.valueOf(fragment.getClass())).
                                    commit();
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Caches a row's child views in its tag so rebinding skips findViewById.
     */
    static class ViewHolder {
        ImageView cover;
        TextView title;
        TextView desc;
    }
}
