/*
 * Shows the signed-in user's profile page as one list whose header holds the background, portrait,
 * nickname, description, a settings button and three tabs (downloads, bookmarks, replies), plus a
 * second copy of the tab bar that appears pinned once the header tabs scroll past the top. Tapping
 * a tab runs changeIndicator, which records the active tab in mCurrentAdapter, and then swaps the
 * list adapter. Bookmarks and replies fetch page 1 on first open and later pages through the
 * endless scroll listeners, which onScroll feeds only for the active tab. A broadcast receiver
 * registered in onResume pushes download progress into the download adapter, and onActivityResult
 * chains image picking into cropping and then upload. Reply rows open a shared input box at the
 * bottom whose send action goes through sendComment.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.camera.CropImageIntentBuilder;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gartario.yixi.database.Download;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterFragment extends Fragment implements AbsListView.OnScrollListener, View.OnClickListener{

    private Context mContext;
    private View mView;

    /**
     * Tab keys stored in mCurrentAdapter and matched by every switch on it; changeIndicator is the
     * only method that writes that field.
     */
    private static final String DOWNLOAD = "download";
    private static final String BOOKMARK = "bookmark";
    private static final String REPLY = "reply";

    private ListView mListView;
    private ImageView mBackgroundImageView;
    private ImageView mPortraitImageView;
    private TextView mNickname;
    private TextView mDesc;

    private ImageView mUserSettingImageView;
    private UserSettingPopup mUserSettingPopup;

    private LinearLayout mOptionLayout;
    private LinearLayout mHiddenOptionLayout;
    private ImageView mDownloadImageView;
    private ImageView mHiddenDownloadImageView;
    private ImageView mBookmarkImageView;
    private ImageView mHiddenBookmarkImageView;
    private ImageView mReplyImageView;
    private ImageView mHiddenReplyImageView;

    private View mDownloadIndicator;
    private View mBookmarkIndicator;
    private View mCommentIndicator;
    private View mHiddenDownloadIndicator;
    private View mHiddenBookmarkIndicator;
    private View mHiddenCommentIndicator;

    private DownloadAdapter mDownloadAdapter;
    private BookmarkAdapter mBookmarkAdapter;
    private ReplyAdapter mReplyAdapter;

    /**
     * Rows accumulated across pages: a page-1 response replaces the array, later pages append to
     * it, and the adapters receive the current reference through setData.
     */
    private JSONArray mBookmarks = new JSONArray();
    private JSONArray mReplys = new JSONArray();

    /**
     * Empty until the first tab is selected, so switches on it fall to default until
     * onCreateView's performClick has run.
     */
    private String mCurrentAdapter = "";

    /**
     * Rows whose menu or reply panel was last toggled, one per tab, so tapping a different row can
     * collapse the previous one first.
     */
    private View mLastDownloadItemView;
    private View mLastBookmarkItemView;
    private View mLastReplyItemView;

    /**
     * Bottom input box shared by every reply row; a row's reply button fills and shows it, while
     * sendComment and reply-row taps hide it.
     */
    private LinearLayout mReplyLayout;

    /**
     * Read from the UserPrefs preferences in onCreateView; stays 0 when no userID was stored and
     * is passed as-is to the bookmark requests.
     */
    private int mUserID = 0;

    private DownloadReceiver mDownloadReceiver;

    private UserSettingPopup.SettingFinishedHandler mUserSettingFinishedHandler;

    /**
     * Fetches the next bookmark page and appends its rows to mBookmarks. onScroll forwards events
     * here only while the bookmark tab is active and at least one bookmark is loaded, so page 1
     * comes from onClick.
     */
    public EndlessScrollListener mBookmarkLoadMoreListerner = new EndlessScrollListener(){
        @Override
        public void onLoadMore(int page, int totalItemCount) {

            Log.d("yixi", "loading bookmarks in page "+page);

            YixiAPI.getBookmarkList(mUserID, page, new YixiJsonHttpResponseHandler(mContext){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try{
                        // Rows are appended only when checkResponse accepts the response;
                        // otherwise the list stays as it was.
                        if(checkResponse(response)){
                            JSONArray lectures = response.getJSONArray("data");
                            for(int i=0;i<lectures.length();++i){
                                mBookmarks.put(lectures.getJSONObject(i));
                            }
                            // The same array is handed back so the adapter sees the appended rows,
                            // and notifyDataSetChanged redraws the list.
                            mBookmarkAdapter.setData(mBookmarks);
                            mBookmarkAdapter.notifyDataSetChanged();
                        }
                    }
                    catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Same flow as the bookmark listener but for replies; getReplyList takes only the page, no
     * user id.
     */
    public EndlessScrollListener mReplyLoadMoreListener = new EndlessScrollListener(){
        @Override
        public void onLoadMore(int page, int totalItemCount) {
            Log.d("yixi", "loading reply in page "+page);

            YixiAPI.getReplyList(page, new YixiJsonHttpResponseHandler(mContext){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try{
                        if(checkResponse(response)){
                            JSONArray replys = response.getJSONArray("data");
                            for(int i=0;i<replys.length();++i){
                                mReplys.put(replys.getJSONObject(i));
                            }

                            mReplyAdapter.setData(mReplys);
                            mReplyAdapter.notifyDataSetChanged();
                        }
                    }
                    catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // A stored mView means this fragment's view is being built again; clearing both arrays
        // makes the next bookmark or reply tab tap fetch page 1 again rather than reuse old rows.
        if(mView != null){
            mBookmarks = new JSONArray();
            mReplys = new JSONArray();
        }
        View view =  inflater.inflate(R.layout.fragment_ucenter_listview, container, false);
        mContext = getActivity();

        SharedPreferences prefs = mContext.getSharedPreferences("UserPrefs", Activity.MODE_PRIVATE);
        mUserID = prefs.getInt("userID",0);

        mListView = (ListView)view.findViewById(R.id.usercenter_listview);

        View headerLayout = LayoutInflater.from(mContext).inflate(R.layout.fragment_ucenter_header, null);
        // Adding a header shifts positions by one: position 0 in item callbacks is the header row,
        // and the parent's getCount includes it.
        mListView.addHeaderView(headerLayout);

        // This adapter is replaced by the download adapter when performClick below selects the
        // download tab.
        mBookmarkAdapter = new BookmarkAdapter(mContext, mBookmarks);
        mListView.setAdapter(mBookmarkAdapter);

        mBackgroundImageView = (ImageView)headerLayout.findViewById(R.id.user_background);
        mPortraitImageView = (ImageView)headerLayout.findViewById(R.id.user_portrait);
        mNickname = (TextView)headerLayout.findViewById(R.id.user_nickname);
        mDesc = (TextView)headerLayout.findViewById(R.id.user_desc);

        String backgroundUrl = UserInfo.getBackground(mContext);
        String portraitUrl = UserInfo.getPic(mContext);

        // An empty URL skips loading and leaves the layout's own image; a failed load shows the
        // base cover or base head image instead.
        if(backgroundUrl.length() > 0){
            ImageLoader.getInstance().displayImage(backgroundUrl, mBackgroundImageView,
                    new DisplayImageOptions.Builder().showImageOnFail(R.mipmap.lecture_base_cover).cacheOnDisk(true).build());
        }
        if(portraitUrl.length() > 0){
            ImageLoader.getInstance().displayImage(portraitUrl, mPortraitImageView,
                    new DisplayImageOptions.Builder().showImageOnFail(R.mipmap.base_head160).cacheOnDisk(true).build());
        }
        mNickname.setText(UserInfo.getNickname(mContext));
        mDesc.setText(UserInfo.getDesc(mContext));

        // The handler is built with the view, so a crop result that reaches a re-created fragment,
        // whose settings popup was never opened, finds it.
        mUserSettingFinishedHandler = new UserSettingPopup.SettingFinishedHandler(){
            // Each change updates the header; nickname and description are also stored through
            // UserInfo, and nickname, portrait and background are passed on to NavigationActivity,
            // while the description stays in this fragment.
            @Override
            public void onNicknameChanged(String nickname){
                mNickname.setText(nickname);
                UserInfo.setNickname(mContext, nickname);
                ((NavigationActivity)mContext).updateNickname(nickname);
            }

            @Override
            public void onDescChanged(String desc){
                mDesc.setText(desc);
                UserInfo.setDesc(mContext, desc);
            }

            @Override
            public void onPortraitChanged(Bitmap bitmap){
                mPortraitImageView.setImageBitmap(bitmap);
                ((NavigationActivity)mContext).updatePortrait(bitmap);
            }

            @Override
            public void onBackgroundChanged(Bitmap bitmap){
                mBackgroundImageView.setImageBitmap(bitmap);
                ((NavigationActivity)mContext).updateBackground(bitmap);
            }

        };

        mUserSettingImageView = (ImageView)headerLayout.findViewById(R.id.user_setting);
        mUserSettingImageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The popup is built once, on the first tap.
                if(mUserSettingPopup == null){
                    mUserSettingPopup = new UserSettingPopup(mContext, UserCenterFragment.this, mUserSettingFinishedHandler);
                }
                mUserSettingPopup.show();
            }
        });

        // Each tab exists twice: header controls that scroll with the list and hidden_ controls in
        // the fragment layout that stay on top. Both share this fragment as click listener, and
        // changeIndicator updates both sets.
        mOptionLayout = (LinearLayout)headerLayout.findViewById(R.id.list_options_layout);
        mHiddenOptionLayout = (LinearLayout)view.findViewById(R.id.hidden_options_layout);
        mDownloadImageView = (ImageView)headerLayout.findViewById(R.id.download);
        mHiddenDownloadImageView = (ImageView)view.findViewById(R.id.hidden_download);
        mBookmarkImageView = (ImageView)headerLayout.findViewById(R.id.bookmark);
        mHiddenBookmarkImageView = (ImageView)view.findViewById(R.id.hidden_bookmark);
        mReplyImageView = (ImageView)headerLayout.findViewById(R.id.comments);
        mHiddenReplyImageView = (ImageView)view.findViewById(R.id.hidden_comments);

        mDownloadIndicator = headerLayout.findViewById(R.id.download_indicator);
        mHiddenDownloadIndicator = view.findViewById(R.id.hidden_download_indicator);
        mBookmarkIndicator = headerLayout.findViewById(R.id.bookmark_indicator);
        mHiddenBookmarkIndicator = view.findViewById(R.id.hidden_bookmark_indicator);
        mCommentIndicator = headerLayout.findViewById(R.id.comment_indicator);
        mHiddenCommentIndicator = view.findViewById(R.id.hidden_comment_indicator);

        mReplyLayout = (LinearLayout)view.findViewById(R.id.reply_content_layout);

        mDownloadImageView.setOnClickListener(this);
        mHiddenDownloadImageView.setOnClickListener(this);

        mBookmarkImageView.setOnClickListener(this);
        mHiddenBookmarkImageView.setOnClickListener(this);

        // Built on the current mReplys but attached to the list only when the reply tab is chosen.
        mReplyAdapter = new ReplyAdapter(mReplys);
        mReplyImageView.setOnClickListener(this);
        mHiddenReplyImageView.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Hides any keyboard left open by the reply box before a row is toggled.
            closeKeyboard();
            switch(mCurrentAdapter){
                case DOWNLOAD:{

                    // When a different row is tapped, the last tapped row's menu is closed before
                    // this one is toggled.
                    if(mLastDownloadItemView != null && !mLastDownloadItemView.equals(view)){
                        LinearLayout lastDownloadMenuLayout = (LinearLayout)mLastDownloadItemView.findViewById(R.id.download_menu);
                        if(lastDownloadMenuLayout != null) lastDownloadMenuLayout.setVisibility(View.GONE);
                    }

                    RelativeLayout downloadLayout = (RelativeLayout)view.findViewById(R.id.progress_bar_layout);
                    // The action menu is toggled only while the row's progress bar is hidden, so a
                    // row that is still downloading opens no menu.
                    if (downloadLayout != null && downloadLayout.getVisibility() == View.GONE) {
                        LinearLayout menuLayout = (LinearLayout) view.findViewById(R.id.download_menu);
                        if (menuLayout != null) {
                            if (menuLayout.getVisibility() == View.VISIBLE) {
                                menuLayout.setVisibility(View.GONE);
                            }
                            else {
                                menuLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Remembered even when nothing was toggled, so the next tap on another row
                    // collapses this one.
                    mLastDownloadItemView = view;
                }
                    break;
                case BOOKMARK:{

                    // Same collapse-then-toggle rule as downloads, without the progress check,
                    // using the row's item_menu.
                    if(mLastBookmarkItemView != null && !mLastBookmarkItemView.equals(view)){
                        LinearLayout lastBookmarkMenuLayout = (LinearLayout)mLastBookmarkItemView.findViewById(R.id.item_menu);
                        if(lastBookmarkMenuLayout != null) lastBookmarkMenuLayout.setVisibility(View.GONE);
                    }
                    LinearLayout menuLayout = (LinearLayout)view.findViewById(R.id.item_menu);
                    if(menuLayout != null){
                        if(menuLayout.getVisibility() == View.VISIBLE){
                            menuLayout.setVisibility(View.GONE);
                        }
                        else {
                            menuLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    mLastBookmarkItemView = view;
                }
                    break;
                case REPLY:{

                    // Reply rows expand an inline panel with the go-to-lecture and reply actions;
                    // every reply-row tap also hides the shared bottom input box.
                    if(mLastReplyItemView != null && !mLastReplyItemView.equals(view)){
                        LinearLayout lastReplyLayout = (LinearLayout)mLastReplyItemView.findViewById(R.id.reply_layout);
                        if(lastReplyLayout != null) lastReplyLayout.setVisibility(View.GONE);
                    }
                    LinearLayout replyLayout = (LinearLayout)view.findViewById(R.id.reply_layout);
                    if(replyLayout != null){
                        if(replyLayout.getVisibility() == View.VISIBLE){
                            replyLayout.setVisibility(View.GONE);
                        }
                        else{
                            replyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    mLastReplyItemView = view;
                    mReplyLayout.setVisibility(View.GONE);
                }
                    break;
                default:
                    break;
            }

                // The parent's count includes the header, so getCount() - 1 is the last data row;
                // with 5 bookmarks getCount is 6 and the last row is position 5. Selecting it
                // scrolls it into view so a panel just expanded below it is not left off screen.
                if(position == (parent.getCount() - 1)){
                    parent.setSelection(position);
                }
            }
        });

        // Selects the download tab on each view creation. It must run after every tab view and
        // indicator is looked up, because onClick calls changeIndicator, which touches all twelve
        // of them.
        mDownloadImageView.performClick();

        // The fragment itself is the scroll listener and routes events to the active tab's endless
        // listener.
        mListView.setOnScrollListener(this);

        // Kept so the next onCreateView can tell it is a rebuild.
        mView = view;
        return view;
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The download tab has no paging, so its scroll state is not forwarded.
        switch (mCurrentAdapter){
            case BOOKMARK:
                mBookmarkLoadMoreListerner.onScrollStateChanged(view, scrollState);
                break;
            case REPLY:
                mReplyLoadMoreListener.onScrollStateChanged(view, scrollState);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        switch (mCurrentAdapter){
            case BOOKMARK:
                // Waiting for a non-empty list keeps the endless listener from asking for later
                // pages before page 1 has arrived.
                if(mBookmarks.length() > 0){
                    mBookmarkLoadMoreListerner.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                break;
            case REPLY:
                if(mReplys.length() > 0){
                    mReplyLoadMoreListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                break;
            default:
                break;
        }

        // Sticky tab bar: getLocationOnScreen fills x and y of the header tab row. At y 420 the
        // pinned copy stays hidden; once scrolling brings y to 0 or below (for example -15), it is
        // shown. This runs on every scroll callback, whatever the tab.
        int[] position = new int[2];
        mOptionLayout.getLocationOnScreen(position);
        if(position[1] <= 0){
            mHiddenOptionLayout.setVisibility(View.VISIBLE);
        }
        else{
            mHiddenOptionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The header and pinned copy of each tab share one case, so both bars act the same.
        switch(v.getId()){
            case R.id.download:
            case R.id.hidden_download:
            {
                changeIndicator(DOWNLOAD);
                // Rebuilt on every tap instead of being kept like the other two adapters;
                // DownloadReceiver updates whichever instance mDownloadAdapter holds. An empty
                // adapter shows the no-downloads snackbar.
                mDownloadAdapter = new DownloadAdapter(mContext);
                mListView.setAdapter(mDownloadAdapter);
                if(mDownloadAdapter.getCount() == 0){
                    SnackbarManager.show(
                            Snackbar.with(mContext)
                                    .text("暂无下载")
                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));

                }
            }
                break;
            case R.id.bookmark:
            case R.id.hidden_bookmark:
            {
                changeIndicator(BOOKMARK);
                mListView.setAdapter(mBookmarkAdapter);
                // Fetches only when nothing is loaded; otherwise the rows already held stay and
                // paging continues through the scroll listener. Page 1 replaces mBookmarks
                // outright, and an empty result shows the no-bookmarks snackbar.
                if(mBookmarks.length() <= 0){
                    YixiAPI.getBookmarkList(mUserID, 1, new YixiJsonHttpResponseHandler(mContext) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                if (checkResponse(response)) {
                                    mBookmarks = response.getJSONArray("data");
                                    mBookmarkAdapter.setData(mBookmarks);
                                    mBookmarkAdapter.notifyDataSetChanged();
                                    if(mBookmarks.length() == 0){
                                        SnackbarManager.show(
                                                Snackbar.with(mContext)
                                                        .text("暂无收藏")
                                                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
                break;
            case R.id.comments:
            case R.id.hidden_comments:
            {
                changeIndicator(REPLY);
                mListView.setAdapter(mReplyAdapter);
                // Same rule as bookmarks: page 1 only when no reply is loaded, replacing mReplys,
                // with a no-replies snackbar on an empty result.
                if(mReplys.length() <= 0) {

                    YixiAPI.getReplyList(1, new YixiJsonHttpResponseHandler(mContext) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                if (checkResponse(response)) {
                                    mReplys = response.getJSONArray("data");
                                    mReplyAdapter.setData(mReplys);
                                    mReplyAdapter.notifyDataSetChanged();
                                    if(mReplys.length() == 0){
                                        SnackbarManager.show(
                                                Snackbar.with(mContext)
                                                        .text("暂无回复")
                                                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // 3 / 4: picked image for background / portrait; 11 / 22: matching crop results
        switch(requestCode){
            case 3:
            case 4:
                // Picker result: when no intent comes back, the source falls back to newImage.jpg
                // in the app's external pictures folder; otherwise the returned URI is used.
                if(resultCode == Activity.RESULT_OK){
                    Uri srcUri;
                    if(data == null){
                        srcUri = Uri.fromFile(new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),"newImage.jpg"));
                    }
                    else{
                        srcUri = data.getData();
                    }

                    // Both crop kinds write the same crop.jpg, so the crop-result branch below
                    // reads that one file for either request.
                    File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop.jpg");
                    Uri uri = Uri.fromFile(file);
                    CropImageIntentBuilder builder;
                    int requestCode2;
                    // Background (3) is cropped to a 1536 by 746 output and continues as request
                    // 11; portrait (4) to a 240 by 240 output and continues as 22.
                    if(requestCode == 3) {
                        builder = new CropImageIntentBuilder(1536, 746, 1536, 746, uri);
                        requestCode2 = 11;
                    }
                    else{
                        builder = new CropImageIntentBuilder(240, 240, uri);
                        requestCode2 = 22;
                    }
                    builder.setSourceImage(srcUri);
                    builder.setOutlineColor(0xFF03A9F4);
                    // Started from the fragment so the crop result comes back to this same
                    // onActivityResult.
                    startActivityForResult(builder.getIntent(mContext), requestCode2);
                }
                break;
            case 11:
            case 22:
                // The decoded bitmap is shown at once through the settings handler, before the
                // upload runs; the server reply only chooses which snackbar appears, success or
                // try-again-later.
                if(resultCode == Activity.RESULT_OK){
                    Log.d("yixi", "cropped successfully ");
                    File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop.jpg");
                    Bitmap croppedImage = BitmapFactory.decodeFile(file.getAbsolutePath());

                    YixiJsonHttpResponseHandler handler = new YixiJsonHttpResponseHandler(mContext){
                        @Override
                        public void onSuccess(int statusCode, Header [] headers, JSONObject response){
                            SnackbarManager.show(Snackbar.with(mContext)
                                    .text("修改成功")
                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                        }

                        @Override
                        public void onFailure(int statusCode, Header [] headers, String responseString, Throwable throwable){
                            SnackbarManager.show(Snackbar.with(mContext)
                                    .text("修改失败，请稍候重试")
                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                        }
                    };

                    try{
                        // Request 11 is the background crop and goes to the background upload; 22
                        // is the portrait.
                        if(requestCode == 11) {
                            mUserSettingFinishedHandler.onBackgroundChanged(croppedImage);
                            YixiAPI.postChangeBackground(file, handler);
                        }
                        else{
                            mUserSettingFinishedHandler.onPortraitChanged(croppedImage);
                            YixiAPI.postChangePortrait(file, handler);
                        }
                    }
                    catch(FileNotFoundException e){
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        Log.d("yixi", "ucenter fragment onResume");
        // Created once and reused across resumes; it listens for the app's download_intent
        // broadcast, which carries current, total and lecid extras.
        if(mDownloadReceiver == null){
            mDownloadReceiver = new DownloadReceiver();
        }
        Log.d("yixi", "register download receiver");
        mContext.registerReceiver(mDownloadReceiver, new IntentFilter("com.gartario.yixi.download_intent"));
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.d("yixi", "ucenter fragment onDestroy");
        try {
            Log.d("yixi", "unregister download broadcast");
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is caught and logged here.
            mContext.unregisterReceiver(mDownloadReceiver);
        }
        catch(IllegalArgumentException e){
            e.printStackTrace();
        }
    }
    /**
     * Matches a progress broadcast to the download row with the same lecid and stores its
     * percentage; broadcasts are ignored unless the download tab is showing.
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int current = intent.getIntExtra("current", 0);
            int total = intent.getIntExtra("total", 0);
            int lecid = intent.getIntExtra("lecid",0);

            if(mCurrentAdapter.equals(DOWNLOAD)){
                for(int i=0;i<mDownloadAdapter.getCount();++i){
                    Download download = (Download)mDownloadAdapter.getItem(i);
                    if(download.getLecid() == lecid){
                        // Multiplying by 100.0 makes this double arithmetic, so large byte counts
                        // cannot overflow int; current 30 of total 120 gives 25.
                        int progress = (int)(current*100.0/total);
                        download.setProgress(progress);
                        mDownloadAdapter.notifyDataSetChanged();
                        // Only the first row with a matching lecid is updated.
                        break;
                    }
                }
            }
            else{
                Log.d("yixi", "not in download list");
            }
        }
    }

    /**
     * Sets the chosen tab's icon to its red variant and the others to plain, shows only that tab's
     * indicator, mirrors both onto the pinned bar, and then records the tab in mCurrentAdapter. An
     * unknown key leaves icons as they are but is still stored.
     */
    private void changeIndicator(String type){
        switch(type){
            case DOWNLOAD:
                mDownloadImageView.setImageResource(R.mipmap.xiazai_red);
                mBookmarkImageView.setImageResource(R.mipmap.shoucang);
                mReplyImageView.setImageResource(R.mipmap.pinglun);

                mDownloadIndicator.setVisibility(View.VISIBLE);
                mBookmarkIndicator.setVisibility(View.INVISIBLE);
                mCommentIndicator.setVisibility(View.INVISIBLE);

                mHiddenDownloadImageView.setImageResource(R.mipmap.xiazai_red);
                mHiddenBookmarkImageView.setImageResource(R.mipmap.shoucang);
                mHiddenReplyImageView.setImageResource(R.mipmap.pinglun);

                mHiddenDownloadIndicator.setVisibility(View.VISIBLE);
                mHiddenBookmarkIndicator.setVisibility(View.INVISIBLE);
                mHiddenCommentIndicator.setVisibility(View.INVISIBLE);
                break;
            case BOOKMARK:
                mDownloadImageView.setImageResource(R.mipmap.xiazai);
                mBookmarkImageView.setImageResource(R.mipmap.shoucang_red);
                mReplyImageView.setImageResource(R.mipmap.pinglun);

                mDownloadIndicator.setVisibility(View.INVISIBLE);
                mBookmarkIndicator.setVisibility(View.VISIBLE);
                mCommentIndicator.setVisibility(View.INVISIBLE);

                mHiddenDownloadImageView.setImageResource(R.mipmap.xiazai);
                mHiddenBookmarkImageView.setImageResource(R.mipmap.shoucang_red);
                mHiddenReplyImageView.setImageResource(R.mipmap.pinglun);

                mHiddenDownloadIndicator.setVisibility(View.INVISIBLE);
                mHiddenBookmarkIndicator.setVisibility(View.VISIBLE);
                mHiddenCommentIndicator.setVisibility(View.INVISIBLE);
                break;
            case REPLY:
                mDownloadImageView.setImageResource(R.mipmap.xiazai);
                mBookmarkImageView.setImageResource(R.mipmap.shoucang);
                mReplyImageView.setImageResource(R.mipmap.pinglun_red);

                mDownloadIndicator.setVisibility(View.INVISIBLE);
                mBookmarkIndicator.setVisibility(View.INVISIBLE);
                mCommentIndicator.setVisibility(View.VISIBLE);

                mHiddenDownloadImageView.setImageResource(R.mipmap.xiazai);
                mHiddenBookmarkImageView.setImageResource(R.mipmap.shoucang);
                mHiddenReplyImageView.setImageResource(R.mipmap.pinglun_red);

                mHiddenDownloadIndicator.setVisibility(View.INVISIBLE);
                mHiddenBookmarkIndicator.setVisibility(View.INVISIBLE);
                mHiddenCommentIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        mCurrentAdapter = type;
    }

    /**
     * Adapter over a reply JSONArray. Fields are bound in order (created_at, user.nickname,
     * lecture.title, content, then the two listeners), and a missing key stops binding at that
     * point while the row is still returned.
     */
    private class ReplyAdapter extends BaseAdapter{

        /**
         * Holds the array reference it is given; setData swaps in a new one, as happens when page
         * 1 replaces mReplys.
         */
        private JSONArray mReplyArray;

        public ReplyAdapter(JSONArray replys){
            mReplyArray = replys;
        }

        @Override
        public int getCount() {
            return mReplyArray.length();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the index holds no JSONObject.
            JSONObject jsonObject = null;
            try{
                jsonObject = (JSONObject)mReplyArray.getJSONObject(position);
            }
            catch(JSONException e){
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public long getItemId(int position) {
            // Stays 0 when the element or its id is missing.
            long id = 0;
            try{
                id = mReplyArray.getJSONObject(position).getInt("id");
            }
            catch(JSONException e){
                e.printStackTrace();
            }

            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ReplyViewHolder replyViewHolder;
            // ViewHolder pattern: a new row inflates the layout and caches its child views in the
            // tag, and a recycled row reads them back.
            if(convertView == null){
                Activity activity = (Activity)mContext;
                convertView = activity.getLayoutInflater().inflate(R.layout.ucenter_reply_item, parent, false);
                replyViewHolder = new ReplyViewHolder();

                replyViewHolder.time = (TextView)convertView.findViewById(R.id.lecture_time);
                replyViewHolder.nickname = (TextView)convertView.findViewById(R.id.user_nickname);
                replyViewHolder.title = (TextView)convertView.findViewById(R.id.lecture_title);
                replyViewHolder.content = (TextView)convertView.findViewById(R.id.reply_content);

                replyViewHolder.gotoLecture = (TextView)convertView.findViewById(R.id.goto_lecture);
                replyViewHolder.reply = (TextView)convertView.findViewById(R.id.reply_it);

                convertView.setTag(replyViewHolder);
            }
            else{
                replyViewHolder = (ReplyViewHolder)convertView.getTag();
            }

            try {

                final JSONObject reply = mReplyArray.getJSONObject(position);
                replyViewHolder.time.setText(reply.getString("created_at"));
                replyViewHolder.nickname.setText(reply.getJSONObject("user").getString("nickname"));
                replyViewHolder.title.setText(reply.getJSONObject("lecture").getString("title"));
                replyViewHolder.content.setText(reply.getString("content"));
                // Listeners are set on every bind, replacing those from the row's earlier
                // position, so each closure captures the reply now shown.
                replyViewHolder.gotoLecture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            Activity activity = (Activity)mContext;
                            FragmentManager fragmentManager = activity.getFragmentManager();

                            String type = reply.getJSONObject("lecture").getString("type");
                            Log.d("yixi", "type is "+type);
                            final Fragment fragment;
                            // Type "lec" opens the lecture detail and any other type opens the
                            // record pager; both receive lecture_id as the lecid string argument.
                            if(type.equals("lec")){
                                fragment = new LectureDetailFragment();
                            }
                            else{
                                fragment = new RecordPagerFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("lecid", String.valueOf(reply.getInt("lecture_id")));
                            fragment.setArguments(bundle);
                            // Uses add, not replace: the new fragment is stacked over this one in
                            // main_fragment_box, and the back-stack entry is named after the
                            // fragment's class.
                            fragmentManager.beginTransaction()
                                    .add(R.id.main_fragment_box, fragment)
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                    .addToBackStack(String.valueOf(fragment.getClass()))
                                    .commit();
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
                replyViewHolder.reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try{
                            // Opens the shared input box for this reply: the hint names the
                            // reply's author, focus moves to the field, and the send button is
                            // rebound to this reply so an older row's binding is replaced.
                            mReplyLayout.setVisibility(View.VISIBLE);
                            final EditText editText = (EditText)mReplyLayout.findViewById(R.id.add_comment);
                            editText.setHint("回复 "+reply.getJSONObject("user").getString("nickname")+":");

                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();

                            final ImageView sendCommentImage = (ImageView)mReplyLayout.findViewById(R.id.send_comment_image);
                            sendCommentImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendComment(reply);
                                }
                            });
                            // The send icon starts at half alpha (128 of 255), and the watcher
                            // raises it to full whenever the field holds text; sendComment still
                            // rejects blank input on its own.
                            sendCommentImage.setImageAlpha(128);

                            editText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    if (s.length() <= 0) {
                                        sendCommentImage.setImageAlpha(128);
                                    } else {
                                        sendCommentImage.setImageAlpha(255);
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            editText.setOnKeyListener(new View.OnKeyListener() {
                                @Override
                                public boolean onKey(View v, int keyCode, KeyEvent event) {
                                    // 66 is KeyEvent.KEYCODE_ENTER. Acting only on ACTION_DOWN
                                    // sends once per press, and returning true consumes the key so
                                    // the field does not handle it further.
                                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 66) {
                                        sendComment(reply);
                                        return true;
                                    }
                                    return false;
                                }
                            });
                        }
                        catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            catch(JSONException e){
                e.printStackTrace();
            }
            return convertView;
        }

        public void setData(JSONArray replys){
            mReplyArray = replys;
        }

    }
    /**
     * Sends the shared box's text as a comment addressed to the reply's author on the reply's
     * lecture. Keyboard and box close first; blank or whitespace-only text shows a fill-in
     * snackbar and returns with the text left in place, otherwise the field is cleared before the
     * request.
     */
    private void sendComment(JSONObject reply){
        closeKeyboard();
        mReplyLayout.setVisibility(View.GONE);

        EditText editText = (EditText)mReplyLayout.findViewById(R.id.add_comment);
        String content = editText.getText().toString().trim();
        if(content.length() <= 0){
            SnackbarManager.show(Snackbar.with(mContext)
                    .text("请填写内容")
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
            return;
        }
        editText.setText("");
        // 0 means missing: if user_id or lecture_id is absent, the JSONException leaves that value
        // at 0 and no request is sent.
        int toId = 0;
        int lecID = 0;
        try{
            toId = reply.getInt("user_id");
            lecID = reply.getInt("lecture_id");
        }
        catch(JSONException e){
            e.printStackTrace();
        }
        Log.d("yixi", toId+"---"+lecID);
        if(toId != 0 && lecID != 0){
            YixiAPI.postAddComment(toId, content, lecID, new YixiJsonHttpResponseHandler(mContext){
                @Override
                public void onSuccess(int statusCode, Header [] headers, JSONObject response){
                    try{
                        // The success snackbar appears only when checkResponse accepts the
                        // response.
                        if(checkResponse(response)) {
                            SnackbarManager.show(Snackbar.with(mContext)
                                    .text("评论成功")
                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
                        }
                    }
                    catch(JSONException e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Child views of one reply row, cached on the row through setTag.
     */
    static class ReplyViewHolder{
        TextView time;
        TextView nickname;
        TextView title;
        TextView content;
        TextView gotoLecture;
        TextView reply;
    }

    /**
     * Called before row toggles and before a comment is sent.
     */
    private void closeKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager)mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getCurrentFocus() returns null when no view in the window has focus (a row tapped in
        // touch mode); then there is no keyboard to close. This runs on every list item tap.
        View focus = ((Activity)mContext).getCurrentFocus();
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
