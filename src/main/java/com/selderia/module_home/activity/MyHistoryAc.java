/*
 * Shows the signed-in user's play history from the local database as a list grouped under day
 * headers, with a management mode for multi-select deletion. initContent builds the adapter once;
 * refreshData later rebuilds the shared arrayList and hands it back through resetData. Both paths
 * merge entries that share a positive wanxiang id and insert a header row whenever the day label
 * changes. Management mode flips isAdmin, clears every selection and re-runs initUI, which derives
 * the empty-view, toolbar and admin-bar visibility from arrayList and isAdmin.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.PlayHistoryContentAdapter;
import com.selderia.module_home.bean.ContentHistoryItemEntity;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.library_db.dao.VideoPlayHistoryDao;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.MediumBoldTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyHistoryAc extends BaseLandAc {

    private static String TAG = "yixiAndroid:MyHistoryAc";
    /**
     * Starts true so the first onResume, which follows onCreate's own load, skips the delayed
     * refresh; onCreate sets it false after initContent.
     */
    private boolean isFirstCreated = true;

    LinearLayoutCompat toolbar;
    ImageView ivBack;
    MediumBoldTextView tvTitle;
    TextView tvBtn;
    RecyclerView rvContent;
    TextView tvEmpty;

    ConstraintLayout clAdmin;
    TextView tvDelete;
    TextView tvAll;

    private Context mContext;
    /**
     * True while management mode is on; it drives the toolbar label, the admin bar and the flag
     * passed to the adapter.
     */
    private boolean isAdmin = false;

    /**
     * Backing list shared with the adapter, mixing day-header rows and history rows in display
     * order; every screen path mutates this same instance and then calls resetData.
     */
    List<ContentHistoryItemEntity> arrayList = new ArrayList<>();
    PlayHistoryContentAdapter adapter;

    /**
     * Select-all toggle state; switchAdmin resets it to false whenever management mode is entered
     * or left.
     */
    private boolean isSelectedAll = false;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvBtn = findViewById(R.id.tvBtn);
        rvContent = findViewById(R.id.rvContent);
        tvEmpty = findViewById(R.id.tvEmpty);

        clAdmin = findViewById(R.id.clAdmin);
        tvDelete = findViewById(R.id.tvDelete);
        tvAll = findViewById(R.id.tvAll);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // Picks the status bar mode from the app's dark-mode setting.
        if(DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        tvTitle.setText("播放历史");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHistoryAc.this.finish();
            }
        });

        Drawable backUpIcon = getResources().getDrawable(R.drawable.ic_vector_back);
        // The drawable is wrapped before tinting so the tint applies through DrawableCompat on all
        // API levels.
        backUpIcon = DrawableCompat.wrap(backUpIcon);
        DrawableCompat.setTint(backUpIcon, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(backUpIcon);

        tvBtn.setText("管理");
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Management mode can only be entered with at least one row; an empty list shows a
                // toast instead.
                if(arrayList.size() == 0) {
                    YixiToastUtils.toast(mContext,"暂无内容",Toast.LENGTH_SHORT,false);
                    return;
                }
                switchAdmin();
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(arrayList.size() == 0) {
                    return;
                }
                // Toggles between marking every row selected and clearing every row.
                isSelectedAll =  !isSelectedAll;
                if(isSelectedAll) {
                    int count = 0;
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(true);
                        // The count only includes rows whose getGroup() is blank (isSpace), so
                        // rows carrying a group label are marked selected but not counted; with
                        // rows [header, a, b] the label reads 2.
                        if(StringUtils.isSpace(arrayList.get(i).getGroup())) {
                            count++;
                        }
                    }
                    adapter.resetData(arrayList,isAdmin);

                    tvDelete.setText("删除 （" + count + ")");
                    tvDelete.setTextColor(mContext.getResources().getColor( com.jalromex.module_base.R.color.colorAccent));

                    tvAll.setText("取消全选");
                }else {
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(false);
                    }
                    adapter.resetData(arrayList,isAdmin);

                    tvDelete.setText("删除");
                    tvDelete.setTextColor(mContext.getResources().getColor( com.jalromex.module_base.R.color.blackAA));

                    tvAll.setText("全选");
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer loop only looks for a first selected row; once found, one full
                // deletion pass runs and break ends the loop, so nothing happens when no row is
                // selected.
                for (int i = 0; i < arrayList.size(); i++) {
                    if(arrayList.get(i).isSelected()) {
                        VideoPlayHistoryDao dao = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao();
                        // Walks backwards so removing index j never shifts rows that are still to
                        // be visited.
                        for (int j = arrayList.size()-1; j >= 0; j--) {
                            ContentHistoryItemEntity bean = arrayList.get(j);
                            if(bean.isSelected()) {
                                arrayList.remove(j);
                                // The database delete is chosen by id: a positive album id removes
                                // all of that album's rows, otherwise a positive wanxiang id
                                // removes all of that group's rows, otherwise a single row is
                                // removed by type and id.
                                if(bean.getAlbumid() > 0) {
                                    dao.deleteAlbumAllItem(C.getUserid(),bean.getAlbumid());
                                }else if(bean.getWanxiangid() > 0) {
                                    dao.deleteWanxiangAllItem(C.getUserid(),bean.getWanxiangid());
                                }else {
                                    dao.deleteCommItem(C.getUserid(),bean.getType(),bean.getId());
                                }
                            }
                        }

                        // Collects header rows left without content, meaning a group row that is
                        // last or is directly followed by another group row.
                        List<Integer> positionList = new ArrayList<>();
                        for (int j = 0; j < arrayList.size(); j++) {
                            if(arrayList.get(j).isGroup()) {
                                if(j+1 >= arrayList.size()) {
                                    positionList .add(j);
                                }else {
                                    if(arrayList.get(j+1).isGroup()) {
                                        positionList .add(j);
                                    }
                                }
                            }
                        }

                        // Removes in descending order so earlier indices stay valid; intValue()
                        // forces List.remove(int) rather than remove(Object). Example: [G1, a, G2,
                        // G3, b] gives positions [2], leaving [G1, a, G3, b].
                        for (int j = positionList.size()-1; j >= 0; j--) {
                            arrayList.remove(positionList.get(j).intValue());
                        }

                        adapter.resetData(arrayList,isAdmin);
                        tvDelete.setText("删除");
                        tvDelete.setTextColor(mContext.getResources().getColor( com.jalromex.module_base.R.color.blackAA));
                        initUI();
                        YixiToastUtils.toast_success(mContext,"已删除",Toast.LENGTH_SHORT);

                        // An emptied list leaves management mode through switchAdmin, which also
                        // hides the admin bar.
                        if(arrayList.size() == 0) {
                            switchAdmin();
                        }

                        break;
                    }
                }
            }
        });

        initContent();
        isFirstCreated = false;
    }

    /**
     * Flips management mode and always clears every selection and the select-all state, so each
     * entry to or exit from the mode starts with nothing selected and a plain delete label.
     */
    private void switchAdmin(){
        isAdmin = !isAdmin;
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setSelected(false);
        }
        adapter.resetData(arrayList,isAdmin);
        isSelectedAll = false;
        tvAll.setText("全选");
        tvDelete.setText("删除");
        tvDelete.setTextColor(mContext.getResources().getColor( com.jalromex.module_base.R.color.blackAA));
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes reload from the database after a 1000 ms delay on the UI thread, so
        // changes made on other screens appear when the user returns.
        if(!isFirstCreated) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            },1000);
        }
    }

    /**
     * Recomputes visibility from arrayList and isAdmin; it is called after every change to either.
     */
    private void initUI(){

        if(arrayList == null || arrayList.size()==0){
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        }else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }

        if(isAdmin) {
            // INVISIBLE rather than GONE keeps the back button's layout space, so the toolbar does
            // not shift in management mode.
            ivBack.setVisibility(View.INVISIBLE);
            tvBtn.setText("取消");
            clAdmin.setVisibility(View.VISIBLE);
        }else {
            ivBack.setVisibility(View.VISIBLE);
            tvBtn.setText("管理");
            clAdmin.setVisibility(View.GONE);
        }

        // An empty list hides the admin bar even in management mode, overriding the branch above.
        if(arrayList == null || arrayList.size()==0) {
            clAdmin.setVisibility(View.GONE);
        }
    }

    /**
     * When not logged in, or when the query returns nothing, it returns before creating the
     * adapter, so adapter stays null and refreshData later falls back to this method.
     */
    private void initContent(){
        if(!C.isLogin()) {
            initUI();
            return;
        }

        // When the database is unavailable, a toast is shown and the screen closes after 400 ms.
        if(DbUtil.getInstance().isDbNull()){
            YixiToastUtils.toast(mContext,"本地数据库异常",Toast.LENGTH_SHORT,true);
            initUI();
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MyHistoryAc.this.finish();
                }
            },400);
            return;
        }

        List<VideoPlayHistoryEntity> tempArr= DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectAllHisByGroup(C.getUserid());

        if(tempArr == null || tempArr.size() == 0) {
            initUI();
            return;
        }
        //去除万象 重复
        List<VideoPlayHistoryEntity> array = new ArrayList<>();
        // Keeps only the first entry seen for each positive wanxiang id, using a linear scan of
        // the kept list; every entry whose wanxiang id is zero or less is kept as is.
        for (VideoPlayHistoryEntity bean: tempArr
             ) {
            boolean isInner = false;
            if(bean.getWanxiangId() > 0) {
                for (VideoPlayHistoryEntity beanInner:array
                ) {
                    if(beanInner.getWanxiangId() == bean.getWanxiangId()) {
                        isInner = true;
                        break;
                    }
                }
                if(!isInner) {
                    array.add(bean);
                }
            }else {
                array.add(bean);
            }
        }

        if(array.size() == 0) {
            initUI();
            return;
        }

        arrayList.clear();

        // A header row is added whenever an item's day label differs from the previous item's, so
        // same-day entries that are not adjacent in query order would get a second header.
        String lastValue = "";
        for (VideoPlayHistoryEntity beanIn: array
             ) {
            // Insert time is multiplied by 1000 before formatting, treating the stored value as
            // seconds.
            String string = getFriendlyTimeSpanByNow(beanIn.getInsertTime()*1000L);//这个要转成毫秒
            if(!string.equals(lastValue)) {
                lastValue = string;
                arrayList.add(new ContentHistoryItemEntity(string));
            }

            // Play and total times are divided by 1000 with integer division, so a stored 90500
            // becomes 90.
            arrayList.add(new ContentHistoryItemEntity(beanIn.getVideoId(),beanIn.getChildId(),
                    beanIn.getVideoType(),beanIn.getAlbumId(),beanIn.getWanxiangId(),beanIn.getImageUrl(),
                    beanIn.getTitle(),beanIn.getSubTitle(),beanIn.getTag(),
                    beanIn.getInsertTime(),beanIn.getPlayTime()/1000L,beanIn.getTotalTime()/1000L,beanIn.getMemberType()));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        adapter = new PlayHistoryContentAdapter(arrayList, new PlayHistoryContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                // Recounts every selected row after each tap rather than tracking a running total;
                // a count of zero resets the delete label and color.
                if(position >= 0 && position<arrayList.size()) {
                    int count = 0;
                    for (int i = 0; i < arrayList.size(); i++) {
                        if(arrayList.get(i).isSelected()) {
                            count++;
                        }
                    }

                    if(count>0) {
                       tvDelete.setText("删除 （" + count + ")");
                        tvDelete.setTextColor(mContext.getResources().getColor( com.jalromex.module_base.R.color.colorAccent));
                    }else {
                        tvDelete.setText("删除");
                        tvDelete.setTextColor(mContext.getResources().getColor( com.jalromex.module_base.R.color.blackAA));
                    }
                }
            }

            @Override
            public void onUMengEvent(String umEvent) {
                // Forwards analytics event names from the adapter to the Umeng helper.
                YixiUmengUtils.onEvent(mContext,umEvent);
            }
        });
        rvContent.setAdapter(adapter);

        initUI();
    }

    //从数据库刷新数据
    public void refreshData(){
        // Falls back to a full initContent when the adapter was never created.
        if(adapter == null) {
            initContent();
            return;
        }
        if(!C.isLogin()) {
            initUI();
            return;
        }

        List<VideoPlayHistoryEntity> tempArr= DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectAllHisByGroup(C.getUserid());

        if(tempArr == null || tempArr.size() == 0) {
            initUI();
            return;
        }
        //去除万象 重复
        List<VideoPlayHistoryEntity> array = new ArrayList<>();
        for (VideoPlayHistoryEntity bean: tempArr
        ) {
            boolean isInner = false;
            if(bean.getWanxiangId() > 0) {
                for (VideoPlayHistoryEntity beanInner:array
                ) {
                    if(beanInner.getWanxiangId() == bean.getWanxiangId()) {
                        isInner = true;
                        break;
                    }
                }
                if(!isInner) {
                    array.add(bean);
                }
            }else {
                array.add(bean);
            }
        }

        if(array.size() == 0) {
            initUI();
            return;
        }

        // The rebuild below follows the same deduplication and header logic as initContent, but
        // reuses the existing adapter through resetData and keeps the current isAdmin.
        arrayList.clear();

        String lastValue = "";
        for (VideoPlayHistoryEntity beanIn: array
        ) {

            String string = getFriendlyTimeSpanByNow(beanIn.getInsertTime()*1000L);//这个要转成毫秒
            if(!string.equals(lastValue)) {
                lastValue = string;
                arrayList.add(new ContentHistoryItemEntity(string));
            }

            arrayList.add(new ContentHistoryItemEntity(beanIn.getVideoId(),beanIn.getChildId(),
                    beanIn.getVideoType(),beanIn.getAlbumId(),beanIn.getWanxiangId(),beanIn.getImageUrl(),
                    beanIn.getTitle(),beanIn.getSubTitle(),beanIn.getTag(),
                    beanIn.getInsertTime(),beanIn.getPlayTime()/1000L,beanIn.getTotalTime()/1000L,beanIn.getMemberType()));
        }

        adapter.resetData(arrayList,isAdmin);

        initUI();
    }




    /**
     * Returns a today label for any time at or after local midnight, including future times, a
     * yesterday label for the 24 hours before that, and otherwise a %tF date such as 2021-03-05.
     * Example: with midnight at M, M - 1000 gives yesterday and M - 86400001 gives a date.
     */
    public static String getFriendlyTimeSpanByNow(long timeMillis) {
        long now = getWeeOfToday();

        if (timeMillis >= now)
            return "今天";
        if (timeMillis >= now - 24 * 60 * 60 * 1000)//-1天
            return "昨天";
        return String.format("%tF", timeMillis);
    }

    /**
     * Sets the current local time's hour, minute, second and millisecond to zero, giving the start
     * of today in the device time zone as epoch milliseconds.
     */
    private static long getWeeOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

}
