/*
 * Binds the activity's footer layout and its radio group from the given view, after the base class
 * has bound its own views. unbind clears these two fields before the base bindings, and a second
 * unbind throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class MyScheduleSearchActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private MyScheduleSearchActivity target;

    public MyScheduleSearchActivity_ViewBinding(MyScheduleSearchActivity target, View view) {
        super(target, view);
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or has another type, so the
        // layout must contain both IDs.
        target.filterFooter = Utils.findRequiredViewAsType(view, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
        target.filterRadioGroup = Utils.findRequiredViewAsType(view, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        MyScheduleSearchActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast.
        this.target = null;
        target.filterFooter = null;
        target.filterRadioGroup = null;
        super.unbind();
    }
}
