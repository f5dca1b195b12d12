/*
 * Shows one square post together with its reply thread, and reports the post's latest like and
 * reply state back to the screen that opened it. beforeOnCreate reads the post id and two flags
 * from the intent, and takes a possibly null bean from the shared C.commentItemsBean. onCreate
 * then calls square_detail. Its first successful response builds the list and reply fragment
 * through initContent; every later response refreshes the list's single row. The reply fragment,
 * the adapter's reply action and the input dialog all call square_detail again, so the shown
 * counts stay current.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.SquareMessageAdapter;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.dialog.MessageInputDialog;
import com.selderia.module_home.fragment.IntroMessageFg;
import com.selderia.module_home.fragment.SquareMessageFgV2;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 回复页面
 */
public class SquareMessageAc extends BaseAc {
    private static String TAG = "yixiAndroid:SquareMessageAc";
    /**
     * backToSquare makes the back icon post a go-to-square event instead of setting a result.
     * bAutoScrollToMessage asks for the view to scroll down to the reply fragment once it has
     * loaded.
     */
    private boolean backToSquare=false,bAutoScrollToMessage=false;

    /**
     * The post id sent to square_detail and returned in the result. It is 0 when the intent has no
     * "comment_id" extra.
     */
    private int comment_id;
    private SquareMessageAdapter adapter;
    private ApiSquareShowEntity.CommentItemsBean commentItemsBean;
    /**
     * Backing list for the adapter. square_detail clears it and adds one item on each refresh, so
     * it holds only the current post.
     */
    private List<ApiSquareShowEntity.CommentItemsBean> arrayList = new ArrayList<>();//显示的item
    /**
     * Null until initContent runs, so the listeners check it before calling switchToNewest.
     */
    IntroMessageFg fgMessage;

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rvSquare;
    TextView tvInputMessage;

    private Context mContext;
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack= findViewById(R.id.ivBack);
        tvTitle= findViewById(R.id.tvTitle);
        rvSquare= findViewById(R.id.rvSquare);
        tvInputMessage= findViewById(R.id.tvInputMessage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_square_message;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        mContext=this;
        Intent intent = getIntent();
        comment_id=intent.getIntExtra("comment_id",0);
        backToSquare=intent.getBooleanExtra("backToSquare",false);//是否返回到广场页
        bAutoScrollToMessage=intent.getBooleanExtra("bAutoScrollToMessage",false);//是否自动滚动到回复
        // This may be null. In that case the back icon sets no result, and onBackPressed uses the
        // default behaviour until square_detail fills it in.
        commentItemsBean= C.commentItemsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        tvTitle.setText("详情");
        // The vector is wrapped so that DrawableCompat.setTint also takes effect on older platform
        // versions.
        Drawable drawable= getResources().getDrawable(R.drawable.ic_vector_back);
        drawable=DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable,getResources().getColor(com.jalromex.module_base.R.color.black));

