/*
 * Shows a list of strings in a dialog pinned to the right edge and reports the index of the tapped
 * row to a listener from the caller. onCreate adds no content, so initList must run before the
 * dialog is shown. initList inflates the layout, binds the strings through an ArrayAdapter and
 * sets the window gravity. Each tap closes the dialog first and then passes the position on.
 */
package com.gartario.module_vplayer.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalromex.module_base.R;

import java.util.List;

/**
 * 设置屏幕画面比例
 */
public class SwitchScaleTypeDialog extends Dialog {

    //模式1：列表
    private Context mContext = null;
    private ListView listView = null;
    private List<String> data;
    private ArrayAdapter<String> adapter = null;
    private OnListItemClickListener onItemClickListener;

    public SwitchScaleTypeDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param data                  数据
     * @param listItemClickListener item点击时间监听
     */
    public void initList(List<String> data, OnListItemClickListener listItemClickListener) {
        this.onItemClickListener = listItemClickListener;
        this.data = data;
        View view = LayoutInflater.from(mContext).inflate(com.gartario.module_vplayer.R.layout.switch_video_dialog, null);
        listView = view.findViewById(com.gartario.module_vplayer.R.id.switch_dialog_list);
        this.setContentView(view);

        // An ArrayAdapter built with only a layout resource puts each item's toString into that
        // layout, so switch_video_dialog_item must have a TextView at its root.
        adapter = new ArrayAdapter<>(mContext, com.gartario.module_vplayer.R.layout.switch_video_dialog_item, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener());
        //下面是修改布局，将弹出的对话框移动到右边
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.RIGHT);
    }

    private class OnItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes the list passed to initList. dismiss runs first, so the listener
            // is called while the dialog is already closing.
            dismiss();
            onItemClickListener.onItemClick(i);
        }

    }

    public interface OnListItemClickListener {
        void onItemClick(int pos);
    }
}
