/*
 * Supplies the six left-menu rows, each an icon and a label. The row at mIndex is drawn from the
 * red "clicked" table and every other row from the normal table. The owner calls setIndex and then
 * notifyDataSetChanged to move the highlight; an index that matches no row, such as 10, leaves
 * every row in the normal style. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter class for selectable main menu items
 */
public class MenuAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Each row is {icon resource id as a decimal string, label}. getView parses column 0 back with
     * Integer.parseInt and reads only columns 0 and 1. Both tables are indexed by the same
     * position, so they must keep the same order and length.
     */
    private String[][] mMenuArray = {
            {String.valueOf(R.mipmap.jingxuan), "主页", ""},
            {String.valueOf(R.mipmap.yanjiang), "演讲"},
            {String.valueOf(R.mipmap.jiangzhe), "讲者"},
            {String.valueOf(R.mipmap.zhiya), "枝桠"},
            {String.valueOf(R.mipmap.jilu), "纪录"},
            {String.valueOf(R.mipmap.huodong), "活动"},
    };
    private String[][] mMenuClickedArray = {
            {String.valueOf(R.mipmap.jingxuan_red), "主页"},
            {String.valueOf(R.mipmap.yanjiang_red), "演讲"},
            {String.valueOf(R.mipmap.jiangzhe_red), "讲者"},
            {String.valueOf(R.mipmap.zhiya_red), "枝桠"},
            {String.valueOf(R.mipmap.jilu_red), "纪录"},
            {String.valueOf(R.mipmap.huodong_red), "活动"},
    };
    /**
     * The highlighted position; it starts at 0, the first row.
     */
    private int mIndex;

    public MenuAdapter(Context context) {
        super();
        mContext = context;
        mIndex = 0;
    }

    @Override
    public int getCount() {
        return mMenuArray.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw String[] row from whichever table matches the current highlight.
        return position == mIndex ? mMenuClickedArray[position] : mMenuArray[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates only when there is no recycled view. The cast means the adapter must be
            // built with an Activity as its context.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.menu_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            if (position == mIndex) {
                // The icon id is stored as text, so it is parsed back to an int here.
                holder.icon.setImageResource(Integer.parseInt(mMenuClickedArray[position][0]));
                holder.text.setText(mMenuClickedArray[position][1]);
                //set color for item clicked
                holder.text.setTextAppearance(mContext, R.style.yixi_menu_clicked);
            } else {
                holder.icon.setImageResource(Integer.parseInt(mMenuArray[position][0]));
                holder.text.setText(mMenuArray[position][1]);
                //normal color set
                holder.text.setTextAppearance(mContext, R.style.yixi_menu);
            }
        } catch (NullPointerException e) {
            Log.d("error: ", String.valueOf(position));
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Does not redraw by itself; the caller must call notifyDataSetChanged afterwards.
     */
    public void setIndex(int i) {
        mIndex = i;
    }

    /**
     * Caches the two child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView icon;
        TextView text;
    }
}
