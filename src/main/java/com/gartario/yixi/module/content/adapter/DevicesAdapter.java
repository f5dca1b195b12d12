/*
 * List adapter for the TV devices found for casting. Device lists may arrive from any thread; they
 * are copied, then merged on the main thread, and each row shows the device name in a one-line
 * text item.
 */
package com.gartario.yixi.module.content.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
    /**
     * Changed only inside runnables posted to mMain, so it always changes on the main thread
     * together with notifyDataSetChanged.
     */
    private final List<DeviceInfo> mDevices = new ArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public DevicesAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设备由注册表监听（可能在 UPnP 的线程上）传入，设备表在主线程上更新并刷新列表
     */
    public void addAll(List<DeviceInfo> devices) {
        // Copying on the caller's thread means later changes to the caller's list cannot reach
        // mDevices; a null list yields only a refresh.
        final List<DeviceInfo> added = devices != null ? new ArrayList<>(devices) : null;
        mMain.post(() -> {
            if (added != null) {
                mDevices.addAll(added);
            }
            notifyDataSetChanged();
        });
    }

    public void clear() {
        // Posted on the same main handler as addAll, so a clear followed by an addAll runs in that
        // order.
        mMain.post(() -> {
            mDevices.clear();
            notifyDataSetChanged();
        });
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
        // simple_list_item_1 inflates to a TextView, so a recycled convertView can be cast the
        // same way.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).getName());
        return view;
    }
}
