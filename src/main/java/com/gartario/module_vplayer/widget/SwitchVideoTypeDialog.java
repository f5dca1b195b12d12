/*
 * Shows a list of SwitchVideoModel items in a dialog a quarter of the screen wide and reports the
 * index of the tapped row to the caller. onCreate adds no content, so initList must run before the
 * dialog is shown. initList binds the list through an ArrayAdapter and sets the width. Each tap
 * closes the dialog before the position is passed on.
 */
package com.gartario.module_vplayer.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gartario.module_vplayer.model.SwitchVideoModel;
import com.jalromex.module_base.R;

import java.util.List;

public class SwitchVideoTypeDialog extends Dialog {

    //模式1：列表
    private Context mContext = null;
    private ListView listView = null;
    private List<SwitchVideoModel> data;
    private ArrayAdapter<SwitchVideoModel> adapter = null;
    private OnListItemClickListener onItemClickListener;

    public SwitchVideoTypeDialog(Context context) {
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
    public void initList(List<SwitchVideoModel> data, OnListItemClickListener listItemClickListener) {
        this.onItemClickListener = listItemClickListener;
        this.data = data;
        View view = LayoutInflater.from(mContext).inflate(com.gartario.module_vplayer.R.layout.switch_video_dialog, null);
        listView = view.findViewById(com.gartario.module_vplayer.R.id.switch_dialog_list);
        this.setContentView(view);

        // The ArrayAdapter puts each model's toString into switch_video_dialog_item, which must
        // have a TextView at its root. The row text therefore comes from
        // SwitchVideoModel.toString.
        adapter = new ArrayAdapter<SwitchVideoModel>(mContext, com.gartario.module_vplayer.R.layout.switch_video_dialog_item, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener());

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 25% of the current screen width, truncated: a 1920 px wide screen gives 480
        // and a 1080 px one gives 270. The height is left as it is.
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.25); // 宽度
        dialogWindow.setAttributes(lp);

    }

    private class OnItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            dismiss();
            onItemClickListener.onItemClick(i);
        }

    }

    public interface OnListItemClickListener {
        void onItemClick(int pos);
    }
}
