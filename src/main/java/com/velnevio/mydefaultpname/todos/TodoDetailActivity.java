package com.velnevio.mydefaultpname.todos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.adapters.HidingArrayAdapter;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.utils.ColorTheme;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class TodoDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {


    /**
     * Two days in milliseconds (172,800,000), used to widen the allowed due-date range before the
     * event start and after the event end.
     */
    private static final long twoDaysMillis = TimeUnit.DAYS.toMillis(2);

    TodoStore todoRepository;
    TodoData todo;
    private boolean editing = false;
    Calendar startCalendar = Calendar.getInstance();
    /**
     * Importance level 0 (low), 1 (medium) or 2 (high); only priorityChanged assigns it, so the
     * saved importance follows the last checked radio button and stays 0 until one fires.
     */
    private int priority;
    /**
     * Kept so onPause can dismiss a delete confirmation that is still showing.
     */
    private AlertDialog deleteDialog = null;
    /**
     * Filled by setupOwnerSpinner on first use, with an empty TeamMember at index 0; null until
     * then.
     */
    List<TeamMember> teamMembers;
    TeamMember selectedOwner = null;
    AdapterView.OnItemSelectedListener ownerSelectedListener = new TodoOwnerSelectListener(this);

    @BindView(R.id.header)
    RelativeLayout header;

    @BindView(R.id.todo_icons_holder)
    RelativeLayout todoIconsHolder;

    @BindView(R.id.todo_details_holder)
    RelativeLayout detailsHolder;

    @BindView(R.id.time_details_holder)
    RelativeLayout timeDetailsHolder;

    @BindView(R.id.todo_details_iv)
    ImageView todoDetailsIcon;

    @BindView(R.id.todo_details_txt)
    TextView todoDetails;

    @BindView(R.id.time_details_iv)
    ImageView timeDetailsIcon;

    @BindView(R.id.time_details_txt)
    TextView timeDetailsText;

    @BindView(R.id.due_date_et)
    EditText dueDate;

    @BindView(R.id.due_time_et)
    EditText dueTime;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.todo_notes_et)
    EditText notes;

    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.todo_title_et)
    EditText todoTitle;

    @BindView(R.id.owner_spinner)
    Spinner ownerSpinner;

    @BindView(R.id.owner_et)
    EditText owner;

    @BindView(R.id.priority_group)
    RadioGroup priorityGroup;


    public static Intent createIntent(Context context, String savedTodo) {
        Intent intent = new Intent(context, TodoDetailActivity.class);
        intent.putExtra("todo", savedTodo);

        return intent;
    }

    /**
     * Overrides the base hook with an empty body, so this screen sets up nothing in the action bar
     * itself.
     */
    @Override
    protected final void setupActionBar() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.todo);

        todoRepository = new TodoStore(getApplicationContext());
        Intent intent = getIntent();
        String savedTodo = intent.getStringExtra("todo");

        if (savedTodo == null) {
            todo = new TodoData();
            title.setText(getString(R.string.add_todo_title));
            delete.setVisibility(View.GONE);
        } else {
            todo = todoRepository.findById(savedTodo);
            editing = true;
            title.setText(getString(R.string.edit_todo));
            delete.setVisibility(View.GONE);
        }

        //Setup Theme
        ColorTheme ct = new ColorTheme(
                getConfig().getNavigationForegroundColor(), getConfig().getNavigationBackgroundColor());

        ct.applyPrimaryColor(header);
        ct.applyPrimaryColor(todoIconsHolder);
        ct.applySecondaryColor(detailsHolder);
        ct.applySecondaryColor(timeDetailsHolder);
        ct.setPrimaryTextColor(delete);

        ct.styleBackground(priorityGroup);
        ct.styleRadioGroup(priorityGroup);


        if (savedInstanceState == null) {
            //Set the text fields
            todoTitle.setText(todo.getTitle());
            notes.setText(todo.getNotes());

            //Populate the date information
            dueDate.setText(todo.getDate());
            dueTime.setText(todo.getTime());

            //set the correct priority flag
            switch (todo.getImportance()) {
                // Importance is stored as a string; any value other than "2" or "1", including
                // "0", checks the low priority button.
                case "2":
                    ((RadioButton) priorityGroup.findViewById(R.id.high_priority)).setChecked(true);
                    break;
                case "1":
                    ((RadioButton) priorityGroup.findViewById(R.id.medium_priority)).setChecked(true);
                    break;
                case "0":
                default:
                    ((RadioButton) priorityGroup.findViewById(R.id.low_priority)).setChecked(true);
                    break;
            }

            boolean isThereSomethingToEdit = TextChecks.isNotEmptyText(todo.getDate());

            if (isThereSomethingToEdit) {
                //Set start date
                String date = todo.getDate();
                // The date is kept as month/day/year, the same form onDateSet writes; for
                // "3/15/..." MONTH becomes the zero-based index 2 and DATE becomes 15. A string
                // that does not split into exactly three parts leaves the date part of
                // startCalendar unchanged.
                String[] dateParse = date.split("/");
                if (dateParse.length == 3) {
                    int month = Integer.parseInt(dateParse[0]) - 1;
                    int day = Integer.parseInt(dateParse[1]);
                    int year = Integer.parseInt(dateParse[2]);
                    startCalendar.set(Calendar.MONTH, month);
                    startCalendar.set(Calendar.DATE, day);
                    startCalendar.set(Calendar.YEAR, year);
                }

                if (TextChecks.isNotEmptyText(todo.getTime())) {

                    // The time is expected as hour:minute, a space, then AM or PM; "9:05 PM" gives
                    // hour 9, minute 5 and suffix "PM", so HOUR_OF_DAY becomes 21.
                    String time = todo.getTime();
                    String hourString = time.substring(0, time.indexOf(":"));
                    int hour = Integer.parseInt(hourString);

                    String minuteString = time.substring(time.indexOf(":") + 1, time.indexOf(" "));
                    int minute = Integer.parseInt(minuteString);

                    String amPm = time.substring(time.indexOf(" ") + 1);
                    // Hour 12 is first taken as 0, so "12:xx AM" becomes hour 0 and "12:xx PM"
                    // becomes hour 12.
                    if (hour == 12) {
                        hour = 0;
                    }
                    if ("PM".equals(amPm)) {
                        hour += 12;
                    }

                    startCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    startCalendar.set(Calendar.MINUTE, minute);
                }
            }
        } else {
            startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
        }

        // onCreate already runs on the UI thread, so runOnUiThread runs the refresh task at once
        // instead of posting it.
        runOnUiThread(new TodoDetailRefreshTask(this));


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only startCalendar is saved by hand; it is read back in both onCreate and
        // onRestoreInstanceState.
        outState.putLong("startCalendarTime", startCalendar.getTimeInMillis());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the confirmation dialog from outliving the activity window when
        // the screen is paused or torn down.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @OnClick(R.id.update)
    public void updateClicked() {
        // All three checks run even after one fails, so every empty required field gets a red
        // hint, not only the first.
        boolean fail = false;
        // Validate the todo
        if (!TextChecks.isNotEmptyText(todoTitle.getText().toString())) {
            todoTitle.setHintTextColor(getResources().getColor(R.color.red));
            fail = true;
        }

        if (!TextChecks.isNotEmptyText(dueDate.getText().toString())) {
            dueDate.setHintTextColor(getResources().getColor(R.color.red));
            fail = true;
        }

        if (!TextChecks.isNotEmptyText(dueTime.getText().toString())) {
            dueTime.setHintTextColor(getResources().getColor(R.color.red));
            fail = true;
        }

        // On failure nothing is saved and the screen stays open; notes and priority are not
        // checked.
        if (fail) {
            showMessage(getString(R.string.invalid_meeting_entry));
        } else {

            //Set the todo data
            todo.setAppEventID(getAppInfo().getEventID());
            todo.setTitle(todoTitle.getText().toString());

            //Save the date chosen
            todo.setDate(dueDate.getText().toString());
            todo.setTime(dueTime.getText().toString());

            todo.setNotes(notes.getText().toString());
            todo.setImportance(String.valueOf(priority));

            // timeUnix is stored as whole seconds in text; 90,500 ms becomes "90" because integer
            // division drops the remainder.
            todo.setTimeUnix(startCalendar.getTimeInMillis() / 1000 + "");

            if (editing) {
                //Update todo
                todoRepository.update(todo);
            } else {
                todo.setGuid(UUID.randomUUID().toString());
                todoRepository.insert(todo);
            }

            this.finish();
        }
    }

    @OnCheckedChanged({R.id.low_priority, R.id.medium_priority, R.id.high_priority})
    public void priorityChanged(CompoundButton button, boolean checked) {

        // Unchecking also raises this callback; ignoring it keeps priority on the newly checked
        // button's level.
        if (checked) {

            final int id = button.getId();

            switch (id) {
                case R.id.low_priority:
                    priority = 0;
                    break;

                case R.id.medium_priority:
                    priority = 1;
                    break;

                case R.id.high_priority:
                    priority = 2;
                    break;
            }

        }

    }

    @OnClick(R.id.delete)
    public void deleteClicked() {

        // A new dialog is built on each click and stored so onPause can close it; the Yes and No
        // buttons delegate to separate listener objects given this activity.
        deleteDialog = new AlertDialog.Builder(this).create();

        deleteDialog.setTitle(getString(R.string.delete_verification));
        deleteDialog.setMessage(String.format(getString(R.string.meeting_delete_verification), todo.getTitle()));
        deleteDialog.setCancelable(true);
        deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new TodoDeleteConfirmListener(this));
        deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new TodoDialogDismissListener(this));
        deleteDialog.show();
    }

    @OnClick(R.id.cancel)
    public void cancelClicked() {
        this.finish();
    }

    @OnTouch(R.id.due_date_et)
    public boolean dateClicked(MotionEvent event) {
        // Only ACTION_DOWN opens the dialog, so one tap does not open it a second time on
        // ACTION_UP; returning false leaves the event to the EditText.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            Calendar calendar = Calendar.getInstance();
            // Event start and end dates are parsed as month/day/year; if a parse fails, the
            // minimum falls back to about the current time and no maximum is set.
            SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy");
            Calendar minCalendar = Calendar.getInstance();
            try {
                minCalendar.setTime(sdf.parse(getAppInfo().getEventStartDate()));
                minCalendar.setTimeInMillis(minCalendar.getTimeInMillis() - twoDaysMillis);
            } catch (ParseException e) {

            }
            DatePickerDialog dpd;
            // The earliest selectable day is the later of today and two days before the event
            // start; for an event starting five days ahead the minimum is three days ahead, and
            // for one starting tomorrow it is today.
            if (minCalendar.getTimeInMillis() > calendar.getTimeInMillis()) {
                dpd = DatePickerDialog.newInstance(this, minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH),
                        minCalendar.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setMinDate(minCalendar);
            } else {
                dpd = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setMinDate(calendar);
            }
            // The accent color follows the configured navigation background when one is set.
            if (getConfig() != null && TextChecks.isNotEmptyText(getConfig().getNavBgColor())) {
                dpd.setAccentColor(Color.parseColor(getConfig().getNavBgColor()));
            }

            try {
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.setTime(sdf.parse(getAppInfo().getEventEndDate()));
                maxCalendar.setTimeInMillis(maxCalendar.getTimeInMillis() + twoDaysMillis);
                // The maximum of two days after the event end is applied only while today is still
                // before it; once that point has passed the picker has no upper limit.
                if (calendar.getTimeInMillis() < maxCalendar.getTimeInMillis()) {
                    dpd.setMaxDate(maxCalendar);
                }
            } catch (ParseException e) {
            }

            dpd.show(getFragmentManager(), "DateDialog");
        }
        return false;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Month arrives zero-based, so index 2 and day 15 are written as "3/15/" plus the year,
        // the form onCreate parses; startCalendar's time of day is left unchanged.
        dueDate.setText(String.format("%s/%s/%s", (monthOfYear + 1), dayOfMonth, year));
        startCalendar.set(Calendar.YEAR, year);
        startCalendar.set(Calendar.MONTH, monthOfYear);
        startCalendar.set(Calendar.DATE, dayOfMonth);
    }

    @OnTouch(R.id.due_time_et)
    public boolean timeStartClicked(MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            Calendar calendar = Calendar.getInstance();
            // The picker opens at the current hour and minute in 12-hour mode (the false
            // argument), and its result goes to a separate listener object given this activity.
            TimePickerDialog tpd = TimePickerDialog.newInstance(
                    new TodoTimePickerListener(this),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

            if (getConfig() != null && TextChecks.isNotEmptyText(getConfig().getNavBgColor())) {
                tpd.setAccentColor(Color.parseColor(getConfig().getNavBgColor()));
            }

            tpd.show(getFragmentManager(), "TimeStartDialog");
        }

        return false;
    }

    // Loads the team members into the owner spinner and shows the todo's current owner.
    static void setupOwnerSpinner(TodoDetailActivity activity) {
        // The activity is passed in explicitly, and the member list is queried only while
        // teamMembers is null, so later calls reuse the cached list and its leading blank entry.
        List<TeamMember> members = activity.teamMembers;
        if (members == null) {
            Context applicationContext = activity.getApplicationContext();
            TeamMemberDao teamMemberDao = new TeamMemberDao(applicationContext);
            QueryOptions options = new QueryOptions();
            // Members are limited to the current event's id and ordered by last name, then first
            // name.
            options.setOption("appEventID", activity.getAppInfo().getEventID());
            options.addItem("lastName, firstName");
            activity.teamMembers = teamMemberDao.find(options);
            // The empty TeamMember at position 0 gives the spinner a blank first choice ahead of
            // the sorted names.
            activity.teamMembers.add(0, new TeamMember());
        }
        List ownerList = activity.teamMembers;
        ArrayAdapter adapter = new HidingArrayAdapter<>(activity, ownerList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.ownerSpinner.setAdapter(adapter);
        activity.ownerSpinner.setOnItemSelectedListener(activity.ownerSelectedListener);
        if (TextChecks.isNotEmptyText(activity.todo.getTeamMemberId())) {
            for (int i = 0; i < activity.teamMembers.size(); i++) {
                TeamMember member = activity.teamMembers.get(i);
                if (activity.todo.getOwnerTeamMemberId().equals(member.getTeamMemberId())) {
                    activity.selectedOwner = member;
                    activity.owner.setText(activity.selectedOwner.getFirstName() + " "
                            + activity.selectedOwner.getLastName());
                    return;
                }
            }
        }
    }

    @OnTouch(R.id.owner_et)
    public boolean ownerClicked(MotionEvent event) {
        // Returns false so touches on the owner field are not consumed and reach the EditText as
        // usual.
        return false;
    }

}
