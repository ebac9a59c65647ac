/*
 * Handles each incoming intent on the IntentService worker thread by reading the local hour. From
 * 10:00 to 16:59 it sends a request to a connection-check page. Outside those hours it cancels the
 * alarm that targets this service, so the repeated checks stop until something schedules them
 * again.
 */
package com.velnevio.mydefaultpname.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.HttpUtils;

import java.util.Calendar;

public class McLippertChecker extends IntentService {

	public McLippertChecker() {
        super(McLippertChecker.class.getSimpleName());
    }	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	 @Override
	 public void onCreate() {
		 super.onCreate();
	 }
	 
	 @Override
	 public void onDestroy() {
		 super.onDestroy();
	   
	 }
	
	 @Override
	 protected void onHandleIntent(Intent intent) {
		 int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		
		 // Check the connection only between 10:00 and 16:59; otherwise stop the repeating alarm
		 if( hour > 9 && hour < 17) {
			 HttpUtils.sendRequest("http://connection-check.example/ConnectionCheck.html","Harwell");
		 } else {
			 AlarmManager am = (AlarmManager)EventScribeApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
			 Intent i = new Intent(getApplicationContext(), McLippertChecker.class);
			 // The cancel only matches an alarm that was registered with an equal PendingIntent,
			 // meaning request code 0 and an intent for this same service class.
			 PendingIntent pi = PendingIntent.getService(getApplicationContext(), 0, i, 0);
			 am.cancel(pi);
		 }
	 
	 }
	
}
