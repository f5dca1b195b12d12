/*
 * Drives an account settings screen covering the nickname and avatar, a delivery address, the
 * bound phone number and linked login accounts. init() fills the views from the locally stored
 * user and attaches text watchers that enable the save button only when the nickname and all
 * address fields are filled. It then fetches the address and the binding state from the server. An
 * avatar change runs selectGallery, onActivityResult with 10002, cropImg, onActivityResult with
 * 10003 and uploadImg, which share upLoad and mPicCropUri. Linking an account runs
 * authorizedLogin, optionally getQQUid, and then bind, which swaps the stored token and restores
 * it if the merge fails.
 */
package com.gartario.yixi.module.mine.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.Toast;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartario.yixi.R;
import com.gartario.yixi.app.Constants;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.login.AuthorizeReq;
import com.gartario.yixi.model.entity.login.MergeReq;
import com.gartario.yixi.model.entity.login.UploadReq;
import com.gartario.yixi.model.entity.login.UserBean;
import com.gartario.yixi.model.entity.login.UserInfoBean;
import com.gartario.yixi.model.entity.mine.AddressBean;
import com.gartario.yixi.model.entity.mine.BindBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.login.ui.ChangePhoneAct;
import com.gartario.yixi.module.mine.contract.SetContract;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.Tools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class SetPresenter extends RxPresenter<SetContract.MVPView> implements SetContract.MVPPresenter {

    /**
     * Output file of the crop step: set in case 10002 and read back in case 10003, so it holds a
     * value only after a picture was picked.
     */
    private Uri mPicCropUri;
    private UserBean user;
    private UserInfoBean authorInfo;
    private RxPermissions mRxPermissions;
    /**
     * Created fresh in selectGallery and filled with the Base64 image in case 10003, so uploadImg
     * depends on that order of calls.
     */
    private UploadReq upLoad;
    /**
     * avatarUrl starts as the stored avatar, is replaced by the URL of an uploaded avatar, and is
     * sent by changeProfile.
     */
    private String avatarUrl,imgStr;
    /**
     * Filled by getAddress or by the region picker and sent by changeAddress; mProvince is blank
     * when the picker's 其他 entry is chosen.
     */
    private String mProvince,mCity,mCounty;
    /**
     * req and mType are kept between authorizedLogin, getQQUid and bind because those requests
     * finish asynchronously; mType is matched against view ids in bind.
     */
    private AuthorizeReq req;
    private int mType;
    /**
     * Holds the token that was stored before bind replaced it, so that token can be put back if
     * the merge fails.
     */
    private String erroToken;
    private DataManager mDataManager;

    @Inject
    public SetPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void init() {
        // The stored user is used right away without a null check, so one must exist before init
        // runs.
        this.user = mDataManager.getUserInfoPre();
        mRxPermissions = mView.getPermissions();
        // With no avatar URL, the bundled placeholder icon is shown instead of a remote image.
        if(Tools.isNullOrEmpty(user.getAvatar())) {
            mView.getIconView().setImageResource(R.drawable.icon_user);
        }else{
            ImageUtil.showImg(mView.getAct(),mView.getIconView(),user.getAvatar());
        }

        if(!Tools.isNullOrEmpty(user.getNickname())){
            mView.getOptionView().setText(user.getNickname());
        }

        // The phone is shown only when is_mobile is true. With nation code 86 and mobile 5550100,
        // for example, the text reads "+86 5550100".
        if( Tools.isTrue( user.getIs_mobile())){
            if(user.getNation_code()!=null&&!"".equals(user.getNation_code())) {
                mView.getPhoneView().setText("+"+user.getNation_code() + " " + user.getMobile());
            }else{
                mView.getPhoneView().setText(user.getMobile());
            }
        }

        // All four watchers behave the same way: an empty trimmed field disables save at once, and
        // a non-empty one lets setState check every field.
        mView.getOptionView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                 if(Tools.isNullOrEmpty(mView.getOptionView().getText().toString().trim()) ){
                     setState(false);
                 }else{
                     setState(true);
                 }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mView.getNameView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(Tools.isNullOrEmpty(mView.getNameView().getText().toString().trim())){
                    setState(false);
                }else{
                    setState(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mView.getPoneAddView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(Tools.isNullOrEmpty(mView.getPoneAddView().getText().toString().trim())){
                    setState(false);
                }else{
                    setState(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mView.getAddressView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(Tools.isNullOrEmpty(mView.getAddressView().getText().toString().trim())){
                    setState(false);
                }else{
                    setState(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Save starts disabled; it becomes enabled later through setState or after a finished
        // upload.
        avatarUrl = user.getAvatar();
        mView.getSaveView().setClickable(false);
        mView.getSaveView().setSelected(false);
        // getAddress fills the address views through setText, which fires the watchers above, so
        // save can become enabled once loading completes.
        getAddress();
        getBindInfo();
        // Moves focus off the avatar view after the screen has been set up.
        mView.getIconView().clearFocus();

    }

    @Override
    public void onLoadData() {
    }

    //         第三方登陆绑定
    @Override
    public void getBindInfo() {
        addSubscribe(mDataManager.getBindInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BindBean>(mView){
                    @Override
                    public void onNext(BindBean bean) {
                             // Each linked account's button is shown selected and made unclickable
                             // so it cannot be linked a second time; unlinked buttons stay
                             // clickable.
                             if(Tools.isTrue(bean.getInfo().getIs_weixin())){
                                 mView.getWechaView().setSelected(true);
                                 mView.getWechaView().setClickable(false);
                             }else{
                                 mView.getWechaView().setSelected(false);
                                 mView.getWechaView().setClickable(true);
                             }

                             if(Tools.isTrue(bean.getInfo().getIs_qq())){
                                 mView.getQQView().setSelected(true);
                                 mView.getQQView().setClickable(false);
                             }else{
                                 mView.getQQView().setSelected( false);
                                 mView.getQQView().setClickable(true);
                             }

                             if(Tools.isTrue(bean.getInfo().getIs_weibo())){
                                 mView.getWeiboView().setSelected(true);
                                 mView.getWeiboView().setClickable(false);
                             }else{
                                 mView.getWeiboView().setSelected(false);
                                 mView.getWeiboView().setClickable(true);
                             }

                        // Replaces the phone text set in init with the server's value, using the
                        // same "+code number" format.
                        if( Tools.isTrue( bean.getInfo().getIs_mobile())){
                            if(bean.getInfo().getNation_code()!=null&&!"".equals(bean.getInfo().getNation_code())){
                                mView.getPhoneView().setText("+"+bean.getInfo().getNation_code()+" "+bean.getInfo().getMobile());
                            }else{
                                mView.getPhoneView().setText(bean.getInfo().getMobile());
                            }
                        }
                    }
                }));
    }

    @Override
    public void changeAddress() {
        String name = mView.getNameView().getText().toString().trim();
        String address = mView.getAddressView().getText().toString().trim();
        String phone = mView.getPoneAddView().getText().toString().trim();
        // Province is not required, because the 其他 region choice stores it as blank. City, county
        // and the three trimmed text fields must all be non-empty.
        if(Tools.isNullOrEmpty(mCity)||Tools.isNullOrEmpty(mCounty)||Tools.isNullOrEmpty(name)||Tools.isNullOrEmpty(address)||
                Tools.isNullOrEmpty(phone)){
               Toast.makeText(mView.getAct(),"请填写完整的收货地址！",Toast.LENGTH_SHORT).show();
               return;
        }
        // The arguments follow DataManager.changeAddress order: province, city, name, county,
        // phone, address.
        addSubscribe(mDataManager.changeAddress(mProvince,mCity,name,mCounty,phone,address)
         .compose(RxUtil.rxSchedulerHelper())
         .compose(RxUtil.handleResult())
         .subscribeWith(new CommonSubscriber<AddressBean>(mView){
             // The response is ignored, so no confirmation is shown on success.
             @Override
             public void onNext(AddressBean bean) {
             }
         }));

    }

    @Override
    public void getAddress() {
        addSubscribe(mDataManager.getAddress()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<AddressBean>(mView){
                    @Override
                    public void onNext(AddressBean bean ) {
                        // Each field is copied only when non-empty, so a partial address leaves
                        // the other views unchanged; province, city and district are also cached
                        // for changeAddress.
                        if(!Tools.isNullOrEmpty( bean.getName()) ){
                            mView.getNameView().setText( bean.getName());
                        }
                        if(!Tools.isNullOrEmpty( bean.getMobile()) ){
                            mView.getPoneAddView().setText( bean.getMobile());
                        }
                        if(!Tools.isNullOrEmpty( bean.getProvince()) ){
                            mView.getProvinceView().setText( bean.getProvince());
                            mProvince = bean.getProvince();
                        }
                        if(!Tools.isNullOrEmpty( bean.getCity()) ){
                            mView.getRegionView().setText( bean.getCity());
                            mCity = bean.getCity();
                        }
                        if(!Tools.isNullOrEmpty( bean.getDistrict()) ){
                            mView.getAreaView().setText( bean.getDistrict());
                            mCounty = bean.getDistrict();
                        }
                        if(!Tools.isNullOrEmpty( bean.getAddress()) ){
                            mView.getAddressView().setText( bean.getAddress());
                        }
                    }
                }));
    }

    @Override
    public void changeProfile() {
        // Sends the nickname text untrimmed together with avatarUrl, which stays the stored avatar
        // unless an upload replaced it.
        addSubscribe(mDataManager.changeProfile(mView.getOptionView().getText().toString(),avatarUrl)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView){
                    @Override
                    public void onNext(UserInfoBean bean) {
                        // The returned user replaces the local copy, and message code 1023 is
                        // posted on the default RxBus for its subscribers.
                        mDataManager.saveUserInfo(bean.getUser());
                        RxBus.getDefault().post(new RxBusMessage<>(1023));
                        Toast.makeText(mView.getAct(),"修改成功",Toast.LENGTH_SHORT).show();
                        mView.getIconView().clearFocus();
                        // Save is disabled again until the next edit or upload.
                        mView.getSaveView().setClickable(false);
                        mView.getSaveView().setSelected(false);
                    }
                }));
    }

    //  切换手机号
    @Override
    public void bindPhone() {
        mView.getAct().startActivity(new Intent(mView.getAct(), ChangePhoneAct.class));
    }

    @Override
    public void showRegion() {
        String json = null;
        try {
            // The province, city and county tree is read from the bundled asset city.json; if
            // reading fails, the stack trace is printed and the code goes on.
            InputStream is = mView.getAct().getAssets().open("city.json");
            json = ConvertUtils.toString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        ArrayList<Province> provinceBeanList = gson.fromJson(json, new TypeToken<List<Province>>() {
        }.getType());
        AddressPicker picker = new AddressPicker( mView.getAct(), provinceBeanList);
        // The picker opens with province 北京 and district 东城区 selected, passing an empty city name.
        picker.setSelectedItem("北京", "", "东城区");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
             // When the 其他 province is picked, the province is stored blank and only the city and
             // county describe the region.
             if(province.getAreaName().equals("其他")){
                 mProvince = "";
                 mCity =  city.getAreaName();
                 mCounty = county.getAreaName();
             }else{
                 mProvince = province.getAreaName();
                 mCity =  city.getAreaName();
                 mCounty = county.getAreaName();
             }
                // With the 其他 choice, the province view is cleared to an empty string.
                mView.getProvinceView().setText(mProvince);
                mView.getRegionView().setText(mCity);
                mView.getAreaView().setText(mCounty);
            }
        });
        picker.setDividerColor(mView.getAct().getResources().getColor(R.color.cr_fafbfc));
        picker.setTopLineColor(mView.getAct().getResources().getColor(R.color.cr_fafbfc));
        picker.setTextColor(mView.getAct().getResources().getColor(R.color.cr_000000));
        picker.setSubmitText("确认");
        picker.setCancelText("取消");
        picker.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Request codes 10002 and 10003 match the
        // startActivityForResult calls in selectGallery and cropImg.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //  返回设备相册数据
                case 10002: {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The picked content Uri is turned into a file path, and cropping starts
                        // only when that file exists.
                        String filePath = ImageUtil.uri2filePath(uri, mView.getAct().getBaseContext());
                        File headPic = new File(filePath);
                        if (headPic.exists()) {
                            // A new target Uri is made for the crop output and kept in the field
                            // for case 10003.
                            mPicCropUri = ImageUtil.getTargetImageUri(false);
                            cropImg(Uri.fromFile(headPic), mPicCropUri);
                        }
                    }
                    break;
                }
                //  返回裁图后路径图片数据
                case 10003: {
                    // Any failure while reading or uploading is caught and dropped, which leaves
                    // the avatar unchanged.
                    try {
                        File file = new File(mPicCropUri.getPath());
                        InputStream inputStream = new FileInputStream(file);
                        // The buffer size comes from the file length: a cropped file of 80,000
                        // bytes gets an 80,000-byte array, filled by a single read call.
                        byte[] buffer = new byte[(int) file.length()];
                        inputStream.read(buffer);
                        inputStream.close();
                        // Base64.DEFAULT adds line breaks to the encoded text; the string is
                        // placed in the upload request before it is sent.
                        imgStr = Base64.encodeToString(buffer, Base64.DEFAULT);
                        upLoad.setAvatar_binary(imgStr);
                        uploadImg();
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void selectGallery() {
        // A new request object is made for each pick, so an image from an earlier attempt is not
        // reused.
        upLoad = new UploadReq();
        // The gallery opens only after the storage write permission is granted; a refusal shows an
        // error message instead.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) { // 已经申请通过了权限

                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            mView.getAct().startActivityForResult(intent, 10002);
                        } else { // 没有申请权限，此时需要提示用户应用需要该权限，不然有些功能将无法正常使用
                            mView.showErrorMsg(R.string.alert_reject_permission);
                        }
                    }
                });
    }

    @Override
    public void uploadImg() {
        addSubscribe(mDataManager.uploadImg(upLoad)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView){
                    @Override
                    public void onNext(UserInfoBean bean) {
                        // The server's avatar URL becomes avatarUrl, so a later changeProfile
                        // sends it.
                        avatarUrl = bean.getUser().getAvatar();
                        ImageUtil.showImg(mView.getAct(),mView.getIconView(),bean.getUser().getAvatar());
                       // Save is enabled directly here, without the field checks that setState
                       // performs.
                       mView.getSaveView().setSelected(true);
                       mView.getSaveView().setClickable(true);
                    }
                }));

    }

    @Override
    public void cropImg(Uri uri, Uri cropUri) {
        // Asks a crop activity for a square 1:1 crop scaled to 600x600 and written as JPEG to
        // cropUri instead of being returned in the intent; that is why case 10003 reads the file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");//uri是已经选择的图片Uri
        intent.putExtra("crop", "true");//可裁剪
        //X方向上的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪区的宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        //是否返回数据
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //不启用人脸识别
        intent.putExtra("noFaceDetection", true);
        mView.getAct().startActivityForResult(intent, 10003);
    }
    /**
     * With flag true, save is enabled only if the nickname, name, phone, address, city and
     * district views are all non-empty after trimming. With flag false it is disabled at once.
     * Province is not checked, in line with changeAddress.
     */
    private void setState(boolean flag){
        if(flag){
            if(Tools.isNullOrEmpty(mView.getOptionView().getText().toString().trim())
                    ||Tools.isNullOrEmpty(mView.getNameView().getText().toString().trim())
                    ||Tools.isNullOrEmpty(mView.getPoneAddView().getText().toString().trim())
                    ||Tools.isNullOrEmpty(mView.getAddressView().getText().toString().trim())
                    ||Tools.isNullOrEmpty(mView.getRegionView().getText().toString().trim())
                    ||Tools.isNullOrEmpty(mView.getAreaView().getText().toString().trim())
            ){
                mView.getSaveView().setClickable(false);
                mView.getSaveView().setSelected(false);
            }else{
                mView.getSaveView().setSelected(true);
                mView.getSaveView().setClickable(true);
            }
        }else{
            mView.getSaveView().setSelected(false);
            mView.getSaveView().setClickable(flag);
        }
    }


    @Override
    public void authorizedLogin(int type, AuthorizeReq req, String uinonId) {
        this.req = req;
        this.mType = type;
        // A non-null uinonId is used as an access token to look up the uid first; without one,
        // login goes ahead with req as given.
        if(uinonId!=null){
            getQQUid(uinonId);
        }else{
            authorizedLogin();
        }
    }

    @Override
    public void getQQUid(String accessToken ) {
        // The token is appended to Constants.QQUnionid, followed by "&unionid=1".
        String url = Constants.QQUnionid + accessToken + "&unionid=1";
        addSubscribe(mDataManager.getQQUid(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ResponseBody>(mView) {
                    @Override
                    public void onNext(ResponseBody data) {
                        String result = null;
                        try {
                            // 取响应中最后一个字段引号内的值作为 QQ uid
                            result = data.string();
                            // For a body ending in "unionid":"ABC"}, the last piece after
                            // splitting on ':' is "ABC"}, and the part after its first quote is
                            // ABC.
                            String[] qqs = result.split(":");
                            result = qqs[qqs.length - 1];
                            result = result.split("\"")[1];
                            req.setQq_uid(result);
                            // Login goes on only after the uid was parsed; any exception above
                            // skips it silently.
                            authorizedLogin();
                        } catch (Exception e) {
                        }
                    }
                }));
    }

    @Override
    public void authorizedLogin() {
        // Logs in with the credentials in req, and the resulting user, with its own token, is kept
        // in authorInfo for bind.
        addSubscribe(mDataManager.login(this.req)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean bean ) {
                        authorInfo = bean;
                        bind();

                    }
                }));
    }

    @Override
    public void bind() {
        MergeReq req = new MergeReq();
          // The current token is saved and sent inside the merge request with a "JWT " prefix. The
          // stored token is then switched to the one from authorizedLogin before mergeInfo is
          // called.
          erroToken = mDataManager.getToken();
         req.setToken("JWT "+erroToken);
         mDataManager.setToken(authorInfo.getToken());
         addSubscribe(mDataManager.mergeInfo(req)
                 .compose(RxUtil.rxSchedulerHelper())
                 .compose(RxUtil.handleResult())
                 .subscribeWith(new CommonSubscriber<UserInfoBean>(mView){
                     @Override
                     public void onNext(UserInfoBean bean) {
                        // On success, the token returned by the server becomes the stored token.
                        mDataManager.setToken(bean.getToken());
                        // mType holds the id passed to authorizedLogin; an id outside these three
                        // cases leaves every button unchanged.
                        switch (mType){
                            case R.id.qq:
                                mView.getQQView().setSelected(true);
                                mView.getQQView().setClickable(false);
                                break;
                            case R.id.wechat:
                                mView.getWechaView().setSelected(true);
                                mView.getWechaView().setClickable(false);
                                break;
                            case R.id.weiBo:
                                mView.getWeiboView().setSelected(true);
                                mView.getWeiboView().setClickable(false);
                                break;
                        }
                        mView.getAct().showMsg( "绑定成功");

                     }
                     @Override
                     public void onError(Throwable e) {
                         super.onError(e);
                         // On failure, the token saved before the swap is put back, so the stored
                         // token is what it was before bind.
                         mDataManager.setToken(erroToken);
                     }
                 }));

    }

}
