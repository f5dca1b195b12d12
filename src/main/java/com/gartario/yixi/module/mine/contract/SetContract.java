/*
 * Declares the MVP pair for a profile and account settings screen. The view exposes its activity,
 * an RxPermissions instance, and the widgets for the avatar, name, address fields, region pickers,
 * save button, three social bind icons and phone. The presenter covers image pick, crop and
 * upload, profile and address changes, region selection, phone and account binding, and authorized
 * login.
 */
package com.gartario.yixi.module.mine.contract;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.model.entity.login.AuthorizeReq;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SetContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        RxPermissions getPermissions();

        ImageView getIconView();

        EditText getNameView();

        EditText getPoneAddView();

        EditText getAddressView();

        EditText getOptionView();

        TextView getProvinceView();

        TextView getRegionView();

        TextView getAreaView();

        TextView getSaveView();

        ImageView getQQView();

        ImageView getWechaView();

        ImageView getWeiboView();

        TextView getPhoneView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();

        void getQQUid(String qqUid);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void selectGallery();

        void cropImg(Uri imageUri, Uri cropImageUri);

        void uploadImg();

        void changeProfile();

        void getAddress();

        void showRegion();

        void changeAddress();

        void getBindInfo();

        void bindPhone();

        void bind();

        void authorizedLogin();

        /**
         * Overload of authorizedLogin that takes a bind flag, the request built for authorization
         * and a uid, where the other overload takes no arguments.
         */
        void authorizedLogin(int wechatBindSign, AuthorizeReq authorizeReq, String uid);
    }


}
