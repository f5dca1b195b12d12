/*
 * Binds DLNA devices to list rows and shows each device's name. The row whose name equals the
 * identifier given at construction gets the accent colour and a visible ivSelected. Rows are
 * recycled through a ViewHolder kept in the row's tag, and each bind sets the holder's current
 * device. A click listener set once per row reads that device at tap time and forwards it to the
 * registered OnItemClickListener. RefreshData replaces the whole list and redraws.
 */
package com.gartario.module_vplayer.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.gartario.module_vplayer.R;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

public class TVBrowseListWxAdapter extends BaseAdapter {
    private static final String TAG = "TVBrowseListWxAdapter";

    private Context context;
    private List<DeviceInfo> arrayListItemData;
    private String currentUID;

    private OnItemClickListener mItemClickListener;


    public TVBrowseListWxAdapter(Context context, String currentUID, List<DeviceInfo> arrayListItemData) {
        this.context = context;
        this.currentUID = currentUID;
        this.arrayListItemData = arrayListItemData;
    }

    /**
     * The list is kept by reference, so changes made later to the same list object show on the
     * next redraw.
     */
    public void RefreshData(List<DeviceInfo> arrayListItemData) {
        this.arrayListItemData = arrayListItemData;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return arrayListItemData.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayListItemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with a device when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceInfo dataBean = (DeviceInfo) getItem(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.switch_video_tv_dialog_item, null, true);

            viewHolder.dataBean = dataBean;
            viewHolder.llSelected = convertView.findViewById(R.id.llSelected);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.ivSelected = convertView.findViewById(R.id.ivSelected);
            //将ViewHolder存储在View中 （即将控件的引用添加到View中）
            viewHolder.llSelected.setTag(viewHolder);
            //将ViewHolder存储在convertView的tag中
            convertView.setTag(viewHolder);

            // The listener is added only when a row is first inflated. It finds the holder through
            // llSelected's tag instead of capturing one bind's device, so a recycled row reports
            // the device it was bound to last.
            viewHolder.llSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //重新获取ViewHolder
                    ViewHolder holder = (ViewHolder) view.getTag();
                    DeviceInfo data = holder.dataBean;
                    if (mItemClickListener != null) {
                        mItemClickListener.onClick(data);
                    }
                }
            });

        } else {
            //重新获取ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //赋值
        viewHolder.dataBean = dataBean;
        viewHolder.showContent(convertView.getContext());

        return convertView;
    }

    class ViewHolder {
        DeviceInfo dataBean;

        LinearLayout llSelected;
        ImageView ivSelected;
        TextView tv_title;

        void showContent(Context context) {
            if (dataBean == null) {
                return;
            }
            tv_title.setText(dataBean.getName());
            // A row is highlighted only when its name is non-null and equals currentUID, and
            // StringUtils.isSpace(currentUID) is false. Both branches set the colour and
            // ivSelected, so a recycled row never keeps an old highlight.
            if (dataBean.getName() != null && dataBean.getName().equals(currentUID) && !StringUtils.isSpace(currentUID)) {
                tv_title.setTextColor(context.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                tv_title.setTextColor(context.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                ivSelected.setVisibility(View.GONE);
            }
        }
    }


    public interface OnItemClickListener {
        void onClick(DeviceInfo dataBean);
    }

}
