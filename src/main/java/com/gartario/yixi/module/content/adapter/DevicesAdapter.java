package com.gartario.yixi.module.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnemex.dlnasender.api.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏时可选的电视列表
 */
public class DevicesAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<DeviceInfo> mDevices = new ArrayList<>();

    public DevicesAdapter(Context context) {
        this.mContext = context;
    }

    public void addAll(List<DeviceInfo> devices) {
        if (devices != null) {
            mDevices.addAll(devices);
        }
    }

    public void clear() {
        mDevices.clear();
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public DeviceInfo getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).getName());
        return view;
    }
}
