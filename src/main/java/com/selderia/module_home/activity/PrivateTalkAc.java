/*
 * Private conversation with one other user. onCreate reads the partner's id and nickname from the
 * Intent and sets up the toolbar, a settings button, a bottom-anchored message list and a
 * tap-to-type field. Each onResume reloads the conversation through primsg_detail, which replaces
 * the whole list with what one request returns and records the shield flag that the settings
 * button passes on. Sending goes from PTMessageInputDialog into primsg_detail_send, which on
 * success clears the stored draft for this partner and reloads the list.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.PrivateTalkContentAdapter;
import com.selderia.module_home.dialog.PTMessageInputDialog;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiPrimsgSendEntity;
import com.jalromex.module_base.base_api.res_data.ApiPrivateTalkContentEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信对话：消息列表（最新在下）与底部输入
 */
public class PrivateTalkAc extends BaseAc {
    private static final String TAG = "yixiAndroid:PrivateTalkAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    ImageView viewRight;
    RecyclerView rvContent;
    TextView tvInput;

    private Context mContext;
    /**
     * The partner's user id. It is 0 when the id extra is missing, and every request and the draft
     * key use it.
     */
    private int to_userid = 0;
    /**
     * Overwritten in onCreate by the title extra, so it can be null despite this initializer.
     */
    private String to_nickname = "";
    /**
     * Stays 0 until the first load succeeds, so a settings tap before then passes 0.
     */
    private int is_shield = 0; // as primsg_detail answered it
    /**
     * Owned by the activity and given to the adapter. primsg_detail clears and refills it in place
     * instead of swapping in a new list.
     */
    private final List<ApiPrivateTalkContentEntity.ItemsBean> arrayList = new ArrayList<>();
    private PrivateTalkContentAdapter adapter;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        viewRight = findViewById(R.id.viewRight);
        rvContent = findViewById(R.id.rvContent);
        tvInput = findViewById(R.id.tvInput);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_private_talk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        to_userid = getIntent().getIntExtra("id", 0);
        to_nickname = getIntent().getStringExtra("title");

        toolbar.initEvents(ivBack, viewRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle(to_nickname);
        //私信设置（屏蔽、举报）
        viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_shield is read when the tap happens, so the settings page gets the value from
                // the latest completed load.
                RouterUtil.launchPrivateTalkSettings(to_userid, 0, is_shield, to_nickname, "");
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // stackFromEnd anchors the list at the bottom, so the last items, the newest messages, sit
        // next to the input field.
        manager.setStackFromEnd(true);
        rvContent.setLayoutManager(manager);
        // Both adapter callbacks are empty, so tapping a message does nothing on this screen.
        adapter = new PrivateTalkContentAdapter(arrayList, new PrivateTalkContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiPrivateTalkContentEntity.ItemsBean itemEntity) {
            }

            @Override
            public void onUMengEvent(String str) {
            }
        });
        rvContent.setAdapter(adapter);

        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also runs the first load. Returning from the settings page
        // picks up a changed shield flag as well.
        primsg_detail();
    }

    private void showInputDialog() {
        View view = View.inflate(mContext, R.layout.layout_ptmessage_input, null);
        PTMessageInputDialog dialog = new PTMessageInputDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, to_userid, new PTMessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(String msg, int user_id) {
                // The user_id passed back by the dialog is not used. The message always goes to
                // to_userid.
                primsg_detail_send(msg);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window is pinned to the bottom and stretched to full width, so the dialog sits where
        // the tap-to-type field was. Its height wraps the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void primsg_detail() {
        // No loading overlay is shown here, so refreshes on resume and after a send happen
        // quietly.
        ApiUtil.getProjectApi().primsg_detail(to_userid, 0, 1, 50).observe(this, new BaseObserver<ApiResponse<ApiPrivateTalkContentEntity>>(new BaseObserverCallBack<ApiResponse<ApiPrivateTalkContentEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiPrivateTalkContentEntity> data) {
                // The result is built in a fresh list first. A response without items therefore
                // empties the conversation instead of keeping old messages.
                List<ApiPrivateTalkContentEntity.ItemsBean> items = new ArrayList<>();
                if (data.getData() != null && data.getData().getItems() != null) {
                    items.addAll(data.getData().getItems());
                }
                // is_shield changes only when data is present; otherwise the earlier value is
                // kept.
                if (data.getData() != null) {
                    is_shield = data.getData().getIs_shield();
                }
                arrayList.clear();
                arrayList.addAll(items);
                adapter.resetData(arrayList);
                if (adapter.getItemCount() > 0) {
                    // Scrolls to the last index after each reload; for example, 12 messages scroll
                    // to position 11. This is skipped when the list is empty, because -1 is not a
                    // valid position.
                    rvContent.scrollToPosition(adapter.getItemCount() - 1);
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }
        }));
    }

    private void primsg_detail_send(final String content) {
        showLoading();
        ApiUtil.getProjectApi().primsg_detail_send(to_userid, content).observe(this, new BaseObserver<ApiResponse<ApiPrimsgSendEntity>>(new BaseObserverCallBack<ApiResponse<ApiPrimsgSendEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiPrimsgSendEntity> data) {
                //发送成功后清除草稿
                MMKVUtils.put("last_message_pt_" + to_userid, "");
                // The draft under the key last_message_pt_ plus the partner id is reset only after
                // the server accepts the message, so a failed send keeps the draft. The reload
                // then shows the sent message.
                primsg_detail();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the overlay raised by showLoading at the start of the send, whether or
                // not it succeeded.
                showSuccess();
            }
        }));
    }
}
