/*
 * Main screen: a fragment container plus a left drawer holding the menu list, a user header, and
 * settings and search entries. onCreate sets up analytics, the first-run welcome video, the image
 * loader and YixiAPI, then shows the album fragment, sizes the drawer and wires the listeners.
 * Menu, header and search clicks swap in fragments from the fixed mFragments array.
 * mCurrentFragmentPos tracks which fragment is showing, while MenuAdapter tracks which row is
 * highlighted. loadUserInfo redraws the header from UserInfo and runs again when the login or
 * settings activity returns OK. Back closes the drawer, pops the back stack, or exits only on a
 * second press within two seconds.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main activity for yixi app, containing left navigation menu and main fragment container
 */
public class NavigationActivity extends Activity {

    /**
     * Preferences file name shared with LoginWebViewActivity, which writes the user id and profile
     * into it.
     */
    public static final String USER_PREF ="UserPrefs";
    private DrawerLayout mDrawerLayout;
    private FragmentManager mFragmentManager;
    private MenuAdapter mMenuAdapter;
    private ListView mMenuList;
    private LinearLayout mLeftRL;
    private ImageView mYixiIcon;
    /**
     * Indices into mFragments. Menu rows 0 to 5 map straight to the same indices; 6 and 7 are
     * reached only through the user header and the search entry.
     */
    private static final int ALBUM_FRAGMENT = 0;
    private static final int LECTURE_FRAGMENT = 1;
    private static final int UCENTER_FRAGMENT = 6;
    private static final int SEARCH_FRAGMENT = 7;
    /**
     * Each fragment is created once and reused, so switching back returns the same instance. The
     * order must match the menu rows.
     */
    private Fragment[] mFragments = {new AlbumPagerFragment(), new LectureListFragment(),
            new LecturerListFragment(), new ZhiyaFragment(),
            new RecordPagerFragment(), new ActivityFragment(),
            new UserCenterFragment(), new SearchFragment()};
    /**
     * True for two seconds after the first back press that would exit.
     */
    private boolean isExit = false;
    private int mCurrentFragmentPos = 0;

    /**
     * Request codes that onActivityResult uses to tell the returning activities apart.
     */
    public static final int SETTING_REQUEST_CODE = 1;
    public static final int LOGIN_REQUEST_CODE = 2;
    private ImageView mLoadingProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        MobclickAgent.updateOnlineConfig(this);
        AnalyticsConfig.enableEncrypt(true);

        mLoadingProgressBar = (ImageView) findViewById(R.id.main_loading_progressbar);

        // play welcome video when first run
        playWelcomeVideo();

