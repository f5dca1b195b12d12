/*
 * Shows a bottom comment box that posts either a new comment on a video or a reply to an existing
 * comment, depending on comment_type. The flow starts in onCreate, which wires the views and
 * restores a per-user, per-target draft from MMKV. The send button then calls comment_show or
 * comment_reply, and both observe a LiveData request on a resolved LifecycleOwner. On success,
 * either request clears the draft, passes the new comment id to OnInputListener, and dismisses the
 * dialog after a short delay. The rules link calls common_rule, which fetches the rule list and
 * opens YixiMessageRuleAc.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.ChatListAc;
import com.selderia.module_home.activity.MyMessageAc;
import com.selderia.module_home.activity.MyPageV3Ac;
import com.selderia.module_home.activity.NewsNotifyV2Ac;
import com.selderia.module_home.activity.SceneMessageAc;
import com.selderia.module_home.activity.SceneXQAc;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.activity.YixiMessageRuleAc;
import com.selderia.module_home.utils.YixiShareUtils;
import com.jalromex.module_base.base_api.res_data.ApiAddCommentEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentRulesEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.InputTools;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.List;

public class MessageInputDialog extends Dialog{

	/**
	 * Receives the posted text, the dialog's comment_type and the id of the comment the server
	 * created, read from the response item.
	 */
	public interface OnInputListener {
		void inputMessage(String msg, int comment_type, int comment_id);
	}
	private static String TAG = "yixiAndroid:MessageInputDialog";
	/**
	 * Set through setLifecycleOwner, this owner takes priority over the context-based lookup in
	 * each request method.
	 */
	private LifecycleOwner lifecycleOwner;
	private Context context;
	/**
	 * comment_type 0 means a new comment on video_id/video_type, and any other value means a reply
	 * to comment_id; unset ids stay 0.
	 */
	private int comment_type,comment_id =0,video_type = 0,video_id = 0;
	private String comment_hit = "留下你的想法"; //编辑框的提示文字
	private OnInputListener mListener;
	private TextView tvBtnSend;
	private boolean isChecked = true;
	/**
	 * The base key for the saved draft; onCreate extends it with the user and target ids, so each
	 * target has its own draft.
	 */
	private String keyLastMessage = "last_message";

	/**
	 * Constructor for commenting on a video: comment_id stays 0 and the default hint is kept.
	 */
	public MessageInputDialog(Context context, int themeResId, int comment_type,
							  int video_type, int video_id, OnInputListener mListener)
	{
		super(context,themeResId);
		this.context = context;
		this.comment_type = comment_type;
		this.video_type = video_type;
		this.video_id = video_id;
		this.mListener = mListener;
	}

	/**
	 * Constructor for replying to a comment: video_type and video_id stay 0, and comment_hit
	 * replaces the default hint.
	 */
	public MessageInputDialog(Context context, int themeResId, int comment_type,
							  int comment_id, String comment_hit, OnInputListener mListener)
	{
		super(context,themeResId);
		this.context = context;
		this.comment_type = comment_type;
		this.comment_id = comment_id;
		this.comment_hit = comment_hit;
		this.mListener = mListener;
	}

	public void setLifecycleOwner(LifecycleOwner lifecycleOwner){
		this.lifecycleOwner = lifecycleOwner;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds the draft key, e.g. user 42, comment_id 0, video_type 1, video_id 7 gives
		// "last_message-42-0-1-7"; onCreate appends to the field, so the key depends on it running
		// once per instance.
		keyLastMessage += "-"+C.getUserid()+
				  "-"+comment_id+
				  "-"+video_type+
				  "-"+video_id;
		String last_message = MMKVUtils.getString(keyLastMessage,"");
		//关闭按钮
		TextView tvCancel = findViewById(R.id.tvCancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(v.getContext(),"v_5_0_6_event_play_detail_comment_cancel_click");
				dismiss();
			}
		});
		//设置用户名称,头像
		if (C.isLogin()){
			if (C.uVerifyEntity.getUser()!=null){
				TextView tvName = findViewById(R.id.tvName);

				tvName.setText(C.uVerifyEntity.getUser().getNickname());
				ImageView ivAvatar = findViewById(R.id.ivAvatar);
				GlideUtil.getInstance().loadCircleImage(ivAvatar,C.uVerifyEntity.getUser().getAvatar());
			}
		}

		tvBtnSend = findViewById(R.id.tvBtnSend);

		//输入框
		EditText et_input = findViewById(R.id.et_input);
		et_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit saves the trimmed text as the draft, and the button state follows
				// whether that text is blank. Text of 1000 or more characters enables the button
				// but shows the limit toast.
				String message = s.toString().trim();
				MMKVUtils.put(keyLastMessage,message);
				if (StringUtils.isSpace(message)){
					if (tvBtnSend!=null){
						tvBtnSend.setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_btn_31_grey));
						tvBtnSend.setEnabled(false);
					}
				}else {
					if (tvBtnSend!=null){
						tvBtnSend.setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_btn_31));
						tvBtnSend.setEnabled(true);
					}
					if (message.length()>999){
						YixiToastUtils.toast(context,"已超字数上限（一千字）",0,false);
					}
				}
			}
		});

		// Each tap flips isChecked and swaps between the red and empty check icons; the starting
		// value is true.
		ImageView ivCheck = findViewById(R.id.ivCheck);
		ivCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isChecked = !isChecked;
				ivCheck.setImageDrawable(isChecked?
						getContext().getResources().getDrawable(R.mipmap.icon_check_red):
						getContext().getResources().getDrawable(R.mipmap.icon_check_null));
			}
		});

		//社区公约
		TextView tvRules = findViewById(R.id.tvRules);
		tvRules.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(v.getContext(),"v_5_0_6_event_play_detail_comment_community_rules_click");
				common_rule(context);
			}
		});
		// The rules link stays hidden once this user has sent a comment, because the send handler
		// sets this flag.
		boolean isNoRule = MMKVUtils.getBoolean("message_rule_"+C.getUserid(),false);
		tvRules.setVisibility(isNoRule?View.GONE:View.VISIBLE);

		tvBtnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = et_input.getText().toString().trim();
				// Blank text shows a prompt, and text longer than 999 characters is refused, so
				// 999 passes but 1000 does not.
				if (StringUtils.isSpace(message)){
					YixiToastUtils.toast(context,"请先输入内容后再发布哦",0,false);
				}else {
					if (message.length()>999){
						YixiToastUtils.toast(context,"已超字数上限（一千字）",0,false);
					}else {
						MobclickAgent.onEvent(v.getContext(),"v_5_0_6_event_play_detail_comment_send_click");
						if (comment_type==0){
							comment_show(context,message,video_id,video_type);
						}else {
							comment_reply(context,message,comment_id);
						}
						// The flag is set when the request is started, not when it succeeds, so
						// the rules link is hidden even if the post then fails.
						MMKVUtils.put("message_rule_"+C.getUserid(),true);
					}
				}
			}
		});

		et_input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		et_input.setSingleLine(false);

		// The hint is applied only when comment_hit is not blank, so a blank value leaves the
		// layout's own hint.
		if (!StringUtils.isSpace(comment_hit)){
			et_input.setHint(comment_hit);
		}
		InputTools.showSoftInput(et_input);
		// Restoring the draft runs the text watcher, which enables the send button and saves the
		// draft again; the cursor is then placed at the end.
		if (!StringUtils.isSpace(last_message)){
			et_input.setText(last_message);
			et_input.setSelection(last_message.length());
		}
	}

	/**
	 * 回复评论
	 * @param context
	 */
	private void comment_reply(Context context,String content,int comment_id){

		// Picks the owner for the request: a matching activity class name casts the context, an
		// explicit lifecycleOwner overrides it, and otherwise the context itself is cast, so the
		// context must then implement LifecycleOwner.
		LifecycleOwner lifecycleOwner2 = null;

		if (context.getClass().getSimpleName().equals("MyMessageAc")){
			MyMessageAc ac = (MyMessageAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("VplayerHomeAc")){
			VplayerHomeAc ac = (VplayerHomeAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("MyPageV3Ac")){
			MyPageV3Ac ac = (MyPageV3Ac) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("SceneMessageAc")){
			SceneMessageAc ac = (SceneMessageAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("ChatListAc")){
			ChatListAc ac = (ChatListAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("SceneXQAc")){
			SceneXQAc ac = (SceneXQAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("NewsNotifyV2Ac")){
			NewsNotifyV2Ac ac = (NewsNotifyV2Ac) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (lifecycleOwner!=null){
			lifecycleOwner2 = lifecycleOwner;
		}
		if (lifecycleOwner2==null)
		{
			lifecycleOwner2 = (LifecycleOwner) context;
		}

		ApiUtil.getProjectApi().comment_reply(content,comment_id)
				.observe(lifecycleOwner2, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiAddCommentEntity>>(){
					@Override
					public void onSuccess(ApiResponse<ApiAddCommentEntity> apiResponse) {
						Log.i(TAG,"comment_reply:onSuccess()");
						// Clears the saved draft so the next dialog for this target opens empty.
						MMKVUtils.put(keyLastMessage,"");
						if (mListener!=null){
							mListener.inputMessage(content,comment_type,apiResponse.getData().getItem().getId());
						}
						// After 300 ms it clears the field, which also stores an empty draft,
						// hides the keyboard and dismisses the dialog. This runs after the
						// listener has been notified.
						ThreadUtils.runOnUiThreadDelayed(new Runnable() {
							@Override
							public void run() {
								EditText et_input = findViewById(R.id.et_input);
								if (et_input!=null){
									et_input.clearFocus();
									et_input.setText("");
									KeyboardUtils.hideSoftInput(et_input);
								}
								dismiss();
							}
						},300);
					}

					@Override
					public boolean showErrorMsg(String msg) {
						// The server's error message is shown as a toast, and the method returns
						// true.
						YixiToastUtils.toast(context,msg,0,true);
						return true;
					}

					@Override
					public void onFail(String msg) {
						super.onFail(msg);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				}));
	}

	/**
	 * 发布评论
	 */
	private void comment_show(Context context,String content,int video_id,int video_type){
		// Resolves the owner the same way as comment_reply; an explicit lifecycleOwner still takes
		// precedence.
		LifecycleOwner lifecycleOwner2 = null;
		if (context.getClass().getSimpleName().equals("MyMessageAc")){
			MyMessageAc ac = (MyMessageAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("VplayerHomeAc")){
			VplayerHomeAc ac = (VplayerHomeAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("MyPageV3Ac")){
			MyPageV3Ac ac = (MyPageV3Ac) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("SceneMessageAc")){
			SceneMessageAc ac = (SceneMessageAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("ChatListAc")){
			ChatListAc ac = (ChatListAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("SceneXQAc")){
			SceneXQAc ac = (SceneXQAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (lifecycleOwner!=null){
			lifecycleOwner2 = lifecycleOwner;
		}
		if (lifecycleOwner2==null)
		{
			lifecycleOwner2 = (LifecycleOwner) context;
		}
		// Sends the text with the target video; the remaining arguments are passed as 0 and empty
		// strings.
		ApiUtil.getProjectApi().comment_show(content,video_id,video_type
				,0,"","","","")
				.observe(lifecycleOwner2, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiAddCommentEntity>>(){
					@Override
					public void onSuccess(ApiResponse<ApiAddCommentEntity> apiResponse) {
						Log.i(TAG,"comment_show:onSuccess()");
						MMKVUtils.put(keyLastMessage,"");
						// comment_show runs only when comment_type is 0, so this picks the first
						// toast text.
						String toast = comment_type==0?"评论成功":"回复成功";
						YixiToastUtils.toast(context,toast,0,false);
						if (mListener!=null){
							mListener.inputMessage(content,comment_type,apiResponse.getData().getItem().getId());
						}
						ThreadUtils.runOnUiThreadDelayed(new Runnable() {
							@Override
							public void run() {
								EditText et_input = findViewById(R.id.et_input);
								if (et_input!=null){
									et_input.clearFocus();
									et_input.setText("");
									KeyboardUtils.hideSoftInput(et_input);
								}
								dismiss();
							}
						},300);
					}

					@Override
					public boolean showErrorMsg(String msg) {
						YixiToastUtils.toast(context,msg,0,true);
						return true;
					}

					@Override
					public void onFail(String msg) {
						super.onFail(msg);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				}));
	}

	/**
	 * 评论守则
	 * @param context
	 */
	private void common_rule(Context context){

		// Resolves the owner the same way as the posting methods before fetching the rules.
		LifecycleOwner lifecycleOwner2 = null;

		if (context.getClass().getSimpleName().equals("MyMessageAc")){
			MyMessageAc ac = (MyMessageAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("VplayerHomeAc")){
			VplayerHomeAc ac = (VplayerHomeAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("MyPageV3Ac")){
			MyPageV3Ac ac = (MyPageV3Ac) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("SceneMessageAc")){
			SceneMessageAc ac = (SceneMessageAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("ChatListAc")){
			ChatListAc ac = (ChatListAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}
		if (context.getClass().getSimpleName().equals("SceneXQAc")){
			SceneXQAc ac = (SceneXQAc) context;
			lifecycleOwner2 = (LifecycleOwner) ac;
		}

		if (lifecycleOwner!=null){
			lifecycleOwner2 = lifecycleOwner;
		}
		if (lifecycleOwner2==null)
		{
			lifecycleOwner2 = (LifecycleOwner) context;
		}

		ApiUtil.getProjectApi().common_rule()
				.observe(lifecycleOwner2, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCommentRulesEntity>>(){
					@Override
					public void onSuccess(ApiResponse<ApiCommentRulesEntity> apiResponse) {
						Log.i(TAG,"common_rule:onSuccess()");
						// The rules come from the response's common_rule list; showRuleDialog
						// decides whether anything opens.
						showRuleDialog(context,apiResponse.getData().getCommon_rule());
					}

					@Override
					public boolean showErrorMsg(String msg) {
						YixiToastUtils.toast(context,msg,0,true);
						return true;
					}

					@Override
					public void onFail(String msg) {
						super.onFail(msg);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				}));
	}

	/**
	 * 打开社区公约页面
	 */
	private void showRuleDialog(Context context, List<String> list){
		// A null or empty list opens nothing.
		if (list==null) return;
		if(list.size()==0) return;
		// The list is stored on the shared YixiShareUtils instance before YixiMessageRuleAc is
		// started.
		YixiShareUtils.getInstance().setArrayListMessageRule(list);
		context.startActivity(new Intent(context, YixiMessageRuleAc.class));
	}

}
