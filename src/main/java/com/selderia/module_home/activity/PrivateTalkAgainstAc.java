/*
 * Lets the user file a complaint against another user from a private chat. The title and target
 * user id arrive as intent extras, one of three complaint types is picked in a three-column grid,
 * up to four images are chosen through the picture selector, and the free text is counted against
 * 200 characters. The field arrayList is shared by the picker result, the delete callback and the
 * submit step. It holds the chosen images in order, followed by one empty "add" entry while fewer
 * than four are chosen. Submission requires a type and at least one image, then encodes the images
 * and posts them with the text.
 */
package com.selderia.module_home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.gartario.library_xui.core.utils.GlideEngine;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.library_xui.core.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.DeviceUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.AddPictureAdapter;
import com.selderia.module_home.adapters.ChoiceAgainstTypeAdapter;
import com.selderia.module_home.bean.AddPictureEntity;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.YixiCookieBar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：私信投诉画面
 */
public class PrivateTalkAgainstAc extends BaseAc {

    private static String TAG = "yixiAndroid:PrivateTalkAgainstAc";

    ImageView ivBack;
    TextView tvTitle;
    TextView tvBtnSubmit;
    RecyclerView rvContent;
    TextView tvPicNum;
    TextView tvContentNum;
    EditText etContent;
    RecyclerView rvPicture;

    private Context mContext;

    private String mTitle = "";

    private int user_id = 0;

    /**
     * Set only by the type grid's callback and stays empty until the user taps a type; the submit
     * button checks it before calling complaint.
     */
    private String complaint_type = "";

