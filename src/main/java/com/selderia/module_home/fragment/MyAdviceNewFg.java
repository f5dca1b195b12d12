/*
 * Collects a feedback text, an optional contact and up to four picked pictures, then submits them
 * either as a new feedback entry or as a follow-up to an existing one, depending on type.
 * initViews binds the text counter, the submit button and a horizontal picture strip backed by
 * arrayList, where the picture entries are followed by one placeholder entry while fewer than four
 * pictures are present. Picking goes out through the picture selector and comes back through
 * onActivityResult, which rebuilds that list. On submit the pictures are encoded into a quoted
 * base64 array string and sent through the project API; on success the form is cleared and the
 * host listener is notified.
 */
package com.selderia.module_home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.gartario.library_xui.core.utils.GlideEngine;
import com.gartario.library_xui.core.utils.Utils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.AddPictureAdapter;
import com.selderia.module_home.bean.AddPictureEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The host should call setType and setAdviceID before the view is created, because initViews reads
 * type once to decide whether the contact row is shown.
 */
public class MyAdviceNewFg extends BaseFg {
    
    private static String TAG = "yixiAndroid:MyAdviceNewFg:";
    
    private Context mContext;
    
    TextView tvContentNum, tvPicNum, tvBtnSubmit;
    EditText etContent, etContact;
    LinearLayoutCompat llContact;
    RecyclerView rvPicture;
    
