/*
 * Handles the result of a contact-permission request made by AddContactClickListener. On grant it
 * reads that listener's menu item; on denial it shows a message.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.PermissionAction;

final class ContactPermissionCallback implements PermissionAction {

    final AddContactClickListener owner;
    final View view;

    ContactPermissionCallback(AddContactClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onGranted() {
        // Acts only when the item has no module data and an access rule exists; otherwise a grant
        // changes nothing.
        if (owner.menuItem.moduleData == null && owner.menuItem.accessRule != null) {
            owner.menuItem.accessRule.onMenuAction("39");
        }
    }

    /**
     * The cast needs the view's context to be a BaseActivity.
     */
    @Override
    public final void onDenied() {
        ((BaseActivity) view.getContext()).showMessage(view.getContext().getString(R.string.contact_permission_required));
    }

    @Override
    public final int getType() {
        return 2;
    }
}