        ivBack.setImageDrawable(drawable);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When backToSquare is set, the screen finishes without a result. Otherwise the
                // caller receives result code 1 with the id, like state and counts, but only once
                // a bean exists.
                if(backToSquare){
                    EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_GOTO_SQUARE));//直接去广场
                }else if(commentItemsBean!=null){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("comment_id",comment_id);
                    bundle.putInt("isThumb",commentItemsBean.getIs_thumb());
                    bundle.putInt("thumbCount",commentItemsBean.getThumb_count());
                    bundle.putInt("replyCount",commentItemsBean.getReply_count());
                    intent.putExtras(bundle);
                    setResult(1,intent);//告诉广场修改
                }
                finish();
            }
        });
        // The first successful load builds the content, because adapter is still null at that
        // point.
        square_detail();
    }

    /**
     * 初始化信息
     */
    private void initContent() {
        //RV内容
        initSquareAdapter();
        //内容

        fgMessage=new IntroMessageFg();
        int typeIndex = 3;
        // The fragment is fully configured with its data source, listeners and share info before
        // the transaction attaches it.
        fgMessage.initDataSquare(typeIndex,comment_id);
        fgMessage.setLifecycleOwner((LifecycleOwner)mContext);
        fgMessage.setUmeng_flag(6);
        fgMessage.setbAutoScrooToMessage(bAutoScrollToMessage);
        fgMessage.setOnAutoScrollToMessage(new IntroMessageFg.OnAutoScrollToMessage() {
            @Override
            public void autoScrollToMessage() {
                // The 500 ms delay lets the layout settle first. Both views are looked up when the
                // delay ends, and the scroll is skipped if either is missing. It brings the
                // container's top offset to the top of the scroll view.
                if(bAutoScrollToMessage && !C.isPadLandscape(mContext)){//pad横屏不需要
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NestedScrollView scrollView = findViewById(R.id.myScrollView);
                            FrameLayout frameLayout = findViewById(R.id.fgMessage);
                            if(scrollView!=null && frameLayout!=null){
                                scrollView.smoothScrollTo(0,frameLayout.getTop());
                            }
                        }
                    },500);
                }
            }
        });
        fgMessage.setOnReplyComment(new IntroMessageFg.onReplyComment() {
            @Override
            public void replyComment() {
                //刷新下当前页面的信息（回复数）
                square_detail();
            }
        });
        // commentItemsBean and its base_info must be non-null here. The share fields are copied
        // into the fragment once and are not updated by later refreshes.
        String link= commentItemsBean.getUrl();
        String resource_title=commentItemsBean.getBase_info().getTitle();
        String template_name=commentItemsBean.getBase_info().getSub_title();//副标题
        String content_id_poster= commentItemsBean.getBase_info().getCover();
        fgMessage.setShareInfo(link,resource_title,template_name,content_id_poster);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fgMessage,fgMessage);
        fragmentTransaction.commit();

        //设置回复
        tvInputMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead of getting the dialog.
                if(!C.isLogin()){
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                String sName = commentItemsBean.getUser().getNickname();
                // The prompt names the post's author. For example, nickname "Ann" gives "回复Ann:".
                // The dialog is opened with flag 1.
                String sReply = String.format("回复%s:",sName);
                showInputMessageDialog(v.getContext(),comment_id,sReply,1);
            }
        });
    }


    /**
     * 初始化回复
     */
    private void initSquareAdapter() {
        // The null check makes this run only once, so later calls never re-add the bean or reset
        // the adapter.
        if(adapter==null){
            LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            if(commentItemsBean!=null) {
                arrayList.add(commentItemsBean);
            }
            rvSquare.setLayoutManager(layoutManager);
            adapter=new SquareMessageAdapter(arrayList,(LifecycleOwner) mContext);
            adapter.setXQ(true);
            adapter.setOnEventListener(new SquareMessageAdapter.OnEventListener() {
                @Override
                public void clickItem(ApiSquareShowEntity.CommentItemsBean bean) {
                    //item点击
                }

                @Override
                public void comment_thumb(int position, boolean isThumb, ApiSquareShowEntity.CommentItemsBean commentItemsBean) {
                    //点击了赞
                    SquareMessageFgV2.comment_thumb((LifecycleOwner)mContext,mContext,position,isThumb,commentItemsBean);
                }

                @Override
                public void comment_reply(String sReply,int posotion) {
                    if(fgMessage!=null){
                        fgMessage.switchToNewest();
                    }
                    //刷新下当前页面的信息（回复数）
                    square_detail();
                }

                @Override
                public void showDynamicDialog(int isCurrent, boolean isAddFollow) {

                }

                @Override
                public void startShare(MessageContentEntity bean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean,String sAuthorId) {
                    //点击分享
                    SquareMessageFgV2.startShare(mContext,bean,baseInfoBean,sAuthorId);
                }

                @Override
                public void startShare(ApiCommentReplyEntity.CommentItemBean bean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {
                    //点击分享
                    SquareMessageFgV2.startShare(mContext,bean,baseInfoBean);
                }

                @Override
                public void startShare(ApiSquareShowEntity.CommentItemsBean commentItemsBean) {
                    //点击分享
                    int square_type = commentItemsBean.getSquare_type();
                    // A square_type of 3 opens the share popup, and every other value goes
                    // straight to startShare.
                    if(square_type==3){
                        SquareMessageFgV2.showSharePop(mContext,commentItemsBean);
                    }else {
                        SquareMessageFgV2.startShare(mContext,commentItemsBean);
                    }

                }

                @Override
                public void onUMEvent(String s) {
                    //友盟统计
                }
            });
            rvSquare.setAdapter(adapter);
        }
    }

   /**
    * The parameters shadow the field comment_id. The dialog is pinned to the bottom at full width
    * and closes on an outside touch. A submitted message switches the fragment to newest and
    * reloads the detail so the reply count updates.
    */
   private void showInputMessageDialog(Context context, int comment_id, String hit, int  flag){
        View view = View.inflate(context, R.layout.layout_message_input,null);
        MessageInputDialog dialogPay =  new MessageInputDialog(context, com.jalromex.module_base.R.style.DialogTheme,flag,comment_id,hit,new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(String content, int type, int resultFlag) {
                if(fgMessage!=null){
                    fgMessage.switchToNewest();
                }
                //刷新下当前页面的信息（回复数）
                square_detail();
            }
        });
        dialogPay.setContentView(view);
        dialogPay.setLifecycleOwner((LifecycleOwner) mContext);
        dialogPay.setCanceledOnTouchOutside(true);
        final Window window = dialogPay.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogPay.show();
    }

    /**
     * 动态详情
     */
    private void square_detail(){
        // Every call registers a new observer tied to this activity's lifecycle. Responses are
        // therefore dropped once the activity is destroyed.
        LiveData<ApiResponse<ApiSquareDetailEntity>> repos = ApiUtil.getProjectApi().square_detail(comment_id);
        repos.observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSquareDetailEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiSquareDetailEntity> response) {
                // initExtContent is called on every load, whether or not a bean existed before
                // the request.
                if(commentItemsBean==null){
                    commentItemsBean = response.getData().getComment_item();
                    commentItemsBean.initExtContent();
                }else{
                    commentItemsBean = response.getData().getComment_item();
                    commentItemsBean.initExtContent();
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When adapter is null, this is the first load and initContent
                                // builds everything. Otherwise the single row is replaced with the
                                // fresh bean and handed to resetContent along with 1.
                                if(adapter!=null){
                                    arrayList.clear();
                                    arrayList.add(commentItemsBean);
                                    adapter.resetContent(arrayList,1);
                                }else {
                                    initContent();
                                }
                            }
                        });

                    }
                });

            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                // Errors are shown to the user as a toast from here.
                YixiToastUtils.toast(mContext,errMsg, 0,false);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    @Override
    public void onBackPressed() {
        //后退键
        if(commentItemsBean!=null){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("comment_id",comment_id);
            bundle.putInt("isThumb",commentItemsBean.getIs_thumb());
            bundle.putInt("thumbCount",commentItemsBean.getThumb_count());
            bundle.putInt("replyCount",commentItemsBean.getReply_count());
            intent.putExtras(bundle);
            setResult(1,intent);//告诉广场修改

            finish();
        }else{
            super.onBackPressed();
        }
    }
}
