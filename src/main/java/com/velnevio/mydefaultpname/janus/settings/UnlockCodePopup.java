/*
 * Dialog-style activity that asks for an event unlock code and looks it up among stored apps. On a
 * match, it starts ContainerService for that app's event and posts EventUnlockedMessage. Callers
 * build its intent with createIntent, whose title and message extras decide the layout in
 * onCreate. The cancel and continue listeners call back into hideKeyboard, finish and
 * submitUnlockCode. The keyboard is forced open on create and hidden before the activity closes.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.container.ContainerService;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.listeners.DarkenTouchListener;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils;

public class UnlockCodePopup extends Activity {

  @BindView(R.id.cancel_tv)
  TextView cancel;

  @BindView(R.id.continue_tv)
  TextView continueTv;

  @BindView(R.id.message_tv)
  TextView messageView;

  @BindView(R.id.title_tv)
  TextView titleView;

  @BindView(R.id.unlock_code)
  EditText unlockCode;

  public static Intent createIntent(Context context, CharSequence title, CharSequence message) {
    Intent intent = new Intent(context, UnlockCodePopup.class);
    intent.putExtra("messageExtra", message);
    intent.putExtra("titleExtra", title);
    return intent;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.ios_unlock_code_dialog);
    ButterKnife.bind(this);

    CharSequence title = getIntent().getCharSequenceExtra("titleExtra");
    CharSequence message = getIntent().getCharSequenceExtra("messageExtra");

    // With a title, both texts show and the message is parsed as HTML. Without one, the HTML
    // message moves into the title view and the message view is collapsed to zero size. Both
    // branches call message.toString, so the message extra must be present.
    if (TextChecks.isNotEmptyText(title)) {
      titleView.setText(title);
      messageView.setText(Html.fromHtml(message.toString()));
    } else {
      titleView.setText(Html.fromHtml(message.toString()));
      ViewUtils.ViewSizes.setZeroSize(messageView);
    }

    cancel.setOnClickListener(new UnlockCodeCancelClickListener(this));
    cancel.setOnTouchListener(new DarkenTouchListener());

    continueTv.setOnClickListener(new UnlockCodeContinueClickListener(this));
    continueTv.setOnTouchListener(new DarkenTouchListener());

    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
        .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }

  final void hideKeyboard() {
    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
        .hideSoftInputFromWindow(unlockCode.getWindowToken(), 0);
  }

  final void submitUnlockCode() {
    String entered = unlockCode.getText().toString();

    if (TextChecks.isNotEmptyText(entered)) {
      JanusAppDao appDao = new JanusAppDao(getApplicationContext());

      QueryOptions options = new QueryOptions();
      // The query uses the lowercased code, so typing "AbC" looks up "abc".
      options.setOption("unlockCode", entered.toLowerCase());
      // If several apps share a code, only the first match is used; null means no app has this
      // code.
      JanusAppData app = appDao.findFirst(options);

      if (app != null) {
        // The keyboard is hidden before finish while the field still has a window. The bus post
        // still runs after finish, because finish does not end this method.
        Intent container = ContainerService.createIntent(this, app.getEventId(), true);
        hideKeyboard();
        startService(container);
        finish();
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventUnlockedMessage());
      } else {
        // The error text repeats the code as typed, not the lowercased form used in the query.
        messageView.setText(getString(R.string.invalid_unlock_code, entered));
      }

    } else {
      // An empty field never reaches the database; the message view explains that no code was
      // entered.
      messageView.setText(getString(R.string.no_event_code_entered));
    }
  }
}
