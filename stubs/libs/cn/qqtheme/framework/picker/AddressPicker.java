// Stand-in for AndroidPicker (not served by any registry): a bottom dialog with linked province/city/county wheels (NumberPickers) and cancel/submit buttons.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity mActivity;
    private final List<Province> mProvinces;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private final TextView mCancel;
    private final TextView mSubmit;
    private final View mTopLine;
    private final LinearLayout mWheelRow;
    private final Dialog mDialog;
    private OnAddressPickListener mListener;
    private String mSelProvince, mSelCity, mSelCounty;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        mActivity = activity;
        mProvinces = provinces == null ? new ArrayList<Province>() : provinces;
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        mCancel = newText("取消");
        mSubmit = newText("确定");
        bar.addView(mCancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(mSubmit);
        root.addView(bar);
        mTopLine = new View(activity);
        mTopLine.setBackgroundColor(0xFFDDDDDD);
        root.addView(mTopLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        LinearLayout wheels = mWheelRow = new LinearLayout(activity);
        for (int i = 0; i < 3; i++) {
            mWheels[i] = new NumberPicker(activity);
            mWheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            mWheels[i].setWrapSelectorWheel(false);
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        mWheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(0, 0);
            }
        });
        mWheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(0);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null && !mProvinces.isEmpty()) {
                    Province province = mProvinces.get(mWheels[0].getValue());
                    City city = pick(province.getCities(), mWheels[1]);
                    County county = city == null ? null : pick(city.getCounties(), mWheels[2]);
                    mListener.onAddressPicked(province, city, county);
                }
            }
        });

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView newText(String text) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xFF299EE3);
        return view;
    }

    private static <T> T pick(List<T> list, NumberPicker wheel) {
        return list == null || list.isEmpty() ? null : list.get(Math.min(wheel.getValue(), list.size() - 1));
    }

    /** Opens on these names; a name not found keeps the first entry. */
    public void setSelectedItem(String province, String city, String county) {
        mSelProvince = province;
        mSelCity = city;
        mSelCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
    }

    /** Colour of the lines between the wheels. */
    public void setDividerColor(int color) {
        // In this stub the colour goes to vertical lines between the three wheels. AndroidPicker
        // instead uses it for the lines above and below the selected row of each wheel.
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        line.setSize(Math.max(1, (int) mActivity.getResources().getDisplayMetrics().density), 1);
        mWheelRow.setDividerDrawable(line);
        mWheelRow.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void setTopLineColor(int color) {
        mTopLine.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        // NumberPicker has setTextColor only from API 29, so below that this stub leaves the
        // colour unchanged. AndroidPicker's own wheel views take the colour on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            for (NumberPicker wheel : mWheels) {
                wheel.setTextColor(color);
            }
        }
    }

    public void setSubmitText(CharSequence text) {
        mSubmit.setText(text);
    }

    public void setCancelText(CharSequence text) {
        mCancel.setText(text);
    }

    public void show() {
        fill(mWheels[0], mProvinces, indexOf(mProvinces, mSelProvince));
        if (!mProvinces.isEmpty()) {
            fillCities(indexOf(mProvinces.get(mWheels[0].getValue()).getCities(), mSelCity), -1);
        }
        mDialog.show();
    }

    private void fillCities(int cityIndex, int countyIndex) {
        List<City> cities = mProvinces.get(mWheels[0].getValue()).getCities();
        fill(mWheels[1], cities, cityIndex);
        City city = pick(cities, mWheels[1]);
        fillCounties(countyIndex >= 0 || city == null ? countyIndex : indexOf(city.getCounties(), mSelCounty));
    }

    private void fillCounties(int countyIndex) {
        City city = pick(mProvinces.get(mWheels[0].getValue()).getCities(), mWheels[1]);
        fill(mWheels[2], city == null ? null : city.getCounties(), countyIndex);
    }

    private static int indexOf(List<? extends Area> list, String name) {
        if (list != null && name != null) {
            for (int i = 0; i < list.size(); i++) {
                String areaName = list.get(i).getAreaName();
                if (areaName != null && (areaName.equals(name) || areaName.startsWith(name) && !name.isEmpty())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private static void fill(NumberPicker wheel, List<? extends Area> list, int selected) {
        if (list == null || list.isEmpty()) {
            wheel.setVisibility(View.INVISIBLE);
            return;
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getAreaName();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(selected, names.length - 1)));
        wheel.setVisibility(View.VISIBLE);
    }
}
