/*
 * Binds NewSceneDateBean rows for a date-based list that mixes two kinds of events in one vlayout
 * linear section. Status chooses the not-yet-shown or the shown layout. For shown rows, the year
 * flag given to the constructor, not a per-item field, chooses between the joined screening list
 * and the constructor's year string plus the item date. The item type then shows either a city
 * block with icon and name or the alternative block. The divider is hidden on the row at the last
 * index of the constructor list, and taps report the position to the listener.
 */
package com.gartario.yixi.module.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.activity.NewSceneDateBean;
import com.gartario.yixi.model.entity.activity.NewSceneScreen;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;

import java.util.List;

public class NewSceneDateAdapter extends BaseVAdapter<NewSceneDateBean> {

    /**
     * Same list that is passed to the base adapter. Only its size is used here, to find the last
     * row.
     */
    List<NewSceneDateBean> mlist;
    /**
     * Used for image loading and for the font asset, while the Context parameter drives inflation
     * and resources.
     */
    Fragment mFragment;
    private ActionValueListener mListener;
    /**
     * Shown in the date slot for past-year rows instead of any per-item year.
     */
    String mYear;

    /**
     * Shared by all rows: 1 selects the current-year layout, and any other value selects the
     * past-year one.
     */
    Integer isNowYear;

    public NewSceneDateAdapter(Context context, List<NewSceneDateBean> datas, Fragment fragment, Integer isYear, String year, ActionValueListener listener) {
        super(context, datas);
        mContext = context;
        mFragment = fragment;
        mlist = datas;
        isNowYear = isYear;
        this.mListener = listener;
        this.mYear = year;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MViewHolder holder = MViewHolder.createMViewHolder(mContext, parent, R.layout.item_newscenedate);
        return holder;
    }


    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, final int position, int offsetTotal) {
        NewSceneDateBean bean = mData.get(position);
        ImageView iv_calendar = holder.getView(R.id.iv_calendar);
        //事件日期 时间
        TextView tv_date = holder.getView(R.id.tv_date);
        //标题
        TextView tv_title = holder.getView(R.id.tv_title);
        //时间戳
        TextView tv_screening = holder.getView(R.id.tv_screening);
        //封面
        ImageView iv_cover = holder.getView(R.id.iv_cover);

        View view_line = holder.getView(R.id.view_line);
        //一席or 大院的布局
        RelativeLayout rl_ysdisplays = holder.getView(R.id.rl_speech);
        RelativeLayout rl_dayuan_close = holder.getView(R.id.rl_dayuan);

        //城市图标
        ImageView iv_city_icon = holder.getView(R.id.iv_city_icon);
        //城市名称
        TextView tv_city_name = holder.getView(R.id.tv_city_name);


        Integer status = bean.getStatus();
        Integer type = bean.getType();
        String date = bean.getDate();
        String city = bean.getCity();
        String city_icon = bean.getIcon();
        List<NewSceneScreen> screening_infos = bean.getScreening_infos();
        //status: 0:未放映 1:已放映

        if (status == 0) {//未放映
            // Pending rows get the selected icon, a string resource in place of the date and an
            // emptied screening line.
            iv_calendar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_scene_calendar_s));
            tv_date.setText(mContext.getText(R.string.activity_buying));
            tv_screening.setText("");

        } else {
            iv_calendar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_scene_calendar_u));
            // The check uses the adapter-wide flag, so every shown row takes the same branch.
            if (isNowYear == 1) {//当年
                //设置时间戳
                tv_date.setText(date);
                // Joins the screenings as name, begin-end, with single spaces between entries and
                // no trailing space. One screening "Main 10:00-12:00" comes out unchanged.
                StringBuilder info = new StringBuilder();
                for (int i = 0; i < screening_infos.size(); i++) {
                    NewSceneScreen newSceneScreen = screening_infos.get(i);
                    String name = newSceneScreen.getName();
                    String begin_time = newSceneScreen.getBegin_time();
                    String end_time = newSceneScreen.getEnd_time();
                    info.append(name);
                    info.append(" ");
                    info.append(begin_time);
                    info.append("-");
                    info.append(end_time);
                    //为了区别单位 在后面加一个空格
                    if (i != screening_infos.size() - 1) {
                        info.append(" ");
                    }
                }
                //设置放映信息
                tv_screening.setText(info);
            } else {//过去的年份
                // The constructor's year string goes in the date slot, and the item's own date
                // goes on the screening line.
                tv_date.setText(mYear);
                tv_screening.setText(date);
            }
        }
        //设置标题
        tv_title.setText(bean.getTitle());
        //切字体
        replaceFont(tv_title);
        //设置封面
        String new_cover = bean.getNew_cover();
        // The cover loads through the fragment, like the city icon below.
        ImageUtil.showImg(mFragment, iv_cover, new_cover);

        // Type 0 shows the city block, loads its icon and sets the prefixed city name in the bold
        // font. Any other type shows the other block instead. Both visibilities are set on every
        // bind, so a recycled row never shows both blocks.
        if (type == 0) {//表示一席
            rl_dayuan_close.setVisibility(View.GONE);
            rl_ysdisplays.setVisibility(View.VISIBLE);

            ImageUtil.showImg(mFragment, iv_city_icon, city_icon);

            // The city follows a fixed prefix and an @ sign, and a null city prints as "null".
            tv_city_name.setText("一席" + "@" + city);
            replaceFont(tv_city_name);

        } else {
            rl_ysdisplays.setVisibility(View.GONE);
            rl_dayuan_close.setVisibility(View.VISIBLE);

        }


        // The zero-based offset plus one is compared with the list size, so with 6 items the row
        // at offset 5 hides its divider.
        int end = offsetTotal + 1;
        if (end == mlist.size()) {//最后一个隐藏
            view_line.setVisibility(View.INVISIBLE);
        }

        if (mListener != null) {
            // The tap on viewGParent reports the bind-time position, and it is only wired when a
            // listener exists.
            holder.setOnClickListener(R.id.viewGParent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.action(position);
                }
            });
        }
    }



    /**
     * Returns null for a null or empty list. Otherwise it indexes directly and can still throw on
     * a bad position.
     */
    public NewSceneDateBean getItemData(int position) {
        if (mData != null && !mData.isEmpty()) {
            return mData.get(position);
        }
        return null;
    }

    private void replaceFont(TextView tv_title) {
        // Uses the fragment's context for the assets, so the fragment must be attached when this
        // runs.
        Typeface custom_bold_font = Typeface.createFromAsset(mFragment.getContext().getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
        tv_title.setTypeface(custom_bold_font);
        tv_title.setIncludeFontPadding(false);
    }
}
