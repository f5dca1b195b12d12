/*
 * Asks the user to set a nickname and avatar, prefilled from C.uVerifyEntity, which must hold a
 * user before the dialog is shown. Tapping the avatar or the camera icon hands the avatar view to
 * the listener's showPickImage. The finish button validates the trimmed nickname and calls
 * profile. On success profile updates MMKV and the in-memory user and then tells the listener.
 * onFinish dismisses the dialog. The context passed in is cast to VplayerHomeAc when the request
 * is observed, so it must be that activity.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiStringUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

public class UserInfoInputDialog extends Dialog {
    private static String TAG="yixiAndroid:UserInfoInputDialog";
    private Context context;
    EditText etNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skip logs an analytics event and closes the dialog without sending anything.
        tvBtnNext = findViewById(R.id.tvBtnNext);
        tvBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getContext(),"v_5_0_6_event_play_detail_comment_edit_skip_button_click");
                dismiss();
            }
        });
        ivUserPhoto =findViewById(R.id.ivUserPhoto);
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( mListener !=null ){
                    // The listener receives the avatar view so it can show the picked image;
                    // profile sends only the nickname, with an empty string and 0 as its other
                    // arguments.
                    mListener.showPickImage(ivUserPhoto);
                }
            }
        });

        ivCamera = findViewById(R.id.ivCamera);
        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( mListener !=null ){
                    mListener.showPickImage(ivUserPhoto);
                }
            }
        });

        etNickname = findViewById(R.id.etNickname);
        etNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bEditNickName makes the edit-name analytics event fire at most once per dialog
                // instance.
                if( ! bEditNickName){
                    bEditNickName = true  ;
                    MobclickAgent.onEvent(getContext(),"v_5_0_6_event_play_detail_comment_edit_name_click");
                }
            }
        });

        tvBtnFinish = findViewById(R.id.tvBtnFinish);
        tvBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nickname = etNickname.getText().toString().trim();
                if(StringUtils.isSpace(nickname) ){
                    YixiToastUtils.toast(view.getContext(), "昵称不能为空",0,false);
                    return;
                }
                // Rejects a nickname that equals the star-masked form of the user's mobile number,
                // so that value cannot be saved unchanged.
                if( nickname.contentEquals(ToolsUtil.mobileReplaceWithStar(C.getUserMobile()))){
                    YixiToastUtils.toast(view.getContext(), "请修改昵称",0,false);
                    return;
                }
                if (YixiStringUtil.containsEmoji( nickname)) {
                    YixiToastUtils.toast(view.getContext(), "昵称暂不支持特殊字符，请修改后重试",0,false);
                    return;
                }

                profile(nickname);
            }
        });
        // Runs after every view is bound, because intiUI writes into etNickname and ivUserPhoto.
        intiUI();
    }

    private void intiUI(){
        // C.uVerifyEntity and its user are dereferenced without checks.
        etNickname.setText(C.uVerifyEntity.getUser().getNickname());
        // The avatar is loaded as a circle only when the URL is not blank; otherwise the layout's
        // image stays.
        if( !StringUtils.isSpace(C.uVerifyEntity.getUser().getAvatar())){
            GlideUtil.getInstance().loadCircleImage(ivUserPhoto, C.uVerifyEntity.getUser().getAvatar());
        }
    }

    private boolean bEditNickName = false;

    private OnInputListener mListener;
    public interface OnInputListener {
        void showPickImage(ImageView imageView );
        void updateUserInfo( );
    }
    ImageView ivUserPhoto;
    ImageView ivCamera;

    public UserInfoInputDialog(Context context, int themeResId, OnInputListener listener) {
        super(context, themeResId);
        this.context = context;
        mListener = listener;
    }

    TextView tvBtnNext;

    TextView tvBtnFinish;

    /**
     * Sends the nickname to the server and, on success, copies it into MMKV and C.uVerifyEntity's
     * user so that later reads see the new value.
     */
    private void profile(String nickname) {
        ApiUtil.getProjectApi().profile(nickname,"",0).observe((VplayerHomeAc) context,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                        Log.i(TAG, "profile:onSuccess()");
                        YixiToastUtils.toast(context, "个人资料修改成功",0,false);
                        MMKVUtils.put("USER_NICKNAME",nickname);

                        // Clearing is_need_change_userinfo to 0 records in memory that the profile
                        // was updated.
                        C.uVerifyEntity.getUser().setNickname(nickname);
                        C.uVerifyEntity.getUser().setIs_need_change_userinfo(0);

                        if( mListener !=null){
                            mListener.updateUserInfo();
                        }
                    }
                    @Override
                    public boolean showErrorMsg(String msg) {
                        // The server's error message is shown as a toast and true is returned.
                        YixiToastUtils.toast(context, msg,0,false);
                        return true;
                    }
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog closes from onFinish rather than onSuccess, so a failed
                        // request also closes it after its toast.
                        dismiss();
                    }
                }));
    }



}
