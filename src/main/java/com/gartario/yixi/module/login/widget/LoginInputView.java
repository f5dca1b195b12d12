package com.gartario.yixi.module.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.utils.SystemUtil;

/**
 * 登录输入框
 */
public class LoginInputView extends FrameLayout {

    /**
     * Label whose text, color and clickability callers change at run time; actionText from the
     * attributes sets its initial text.
     */
    private TextView code;
    //输入控件
    private EditText input;
    /**
     * Image shown only when show_cancel is set; canLogin and disLogin toggle its selected and
     * clickable state.
     */
    private ImageView login;
    /**
     * Row that holds the city label; tapping it reaches the listener given to
     * setOnCityClickListener.
     */
    private LinearLayout city;
    private TextView tv_select_city;

    public LoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //1.初始化布局
        View mView = initUI(context);

        // Attributes are read by position in the LoginInputView styleable array (indices 0 to 8),
        // so the declared attribute order must match these indices.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoginInputView);
        boolean show_cancel = array.getBoolean(3, false);
        boolean show_city = array.getBoolean(2, false);
        String city_text = array.getString(8);
        String inputHint = array.getString(5);
        // 0 keeps the layout's own input type; 1 switches to phone input and 2 to number input.
        int inputType = array.getInteger(6, 0);
        String inputGravity = array.getString(4);
        int inputMaxNum = array.getInteger(7, 0);
        String imeAction = array.getString(0);
        String actionText = array.getString(1);
        //2.查找布局中的控件
        code = (TextView) mView.findViewById(R.id.code);
        input = (EditText) mView.findViewById(R.id.input);
        login = (ImageView) mView.findViewById(R.id.login);
        city = (LinearLayout) mView.findViewById(R.id.ll_select_city);
        tv_select_city = (TextView) mView.findViewById(R.id.tv_select_city);

        // Showing the cancel image also replaces the label's layout params with wrap-content,
        // vertical centering and a 6dp right margin, which drops any margins the layout gave it.
        if (show_cancel) {
            login.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(0, 0, SystemUtil.dp2px(6.0F), 0);
            code.setLayoutParams(params);
        } else {
            login.setVisibility(View.GONE);
        }

        if (show_city) {
            city.setVisibility(View.VISIBLE);
            // An empty or missing city_text keeps the label text from the layout.
            if (!TextUtils.isEmpty(city_text)) {
                tv_select_city.setText(city_text);
            }
        } else {
            city.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(actionText)) {
            code.setText(actionText);
        }

        input.setHint(inputHint);
        if (1 == inputType) {
            input.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (2 == inputType) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // 0 means no limit; for example 11 allows at most 11 characters. setFilters replaces any
        // filters already on the field.
        if (inputMaxNum != 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxNum)});
        }

        // The field is always single-line with an end ellipsis, whatever the attributes say.
        input.setMaxLines(1);
        input.setEllipsize(TextUtils.TruncateAt.END);
        input.setSingleLine(true);

        // Only the exact strings CENTER_HORIZONTAL and CENTER are recognised; any other value
        // keeps the layout's gravity.
        if ("CENTER_HORIZONTAL".equals(inputGravity)) {
            input.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if ("CENTER".equals(inputGravity)) {
            input.setGravity(Gravity.CENTER);
        }

        // Only actionNext and actionDone are recognised; anything else leaves the IME options
        // unchanged.
        if ("actionNext".equals(imeAction)) {
            input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else if ("actionDone".equals(imeAction)) {
            input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 初始化布局
     *
     * @param context 上下文环境
     * @return 载入的布局
     */
    private View initUI(Context context) {
        // attachToRoot is true, so the returned view is this FrameLayout, and the findViewById
        // calls search the inflated children.
        return LayoutInflater.from(context).inflate(R.layout.view_login_input, this, true);
    }

    public String getInputValue() {
        return input.getText().toString();
    }

    public void setInputText(String text) {
        input.setText(text);
    }

    public void setCodeText(int resId) {
        code.setText(resId);
    }

    public void setCityText(String cityText) {
        // Stored with a leading plus, for example 86 becomes +86; getCityText strips it again.
        tv_select_city.setText("+" + cityText);
    }

    public String getCityText() {
        // replace removes every plus character, not only the first, so +86 reads back as 86.
        return tv_select_city.getText().toString().replace("+", "");
    }

    public void setCodeText(String text) {
        code.setText(text);
    }

    public void setCodeColor(int color) {
        code.setTextColor(color);
    }

    public void setCodeClickable(boolean clickable) {
        code.setClickable(clickable);
    }

    /**
     * 设置 code 控件点击监听器
     *
     * @param codeOnClickListener 点击监听
     */
    public void setOnCodeClickListener(OnClickListener codeOnClickListener) {
        code.setOnClickListener(codeOnClickListener);
    }

    public void setOnLoginClickListener(OnClickListener OnClickListener) {
        login.setOnClickListener(OnClickListener);
    }

    /**
     * 设置选择城市监听器
     *
     * @param onCityClickListener 点击监听
     */
    public void setOnCityClickListener(OnClickListener onCityClickListener) {
        city.setOnClickListener(onCityClickListener);
    }

    public void showCityView() {
        this.city.setVisibility(View.VISIBLE);
    }

    public void hideCityView() {
        this.city.setVisibility(View.GONE);
    }

    public void showCancelView() {
        this.login.setVisibility(View.VISIBLE);
    }

    public void hideCancelView() {
        this.login.setVisibility(View.GONE);
    }

    public void addInputTextChangedListener(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public EditText getInput() {
        return input;
    }

    /**
     * Same effect as setCodeText(int); both set the label from a string resource.
     */
    public void setActionText(int resId) {
        code.setText(resId);
    }

    public String getCodeText() {
        return code.getText().toString();
    }

    /**
     * Gives the label the cr_ce0900 color and marks the image selected and clickable; disLogin
     * reverses all three.
     */
    public void canLogin() {
        code.setTextColor(getResources().getColor(R.color.cr_ce0900));
        login.setSelected(true);
        login.setClickable(true);
    }

    public void disLogin() {
        code.setTextColor(getResources().getColor(R.color.cr_bdbdbd));
        login.setSelected(false);
        login.setClickable(false);
    }


}
