package com.velnevio.mydefaultpname.messages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils.ViewSizes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Shows one message, marks it as viewed, lets the user bookmark it, and sends replies through the
 * sync queue.
 */
public class MessageDetailsActivity extends BaseActivity {

	public static String EXTRA_MESSAGE_ID = "messageId";
	
	//The current message
	MessageData message = null;
	
	ImageView bookmarkIcon = null;
	
	MessageStore messageStore = null;
	
	/**
	 * Format like: "EEEE, MMMM dd - h:mma"
	 */
	SimpleDateFormat dateFormat = null;
	
	
	TextView titleView = null;
	TextView dateView = null;
	TextView messageView = null;
	
	ProgressDialog progressDialog = null;
	
	TextView replyButton = null;
	
	/**
	 * The '...' options menu at the top right.
	 */
	private Menu optionsMenu = null;
	
	private String sentDateText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_view);
		
		bookmarkIcon = (ImageView) findViewById(R.id.bookmark_iv);
		
		titleView = (TextView) findViewById(R.id.title_txt);
		dateView = (TextView) findViewById(R.id.date_txt);
		messageView = (TextView) findViewById(R.id.message);
		
		// Small screens use the abbreviated month, for example "Sep", and large screens the full
		// month name.
		if (getResources().getBoolean(R.bool.islarge) == false) {
			dateFormat = new SimpleDateFormat("EEEE, MMM dd - h:mma");
		} else {
			dateFormat = new SimpleDateFormat("EEEE, MMMM dd - h:mma");
		}
		
		messageStore = new MessageStore(this);
		
		replyButton = (TextView) findViewById(R.id.reply);
	}
	
	
	
	/**
	 * The message reloads on every resume, so edits made elsewhere show up when the user returns.
	 */
	@Override
	public void onResume() {
		super.onResume();				
		loadMessage(getIntent());		
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Kept as the screen's intent, so the reload in onResume shows this message too.
		setIntent(intent);
		
		//Re-load the message for the new intent:
		loadMessage(intent);		
	}
	
	
	/**
	 * Looks up the message named by the intent's messageId extra, then refreshes the menu, the
	 * text views, the bookmark icon and the reply button.
	 */
	private void loadMessage(Intent intent) {
		
		String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
		
		// Load in data:
		message = messageStore.findById(messageId);
		
		//Show or hide the "reply" menu item:
		if (optionsMenu != null) {
			//Only a message with a sender can be replied to:
			if (TextChecks.isNotEmptyText((CharSequence) message.getFrom()) == true) {
				optionsMenu.findItem(R.id.reply).setVisible(true);
				invalidateOptionsMenu();
				
			} else {
				optionsMenu.findItem(R.id.reply).setVisible(false);
				invalidateOptionsMenu();
			}
		}
		titleView.setText(message.getTitle());
		// The stored timestamp is in seconds. Appending "000" turns it into milliseconds for Date,
		// for example "12" becomes 12000.
		sentDateText = getString(
				R.string.message_sent,
				dateFormat.format(new Date(Long.valueOf(message.getSentUnixTimeStamp() + "000"))));
		// sentDateText is kept so that reply() can quote it.
		dateView.setText(sentDateText);
		messageView.setText(message.getMsg());
		
		
		//Update bookmark icon image.
		if (TextChecks.isYes(message.getBookmarked())) {
			showBookmarked();
		} else {
			showUnbookmarked();
		}
		
		// Viewing a message persists viewed = "1", but only the first time, to avoid a write on
		// every resume.
		if (!TextChecks.isYes(message.getViewed())) {
			// Mark the note as viewed:
			message.setViewed("1");
			messageStore.update(message);
		}
		
		//only show the reply button if there is a sender
		if (TextChecks.isNotEmptyText((CharSequence) message.getFrom()) == true
				&& TextChecks.isYes(getAccountDetails().getAccountShareFlag())) {
			replyButton.setVisibility(View.VISIBLE);
			replyButton.setOnClickListener(new ReplyClickListener(this));
			
		} else {
			replyButton.setVisibility(View.INVISIBLE);
			replyButton.setOnClickListener(null);
		}
	}
	
	/**
	 * Flips the bookmark between "1" and "0", updates the icon, and persists the change.
	 */
	public void toggleBookmark(View v) {
		if (TextChecks.isYes(message.getBookmarked())) {
			message.setBookmarked("0");
			showUnbookmarked();
		} else {
			message.setBookmarked("1");
			showBookmarked();
		}
		messageStore.update(message);
	}
	
	
	
	
	private void showBookmarked() {
		imageLoader.display(bookmarkIcon, ViewSizes.bookmarkOnUri);
	}
	private void showUnbookmarked() {
		imageLoader.display(bookmarkIcon, ViewSizes.bookmarkOffUri);
	}
	
	
	
	
	/**
	 * Shows a dialog for writing a reply to the current message.
	 * @param v
	 */
	public void reply(View v) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Send Message");

		// Set an EditText view to get user input 
		EditText input = new EditText(this);
		//Allow multi-line.
		input.setSingleLine(false);
		//Height
		input.setMinLines(3);
		//Always start in the top left corner, not vertically centered.
		input.setGravity(Gravity.TOP);
		//Add in the message.
		input.setText("\n\n\n" + sentDateText + ":\n" + message.getMsg());
		
		
		
		alert.setView(input);
		
		alert.setPositiveButton("Send", new MessageDetailsClickListener(this, input));

		alert.setNegativeButton("Cancel", new CancelReplyListener(this));
		
		alert.show();
	}
	
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
		setBanner(bannerViewFactory.createBannerView("Default"));
	}
	
	/**
	 * Queues the reply to the sender of the current message and tries to send it right away.
	 * 
	 * @param reply the text of the reply
	 */
	void sendReply(String reply) {
		SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConferenceData());
		SyncData syncData = new SyncData();
		syncData.setDataId("No Message Created");
		syncData.setDataType("MessageData");
		//@@@ separated fields:
		List<String> postDataList = new ArrayList<String>();
		postDataList.add(getAccountDetails().getAccountID());
		postDataList.add(getAccountDetails().getAccountEventID());
		postDataList.add(getAccountDetails().getAccountClientID());
		postDataList.add(message.getFrom());
		postDataList.add("Message From " + getAccountDetails().getAccountShareFirstName() + " "
				+ getAccountDetails().getAccountShareLastName());
		postDataList.add(reply);
		postDataList.add("");
		postDataList.add(UUID.randomUUID().toString());
		syncData.setPostData(TextUtils.join("@@@", postDataList));
		// The data is saved before the upload is attempted, so a failed upload can be retried
		// later.
		syncDataDao.saveData(syncData);
		Toast.makeText(getApplicationContext(), "Sending...", Toast.LENGTH_SHORT).show();
		Navigator.startSyncNow(getApplicationContext(), syncData, "Message Sent",
				"There was an issue contacting the server.  Message will be sent automatically later.");
	}

}
