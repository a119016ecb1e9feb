/*
 * Connects MessageDetailActivity's annotated fields and its onClick handler to the views in its
 * layout. The one-argument constructor binds against the activity's decor view, and unbind
 * reverses every assignment and listener. Unbinding is allowed once only.
 */
package com.calrevo.gdgps.fun.home.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevo.gdgps.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    private MessageDetailActivity target;

    private View iconRemoveView;
    private View btnBackView;

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        // The decor view is the root of the whole window, so lookups cover the full activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
        // Each required lookup throws with the given description if the id is missing from the
        // layout, failing at bind time instead of on later use.
        view = Utils.findRequiredView(source, R.id.iconRemove, "field 'iconRemove' and method 'onClick'");
        target.iconRemove = Utils.castView(view, R.id.iconRemove, "field 'iconRemove'", ImageView.class);
        // The view is kept so unbind can remove its click listener.
        iconRemoveView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap cannot open two
        // delete dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.msgDetail = Utils.findRequiredViewAsType(source, R.id.msgDetail, "field 'msgDetail'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // btnBack has no field in the activity; it is looked up only to route its clicks to
        // onClick.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailActivity target = this.target;
        // Clearing target to null marks the binding as used, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_content = null;
        target.iconRemove = null;
        target.msgDetail = null;
        target.desc = null;
        target.imgStatus = null;
        target.time = null;

        // Removing the listeners drops the anonymous classes' reference to the activity held by
        // views that may outlive it.
        iconRemoveView.setOnClickListener(null);
        iconRemoveView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
