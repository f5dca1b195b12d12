/*
 * Download quality picker for one video: the caller passes one VideoDownloadEntity per available
 * quality. initUI maps dimensions 1, 2 and 3 onto the 480P, 720P and 1080P buttons, and the user's
 * choice is held in mCurrentDownloadItem. Starting a download stores that entity in the local
 * VideoDownloadDao under the current user, reports it through OnEventListener and closes the
 * dialog. 1080P is gated by C.canView1080P and otherwise redirects to the member join page. A
 * second button opens MyDownloadAc, and its label shows how many rows the user already has stored.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xutil.common.ClickUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.MyDownloadAc;
import com.jalromex.library_db.dao.VideoDownloadDao;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.ArrayList;
import java.util.List;

public class DownloadInfoDialog extends Dialog {
    private static final String TAG = "yixiAndroid:DownloadInfoDialog";

    private Context mContext;

    /**
     * Holds the caller's list itself, so entities changed on download are the caller's own
     * objects.
     */
    private List<VideoDownloadEntity> arrayList = new ArrayList<>();
    /**
     * The selected quality; it stays null until initUI picks a default or the user taps an
     * available button, and start download does nothing while it is null.
     */
    private VideoDownloadEntity mCurrentDownloadItem = null;

    /**
     * The first entity of dimension 1, 2 and 3 respectively, or null when the list lacks that
     * quality; a null slot gives its button the disabled style.
     */
    VideoDownloadEntity item480P = null;
    VideoDownloadEntity item720P = null;
    VideoDownloadEntity item1080P = null;

    /**
     * Assigned in initUI only after the empty-list check, so they stay null when no entities were
     * passed; their click listeners and clearFocus run only after assignment.
     */
    TextView tv480P;
    TextView tv720P;
    TextView tv1080P;

    public interface OnEventListener{
        /**
         * dimension is the selected entity's value (1, 2 or 3) at the moment of the start tap,
         * sent before the 1080P check.
         */
        void onUMengEvent(String event,int dimension);
        void click1080P();
        void startDownload(VideoDownloadEntity item);
    }

    private OnEventListener mOnEventListener = null;
    public void setOnEventListener(OnEventListener listener){
        mOnEventListener = listener;
    }

    /**
     * data may be null or empty; the quality buttons are then left unbound and nothing is
     * selected.
     */
    public DownloadInfoDialog(Context context, int theme, List<VideoDownloadEntity> data) {
        super(context, theme);
        mContext = context;
        arrayList = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView ivClose = findViewById(R.id.ivClose);
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        TextView tvStartDownload = findViewById(R.id.tvStartDownload);
        tvStartDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops rapid repeat taps on this button.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mCurrentDownloadItem == null) {
                    return;
                }
                VideoDownloadEntity entity = mCurrentDownloadItem;
                if (mOnEventListener != null) {
                    mOnEventListener.onUMengEvent("v_5_0_4_event_play_detail_bottom_download_select_download_click", entity.getDimension());
                }
                // 1080P requires C.canView1080P; otherwise the listener's click1080P fires, a
                // toast prompts membership, the member join route is launched and nothing is
                // queued, leaving the dialog open.
                if (entity.getDimension() == 3 && !C.canView1080P()) {
                    if (mOnEventListener != null) {
                        mOnEventListener.click1080P();
                    }
                    YixiToastUtils.toast(mContext,"加入会员，解锁1080P超清视频",Toast.LENGTH_SHORT,false);
                    RouterUtil.launchMemberJoin(true);
                    return;
                }
                // The insert time is in whole seconds, truncated: 1,234,567 ms is stored as 1,234.
                entity.setInsertTime((System.currentTimeMillis() / 1000));//加入队列
                VideoDownloadDao downloadDao = DbUtil.getInstance().getAppDataBase().videoDownloadDao();
                // When the dao is null the entity keeps its new insert time, but nothing is saved,
                // no toast shows, the listener is not told and the dialog stays open.
                if (downloadDao != null) {
                    entity.setUserid(C.getUserid());
                    downloadDao.insert(entity);
                    YixiToastUtils.toast(mContext,"已加入下载队列中...",Toast.LENGTH_SHORT,false);
                    if (mOnEventListener != null) {
                        // This is the same object as entity, so the listener receives it with the
                        // insert time and user id already set.
                        mOnEventListener.startDownload(mCurrentDownloadItem);
                    }
                    dismiss();
                }
            }
        });

        TextView tvDownloadList = findViewById(R.id.tvDownloadList);
        tvDownloadList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastDoubleClick(v)) {
                    // Starts the activity from the dialog's own context; the dialog stays open
                    // behind it.
                    Intent intent = new Intent(getContext(), MyDownloadAc.class);
                    getContext().startActivity(intent);
                }
            }
        });

        initUI();
    }

    private void initUI() {
        // Used without a null check here, so the database must supply the dao when the dialog
        // opens; a null selectAll result counts as 0.
        VideoDownloadDao downloadDao = DbUtil.getInstance().getAppDataBase().videoDownloadDao();
        List<VideoDownloadEntity> list = downloadDao.selectAll(C.getUserid());
        String content = String.format("缓存列表(%d)", list != null ? list.size() : 0);
        TextView tvDownloadList = findViewById(R.id.tvDownloadList);
        tvDownloadList.setText(content);

        // Returns before binding the quality buttons, so with no entities their fields stay null
        // and nothing is selected.
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }

        item480P = getItemByDimension(1);
        item720P = getItemByDimension(2);
        item1080P = getItemByDimension(3);

        tv480P = findViewById(R.id.tv480P);
        tv720P = findViewById(R.id.tv720P);
        tv1080P = findViewById(R.id.tv1080P);
        tv480P.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a quality with no entity is ignored, keeping the disabled style and the
                // current selection.
                if (item480P != null) {
                    clearFocus();
                    mCurrentDownloadItem = item480P;
                    tv480P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
                    tv480P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                }
            }
        });
        tv720P.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item720P != null) {
                    clearFocus();
                    mCurrentDownloadItem = item720P;
                    tv720P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
                    tv720P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                }
            }
        });
        tv1080P.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item1080P != null) {
                    clearFocus();
                    mCurrentDownloadItem = item1080P;
                    tv1080P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
                    tv1080P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                }
            }
        });

        if (item480P == null) {
            tv480P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_disable));
            tv480P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
        }
        if (item720P == null) {
            tv720P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_disable));
            tv720P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
        }
        if (item1080P == null) {
            tv1080P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_disable));
            tv1080P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            // A missing 1080P is hidden, whereas a missing 480P or 720P is only drawn disabled.
            tv1080P.setVisibility(View.GONE);
        }
        //默认720清晰度
        if (item720P != null) {
            // The default order is 720P, then 480P, then 1080P, with no membership check at this
            // point; e.g. a list with only dimensions 1 and 3 starts on 480P.
            mCurrentDownloadItem = item720P;
            tv720P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
            tv720P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        } else if (item480P != null) {
            mCurrentDownloadItem = item480P;
            tv480P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
            tv480P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        } else if (item1080P != null) {
            mCurrentDownloadItem = item1080P;
            tv1080P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
            tv1080P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        }
    }

    /**
     * A linear scan that returns the first entity with a matching dimension; later duplicates are
     * ignored, and a null or empty list gives null.
     */
    private VideoDownloadEntity getItemByDimension(int dimension) {
        if (arrayList == null || arrayList.size() == 0) {
            return null;
        }
        for (int i = 0; i < arrayList.size(); i ++) {
            VideoDownloadEntity item = arrayList.get(i);
            if (item.getDimension() == dimension) {
                return item;
            }
        }
        return null;
    }

    /**
     * Resets only the buttons whose quality exists to the normal style, so disabled buttons keep
     * their greyed look; the caller then highlights the new choice.
     */
    private void clearFocus() {
        if (item480P != null) {
            tv480P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn));
            tv480P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        }
        if (item720P != null) {
            tv720P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn));
            tv720P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        }
        if (item1080P != null) {
            tv1080P.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn));
            tv1080P.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        }
    }
}