        //UIL
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(false)
                        .cacheOnDisk(true)
                        .build()
                ).build();
        // The loader must be initialised before any displayImage call, including those made by
        // loadUserInfo later in this method.
        ImageLoader.getInstance().init(config);
        try {
            YixiAPI.setContext(this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The empty handler means the response to this open report is ignored.
        YixiAPI.postStatOpen(new YixiJsonHttpResponseHandler(this) {
        });

        mLeftRL = (LinearLayout) findViewById(R.id.whatYouWantInLeftDrawer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mYixiIcon = (ImageView) findViewById(R.id.yixi_icon);
        mFragmentManager = getFragmentManager();
        Fragment fragment = mFragments[ALBUM_FRAGMENT];
        // The first fragment is added, not replaced, and is not put on the back stack.
        mFragmentManager.beginTransaction().add(R.id.main_fragment_box, fragment).commit();

        //adjust the width of left LinearLayout
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = getResources().getDisplayMetrics().density;
        float dpWidth = outMetrics.widthPixels / density;
        // Leaves 56 dp of content uncovered. For example, a 720 px wide screen at density 2 is 360
        // dp, so the drawer gets (360 - 56) * 2 = 608 px.
        mLeftRL.getLayoutParams().width = (int) ((dpWidth - 56) * density);
        //set drawer listener to set collapse icon status
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The icon is shown only when the drawer is fully closed and search is not the
                // current screen.
                if (slideOffset == 0 && mCurrentFragmentPos != SEARCH_FRAGMENT) {
                    mYixiIcon.setVisibility(View.VISIBLE);
                } else {
                    mYixiIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mYixiIcon.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (mCurrentFragmentPos != SEARCH_FRAGMENT) {
                    mYixiIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        //adapter for the left menu list view
        mMenuList = (ListView) findViewById(R.id.menu_list_view);
        mMenuAdapter = new MenuAdapter(this);
        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //listener for item selection
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //change text to red when clicked
                mMenuAdapter.setIndex(position);
                mMenuAdapter.notifyDataSetChanged();
                //clear fragment back stack
                FragmentManager fm = NavigationActivity.this.getFragmentManager();
                // The count is read before the loop because each pop shrinks it; clearing the
                // stack makes the chosen fragment the new root.
                int backCount = fm.getBackStackEntryCount();
                for (int i = 0; i < backCount; i++) {
                    fm.popBackStackImmediate();
                }
                // replace the fragment, except when the lecture list is selected again
                if (!(mCurrentFragmentPos == LECTURE_FRAGMENT && position == LECTURE_FRAGMENT)) {
                    Fragment fragment = mFragments[position];
                    mFragmentManager.beginTransaction().replace(R.id.main_fragment_box, fragment).commit();
                }
                mCurrentFragmentPos = position;
                mDrawerLayout.closeDrawer(mLeftRL);
            }
        });
        // Marks the first row checked, matching the album fragment shown above.
        mMenuList.setItemChecked(0, true);
        loadUserInfo();
        // With a stored user id, the profile is fetched again and the header redrawn when it
        // arrives; until then the cached values are shown.
        if (UserInfo.getUserId(this) != 0) {
            refreshUserInfo();
        } else {
            loadUserInfo();
        }
        RelativeLayout userLayout = (RelativeLayout) findViewById(R.id.user_layout);
        userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset current item clicked
                mMenuList.setItemChecked(mCurrentFragmentPos, false);
                if (UserInfo.getUserId(NavigationActivity.this) != 0) {
                    if (mCurrentFragmentPos != UCENTER_FRAGMENT) {
                        mCurrentFragmentPos = UCENTER_FRAGMENT;
                        // 10 matches no menu row, so no row is highlighted while the user center
                        // shows.
                        mMenuAdapter.setIndex(10);
                        mMenuAdapter.notifyDataSetChanged();
                        Fragment fragment = mFragments[UCENTER_FRAGMENT];
                        mFragmentManager.beginTransaction().replace(R.id.main_fragment_box, fragment).commit();
                    }
                    mDrawerLayout.closeDrawer(mLeftRL);
                } else {
                    // Without a login, opens the login screen; its result comes back through
                    // onActivityResult.
                    Intent intent = new Intent(NavigationActivity.this, LogInActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST_CODE);
                }
            }
        });
        LinearLayout settingLayout = (LinearLayout) findViewById(R.id.setting_layout);
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NavigationActivity.this, SettingActivity.class);
                startActivityForResult(intent, SETTING_REQUEST_CODE);
            }
        });
        RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentFragmentPos = SEARCH_FRAGMENT;
                // 7 also matches no row, since the menu has six.
                mMenuAdapter.setIndex(SEARCH_FRAGMENT);
                mMenuAdapter.notifyDataSetChanged();
                Fragment fragment = mFragments[SEARCH_FRAGMENT];
                // Unlike menu switches, search goes on the back stack, so back returns to the
                // previous fragment.
                mFragmentManager.beginTransaction().replace(R.id.main_fragment_box, fragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(String.valueOf(fragment.getClass())).commit();
                mDrawerLayout.closeDrawer(mLeftRL);
            }
        });
    }

    private void playWelcomeVideo() {
        SharedPreferences prefs = getSharedPreferences("welcomevideo", MODE_PRIVATE);
        // isPlayed is 0 only until the first launch writes 1 below.
        if (prefs.getInt("isPlayed", 0) == 0) {
            final RelativeLayout videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
            final VideoView videoView = (VideoView) findViewById(R.id.welcome_video);
            final TextView skipVideo = (TextView) findViewById(R.id.skip_video);

            videoLayout.setVisibility(View.VISIBLE);
            // Builds an android.resource URI from the package name and a numeric resource id.
            String uriPath = "android.resource://" + getPackageName() + "/2131165184";
            Log.d("yixi", "path is " + uriPath);
            videoView.setVideoURI(Uri.parse(uriPath));
            videoView.start();

            // set touch listener on video layout, all touches are intercepted
            videoLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch keeps the screen beneath the overlay from reacting
                    // while the video shows.
                    return true;
                }
            });
            skipVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.stopPlayback();
                    videoLayout.setVisibility(View.GONE);
                    // Removing the VideoView after stopping it frees the player view.
                    videoLayout.removeView(videoView);
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The end of playback takes the same path as tapping skip.
                    skipVideo.performClick();
                }
            });
            // The flag is written when playback starts, so leaving mid-video still skips it on the
            // next launch.
            prefs.edit().putInt("isPlayed", 1).apply();
        }
    }

    private void refreshUserInfo() {
        // On a checked response, stores the profile through UserInfo.setAll and redraws the
        // header; on failure the cached values stay.
        YixiAPI.getUserInfo(UserInfo.getUserId(this), new YixiJsonHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (checkResponse(response)) {
                        JSONObject info = response.getJSONObject("data");
                        UserInfo.setAll(NavigationActivity.this, info);
                        loadUserInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Public so other screens can bring the icon back.
     */
    public void showYixiIcon() {
        mYixiIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SETTING_REQUEST_CODE:
            // Settings and login share this handling: on OK the header is redrawn and the current
            // row re-checked.
            case LOGIN_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    loadUserInfo();
                    mMenuList.setItemChecked(mCurrentFragmentPos, true);
                }
                break;
            case LectureDetailFragment.FULL_SCREEN_CODE:
                Log.d("yixi", "main activity get the result");
                break;
        }

        Log.d("yixi", "umeng onactivityresult");
        // Every result is also passed to the social SDK's SSO handler for its request code, which
        // is null when the code is not one of its own.
        UMSocialService mController = UMServiceFactory
                .getUMSocialService("com.umeng.share");
        //get the sso handler to run activity.onActivityResult
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 加载用户个人信息并显示
     */
    private void loadUserInfo() {
        ImageView userBackground = (ImageView) this.findViewById(R.id.user_background_in_navigation);
        ImageView userPortrait = (ImageView) this.findViewById(R.id.user_portrait_in_navigation);
        TextView userNickname = (TextView) this.findViewById(R.id.user_nickname_in_navigation);
        int userID = UserInfo.getUserId(this);
        Log.d("yixi", "user id is " + userID);
        // The placeholder is set first and replaced by the nickname only when a user id exists.
        userNickname.setText("请先注册/登录");
        if (userID == 0) {
            Log.d("yixi", "resetting pictures");
            // Logged out: dark grey background, transparent image and the default head.
            userBackground.setBackgroundColor(0xff222222);
            userBackground.setImageResource(android.R.color.transparent);
            userPortrait.setImageResource(R.mipmap.base_head160);
        } else {
            Log.d("yixi", "setting user pictures");
            String portrait = UserInfo.getPic(this);
            // An empty URL skips loading, leaving whatever image was there before.
            if (portrait.length() > 0) {
                ImageLoader.getInstance().displayImage(
                        portrait,
                        userPortrait,
                        new DisplayImageOptions.Builder()
                                .showImageOnFail(R.mipmap.base_head160)
                                .build());
            }
            String background = UserInfo.getBackground(this);
            if (background.length() > 0) {
                ImageLoader.getInstance().displayImage(background, userBackground);
            }
            userNickname.setText(UserInfo.getNickname(this));
        }

        Fragment fragment = this.getFragmentManager().findFragmentById(R.id.main_fragment_box);
        if (fragment != null) {
            // A detail fragment is replaced by a new instance with the same arguments, so it is
            // rebuilt with the current user state.
            if (fragment.getClass() == LectureDetailFragment.class) {
                Log.d("yixi", "current fragment is detail, reload it");
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                LectureDetailFragment newFragment = new LectureDetailFragment();
                newFragment.setArguments(fragment.getArguments());
                transaction.detach(fragment).replace(R.id.main_fragment_box, newFragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(String.valueOf(fragment.getClass())).commit();
            } else if (fragment.getClass() == UserCenterFragment.class) {
                Log.d("yixi", "current fragment is user center, go to album list");
                // The user center is swapped for the album fragment and the position reset to 0,
                // but the menu highlight is not moved.
                mCurrentFragmentPos = ALBUM_FRAGMENT;
                //start home page
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                //go to the first menu when deal with user info
                transaction.replace(R.id.main_fragment_box, mFragments[ALBUM_FRAGMENT])
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(String.valueOf(fragment.getClass())).commit();
            }
        }
    }

    /**
     * 打开左侧菜单栏
     */
    public void onLeft(View view) {
        // Public with a single View parameter, the form a layout onClick attribute needs.
        mDrawerLayout.openDrawer(mLeftRL);
    }

    @Override
    public void onBackPressed() {
        hideLoading();
        View content = this.findViewById(R.id.whatYouWantInLeftDrawer);
        if (mDrawerLayout.isDrawerVisible(content)) {
            mDrawerLayout.closeDrawer(content);
        } else {
            // popBackStackImmediate returns false when there is nothing to pop, and only then does
            // the exit check run.
            if (!this.getFragmentManager().popBackStackImmediate()) {
                // double click to exit
                exitBy2click();
            } else {
                // Once the stack is empty the root fragment shows again, so the icon comes back.
                if (this.getFragmentManager().getBackStackEntryCount() == 0) {
                    mYixiIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void exitBy2click() {
        if (!isExit) {
            isExit = true;
            SnackbarManager.show(Snackbar.with(this).text("再按一次退出程序").duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
            Timer tExit = new Timer();
            // The Timer runs on its own thread and clears the flag after 2000 ms. A second back
            // press before then exits.
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            mFragments = null;
            super.onBackPressed();
        }
    }

    // below are UI update functions
    public void updatePortrait(Bitmap bitmap) {
        ImageView userPortrait = (ImageView) findViewById(R.id.user_portrait_in_navigation);
        // Clears the resource first so the bitmap fully replaces it.
        userPortrait.setImageResource(0);
        userPortrait.setImageBitmap(bitmap);
    }

    /**
     * 处理图片加载完成的操作，更新界面
     * @param bitmap 加载的图片
     */
    public void updateBackground(Bitmap bitmap) {
        Log.d("yixi", "update background in drawer");
        ImageView userBackground = (ImageView) findViewById(R.id.user_background_in_navigation);
        userBackground.setImageResource(0);
        userBackground.setImageBitmap(bitmap);
    }

    public void updateNickname(String nickname) {
        TextView userNickname = (TextView) findViewById(R.id.user_nickname_in_navigation);
        userNickname.setText(nickname);
    }

    public void showLoading() {
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        // The loading indicator is a frame animation set as the background and started here.
        // hideLoading stops it, and its null check covers the case where it was never shown.
        mLoadingProgressBar.setBackgroundResource(R.anim.loading);
        AnimationDrawable anim = (AnimationDrawable) mLoadingProgressBar.getBackground();
        anim.start();
    }

    public void hideLoading() {
        mLoadingProgressBar.setVisibility(View.GONE);

        AnimationDrawable anim = (AnimationDrawable) mLoadingProgressBar.getBackground();
        if (anim != null)
            anim.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause to mark the analytics session for this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
