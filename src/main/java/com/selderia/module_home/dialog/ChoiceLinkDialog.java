/*
 * Shows an editable link URL in a dialog and, when the add button is pressed, asks the project API
 * for that link's title, then passes the title and URL to the caller's listener and closes. The
 * constructor stores the starting URL and listener, and onCreate looks up views from a content
 * view the caller must set before the dialog is shown, prefills the input and wires both buttons.
 * The add path goes through link_title, which observes the API result with the stored context cast
 * to LifecycleOwner, so that context must be a lifecycle owner such as an activity.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.xuexiang.xui.utils.KeyboardUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.base_api.res_data.ApiLinkTitleEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

public class ChoiceLinkDialog extends Dialog {
    /**
     * Kept apart from getContext() because link_title casts it to LifecycleOwner; a dialog built
     * with a theme id gets a theme-wrapped context from getContext().
     */
    private Context context;

    EditText et_input;
    TextView tv_cancel, tv_add;

    /**
     * Starts as the URL passed in and is overwritten with the input text on every add click; the
     * success callback reads this field, not the request argument.
     */
    String linkUrl;
    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;

    public interface OnChoiceListener{
        void addLink(String title, String url);
    }
    private OnChoiceListener mListener;

    public ChoiceLinkDialog(Context context, int themeResId, String linkUrl, OnChoiceListener listener) {
        super(context, themeResId);
        this.context = context;
        this.linkUrl = linkUrl;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(context,"");

        et_input = (EditText) findViewById(R.id.et_input);
        if(et_input != null){
            et_input.setText(linkUrl);
        }

        // Attached after setText, so the prefilled URL does not run this watcher and the add
        // button keeps its layout color until the first edit.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the color changes: blank or whitespace-only text dims the button, but it
                // stays clickable and the click handler makes its own check.
                if(s.toString().trim().isEmpty()){
                    tv_add.setTextColor(getContext().getColor(com.jalromex.module_base.R.color.text_color99));
                }else{
                    tv_add.setTextColor(getContext().getColor(com.jalromex.module_base.R.color.text_color33));
                }
            }
        });

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing so it does not stay up after the dialog
                // window goes away.
                KeyboardUtils.hideSoftInput(ChoiceLinkDialog.this);
                ChoiceLinkDialog.this.dismiss();
            }
        });

        tv_add = (TextView)findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkUrl = et_input.getText().toString();
                // The check uses the untrimmed text, so only a truly empty field is blocked; an
                // entry of a single space is still sent.
                if(linkUrl.isEmpty()){
                    return;
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        link_title(linkUrl);
                    }
                });
            }
        });
    }

    private void showLoadingTip(String msg){
        if(!SystemUtil.isContextExisted(context)){
            Log.e("yixiAndroid:","context无效（showLoadingTip)");
            return;
        }
        miniLoadingDialogLoader.updateMessage(msg);
        miniLoadingDialogLoader.showLoading();
    }

    private void hideLoadingTip(){
        if(!SystemUtil.isContextExisted(context)){
            Log.e("yixiAndroid:","context无效（hideLoadingTip)");
            return;
        }
        miniLoadingDialogLoader.dismissLoading();
    }

    /**
     * On success the title is read from the response data, and the listener, keyboard hide and
     * dismiss run on the UI thread in that order; on an error the message is toasted and the
     * dialog stays open with the URL so it can be edited and sent again.
     */
    private void link_title(String linkUrl){
        ApiUtil.getProjectApi().link_title(linkUrl).observe(
                (LifecycleOwner) context,
                new BaseObserver<ApiResponse<ApiLinkTitleEntity>>(
                new BaseObserverCallBack<ApiResponse<ApiLinkTitleEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiLinkTitleEntity> response) {
                final String linkTitle = response.getData().getLinkTitle();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener the dialog still closes and the fetched title is
                        // dropped.
                        if(mListener != null)
                            mListener.addLink(linkTitle, ChoiceLinkDialog.this.linkUrl);
                        KeyboardUtils.hideSoftInput(ChoiceLinkDialog.this);
                        ChoiceLinkDialog.this.dismiss();
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(getContext(), msg, 0, false);
                return true;// 表示自消费
            }

            @Override
            public void onFail(String message) {
                // onFail and onFinish only defer to the base callback; this dialog shows no
                // loading indicator during the request.
                super.onFail(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

}
