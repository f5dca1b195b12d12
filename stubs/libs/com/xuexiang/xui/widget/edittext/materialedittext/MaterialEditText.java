// Stand-in for XUI (not served by any registry): the text field, a plain EditText.
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialEditText extends EditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    /**
     * Attributes go to EditText only, so XUI's own ones, such as the floating label, are ignored
     * here.
     */
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
