/*
 * A dialog that lists strings in a RecyclerView with one entry highlighted, and reports the tapped
 * index to a listener before closing. Everything is passed to the constructor, and the list is
 * wired up in onCreate when the dialog is first created.
 */
package com.gartario.module_vplayer.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.module_vplayer.R;

import java.util.List;

public class VideoSwitchItemDialog extends Dialog {

    private List<String> arrayList;
    private int current;
    private Context context;
    private VideoSwitchItemDialog.OnClickListener mListener;

    private RecyclerView rvContent;

    public VideoSwitchItemDialog(Context context, int theme, List<String> list, int current,
                                 VideoSwitchItemDialog.OnClickListener itemClickListener) {
        super(context, theme);
        this.context = context;
        this.arrayList = list;
        this.current = current;
        this.mListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // rvContent is looked up in the content view the dialog holds when onCreate runs. If it is
        // not found, no adapter is set and no list appears.
        rvContent = findViewById(R.id.rvContent);
        if (rvContent != null) {
            rvContent.setLayoutManager(layoutManager);
            VideoSwitchItemAdapter adapter = new VideoSwitchItemAdapter(context, current, arrayList, new VideoSwitchItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mListener != null) {
                        // The listener runs before dismiss, so it gets the position while the
                        // dialog is still showing.
                        mListener.clickItem(position);
                    }
                    dismiss(); //直接关闭
                }
            });
            rvContent.setAdapter(adapter);
        }

    }

    public interface OnClickListener {
        void clickItem(int pos);
    }

}
