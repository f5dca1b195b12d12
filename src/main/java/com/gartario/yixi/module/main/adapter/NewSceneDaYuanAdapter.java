/*
 * Binds one row per NewSceneBean in a vlayout linear section, showing a calendar icon, date,
 * screening times, title, intro and cover. The item's status chooses between the not-yet-shown
 * layout and the shown one. For shown items, the item's own is_now_year flag chooses between the
 * joined screening list and a year plus date. A row hides its divider when its offsetTotal plus
 * one equals DayuanTotal on the shared ScenePagerAdapter, and taps send the row position to the
 * listener.
 */
package com.gartario.yixi.module.main.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.activity.NewSceneBean;
import com.gartario.yixi.model.entity.activity.NewSceneScreen;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.widget.XNRichText;

import java.util.List;

public class NewSceneDaYuanAdapter extends BaseVAdapter<NewSceneBean> {

    private Fragment mContext;
    private ActionValueListener mListener;
    /**
     * Only read for its DayuanTotal count, to recognise the last row.
     */
    private ScenePagerAdapter mPagerAdapter;

    public NewSceneDaYuanAdapter(Fragment context, List<NewSceneBean> datas, ScenePagerAdapter pagerAdapter, ActionValueListener listener) {
        super(context.getContext(), datas);
        mContext = context;
        mPagerAdapter=pagerAdapter;
        this.mListener = listener;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MViewHolder holder = MViewHolder.createMViewHolder(mContext.getContext(), parent, R.layout.item_newscenedayuan);
        return holder;
    }


    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, final int position, int offsetTotal) {
        NewSceneBean bean = mData.get(position);
        ImageView iv_calendar = holder.getView(R.id.iv_calendar);
        //事件日期 时间
        TextView tv_date = holder.getView(R.id.tv_date);
        //标题
        TextView tv_title = holder.getView(R.id.tv_title);
        //时间戳
        TextView tv_screening = holder.getView(R.id.tv_screening);
        //封面
        ImageView iv_cover = holder.getView(R.id.iv_cover);

        //简札
        XNRichText tv_intro = holder.getView(R.id.tv_intro);
        View view_line = holder.getView(R.id.view_line);

        Integer status = bean.getStatus();
        Integer year = bean.getYear();
        Integer is_now_year = bean.getIs_now_year();
        String date = bean.getDate();
        List<NewSceneScreen> screening_infos = bean.getScreening_infos();

        //status: 0:未放映 1:已放映

        if (status == 0) {//未放映
            // Not yet shown: the selected calendar icon, a fixed string resource in place of the
            // date, and an emptied screening line, so a recycled row keeps no old times.
            iv_calendar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_scene_calendar_s));
            tv_date.setText(mContext.getText(R.string.activity_buying));
            tv_screening.setText("");

        } else {
            // Shown: the other calendar icon, and the text depends on whether the item belongs to
            // the current year.
            iv_calendar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_scene_calendar_u));
            if (is_now_year == 1) {//当年
                //设置时间戳
                tv_date.setText(date);
                // Each screening is written as name, a space, the begin time, a dash and the end
                // time, with single spaces between entries and none at the end. For example, A
                // 19:00/21:00 and B 14:00/16:00 give "A 19:00-21:00 B 14:00-16:00", and an empty
                // list gives a blank line.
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
                // Past year: the numeric year goes in the date slot and the date moves to the
                // screening line. A null year prints as "null".
                tv_date.setText(year + "");
                tv_screening.setText(date);
            }
        }
        //设置简介
        tv_intro.text(bean.getIntro());

        //设置标题
        tv_title.setText(bean.getTitle());
        //切字体
        replaceFont(tv_title);
        //设置封面
        String new_cover = bean.getNew_cover();
        // The cover loads through ImageUtil with the fragment rather than a bare context.
        ImageUtil.showImg(mContext, iv_cover, new_cover);

        // offsetTotal is zero-based, so adding one turns it into a count. With DayuanTotal 5, the
        // row at offset 4 hides its divider.
        int end = offsetTotal + 1;
        if (end == mPagerAdapter.DayuanTotal) {//最后一个隐藏
            view_line.setVisibility(View.INVISIBLE);
        }
        if (mListener != null) {
            // The tap is bound to viewGParent and reports the position captured at bind time. When
            // no listener was given, nothing is bound.
            holder.setOnClickListener(R.id.viewGParent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.action(position);
                }
            });
        }
    }


    private void replaceFont(TextView tv_title) {
        // Reads the bundled bold font from assets on each call and removes the extra font padding,
        // so the text sits tight in its box.
        Typeface custom_bold_font = Typeface.createFromAsset(mContext.getContext().getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
        tv_title.setTypeface(custom_bold_font);
        tv_title.setIncludeFontPadding(false);
    }


    /**
     * Returns null when the list is null or empty. Otherwise it indexes directly, so an
     * out-of-range position still throws.
     */
    public NewSceneBean getItemData(int position) {
        if (mData != null && !mData.isEmpty()) {
            return mData.get(position);
        }
        return null;
    }
}
