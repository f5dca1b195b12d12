/*
 * Runs a search screen: when the view is created it fetches a list of hot keywords into a list,
 * and tapping one fills the edit box and runs a search. performSearch reads the trimmed text from
 * the edit box, hides the hot list, starts a loading animation and requests results. The
 * response's "lecs" and "lecturers" arrays fill two lists, each hidden when empty, with a
 * no-result panel shown when both are empty. Editing the text shows the hot list again and hides
 * the no-result panel. The view fields are set in onCreateView, and the later callbacks and
 * helpers read them.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {
    /**
     * Root of the inflated layout; the no-result and result sections are looked up through it long
     * after onCreateView returns.
     */
    private View mView;
    private Context mContext;
    private ImageView mLoadingProgressBar;
    private LinearLayout mHotSearchLayout;
    private LinearLayout mResultLayout;
    private NoScrollListView mHotSearchListView;
    private ImageView mClearButton;
    private ImageView mBackButton;
    private EditText mSearchEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_search, container, false);
        // The hosting activity; later cast to Activity for inflaters and focus, and to
        // NavigationActivity for the back button.
        mContext = getActivity();

        mLoadingProgressBar = (ImageView) mView.findViewById(R.id.main_loading_progressbar);
        mHotSearchListView = (NoScrollListView) mView.findViewById(R.id.hot_search_listview);
        mHotSearchLayout = (LinearLayout) mView.findViewById(R.id.hot_keyword_layout);
        mResultLayout = (LinearLayout) mView.findViewById(R.id.result_layout);
        mSearchEdit = (EditText) mView.findViewById(R.id.search_edit);
        mClearButton = (ImageView) mView.findViewById(R.id.clear_text);
        mBackButton = (ImageView) mView.findViewById(R.id.back_image);

        // The keyword response must carry a "data" array of strings. The adapter is set only when
        // checkResponse passes; a JSONException is printed and leaves the hot list empty.
        YixiAPI.getSearchKeywords(new YixiJsonHttpResponseHandler(mContext) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (checkResponse(response)) {
                        // Kept final so the click listener can read it; a list position is used
                        // directly as an array index, since the adapter's count is this array's
                        // length.
                        final JSONArray keywords = response.getJSONArray("data");
                        KeywordAdapter adapter = new KeywordAdapter(keywords);
                        mHotSearchListView.setAdapter(adapter);
                        mHotSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    // The text must be set before performSearch because the search
                                    // reads the edit box. setText also fires afterTextChanged,
                                    // which shows the hot list; performSearch then hides it again.
                                    mSearchEdit.setText(keywords.getString(position));
                                    performSearch();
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

        mSearchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keycode, KeyEvent event) {
                // Only the Enter key-down event is handled, so one press searches once. Blank or
                // whitespace-only input shows a snackbar instead. Returning true consumes that
                // event; the key-up and all other keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_ENTER) {
                    String content = mSearchEdit.getText().toString().trim();
                    if (content.length() <= 0) {
                        SnackbarManager.show(
                                Snackbar.with(mContext)
                                        .text("请填写内容")
                                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                    } else {
                        performSearch();
                    }
                    return true;
                }
                return false;
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change, including setText from a hot-list tap or the clear button.
                // The text is trimmed first, so "  " counts as empty and hides the clear button.
                String content = mSearchEdit.getText().toString().trim();
                if (content.length() > 0) {
                    // show clear button
                    mClearButton.setVisibility(View.VISIBLE);
                } else {
                    // hide clear button
                    mClearButton.setVisibility(View.GONE);
                }
                // Any edit returns to the keyword view; mResultLayout is left as it is here and is
                // hidden only by the clear button.
                hideNoresultLayout();
                showHotSearch();
            }
        });

        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires afterTextChanged, which hides the clear button and
                // shows the hot list before the explicit calls below.
                mSearchEdit.setText("");
                mResultLayout.setVisibility(View.GONE);
                showHotSearch();
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the host to be NavigationActivity. The icon is restored before
                // popping the back stack immediately, which removes this fragment only if it was
                // added with a back stack entry.
                NavigationActivity activity = (NavigationActivity) mContext;
                activity.showYixiIcon();
                activity.getFragmentManager().popBackStackImmediate();
            }
        });

        return mView;
    }

    /**
     * Shows the keyword JSON array, one string per row. The item is the string and the id is its
     * hashCode, so duplicate keywords share an id; a failed read gives null or 0.
     */
    private class KeywordAdapter extends BaseAdapter {
        private JSONArray mKeywords;

        public KeywordAdapter(JSONArray data) {
            mKeywords = data;
        }

        @Override
        public int getCount() {
            return mKeywords.length();
        }

        @Override
        public Object getItem(int position) {
            String keyword = null;
            try {
                keyword = mKeywords.getString(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return keyword;
        }

        @Override
        public long getItemId(int position) {
            long hash = 0;
            try {
                hash = mKeywords.getString(position).hashCode();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return hash;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call and does not reuse the passed-in view.
            View v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.search_keyword_item, viewGroup, false);
            TextView textView = (TextView) v.findViewById(R.id.keyword);
            try {
                textView.setText(mKeywords.getString(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    private void showHotSearch() {
        mHotSearchLayout.setVisibility(View.VISIBLE);
    }

    private void hideHotSearch() {
        mHotSearchLayout.setVisibility(View.GONE);
    }

    /**
     * The no-result panel has no field and is looked up by id on each call.
     */
    private void showNoresultLayout() {
        ((LinearLayout) mView.findViewById(R.id.search_no_result_layout)).setVisibility(View.VISIBLE);
    }

    private void hideNoresultLayout() {
        ((LinearLayout) mView.findViewById(R.id.search_no_result_layout)).setVisibility(View.GONE);
    }

    /**
     * Holds a lecturer row's three child views; it is stored as the row's tag so that a recycled
     * row skips the findViewById lookups.
     */
    static class LecturerViewHolder {
        ImageView portrait;
        TextView nickname;
        TextView desc;
    }

    private void closeKeyboard() {
        // Hides the soft keyboard through whichever view has focus and skips the hide when nothing
        // is focused; focus is then cleared from the edit box in either case.
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = ((Activity) mContext).getCurrentFocus();
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        mSearchEdit.clearFocus();
    }

    private void performSearch() {
        closeKeyboard();
        // Trimmed the same way as the Enter handler, so an empty or whitespace-only keyword never
        // reaches the request.
        String keyword = mSearchEdit.getText().toString().trim();
        if (keyword.length() <= 0) {
            SnackbarManager.show(
                    Snackbar.with(mContext)
                            .text("请输入关键字")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
        } else {
            hideHotSearch();
            String content = mSearchEdit.getText().toString().trim();

            // Loading is hidden in onFinish, which runs after both success and failure.
            showLoading();
            // The response must hold a "data" object with "lecturers" and "lecs" arrays. If either
            // array is missing, the JSONException happens before mResultLayout is made visible, so
            // the previous screen state stays.
            YixiAPI.getSearchResult(content, new YixiJsonHttpResponseHandler(mContext) {
                @Override
                public void onFinish() {
                    hideLoading();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (checkResponse(response)) {
                            JSONObject result = response.getJSONObject("data");
                            JSONArray lecturers = result.getJSONArray("lecturers");
                            JSONArray lectures = result.getJSONArray("lecs");
                            mResultLayout.setVisibility(View.VISIBLE);
                            // Cleared by whichever list is non-empty. For example, 0 lectures and
                            // 2 lecturers hides the lecture section, shows the lecturer section
                            // and hides the no-result panel.
                            boolean noResult = true;

                            LinearLayout lectureLayout = (LinearLayout) mView.findViewById(R.id.search_result_lecture_layout);
                            if (lectures.length() > 0) {
                                lectureLayout.setVisibility(View.VISIBLE);
                                NoScrollListView lectureListView = (NoScrollListView) mView.findViewById(R.id.search_result_lecture_listview);
                                LectureAdapter lectureAdapter = new LectureAdapter(mContext, lectures);
                                lectureListView.setAdapter(lectureAdapter);
                                noResult = false;
                            } else {
                                lectureLayout.setVisibility(View.GONE);
                            }

                            LinearLayout lecturersLayout = (LinearLayout) mView.findViewById(R.id.search_result_lecturer_layout);
                            if (lecturers.length() > 0) {
                                lecturersLayout.setVisibility(View.VISIBLE);
                                NoScrollListView lecturerListView = (NoScrollListView) mView.findViewById(R.id.search_result_lecturer_listview);
                                LecturerAdapter lecturerAdapter = new LecturerAdapter(lecturers);
                                lecturerListView.setAdapter(lecturerAdapter);
                                noResult = false;
                            } else {
                                lecturersLayout.setVisibility(View.GONE);
                            }

                            if (noResult) {
                                showNoresultLayout();
                            } else {
                                hideNoresultLayout();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shows lecturer JSON objects whose fields are "pic", "nickname", "desc" and
     * "lectures_with_cover". The row id is the object's "id", or 0 when it cannot be read.
     */
    private class LecturerAdapter extends BaseAdapter {
        private JSONArray mLecturers;

        public LecturerAdapter(JSONArray lecturers) {
            mLecturers = lecturers;
        }

        @Override
        public int getCount() {
            return mLecturers.length();
        }

        @Override
        public Object getItem(int position) {
            JSONObject jsonObject = null;
            try {
                jsonObject = mLecturers.getJSONObject(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public long getItemId(int position) {
            long id = 0;
            try {
                id = mLecturers.getJSONObject(position).getInt("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return id;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View v;
            LecturerViewHolder viewHolder;
            // A null view means no row is available to recycle, so it is inflated and given a
            // holder; otherwise the holder comes from the tag.
            if (view == null) {
                v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.search_lecturer_item, viewGroup, false);
                viewHolder = new LecturerViewHolder();
                viewHolder.portrait = (ImageView) v.findViewById(R.id.lecturer_portrait);
                viewHolder.nickname = (TextView) v.findViewById(R.id.lecturer_name);
                viewHolder.desc = (TextView) v.findViewById(R.id.lecturer_desc);
                v.setTag(viewHolder);
            } else {
                v = view;
                viewHolder = (LecturerViewHolder) v.getTag();
            }
            try {
                final JSONObject lecturer = mLecturers.getJSONObject(position);
                // The image loader fetches the "pic" URL asynchronously into the portrait. A
                // missing field throws and skips the rest of the binding, including the click
                // listener.
                ImageLoader.getInstance().displayImage(lecturer.getString("pic"), viewHolder.portrait);
                viewHolder.nickname.setText(lecturer.getString("nickname"));
                viewHolder.desc.setText(lecturer.getString("desc"));
                // The listener is replaced on every bind so that a recycled row captures the
                // lecturer at its current position.
                v.setOnClickListener(new View.OnClickListener() { // lecturer item
                    @Override
                    public void onClick(View view) {


                        try {
                            JSONArray lectures = lecturer.getJSONArray("lectures_with_cover");
                            // Exactly one lecture opens that lecture's detail by its "id". More
                            // than one opens the lecturer board. Zero does nothing.
                            if (lectures.length() == 1) {
                                // goto lecture
                                gotoLecture(lectures.getJSONObject(0).getInt("id"));
                            } else if (lectures.length() > 1) {
                                // goto board
                                gotoBoard(lecturer);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return v;
        }

        /**
         * The id is passed as a string under "lecid". The fragment is added, not replaced, into
         * main_fragment_box with a back stack entry named after its class, so going back removes
         * it and shows this search screen again.
         */
        private void gotoLecture(int id) {
            Activity activity = (Activity) mContext;
            FragmentManager fragmentManager = activity.getFragmentManager();

            LectureDetailFragment fragment = new LectureDetailFragment();
            Bundle args = new Bundle();
            args.putString("lecid", String.valueOf(id));
            fragment.setArguments(args);

            fragmentManager.beginTransaction().add(R.id.main_fragment_box, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(String.valueOf(fragment.getClass())).commit();
        }

        private void gotoBoard(JSONObject lecturer) throws JSONException {
            Activity activity = (Activity) mContext;
            FragmentManager fragmentManager = activity.getFragmentManager();

            // The board fragment is held as a LectureDetailFragment, which compiles only because
            // it is a subclass. It gets the whole lecturer object serialized as a string under
            // "lecturer".
            LectureDetailFragment fragment = new LecturerBoardFragment();
            Bundle args = new Bundle();
            args.putString("lecturer", lecturer.toString());
            fragment.setArguments(args);

            fragmentManager.beginTransaction().add(R.id.main_fragment_box, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(String.valueOf(fragment.getClass())).commit();
        }
    }

    /**
     * The animation resource is set as the background on each call before it is started; the cast
     * requires R.anim.loading to produce an AnimationDrawable.
     */
    public void showLoading() {
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        mLoadingProgressBar.setBackgroundResource(R.anim.loading);
        AnimationDrawable anim = (AnimationDrawable) mLoadingProgressBar.getBackground();
        anim.start();
    }

    public void hideLoading() {
        mLoadingProgressBar.setVisibility(View.GONE);
        // The null check covers a background that was never set; stopping the animation only ends
        // the frames, and the drawable stays as the background.
        AnimationDrawable anim = (AnimationDrawable) mLoadingProgressBar.getBackground();
        if (anim != null) {
            anim.stop();
        }
    }
}
