/*
 * Menu action for EducationItem's course search entry, added only when showCourses() is true;
 * performing it calls Navigator.openMenuWithOptions with option 10 and a null argument.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class CourseSearchAction implements NavigationAction {
    final EducationItem owner;

    CourseSearchAction(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        Navigator.openMenuWithOptions(activity, 10, null);
    }
}
