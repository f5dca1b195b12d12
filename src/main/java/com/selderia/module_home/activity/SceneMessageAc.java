/*
 * Screen that shows an on-site message list for one target and lets the user post to it.
 * beforeOnCreate reads the target id and a "talk" flag from the launching intent. onCreate styles
 * the status bar and the back icon, then initContent embeds an IntroMessageFg set up with type 11
 * and that id. Tapping the input bar, or the delayed auto-open when "talk" is set, shows a
 * bottom-anchored MessageInputDialog whose callback adds the posted text to the fragment.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.dialog.MessageInputDialog;
import com.selderia.module_home.fragment.IntroMessageFg;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;

public class SceneMessageAc extends BaseAc {

    private static String TAG = "yixiAndroid:SceneMessageAc";
    private Context mContext;
    ImageView ivBack;
    TextView tvTitle;
    IntroMessageFg fgMessage;
    TextView tvInputMessage;
    /**
     * Target id from the "id" extra, 0 when the extra is absent; it is passed with type 11 both to
     * the fragment and to every input dialog, so they address the same target.
     */
    private int id_2;
    /**
     * Set from the "talk" extra; when true, the input dialog opens by itself one second after the
     * content is built.
     */
    private boolean talk=false;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvInputMessage = findViewById(R.id.tvInputMessage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_scene_message;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        this.mContext = this;
        id_2 = getIntent().getIntExtra("id", 0);
        talk=getIntent().getBooleanExtra("talk", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar style follows the system dark mode setting.
        if (DarkModeUtils.isDarkMode(this))
        {
            StatusBarUtils.setStatusBarDarkMode(this);
        }
        else
        {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        tvTitle.setText("现场留言");
        // 创建可着色的图标
        Drawable originalDrawable = getResources().getDrawable(R.drawable.ic_vector_back); // 原始图标
        // Wrapping makes the drawable tintable through DrawableCompat; the black tint is applied
        // to the wrapper, which is what the back button shows.
        Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable); // 包装 Drawable
        int color = getResources().getColor(com.jalromex.module_base.R.color.black); // 设置为黑色
        DrawableCompat.setTint(wrappedDrawable, color); // 应用颜色
        ivBack.setImageDrawable(wrappedDrawable); // 设置包装后的 Drawable
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initContent();
    }
    private void initContent(){
        fgMessage = new IntroMessageFg();
        fgMessage.initData(11,id_2,null);
        // mContext is this activity, so the cast makes the activity the fragment's lifecycle
        // owner.
        fgMessage.setLifecycleOwner((LifecycleOwner) mContext);
        fgMessage.setUmeng_flag(1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fgMessage, fgMessage);
        // commit only schedules the transaction, so the fragment attaches to the fgMessage
        // container after this method returns.
        transaction.commit();
        tvInputMessage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showInputMessageDialog(11, id_2);
            }
        });
        if(talk){
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can fire after the user has left; this check stops a dialog
                    // from being shown on a finishing or destroyed activity.
                    if (isFinishing() || isDestroyed()) return;
                    showInputMessageDialog(11, id_2);
                }
            },1000L);
        }
    }
    private void showInputMessageDialog(int reviewType,int reviewId) {
        //点击了输入框 , 显示弹框输入界面
        View contentView = View.inflate(mContext, R.layout.layout_message_input, null);
        // The listener's text and id go straight to addOneComment on the fragment created in
        // initContent.
        MessageInputDialog inDialog = new MessageInputDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, 0, reviewType, reviewId,new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(String s, int type, int id) {
                //输入框输入完成，执行刷新列表
                fgMessage.addOneComment(s, id);
            }
        });
        inDialog.setContentView(contentView);
        //true点击外部关闭dialog,false外部点击没反应
        inDialog.setCanceledOnTouchOutside(true);
        Window window = inDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and is
        // as tall as its content.
        window.setLayout(-1, -2);
        inDialog.show();
    }
}
