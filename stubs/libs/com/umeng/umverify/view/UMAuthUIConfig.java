// Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): the look of the login page.
// Each setting is kept under its name (e.g. "LogBtnText") in values.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In this stub the settings are only stored and nothing reads them back; the real SDK applies them
 * to the login page it draws.
 */
public class UMAuthUIConfig {

    public final Map<String, Object> values;

    private UMAuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder setAppPrivacyOne(String name, String url) {
            values.put("AppPrivacyOne", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            values.put("AppPrivacyTwo", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            values.put("AppPrivacyColor", new int[]{baseColor, linkColor});
            return this;
        }

        public Builder setPrivacyBefore(String v) {
            values.put("PrivacyBefore", v);
            return this;
        }

        public Builder setPrivacyOffsetY(int v) {
            values.put("PrivacyOffsetY", v);
            return this;
        }

        public Builder setSwitchAccHidden(boolean v) {
            values.put("SwitchAccHidden", v);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean v) {
            values.put("LogBtnToastHidden", v);
            return this;
        }

        public Builder setStatusBarColor(int v) {
            values.put("StatusBarColor", v);
            return this;
        }

        public Builder setStatusBarUIFlag(int v) {
            values.put("StatusBarUIFlag", v);
            return this;
        }

        public Builder setStatusBarHidden(boolean v) {
            values.put("StatusBarHidden", v);
            return this;
        }

        public Builder setLightColor(boolean v) {
            values.put("LightColor", v);
            return this;
        }

        public Builder setWebNavTextSize(int v) {
            values.put("WebNavTextSize", v);
            return this;
        }

        public Builder setWebViewStatusBarColor(int v) {
            values.put("WebViewStatusBarColor", v);
            return this;
        }

        public Builder setNavColor(int v) {
            values.put("NavColor", v);
            return this;
        }

        public Builder setWebNavColor(int v) {
            values.put("WebNavColor", v);
            return this;
        }

        public Builder setWebNavTextColor(int v) {
            values.put("WebNavTextColor", v);
            return this;
        }

        public Builder setNavText(String v) {
            values.put("NavText", v);
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable v) {
            values.put("NavReturnImgDrawable", v);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v) {
            values.put("VendorPrivacyPrefix", v);
            return this;
        }

        public Builder setVendorPrivacySuffix(String v) {
            values.put("VendorPrivacySuffix", v);
            return this;
        }

        public Builder setLogoImgDrawable(Drawable v) {
            values.put("LogoImgDrawable", v);
            return this;
        }

        public Builder setLogoHeight(int v) {
            values.put("LogoHeight", v);
            return this;
        }

        public Builder setLogoWidth(int v) {
            values.put("LogoWidth", v);
            return this;
        }

        public Builder setLogoScaleType(ImageView.ScaleType v) {
            values.put("LogoScaleType", v);
            return this;
        }

        public Builder setLogBtnText(String v) {
            values.put("LogBtnText", v);
            return this;
        }

        public Builder setLogBtnTextColor(int v) {
            values.put("LogBtnTextColor", v);
            return this;
        }

        public Builder setLogBtnTextSize(int v) {
            values.put("LogBtnTextSize", v);
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            values.put("LogBtnHeight", v);
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable v) {
            values.put("LogBtnBackgroundDrawable", v);
            return this;
        }

        public Builder setScreenOrientation(int v) {
            values.put("ScreenOrientation", v);
            return this;
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(values);
        }
    }
}
