/*
 * Connects MineFragment to its inflated layout using ButterKnife. The constructor looks up each
 * view by resource id and stores it in the matching fragment field. It also attaches debouncing
 * click listeners, all of which forward to the fragment's single onClick. The 16 clickable views
 * are also kept in this object's own fields so that unbind can later detach their listeners.
 * Create it once per inflated view and call unbind exactly once. A second unbind throws, because
 * the cleared target doubles as the "already unbound" flag.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.dalreno.tule.R;

public class MineFragment_ViewBinding implements Unbinder {

    /**
     * Fragment receiving the bindings. It is non-null from construction until unbind, which nulls
     * it and treats a null value as proof the bindings were already cleared.
     */
    private MineFragment target;

    /**
     * Kept only so unbind can remove each click listener. These are the views whose clicks are
     * routed to target.onClick, whether or not the fragment also holds them as fields.
     */
    private View goInviteView;
    private View goCreateView;
    private View goMatchView;
    private View nameCtView;
    private View settingsView;
    private View messagesView;
    private View customizeView;
    private View integralView;
    private View viewAllView;
    private View orderWaitingView;
    private View payWaitingView;
    private View deliverWaitingView;
    private View receiptWaitingView;
    private View orderFinishedView;
    private View goBindView;
    private View goFormView;

    /**
     * Must run on the UI thread with a source view that contains every id below. Any required
     * lookup that fails throws at once, so a layout missing one id fails the whole binding rather
     * than leaving a field null.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredView returns a plain View with no cast. The quoted text is only used to name
        // the field in the exception thrown when the id is absent.
        target.statusBarV = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusBarV'");
        // findRequiredViewAsType both finds and casts. It throws if the view exists but is not the
        // requested class, so changing a widget type in the layout requires changing the class
        // argument here.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ShapedImageView.class);
        target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
        target.messageMineHintTv = Utils.findRequiredViewAsType(source, R.id.message_mine_hintTv, "field 'messageMineHintTv'", SingleLineZoomTextView.class);
        target.waitingOrHintTv = Utils.findRequiredViewAsType(source, R.id.waiting_order_mine_hintTv, "field 'waitingOrHintTv'", TextView.class);
        target.waitingPayHintTv = Utils.findRequiredViewAsType(source, R.id.waiting_pay_mine_hintTv, "field 'waitingPayHintTv'", TextView.class);
        target.waitingDeliverHintTv = Utils.findRequiredViewAsType(source, R.id.waiting_deliver_mine_hintTv, "field 'waitingDeliverHintTv'", TextView.class);
        target.waitingReceiptHintTv = Utils.findRequiredViewAsType(source, R.id.waiting_receipt_mine_hintTv, "field 'waitingReceiptHintTv'", TextView.class);
        target.orderFinishedHintTv = Utils.findRequiredViewAsType(source, R.id.order_finished_mine_hintTv, "field 'orderFinishedHintTv'", TextView.class);
        target.bindCt = Utils.findRequiredViewAsType(source, R.id.bind_ct, "field 'bindCt'", ConstraintLayout.class);
        target.bindTv = Utils.findRequiredViewAsType(source, R.id.bind_tv, "field 'bindTv'", TextView.class);
        target.fromCt = Utils.findRequiredViewAsType(source, R.id.form_ct, "field 'fromCt'", ConstraintLayout.class);
        target.formTv = Utils.findRequiredViewAsType(source, R.id.form_tv, "field 'formTv'", TextView.class);
        target.shareCt = Utils.findRequiredViewAsType(source, R.id.share_ct, "field 'shareCt'", ConstraintLayout.class);
        target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
        target.sharePbTv = Utils.findRequiredViewAsType(source, R.id.share_pb_tv, "field 'sharePbTv'", TextView.class);
        // Reused for views that are both a fragment field and a click target. Each one is found
        // once, cast for the field, then remembered for listener removal.
        View view;
        // The description names both the field and the method, so a missing id reports everything
        // that depended on it.
        view = Utils.findRequiredView(source, R.id.go_invite_tv, "field 'goInviteTv' and method 'onClick'");
        // castView type-checks the already found view instead of searching the hierarchy a second
        // time.
        target.goInviteTv = Utils.castView(view, R.id.go_invite_tv, "field 'goInviteTv'", TextView.class);
        goInviteView = view;
        // The debouncing listener drops further clicks until its posted re-enable runs. This keeps
        // a double tap from calling onClick twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onClick with the clicked view. The fragment must
                // therefore tell the 16 sources apart by the view's id.
                target.onClick(v);
            }
        });
        target.createCt = Utils.findRequiredViewAsType(source, R.id.create_ct, "field 'createCt'", ConstraintLayout.class);
        target.createIv = Utils.findRequiredViewAsType(source, R.id.create_iv, "field 'createIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.go_create_tv, "field 'goCreateTv' and method 'onClick'");
        target.goCreateTv = Utils.castView(view, R.id.go_create_tv, "field 'goCreateTv'", TextView.class);
        goCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.matchIv = Utils.findRequiredViewAsType(source, R.id.match_iv, "field 'matchIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.go_match_tv, "field 'goMatchTv' and method 'onClick'");
        target.goMatchTv = Utils.castView(view, R.id.go_match_tv, "field 'goMatchTv'", TextView.class);
        goMatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.createPb = Utils.findRequiredViewAsType(source, R.id.create_pb, "field 'createPb'", ProgressBar.class);
        target.createPbTv = Utils.findRequiredViewAsType(source, R.id.create_pb_tv, "field 'createPbTv'", TextView.class);
        target.matchCt = Utils.findRequiredViewAsType(source, R.id.match_ct, "field 'matchCt'", ConstraintLayout.class);
        target.matchPb = Utils.findRequiredViewAsType(source, R.id.match_pb, "field 'matchPb'", ProgressBar.class);
        target.matchPbTv = Utils.findRequiredViewAsType(source, R.id.match_pb_tv, "field 'matchPbTv'", TextView.class);
        target.createContentTv = Utils.findRequiredViewAsType(source, R.id.create_content_tv, "field 'createContentTv'", TextView.class);
        target.matchContentTv = Utils.findRequiredViewAsType(source, R.id.match_content_tv, "field 'matchContentTv'", TextView.class);
        target.shareContentTv = Utils.findRequiredViewAsType(source, R.id.share_content_tv, "field 'shareContentTv'", TextView.class);
        // holderV, like statusBarV, is bound as a plain View because no type-specific API is
        // needed.
        target.holderV = Utils.findRequiredView(source, R.id.holder_v, "field 'holderV'");
        target.noMoreLl = Utils.findRequiredViewAsType(source, R.id.no_more_ll, "field 'noMoreLl'", LinearLayout.class);
        // Holds views that only have a click listener and no fragment field. Their descriptions
        // therefore mention only the method.
        View view1;
        view1 = Utils.findRequiredView(source, R.id.name_ct, "method 'onClick'");
        nameCtView = view1;
        // Same forwarding pattern as above. Each click target gets its own listener instance, but
        // all of them call the same target.onClick.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.settings_iv, "method 'onClick'");
        settingsView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.messages_iv, "method 'onClick'");
        messagesView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.customize_ct, "method 'onClick'");
        customizeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.integral_ct, "method 'onClick'");
        integralView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.view_all_tv, "method 'onClick'");
        viewAllView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.order_waiting_tv, "method 'onClick'");
        orderWaitingView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.pay_waiting_tv, "method 'onClick'");
        payWaitingView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.deliver_waiting_tv, "method 'onClick'");
        deliverWaitingView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.receipt_waiting_tv, "method 'onClick'");
        receiptWaitingView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.order_finished_tv, "method 'onClick'");
        orderFinishedView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.go_bind_tv, "method 'onClick'");
        goBindView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last click binding. Any new click target added here also needs a field above
        // and a matching removal in unbind, or its listener will keep the fragment reachable.
        view1 = Utils.findRequiredView(source, R.id.go_form_tv, "method 'onClick'");
        goFormView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled first while the fragment's fields are still
        // reachable for clearing.
        MineFragment target = this.target;
        // A second call, or a call after a failed clear, ends here. The null target is the only
        // record of an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the destroyed view
        // hierarchy. Any fragment code that runs after unbind will then see null widgets and must
        // check for them.
        target.statusBarV = null;
        target.nameTv = null;
        target.sexIv = null;
        target.headIv = null;
        target.integralTv = null;
        target.messageMineHintTv = null;
        target.waitingOrHintTv = null;
        target.waitingPayHintTv = null;
        target.waitingDeliverHintTv = null;
        target.waitingReceiptHintTv = null;
        target.orderFinishedHintTv = null;
        target.bindCt = null;
        target.bindTv = null;
        target.fromCt = null;
        target.formTv = null;
        target.shareCt = null;
        target.shareIv = null;
        target.sharePbTv = null;
        target.goInviteTv = null;
        target.createCt = null;
        target.createIv = null;
        target.goCreateTv = null;
        target.matchIv = null;
        target.goMatchTv = null;
        target.createPb = null;
        target.createPbTv = null;
        target.matchCt = null;
        target.matchPb = null;
        target.matchPbTv = null;
        target.createContentTv = null;
        target.matchContentTv = null;
        target.shareContentTv = null;
        target.holderV = null;
        target.noMoreLl = null;

        // The anonymous listeners capture target. Removing them breaks the reference from each
        // view back to the fragment. Nulling the local fields then drops this object's hold on the
        // views.
        goInviteView.setOnClickListener(null);
        goInviteView = null;
        goCreateView.setOnClickListener(null);
        goCreateView = null;
        goMatchView.setOnClickListener(null);
        goMatchView = null;
        nameCtView.setOnClickListener(null);
        nameCtView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        messagesView.setOnClickListener(null);
        messagesView = null;
        customizeView.setOnClickListener(null);
        customizeView = null;
        integralView.setOnClickListener(null);
        integralView = null;
        viewAllView.setOnClickListener(null);
        viewAllView = null;
        orderWaitingView.setOnClickListener(null);
        orderWaitingView = null;
        payWaitingView.setOnClickListener(null);
        payWaitingView = null;
        deliverWaitingView.setOnClickListener(null);
        deliverWaitingView = null;
        receiptWaitingView.setOnClickListener(null);
        receiptWaitingView = null;
        orderFinishedView.setOnClickListener(null);
        orderFinishedView = null;
        goBindView.setOnClickListener(null);
        goBindView = null;
        goFormView.setOnClickListener(null);
        goFormView = null;
    }
}
