/*
 * Dialog click handler that lets the activity prepare for deletion, then deletes the activity's
 * current meeting through its DAO, and finally closes the activity and dismisses the dialog.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final MeetingActivity meetingActivity;

    ConfirmDeleteListener(MeetingActivity meetingActivity) {
        this.meetingActivity = meetingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        meetingActivity.prepareDelete();
        meetingActivity.meetingDao.delete(meetingActivity.meeting);
        meetingActivity.finish();
        dialog.dismiss();
    }
}
