package com.velnevio.mydefaultpname.messages;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.DismissListener;
import com.velnevio.mydefaultpname.actionbar.menus.SendMessageMenu;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Composes a message to one app user. The message is saved locally, queued for sync, and then an
 * auto sync is triggered.
 */
public class SendMessageActivity extends BaseActivity {

	ProgressDialog progressDialog = null;
	
	EditText messageInput = null;
	
	
	TextView recipientName = null;
	
	//The person or group we are sending a message to:
	private AppUser recipient = null;
	
	/**
	 * Leaves the screen without asking for confirmation again.
	 */
	void closeWithoutSending() {
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_message);
		
		//Set recipientName
		recipientName = (TextView) findViewById(R.id.to_name_txt);
		
		messageInput = (EditText) findViewById(R.id.message);
		
		// get the user to send this message to:
		recipient = (AppUser) getIntent().getSerializableExtra("appUser");
		
		recipientName.setText(recipient.getFirstName() + " " + recipient.getLastName());  
		
	}
	
	
	public void sendMessage(View v) {
		//Who did it come from in the first place?
		StringBuilder from = new StringBuilder();
		from.append("From ");
		from.append(getAccountDetails().getAccountShareFirstName());
		from.append(" ");
		from.append(getAccountDetails().getAccountShareLastName());
		
		//Get content
		String message = messageInput.getText().toString();
		//guid
		String guid = UUID.randomUUID().toString();
		
		
		//Save msg
		MessageStore messageStore = new MessageStore(this);
		MessageData messageData = new MessageData();
		messageData.setTitle("Message To " + recipient.getFirstName() + " " + recipient.getLastName());
		messageData.setFrom(getAccountDetails().getAccountID());
		messageData.setGuid(guid);
		messageData.setMsg(message); 
		// The timestamp is stored in seconds, matching the "+000" conversion when messages are
		// displayed.
		messageData.setSentUnixTimeStamp("" + System.currentTimeMillis() / 1000);
		messageData.setTo(recipient.getAccountID());
		messageData.setType("m");
		// Outgoing messages start as viewed, so they do not count as unread.
		messageData.setViewed("1");
		messageData.setImage("");
		messageData.setLink("");		
		messageStore.insert(messageData);
		
		
		//Sync msg
		SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConferenceData());
		SyncData syncData = new SyncData();
		
		//Set the object id that was just saved:
		syncData.setDataId(messageData.getId());
		
		
		syncData.setDataType("MessageData");
		//@@@ separated fields:
		List<String> postDataList = new ArrayList<String>();
		postDataList.add(getAccountDetails().getAccountID()); //Field {0}
		postDataList.add(getAccountDetails().getAccountEventID()); //Field {1}
		postDataList.add(getAccountDetails().getAccountClientID()); //Field {2}
		postDataList.add(recipient.getAccountID()); //Field {3}
		postDataList.add("From " + getAccountDetails().getAccountShareFirstName() + " " + getAccountDetails().getAccountShareLastName()); //Field {4}
		postDataList.add(message);  //Field {5}
		postDataList.add(""); //Field {6}
		// This GUID is generated separately from the one stored on the local message.
		postDataList.add(UUID.randomUUID().toString()); //Field {7}
		syncData.setPostData(TextUtils.join("@@@", postDataList));
		
				
		syncDataDao.saveData(syncData);
		
		//Auto sync now.
		Navigator.autoSyncEvent(getApplicationContext(), getConferenceData());
		
	}
	
	
	/**
	 * This method sets up the header.
	 */
	@Override
	protected final void setupActionBar() {
		// initializes the ActionBar
		actionBar = new SendMessageMenu(getConferenceData());
	}
	
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = false;
		
		switch (item.getItemId()) {
			// The action-bar send item triggers the same path as the on-screen button, with no
			// view.
			case R.id.sendMessage:
				sendMessage(null);
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		
		return result;
	}
	
	
	/**
	 * Asks the user if they really wish to cancel sending this message,
	 * discarding all data that has been entered.
	 */
	@Override
	public void onBackPressed() {
		
		// The dialog cannot be dismissed by tapping outside it, so the user must choose Yes or No.
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle("Confirm Cancellation");
		alert.setMessage("Do you wish to cancel sending a message?  All entered information will be lost.");
		alert.setCancelable(false);
		
		alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new SendMessageClickListener(this));
		alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No", DismissListener.Companion.getInstance());
		
		alert.setIcon(android.R.drawable.ic_dialog_alert);
		
		alert.show();
	}
}
