/*
 * Shows a dialog for the item inside an ApiWantJoinEntity: title, subtitle, an optional cover and
 * a status flag, plus two buttons that report the item to an optional listener and then close the
 * dialog. The entity must be set with setWantJoinEntity before onCreate runs, because views are
 * bound only there. If the entity or its item is null, nothing is bound and neither button gets a
 * handler.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiWantJoinEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

public class ActivityMessageDialog extends Dialog {

    private static final String TAG = "yixiAndroid:ActivityMessageDialog";

    private Context mContext;

    /**
     * Optional: both button handlers check it for null and dismiss the dialog either way.
     */
    private OnEventListener mOnEventListener = null;

    public interface OnEventListener {
        void onClickBtnGo(ApiWantJoinEntity.ItemDTO item);

        void onClickBtnNo(ApiWantJoinEntity.ItemDTO item);
    }

    public void setOnEventListener(OnEventListener onEventListener){
        mOnEventListener = onEventListener;
    }

    public ActivityMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Read only in initUI, which onCreate calls, so setting it after the dialog is created does
     * not refresh the views.
     */
    private ApiWantJoinEntity wantJoinEntity;

    public void setWantJoinEntity(ApiWantJoinEntity wantJoinEntity) {
        this.wantJoinEntity = wantJoinEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUI();
    }

    private void initUI() {
        if (wantJoinEntity == null) {
            return;
        }

        ApiWantJoinEntity.ItemDTO itemDTO = wantJoinEntity.getItem();
        if (itemDTO == null) {
            return;
        }

        /*标题*/
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(itemDTO.getTitle());

        /*副标题*/
        TextView tvSubTitle = findViewById(R.id.tvSubTitle);
        tvSubTitle.setText(itemDTO.getSubTitle());

        /*封面*/
        ImageView ivCover = findViewById(R.id.ivCover);
        // The cover loads only when its URL is not blank, with corners rounded to 4dp converted to
        // pixels; otherwise the image view keeps its layout default.
        if (!StringUtils.isSpace(itemDTO.getVideoCover())) {
            GlideUtil.getInstance().loadRoundImage(ivCover, itemDTO.getVideoCover(), SizeUtils.dp2px(4.0F));
        }

        /*状态为4时显示标识*/
        ImageView ivFlag = findViewById(R.id.ivFlag);
        ivFlag.setVisibility(itemDTO.getStatus() == 4 ? View.VISIBLE : View.GONE);

        /*稍后再说*/
        TextView tvButtonNo = findViewById(R.id.tvButtonNo);
        tvButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called first and the dialog is dismissed afterwards, so the
                // callback runs while the dialog is still showing.
                if(mOnEventListener != null){
                    mOnEventListener.onClickBtnNo(itemDTO);
                }

                dismiss();
            }
        });

        /*立即前往*/
        TextView tvButtonGo = findViewById(R.id.tvButtonGo);
        tvButtonGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnEventListener != null){
                    mOnEventListener.onClickBtnGo(itemDTO);
                }

                dismiss();
            }
        });
    }
}
