/*
 * Connects the date-filter activity to its layout: the constructor finds the footer container and
 * its radio group in the given view and stores them in the activity's fields, and unbind clears
 * them again. unbind may be called only once.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class SessionBrowseByDateWithFilterActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private SessionBrowseByDateWithFilterActivity target;

    public SessionBrowseByDateWithFilterActivity_ViewBinding(SessionBrowseByDateWithFilterActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the view is missing or has the wrong type, so the
        // layout must contain both IDs.
        target.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
        target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        SessionBrowseByDateWithFilterActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterFooter = null;
        target.filterRadioGroup = null;

        // The parent's bindings are released only after this class has cleared its own fields.
        super.unbind();
    }
}
