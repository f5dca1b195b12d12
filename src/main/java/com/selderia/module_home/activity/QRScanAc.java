/*
 * Takes a ticket code typed in by hand and starts the lookup. onCreate matches the status bar
 * style to dark or light mode, makes the toolbar back arrow finish the screen, and fills in the
 * title and hint. The check button is the only way forward. A tap reads and trims the entered
 * text. A blank value gets a toast, and any other value goes to RouterUtil.launchQrCodeCheck.
 * Nothing is fetched or kept on this screen.
 */
package com.selderia.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 活动核销：输入票码（入场二维码下方的数字）后查询订单
 */
public class QRScanAc extends BaseAc {
    private static final String TAG = "yixiAndroid:QRScanAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    EditText etCode;
    TextView tvTip;
    RoundButton btnCheck;

    @Override
    public void initXMLVriables() {
        // onCreate uses these view fields right after super.onCreate, so they must be bound by
        // then; findViewById returns null for an id missing from the layout, which would fail
        // there.
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        etCode = findViewById(R.id.etCode);
        tvTip = findViewById(R.id.tvTip);
        btnCheck = findViewById(R.id.btnCheck);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("票码核销");
        tvTip.setText("请输入观众入场码下方的票码");

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as blank: "  123 " is sent as
                // "123", while "   " stops at the toast.
                String code = etCode.getText().toString().trim();
                if (StringUtils.isSpace(code)) {
                    YixiToastUtils.toast(QRScanAc.this, "请输入票码", Toast.LENGTH_SHORT, true);
                    return;
                }
                RouterUtil.launchQrCodeCheck(code);
            }
        });
    }
}
