/*
 * Binds JanusLoadActivity's five view fields by id from the source view. Utils fails when a view
 * is absent or, for the typed lookups, of the wrong class. unbind nulls the same fields and clears
 * the target, so it can run only once.
 */
package com.velnevio.mydefaultpname.janus;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.accesscba.R;

/**
 * The view binding for JanusLoadActivity.
 */
public class JanusLoadActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor. Once unbind nulls it, the bindings count as cleared.
     */
    private JanusLoadActivity target;

    public JanusLoadActivity_ViewBinding(JanusLoadActivity target, View source) {
        this.target = target;
        // rootView is a plain View, so it needs no type check, unlike the other four fields.
        target.rootView = Utils.findRequiredView(source, R.id.root_layout, "field 'rootView'");
        target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
        target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
        target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        JanusLoadActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.secondaryMenuIconLayout = null;
        target.secondaryMenuBackground = null;
        target.secondaryMenuLayout = null;
        target.toolbar = null;
    }
}