    AddPictureAdapter adapter;
    /**
     * Picture slots shown by rvPicture. Real images come first, and while there are fewer than
     * four one trailing empty entry stands for the add button, so the image count is the size
     * minus one in that case.
     */
    List<AddPictureEntity> arrayList = new ArrayList<>();

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvBtnSubmit = (TextView) findViewById(R.id.tvBtnSubmit);
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        tvPicNum = (TextView) findViewById(R.id.tvPicNum);
        tvContentNum = (TextView) findViewById(R.id.tvContentNum);
        etContent = (EditText) findViewById(R.id.etContent);
        rvPicture = (RecyclerView) findViewById(R.id.rvPicture);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_privatetalk_against;
    }

    /**
     * Clears the stored failure flag in MMKV, so code reading
     * C.key_permission_write_external_storage_failure sees the grant.
     */
    @Override
    public void getPermissionSuccess() {
        MMKVUtils.put(C.key_permission_write_external_storage_failure,false);
        super.getPermissionSuccess();
    }

    /**
     * Set false when the permission request fails. The delayed explanation bar in onCreate reads
     * it, so the bar is not shown after a refusal that arrives within its 400 ms delay.
     */
    private boolean showRequestDialog = true;

    @Override
    public void getPermissionFailured() {

        // Records the refusal in MMKV and suppresses the pending explanation bar.
        MMKVUtils.put(C.key_permission_write_external_storage_failure,true);
        showRequestDialog = false;
        super.getPermissionFailured();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext=this;

        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // Both extras are read once; a missing userid falls back to 0, which is then what
        // complaint sends as the target.
        mTitle = getIntent().getStringExtra("title");
        user_id = getIntent().getIntExtra("userid", 0);

        tvTitle.setText(mTitle);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tints the back arrow black whether or not dark mode is on.
        Drawable drawableRT = getResources().getDrawable(R.drawable.ic_vector_back);
        Drawable drawableWrapRT = DrawableCompat.wrap(drawableRT);
        DrawableCompat.setTint(drawableWrapRT, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(drawableWrapRT);

        // From Android 13 (TIRAMISU), reading images and videos needs READ_MEDIA_IMAGES and
        // READ_MEDIA_VIDEO, while older versions use the external storage pair. In both branches
        // the request is made only if one of the two permissions is missing.
        if(DeviceUtils.getSDKVersionCode()>= Build.VERSION_CODES.TIRAMISU) {
            boolean isPermissionImage = isPermissioned(Manifest.permission.READ_MEDIA_IMAGES);
            boolean isPermissionVideo = isPermissioned(Manifest.permission.READ_MEDIA_VIDEO);
            if (!isPermissionImage||!isPermissionVideo) {
                // The request runs 200 ms after onCreate. Another 400 ms later an explanation bar
                // is shown over the system prompt, unless getPermissionFailured has already
                // cleared showRequestDialog.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrivateTalkAgainstAc.this.requestPermissions(Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO);
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(showRequestDialog) {
                                    YixiCookieBar.builder(PrivateTalkAgainstAc.this)
                                            .setTitle("存储和媒体库读取权限使用说明")
                                            .setMessage("用于选择图片，反馈建议和投诉场景")
                                            .show();
                                }
                            }
                        }, 400);
                    }
                }, 200);
            }
        }else {
            boolean isPermission1 = isPermissioned(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean isPermission2 = isPermissioned(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!isPermission1||!isPermission2) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrivateTalkAgainstAc.this.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(showRequestDialog) {
                                    YixiCookieBar.builder(PrivateTalkAgainstAc.this)
                                            .setTitle("存储权限使用说明")
                                            .setMessage("用于选择图片，反馈建议和投诉场景")
                                            .show();
                                }
                            }
                        }, 400);
                    }
                }, 200);
            }
        }

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content=s.toString();
                // The counter shows the current length out of 200, e.g. 35 typed characters give
                // "35/200". The toast fires on every change at or above 200; this code does not
                // block further input.
                tvContentNum.setText(String.format("%d/200",content.length()));

                if(content.length()>=200){
                    YixiToastUtils.toast(mContext, "已达字数上限", Toast.LENGTH_SHORT,false);
                }

            }
        });

        tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed and may be empty. Only the type is checked here; the image
                // requirement is checked inside complaint.
                String content=etContent.getText().toString().trim();

                if(StringUtils.isEmpty(complaint_type)){
                    YixiToastUtils.toast(mContext, "请选择投诉类型", Toast.LENGTH_SHORT,false);
                    return;
                }
                complaint(mContext,user_id, content, complaint_type);
            }
        });

        initType();

        initPicture();

        intiUI();

    }

    /**
     * Slot index of the last add tap, -1 until one happens. onActivityResult ignores results
     * unless a pick was started from a valid slot, and new images are appended at the end, not
     * placed at this index.
     */
    int mPosition = -1;

    /**
     * Selection handed to the picker. It is cleared before each launch so nothing is preselected,
     * then replaced with the picker's result.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    private void initType() {
        // Fixed list of type labels shown in the grid; the adapter reports the chosen type back
        // through choiceItem.
        List<String> typeList = new ArrayList<>();
        typeList.add("人身攻击");
        typeList.add("骚扰营销");
        typeList.add("其他原因");

        StaggeredGridLayoutManager gridLayoutManager=new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerView= (RecyclerView) findViewById(R.id.rvContent);
        recyclerView.setLayoutManager(gridLayoutManager);
        ChoiceAgainstTypeAdapter choiceAgainstTypeAdapter=new ChoiceAgainstTypeAdapter(typeList, new ChoiceAgainstTypeAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String type) {
                complaint_type=type;
            }
        });

        recyclerView.setAdapter(choiceAgainstTypeAdapter);

        float legnth = 0;
        final int space = SizeUtils.dp2px(legnth);
        // A 30 dp gap that is split in halves between neighbouring columns.
        int SIZE = SizeUtils.dp2px(30);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                StaggeredGridLayoutManager.LayoutParams layoutParams =(StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Offsets depend on the column: outer edges get 0 and inner edges get SIZE / 2, so
                // adjacent items end up SIZE apart while the row stays flush with the list edges.
                // With 30 dp this gives column 0 right 15, column 1 left 15 and right 15, and
                // column 2 left 15.
                int spanIndex = layoutParams.getSpanIndex();
                outRect.top = 0;


                // 由于是3列显示
                //每个recycleview添加外边距
                if (spanIndex == 0) {
                    //即每行第一个
                    //往右边扩充左、右边距
                    outRect.left = 0;
                    outRect.right = SIZE / 2;
                } else if (spanIndex == 1) {
                    //每行第二个
                    //往左右两边分别扩充边距
                    outRect.left = SIZE / 2;
                    outRect.right = SIZE / 2;
                } else {
                    outRect.right = 0;
                    outRect.left = SIZE / 2;
                }


            }
        });
    }

    private void initPicture() {
        // Starts with only the empty add entry, so the strip first shows just the add button.
        arrayList.add(new AddPictureEntity(true));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(linearLayoutManager);
        adapter = new AddPictureAdapter(arrayList);
        rvPicture.setAdapter(adapter);

        adapter.setOnEventListener(new AddPictureAdapter.OnEventListener() {
            @Override
            public void addPicture(int position) {
                // Only the first four slots can start a pick.
                if(position>=0&&position<4) {
                    mPosition = position;
                    showPickImage();
                }
            }

            @Override
            public void deletePicture(int position) {
                // After the removal, a real image in the last place means the list was full (four
                // images and no add entry), so an add entry is appended and the count shown is the
                // image count. Otherwise the trailing add entry is left out of the count. E.g.
                // [a,b,c,d] minus b gives [a,c,d,+] and "3/4", and [a,b,+] minus a gives [b,+] and
                // "1/4".
                arrayList.remove(position);

                int count=arrayList.size();
                if(count>0){
                    if(!arrayList.get(count-1).isEmpty()){
                        arrayList.add(new AddPictureEntity(true));
                    }else{
                        count=count-1;
                    }
                }

                tvPicNum.setText(String.format("%d/4",count));

                if(adapter!=null){
                    adapter.resetData(arrayList);
                }
            }
        });

    }

    private void showPickImage() {
        // Counts real images by dropping a trailing add entry, so the picker allows only the
        // remaining room. For example, one image plus the add entry is size 2, which gives count 1
        // and a limit of 3.
        int count=arrayList.size();
        if(count>0){
            if(arrayList.get(count-1).isEmpty()){
                count=count-1;
            }
        }
        mSelectList.clear();
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        // Request code 188 is the code onActivityResult matches.
        Utils.getPictureSelector(this)
                .setImageEngine(glideEngine)
                .setSelectedData(mSelectList)
                .setMaxSelectNum(4 - count)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK&&requestCode==188){
            // Returns unless an add tap stored a slot index.
            if(!(mPosition>=0&&mPosition<=8))return;

            mSelectList = PictureSelector.obtainSelectorList(data);

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Drops the first empty entry (the add button) before appending, so the new
                    // images follow the existing ones.
                    for(int i=0;i<arrayList.size();i++){
                        if(arrayList.get(i).isEmpty()){
                            arrayList.remove(i);
                            break;
                        }
                    }

                    // Appends the picked real paths but stops once four entries exist, even if the
                    // picker returned more.
                    for(int i=0;i<mSelectList.size();i++){
                        String refPath=mSelectList.get(i).getRealPath();
                        arrayList.add(new AddPictureEntity(refPath));

                        if(arrayList.size()>=4){
                            break;
                        }
                    }

                    // count is taken before the add entry is re-appended, so it equals the number
                    // of images. One existing plus two picked gives count 3, an add entry is
                    // appended and "3/4" is shown; at four no add entry is appended.
                    int count=arrayList.size();
                    if(count<4) {
                        arrayList.add(new AddPictureEntity(true));
                    }

                    if(adapter!=null){
                        adapter.resetData(arrayList);
                    }

                    tvPicNum.setText(String.format("%d/4",count));
                }
            });

        }
    }

    private void intiUI() {

    }

    //投诉用户
    private void complaint(Context context,int to_userid,String content,String complaint_type) {

        // This local list shadows the field, so the loop reads the picture slots through
        // this.arrayList.
        List<String> arrayList = new ArrayList<>();

        String pictures = "";
        boolean hasPictures = false;
        // Walks the slots until the first empty one, encoding each image with getImageBase64(true)
        // into a quoted, comma-separated string. Two images become "a","b", which the wrap below
        // turns into ["a","b"].
        for (int i = 0; i < this.arrayList.size(); i++) {
            AddPictureEntity entity = this.arrayList.get(i);
            if (entity.isEmpty()) {
                break;
            }
            String imgBase64 =entity.getImageBase64(true);
            arrayList.add(imgBase64);
            if (StringUtils.isSpace(pictures)) {
                pictures = "\"" + imgBase64 + "\"";
            } else {
                pictures = pictures + ",\"" + imgBase64 + "\"";
            }
            hasPictures = true;
        }

        // At least one image is required; with none, the user is asked to upload evidence and
        // nothing is sent.
        if (!hasPictures) {
            YixiToastUtils.toast(mContext, "请上传图片证据", Toast.LENGTH_SHORT,false);
            return;
        }
        if (!StringUtils.isSpace(pictures)) {
            pictures = String.format("[%s]", pictures);
        } else {
            pictures = "[]";
        }

        // Disables the submit button and shows loading so the request cannot be sent twice while
        // pending; onFinish undoes both.
        tvBtnSubmit.setEnabled(false);
        showLoading(etContent);

        MobclickAgent.onEvent(context,"v_5_1_6_event_primsg_complaint");
        ApiUtil.getProjectApi().complaint(to_userid,content,pictures,complaint_type).observe(PrivateTalkAgainstAc.this, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {

            // On success the user is thanked and the screen closes.
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YixiToastUtils.toast_success(mContext, "投诉已提交，感谢反馈", Toast.LENGTH_SHORT);
                        finish();
                    }
                });

            }
            @Override
            public boolean showErrorMsg(String message) {
                YixiToastUtils.toast(mContext, message, Toast.LENGTH_SHORT,false);
                return true;
            }
            // Failures are toasted with the last flag set to true, unlike the error-message path,
            // before the base handling runs.
            @Override
            public void onFail(String e) {
                YixiToastUtils.toast(mContext, e, Toast.LENGTH_SHORT,true);
                super.onFail(e);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
                tvBtnSubmit.setEnabled(true);
            }
        }));
    }

}
