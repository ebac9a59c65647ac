/*
 * Firebase messaging service that turns each data message into a system notification which opens
 * ContainerLoadActivity when tapped. The data map's "title" entry becomes the content text and its
 * "message" entry the sub-text. A message with an empty data map posts nothing.
 */
package com.velnevio.mydefaultpname;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class GcmIntentService extends FirebaseMessagingService {
	
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();

        if (data.size() > 0) {
                String msg = data.get("title");
                String eventID = data.get("message");
                
                Context context = getApplicationContext();
        		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        		
        		Intent openAppIntent = new Intent(context, ContainerLoadActivity.class);
        		// CLEAR_TOP together with SINGLE_TOP reuses a ContainerLoadActivity already on top
        		// of its task instead of stacking a new copy.
        		openAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        		
        		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        		// PendingIntent; the intent has no extras, so updating it changes nothing.
        		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        		
        		Notification.Builder noteBuilder = new Notification.Builder(context)
        			.setContentTitle(context.getString(R.string.app_name_short))
        			.setContentText(msg)
        			.setContentIntent(contentIntent);
        		
        		noteBuilder.setAutoCancel(true);
        		noteBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
        			.setSubText(eventID)
        			.setOnlyAlertOnce(true);
        		
        		if (DeviceUtils.isLollipopOrLater()) {
        			noteBuilder.setSmallIcon(R.drawable.ic_notification);
        		} else {
        			noteBuilder.setSmallIcon(R.mipmap.icon);
        		}

				boolean isOreoOrAbove = Build.VERSION.SDK_INT >= 26;
				if(isOreoOrAbove) {
					 // Must match the channel id created in EventScribeApplication.onCreate.
					 noteBuilder.setChannelId("default");
				}
        		
        		Random generator = new Random();
        		// A random id in 0 to 4999 usually gives each message its own notification instead
        		// of replacing the previous one.
        		notificationManager.notify(generator.nextInt(5000), noteBuilder.build()); 
        }
    }
}
