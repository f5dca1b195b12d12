/*
 * Comment panel for one SmallVideoEntity that hands list display and input to the YixiComment
 * view. The close icon dismisses the dialog, and the overridden dismiss reports close to the
 * listener afterwards, so the caller learns of every dismissal made through dismiss(). Tapping the
 * input prompt asks YixiComment to open its input dialog for this entity's id.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.YixiComment;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;

public class DouyinCommentDialog extends Dialog {

    private Context context;

    private OnChoiceListener mListener;

    private SmallVideoEntity entity;

    public interface OnChoiceListener {
        void close();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mListener != null) {
            mListener.close();
        }
    }

    public DouyinCommentDialog(Context context, int theme, SmallVideoEntity entity, OnChoiceListener mListener) {
        super(context, theme);
        this.context = context;
        this.mListener = mListener;
        this.entity = entity;
    }

    YixiComment yixiComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        yixiComment = findViewById(R.id.yixiComment);
        yixiComment.setEntity(entity);
        // Added comments are only logged here; nothing else in this dialog reacts to them.
        yixiComment.setOnChoiceListener(new YixiComment.OnChoiceListener() {
            @Override
            public void addOneComment(String message, int replyId, int commentId) {
                Log.i("yixiAndroid:", "addOneComment: " + message + "  comment_type:" + replyId + "  comment_id:" + commentId);
            }
        });


        TextView tvInputMessage = findViewById(R.id.tvInputMessage);
        tvInputMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entity must be non-null, because its id is read on every tap; 13 is passed
                // through unchanged.
                yixiComment.showInputMessageDialog(13, entity.getId());
            }
        });

        initData();
    }

    private void initData() {

    }


}
