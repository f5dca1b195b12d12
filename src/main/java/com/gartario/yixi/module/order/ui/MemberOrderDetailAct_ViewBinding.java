/*
 * Binds MemberOrderDetailAct's layout views into its fields and routes clicks to its onClick
 * handler. The constructor looks up each id under a source view, casts it to the field's type and
 * assigns it. For the three clickable ids it also attaches debouncing listeners that call
 * target.onClick. It keeps the target and those three views so that unbind can null every field
 * and detach the listeners. Each binding can be unbound only once.
 */
package com.gartario.yixi.module.order.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class MemberOrderDetailAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value is what makes a second unbind fail.
     */
    private MemberOrderDetailAct target;

    /**
     * These hold the three clickable views only so unbind can remove the listeners attached in the
     * constructor.
     */
    private View view7f0900a8;
    private View view7f090321;
    private View view7f09032d;

    /**
     * Binds against the activity's decor view, so the activity's content view must already be set
     * or the required lookups will throw.
     */
    public MemberOrderDetailAct_ViewBinding(MemberOrderDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberOrderDetailAct_ViewBinding(final MemberOrderDetailAct target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is not
        // found under source, or when the view found is not of the requested class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
        target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
        target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tvPayContent, "field 'tvPayContent'", TextView.class);
        target.tvWanxiangCourse = Utils.findRequiredViewAsType(source, R.id.tvWanxiangCourse, "field 'tvWanxiangCourse'", TextView.class);
        target.tvWanxiangNote = Utils.findRequiredViewAsType(source, R.id.tvWanxiangNote, "field 'tvWanxiangNote'", TextView.class);
        target.llMemberValid = Utils.findRequiredViewAsType(source, R.id.llMemberValid, "field 'llMemberValid'", LinearLayout.class);
        target.tvWanxiangBegin = Utils.findRequiredViewAsType(source, R.id.tvWanxiangBegin, "field 'tvWanxiangBegin'", TextView.class);
        target.tvWanxiangEnd = Utils.findRequiredViewAsType(source, R.id.tvWanxiangEnd, "field 'tvWanxiangEnd'", TextView.class);
        target.llMemberExpress = Utils.findRequiredViewAsType(source, R.id.llMemberExpress, "field 'llMemberExpress'", LinearLayout.class);
        target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tvConsigneeName, "field 'tvConsigneeName'", TextView.class);
        target.tvConsigneeMobile = Utils.findRequiredViewAsType(source, R.id.tvConsigneeMobile, "field 'tvConsigneeMobile'", TextView.class);
        target.tvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tvConsigneeAddress, "field 'tvConsigneeAddress'", TextView.class);
        target.expreeName = Utils.findRequiredViewAsType(source, R.id.expreeName, "field 'expreeName'", TextView.class);
        target.expreeNum = Utils.findRequiredViewAsType(source, R.id.expreeNum, "field 'expreeNum'", TextView.class);
        target.viewQrCode = Utils.findRequiredViewAsType(source, R.id.viewQrCode, "field 'viewQrCode'", LinearLayout.class);
        target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", LinearLayout.class);
        target.tv_change_mobile = Utils.findRequiredViewAsType(source, R.id.tv_change_mobile, "field 'tv_change_mobile'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        // viewChangeCode is both a field and a click target: it is found once as a plain View,
        // cast for the field, and that same instance receives the listener and is stored in
        // view7f09032d.
        view = Utils.findRequiredView(source, R.id.viewChangeCode, "field 'viewChangeCode' and method 'onClick'");
        target.viewChangeCode = Utils.castView(view, R.id.viewChangeCode, "field 'viewChangeCode'", LinearLayout.class);
        view7f09032d = view;
        // After a click, the debouncing listener ignores further clicks until the main thread runs
        // the re-enable it posted. The flag is shared by all such listeners, so a quick double tap
        // cannot copy twice or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_change_code = Utils.findRequiredViewAsType(source, R.id.tv_change_code, "field 'tv_change_code'", TextView.class);
        target.llExpress = Utils.findRequiredViewAsType(source, R.id.llExpress, "field 'llExpress'", LinearLayout.class);
        // viewBack and click_pay_content are click targets with no matching field, so only their
        // listener and the stored view are kept.
        view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
        view7f090321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_pay_content, "method 'onClick'");
        view7f0900a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Reverses the constructor: it clears every bound field on the activity, then detaches and
     * forgets the three clickable views.
     */
    @Override
    public void unbind() {
        MemberOrderDetailAct target = this.target;
        // A second unbind on the same binding throws here, because the first call has already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.orderName = null;
        target.orderNum = null;
        target.tvBuyPrice = null;
        target.tvOrderDate = null;
        target.tvPayContent = null;
        target.tvWanxiangCourse = null;
        target.tvWanxiangNote = null;
        target.llMemberValid = null;
        target.tvWanxiangBegin = null;
        target.tvWanxiangEnd = null;
        target.llMemberExpress = null;
        target.tvConsigneeName = null;
        target.tvConsigneeMobile = null;
        target.tvConsigneeAddress = null;
        target.expreeName = null;
        target.expreeNum = null;
        target.viewQrCode = null;
        target.ll_change = null;
        target.tv_change_mobile = null;
        target.tvTips = null;
        target.viewChangeCode = null;
        target.tv_change_code = null;
        target.llExpress = null;

        // Removing the listeners stops the views from holding callbacks that reach into the
        // activity once the binding is gone.
        view7f09032d.setOnClickListener(null);
        view7f09032d = null;
        view7f090321.setOnClickListener(null);
        view7f090321 = null;
        view7f0900a8.setOnClickListener(null);
        view7f0900a8 = null;
    }
}
