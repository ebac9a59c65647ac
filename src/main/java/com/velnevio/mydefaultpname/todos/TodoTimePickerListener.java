/*
 * Stores a time chosen in the picker on the detail screen's start calendar and shows it in the
 * due-time field in 12-hour form.
 */
package com.velnevio.mydefaultpname.todos;

import java.util.Calendar;

final class TodoTimePickerListener implements com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {
  final TodoDetailActivity activity;
  TodoTimePickerListener(TodoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
    activity.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    activity.startCalendar.set(Calendar.MINUTE, minute);
    activity.startCalendar.set(Calendar.SECOND, second);
    // The AM/PM suffix is taken before the hour is converted: hour 0 shows as 12 AM, 12 as 12 PM,
    // and 13:05 as "1:05 PM".
    final String amPm = hourOfDay < 12 ? "AM" : "PM";
    hourOfDay = hourOfDay == 0 || hourOfDay == 12 ? 12 : hourOfDay % 12;
    activity.dueTime.setText(String.format("%d:%02d %s", hourOfDay, minute, amPm));
  }
}
