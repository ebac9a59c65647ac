/*
 * Queues a message about a company, typed by the user, as a sync record and starts sending it. The
 * Send menu item packs the account key, the event ID, the company ID from the launching intent and
 * the encoded body into one delimited string. It saves that string through SyncDataDao, then hands
 * the record to Navigator.startSyncNow with success and error strings. Reset only clears the text.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.SendExhibitorInfoMenu;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.crashlytics.android.Crashlytics;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SendExhibitorInfoActivity extends BaseActivity {

	EditText bodyEditText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.send_exhibitor_info);
        
        bodyEditText = (EditText) findViewById(R.id.et_body);
        
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Whether saving succeeds or throws, this branch always ends by closing the screen.
		if (item.getItemId() == R.id.send) {			
			try {
			Context context = getApplicationContext();
			SyncDataDao dao = new SyncDataDao(context, getConferenceData());
								
			SyncData syncData = new SyncData();
			syncData.setDataId("Send Exhibitor Info");
			syncData.setDataType("SendExhibitorInfo");
			
			//Bundles up these data points.
			List<String> savedValues = new ArrayList<String>();
			// The order of these adds fixes each field's position in the joined string: key, event
			// ID, company ID, body.
			savedValues.add(this.getAccount().getAccountKey());
			savedValues.add(this.getAccount().getAccountEventID());
			savedValues.add(getIntent().getStringExtra("companyID"));
			// URL-encoding turns '@' into %40, so a body such as "a@@@b" becomes "a%40%40%40b" and
			// cannot create extra fields.
			savedValues.add(URLEncoder.encode(bodyEditText.getText().toString()));
	
			// For the values k, e, c and b, the stored post data is "k@@@e@@@c@@@b".
			String data = TextUtils.join("@@@", savedValues);
			syncData.setPostData(data);

			// The record is saved before it is passed to startSyncNow, and any exception in these
			// steps goes to the catch below.
			dao.saveData(syncData);
									
			Navigator.startSyncNow(
					context, syncData, getString(R.string.send_exhibitor_info_success), getString(R.string.send_exhibitor_info_error));
			} catch (Exception e) {
	          	Crashlytics.log("Error creating syncable from Send Exhibitor Info activity");
	          	Crashlytics.logException(e);
	          	handleDatabaseError();
			}
			
			finish();
			
            return true;
        } else if (item.getItemId() == R.id.reset) {
        	bodyEditText.setText("");
        	return true;
        } else {
        	return super.onOptionsItemSelected(item);
        }
	}

	@Override
    protected final void setupActionBar() {
		actionBar = new SendExhibitorInfoMenu(getConferenceData());
    }
	
}
