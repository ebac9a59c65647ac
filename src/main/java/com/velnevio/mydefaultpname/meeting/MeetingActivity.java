/*
 * Builds a form in code for one meeting, loads or creates the meeting in onCreate, and writes it
 * back on save. The meeting and the editing flag, both set once in onCreate, drive every later
 * step: they fill the fields, choose insert or update, and decide whether Delete appears. Date and
 * time fields are filled only by pickers, whose callbacks write text in fixed formats. Save checks
 * the required fields, copies all fields into the meeting, stores it, queues its sync and closes
 * the screen; delete goes through a Yes/No dialog.
 */
package com.velnevio.mydefaultpname.meeting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Adds, edits or deletes one of the user's own meetings. A save or a delete is stored locally and
 * queued for the schedule push (MeetingSchedulePusher): a saved meeting goes out as scheduled, a
 * deleted one as no longer scheduled. Opened with a meeting id to edit it, or with none to add one.
 */
public class MeetingActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

	/**
	 * Carries the meeting id as a string; a null or empty value opens the screen in add mode.
	 */
	private static final String EXTRA_MEETING_ID = "meetingIdExtra";

	MeetingDataManager meetingDao;
	/**
	 * The meeting being edited, or a new unsaved one; after onCreate it is never null.
	 */
	MeetingData meeting;
	/**
	 * True only when the id found a stored row.
	 */
	private boolean editing = false;

	private EditText title;
	private EditText date;
	private EditText startTime;
	private EditText endTime;
	private EditText location;
	private EditText notes;

	/**
	 * Pass null to add a meeting; a non-empty id must be numeric, since onCreate parses it with
	 * Integer.parseInt.
	 */
	public static void start(Context context, String meetingId) {
		Intent intent = new Intent(context, MeetingActivity.class);
		intent.putExtra(EXTRA_MEETING_ID, meetingId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		meetingDao = new MeetingDataManager(getApplicationContext());
		String meetingId = getIntent().getStringExtra(EXTRA_MEETING_ID);
		if (TextChecks.isNotEmptyText(meetingId)) {
			meeting = meetingDao.findById(Integer.parseInt(meetingId));
		}
		// When findById yields null for the id, the screen falls back to adding a new meeting.
		editing = meeting != null;
		if (!editing) {
			meeting = new MeetingData();
			// A new meeting belongs to the signed-in account's event and client.
			meeting.setAppEventID(getAccountDetails().getAppEventID());
			meeting.setAppClientID(getAccountDetails().getAppClientID());
		}

		// 16 dp converted to pixels, so the form's margin has the same physical size on any screen
		// density.
		final int padding = DeviceUtils.dpToPx(16.0F);
		ScrollView scrollView = new ScrollView(this);
		LinearLayout holder = new LinearLayout(this);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setPadding(padding, padding, padding, padding);
		scrollView.addView(holder);
		setContentView(scrollView);

		// Fields are added top to bottom in this order and start with the meeting's current
		// values.
		title = addField(holder, "Title", meeting.getTitle());
		date = addField(holder, "Date", meeting.getDate());
		startTime = addField(holder, "Start Time", meeting.getStartTime());
		endTime = addField(holder, "End Time", meeting.getEndTime());
		location = addField(holder, "Location", meeting.getLocation());
		notes = addField(holder, "Notes", meeting.getNotes());
		notes.setSingleLine(false);
		notes.setMinLines(3);

		// Date and times are picked, not typed, so they keep the forms MeetingData parses.
		date.setFocusable(false);
		date.setOnClickListener(new DateClickListener());
		startTime.setFocusable(false);
		startTime.setOnClickListener(new TimeClickListener(startTime));
		endTime.setFocusable(false);
		endTime.setOnClickListener(new TimeClickListener(endTime));

		addButton(holder, "Save", new SaveClickListener());
		addButton(holder, "Cancel", new CancelClickListener());
		// Only a stored meeting can be deleted, so a new one gets no Delete button.
		if (editing) {
			addButton(holder, "Delete", new DeleteClickListener());
		}
	}

	/**
	 * Each field is a one-line text input whose hint serves as its label.
	 */
	private EditText addField(LinearLayout holder, String hint, String value) {
		EditText field = new EditText(this);
		field.setHint(hint);
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		field.setText(value);
		holder.addView(field);
		return field;
	}

	private void addButton(LinearLayout holder, String text, View.OnClickListener listener) {
		final int padding = DeviceUtils.dpToPx(12.0F);
		TextView button = new TextView(this);
		button.setText(text);
		button.setPadding(padding, padding, padding, padding);
		button.setOnClickListener(listener);
		holder.addView(button);
	}

	/**
	 * Queues the meeting's removal from the server schedule; runs before the row is deleted.
	 */
	void prepareDelete() {
		// The last argument is true here and false in save, so the queued entry marks the meeting
		// as removed rather than scheduled.
		meeting.createSyncable(getApplicationContext(), new SyncDataDao(getApplicationContext(), getConference()),
				getConference(), true);
	}

	private void save() {
		// Every required field is checked before returning, so all empty ones turn red at once;
		// location and notes may be empty.
		boolean fail = false;
		if (!TextChecks.isNotEmptyText(title.getText().toString())) {
			title.setHintTextColor(getResources().getColor(R.color.red));
			fail = true;
		}
		if (!TextChecks.isNotEmptyText(date.getText().toString())) {
			date.setHintTextColor(getResources().getColor(R.color.red));
			fail = true;
		}
		if (!TextChecks.isNotEmptyText(startTime.getText().toString())) {
			startTime.setHintTextColor(getResources().getColor(R.color.red));
			fail = true;
		}
		if (!TextChecks.isNotEmptyText(endTime.getText().toString())) {
			endTime.setHintTextColor(getResources().getColor(R.color.red));
			fail = true;
		}
		if (fail) {
			showMessage(getString(R.string.invalid_meeting_entry));
			return;
		}

		// Values are copied only after validation, so a failed save leaves the meeting untouched.
		meeting.setTitle(title.getText().toString());
		meeting.setDate(date.getText().toString());
		meeting.setStartTime(startTime.getText().toString());
		meeting.setEndTime(endTime.getText().toString());
		meeting.setLocation(location.getText().toString());
		meeting.setNotes(notes.getText().toString());
		// The config's uto value is parsed as an integer offset; a non-numeric value throws here,
		// before anything is stored.
		meeting.setCalculatedStartUnix(Calendar.getInstance(),
				new UtcOffsetConverter(Integer.parseInt(getConfig().getUto())));

		if (editing) {
			meetingDao.update(meeting);
		} else {
			// Only a new meeting gets a random guid; an edited one keeps the guid it was stored
			// with.
			meeting.setGuid(UUID.randomUUID().toString());
			meetingDao.insert(meeting);
		}
		// Queued after the local write, for both added and edited meetings.
		meeting.createSyncable(getApplicationContext(), new SyncDataDao(getApplicationContext(), getConference()),
				getConference(), false);
		finish();
	}

	@Override
	public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		// Stored as "M/d/yyyy"; monthOfYear starts at 0.
		date.setText(String.format("%s/%s/%s", (monthOfYear + 1), dayOfMonth, year));
	}

	/**
	 * Opens the date picker at today's date; the chosen date comes back through the activity's
	 * onDateSet.
	 */
	private final class DateClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Calendar calendar = Calendar.getInstance();
			DatePickerDialog.newInstance(MeetingActivity.this, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
					.show(getFragmentManager(), "DateDialog");
		}
	}

	/**
	 * One instance per time field, so the picked time is written into the field that was tapped.
	 */
	private final class TimeClickListener implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
		private final EditText field;

		TimeClickListener(EditText field) {
			this.field = field;
		}

		@Override
		public void onClick(View v) {
			Calendar calendar = Calendar.getInstance();
			// The false argument opens the picker in 12-hour mode, to match the AM/PM text it
			// writes.
			TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), false)
					.show(getFragmentManager(), "TimeDialog");
		}

		@Override
		public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
			// Stored as "h:mm AM" or "h:mm PM", the form MeetingData parses.
			int hour = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
			// For example, hour 0 minute 5 gives "12:05 AM", 12:30 gives "12:30 PM" and 13:07
			// gives "1:07 PM"; Locale.US keeps the digits ASCII.
			field.setText(String.format(Locale.US, "%d:%02d %s", hour, minute, hourOfDay < 12 ? "AM" : "PM"));
		}
	}

	private final class SaveClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			save();
		}
	}

	private final class CancelClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Leaves without storing or queuing anything.
			finish();
		}
	}

	private final class DeleteClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Only Yes acts, through ConfirmDeleteListener; No has no listener, so it and the back
			// button just close the dialog.
			AlertDialog deleteDialog = new AlertDialog.Builder(MeetingActivity.this).create();
			deleteDialog.setTitle(getString(R.string.delete_verification));
			// The meeting's title is put into the confirmation text.
			deleteDialog.setMessage(String.format(getString(R.string.meeting_delete_verification), meeting.getTitle()));
			deleteDialog.setCancelable(true);
			deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new ConfirmDeleteListener(MeetingActivity.this));
			deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", (DialogInterface.OnClickListener) null);
			deleteDialog.show();
		}
	}
}