    private int type = 0; // 0:新增问题反馈 其他:追问
    /**
     * Used only when type is non-zero, where it is passed to feedback_detail as the target of the
     * follow-up.
     */
    private int adviceId = 0; // 问题唯一id
    
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        
        tvContentNum = (TextView) view.findViewById(R.id.tvContentNum);
        etContent = (EditText) view.findViewById(R.id.etContent);
        etContact = (EditText) view.findViewById(R.id.etContact);
        llContact = (LinearLayoutCompat) view.findViewById(R.id.llContact);
        tvPicNum = (TextView) view.findViewById(R.id.tvPicNum);
        rvPicture = (RecyclerView) view.findViewById(R.id.rvPicture);
        tvBtnSubmit = (TextView) view.findViewById(R.id.tvBtnSubmit);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.layout_myadvice_new;
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        
        mContext = getContext();
        // Sets the background of the host activity's whole window, not just this fragment's view.
        getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_ff_0));
        
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                String strChange = editable.toString();
                // The counter shows the current length against 120, so 37 characters display as
                // 37/120; this code only displays and warns about the limit and does not cut the
                // text.
                tvContentNum.setText(String.format("%d/120", strChange.length()));
                if (strChange.length() >= 120) {
                    // This runs on every change while the length is at or above 120, so each
                    // further edit at the limit shows the toast again.
                    YixiToastUtils.toast(mContext, "已达字数上限", 0, false);
                }
                // Any non-empty text enables the button, including text made only of spaces, which
                // the click handler's trim and isSpace check then reject.
                setSubmitEnable(strChange.length() > 0);
            }
        });
        
        // The button starts disabled because the field starts empty and afterTextChanged has not
        // run yet.
        setSubmitEnable(false);
        tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                if (StringUtils.isSpace(content)) {
                    YixiToastUtils.toast(mContext, "问题和建议不能为空", 0, true);
                    return;
                }
                String contact = etContact.getText().toString().trim();
                // type is read at click time, so it picks the endpoint even if setType was called
                // after initViews.
                if (type == 0) {
                    feedback_list(mContext, content, contact);
                } else {
                    feedback_detail(mContext, adviceId, content);
                }
            }
        });

        // Visibility is fixed here from type, and a follow-up request never sends the contact
        // field.
        llContact.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        etContact.setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        initContent();
    }

    AddPictureAdapter adapter;
    /**
     * Backing list shared with the adapter: picture entries in pick order, then an
     * AddPictureEntity(true) placeholder at the end while the strip holds fewer than four
     * pictures.
     */
    List<AddPictureEntity> arrayList = new ArrayList<>();
    /**
     * Position of the strip entry that asked for a pick; it is -1 until the first pick, and
     * onActivityResult drops results unless it lies in 0..3.
     */
    int mPosition = -1;
    private void initContent(){
        // Seeds the strip with one placeholder, so there is an entry to tap before any picture
        // exists.
        arrayList.add(new AddPictureEntity(true));
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
        layoutmanager.setOrientation(RecyclerView.HORIZONTAL);
        rvPicture.setLayoutManager(layoutmanager);
        adapter = new AddPictureAdapter(arrayList);
        rvPicture.setAdapter(adapter);
        adapter.setOnEventListener(new AddPictureAdapter.OnEventListener() {
            @Override
            public void addPicture(int position) {
                // Positions outside 0..3 are ignored, in line with the four-picture cap.
                if (position >= 0 && position < 4){
                    mPosition = position;
                    showPickImage();
                }
            }

            @Override
            public void deletePicture(int position) {
                // After removal, a list whose last entry is a picture was full, so a placeholder
                // is appended. Otherwise the placeholder is already there and is taken out of the
                // count.
                arrayList.remove(position);
                int count = arrayList.size();
                // Example: four pictures with no placeholder, delete one, gives count 3 and a new
                // placeholder; two pictures plus a placeholder, delete one, gives count 2,
                // decremented to 1.
                if (count > 0){
                    if (!arrayList.get(count - 1).isEmpty()){
                        arrayList.add(new AddPictureEntity(true));
                    }else{
                        count--;
                    }
                }
                tvPicNum.setText(String.format("%d/4", count));
                if (adapter != null){
                    adapter.resetData(arrayList);
                }
            }
        });
    }

    private void setSubmitEnable(boolean enable) {
        // This guard lets the method run before the button has been bound.
        if (tvBtnSubmit == null) return;
        if (enable) {
            tvBtnSubmit.setEnabled(true);
            tvBtnSubmit.setBackground(mContext.getDrawable(R.drawable.shape_red_btn));
        } else {
            tvBtnSubmit.setEnabled(false);
            tvBtnSubmit.setBackground(mContext.getDrawable(R.drawable.shape_red_btn_disable));
        }
    }
    
    private void resetContent() {
        tvContentNum.setText("0/120");
        // Clearing etContent also triggers afterTextChanged, which writes the same 0/120 and
        // disables the button again.
        etContent.setText("");
        etContact.setText("");
        tvPicNum.setText("0/4");
        setSubmitEnable(false);
        arrayList.clear();
        arrayList.add(new AddPictureEntity(true));
        adapter.resetData(arrayList);
    }
    
    private void showPickImage() {
        // The selector opens with nothing pre-checked and may return up to four pictures even when
        // some are already in the strip; onActivityResult trims the overflow.
        mSelectList.clear();
        GlideEngine engine = GlideEngine.createGlideEngine();
        // The request code 188 must match the check in onActivityResult.
        Utils.getPictureSelector(this)
                .setImageEngine(engine)
                .setSelectedData(mSelectList)
                .setMaxSelectNum(4)
                .isDisplayCamera(false)
                .forResult(188);
    }
    
    private List<LocalMedia> mSelectList = new ArrayList<>();
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Results for other request codes, or those arriving before any entry was tapped
        // (mPosition -1), are dropped.
        if ((requestCode == 188) && mPosition >= 0 && mPosition <= 3) {
            mSelectList = PictureSelector.obtainSelectorList(data);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first placeholder is removed, so the new pictures are appended
                    // after the ones already chosen.
                    for(int i=0; i < arrayList.size(); i++){
                        if (arrayList.get(i).isEmpty()){
                            arrayList.remove(i);
                            break;
                        }
                    }
                    for(int i=0; i < mSelectList.size(); i++){
                        String content = mSelectList.get(i).getRealPath();
                        arrayList.add(new AddPictureEntity(content));
                        // The loop stops once the list holds four entries. With one existing
                        // picture and four picked, only the first three picked are added.
                        if (arrayList.size() >= 4){
                            break;
                        }
                    }
                    // count is read before the placeholder is appended, so it counts pictures
                    // only.
                    int count = arrayList.size();
                    if (count < 4){
                        arrayList.add(new AddPictureEntity(true));
                    }
                    if (adapter != null) adapter.resetData(arrayList);
                    tvPicNum.setText(String.format("%d/4", count));
                }
            });
        }
    }
    
    /**
     * Posts a new feedback entry with the text, the encoded picture array and the contact. context
     * is not used here, since mContext is used for the toasts.
     */
    private void feedback_list(Context context, String content, String contact) {
        List<String> imageList = new ArrayList<>();
        String imageStr = "";
        for (int i = 0; i < arrayList.size(); i++) {
            AddPictureEntity entity = arrayList.get(i);
            // The loop stops at the first placeholder; pictures always come before it in this
            // list, so every chosen picture is sent.
            if (entity.isEmpty()) {
                break;
            }
            String base64 = entity.getImageBase64(true);
            imageList.add(base64);
            if (StringUtils.isSpace(imageStr)) {
                imageStr = "\"" + base64 + "\"";
            } else {
                imageStr = imageStr + ",\"" + base64 + "\"";
            }
        }
        // Two pictures whose base64 is A and B give ["A","B"]; with no pictures the string is [].
        if (!StringUtils.isSpace(imageStr)) {
            imageStr = String.format("[%s]", imageStr);
        } else {
            imageStr = "[]";
        }
        // The button is disabled while the request is in flight to prevent a duplicate send, and
        // onFinish enables it again.
        tvBtnSubmit.setEnabled(false);
        showLoading(etContent);
        ApiUtil.getProjectApi()
                .feedback_list(content, imageStr, contact)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> dataEntityApiResponse) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetContent();
                                if (mOnEventListener != null){
                                    // After a new entry is accepted, the host is asked to switch
                                    // to tab index 1.
                                    mOnEventListener.SelectTab(1);
                                }
                                YixiToastUtils.toast_success(mContext, "反馈成功", 0);
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        YixiToastUtils.toast(mContext, msg, 0, false);
                        return true;
                    }
                    
                    @Override
                    public void onFail(String msg) {
                        YixiToastUtils.toast(mContext, msg, 0, true);
                        super.onFail(msg);
                    }
                    
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the loading state started by showLoading on etContent and
                        // re-enables the submit button.
                        showSuccess();
                        tvBtnSubmit.setEnabled(true);
                    }
                }));
    }

    /**
     * Uses the same picture encoding as feedback_list but posts the text as a follow-up to
     * adviceID, with no contact and 0 as the second API argument.
     */
    private void feedback_detail(Context context, int adviceID, String content) {
        List<String> imageList = new ArrayList<>();
        String imageStr = "";
        for (int i = 0; i < arrayList.size(); i++) {
            AddPictureEntity entity = arrayList.get(i);
            if (entity.isEmpty()) {
                break;
            }
            String base64 = entity.getImageBase64(true);
            imageList.add(base64);
            if (StringUtils.isSpace(imageStr)) {
                imageStr = "\"" + base64 + "\"";
            } else {
                imageStr = imageStr + ",\"" + base64 + "\"";
            }
        }
        if (!StringUtils.isSpace(imageStr)) {
            imageStr = String.format("[%s]", imageStr);
        } else {
            imageStr = "[]";
        }
        tvBtnSubmit.setEnabled(false);
        showLoading(etContent);
        ApiUtil.getProjectApi()
                .feedback_detail(adviceID, 0, content, imageStr)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> dataEntityApiResponse) {
                        Log.i(TAG, "feedback_detail:onSuccess()");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetContent();
                                if (mOnEventListener != null){
                                    // Notifies the host through addAdvice instead of switching
                                    // tabs.
                                    mOnEventListener.addAdvice();
                                }
                                YixiToastUtils.toast_success(mContext, "反馈成功", 0);
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        YixiToastUtils.toast(mContext, msg, 0, false);
                        return true;
                    }

                    @Override
                    public void onFail(String msg) {
                        YixiToastUtils.toast(mContext, msg, 0, true);
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        showSuccess();
                        tvBtnSubmit.setEnabled(true);
                    }
                }));
    }

    public void setType(int type) {
        this.type = type;
    }
    
    public void setAdviceID(int adviceID) {
        this.adviceId = adviceID;
    }

    /**
     * Optional listener; each call site checks it for null first.
     */
    private OnEventListener mOnEventListener = null;
    public interface OnEventListener {
        void SelectTab(int tabIndex);
        void addAdvice();
    }

    public void setmOnEventListener(OnEventListener onEventListener) {
        this.mOnEventListener = onEventListener;
    }
}
