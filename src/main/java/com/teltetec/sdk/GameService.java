/*
 * Started service that posts one notification per matching start, cycling through three fixed
 * messages by an index kept through SharedPreferencesUtil. A start with no intent or no action is
 * treated as a push request but skipped if less than eight hours have passed since the stored push
 * time; any other action posts nothing.
 */
package com.teltetec.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.teltetec.sdk.alarm.NotificationLevel11;
import com.teltetec.sdk.alarm.NotifierMessageManager;
import com.teltetec.sdk.util.LogUtil;
import com.teltetec.sdk.util.SharedPreferencesUtil;

public class GameService extends Service {

	private final String[] PUSH_MESSAGE_LIST =  {
		    "Across the cool dreamworld!",
		    "The ice's jewel has released",
		    "The ice's jewel has released"
	};
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		String packageName = getPackageName();
		
		// Below API 11 nothing is posted and no stored value changes.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return super.onStartCommand(intent, flags, startId);
		}
		
		String actionPush = null;
		if (intent != null && intent.getAction() != null) {
			actionPush = intent.getAction();
		} else {
			LogUtil.e("GameService intent is null");
			
			actionPush = packageName + ".action.PUSH";
			
			// Check if last push < 8 hours 
			long lastPushTime =  SharedPreferencesUtil.getLastPushTimeStamp(this);
			long currTime = System.currentTimeMillis();
			// Only starts without an action are throttled; an explicit push action is never
			// delayed. 8 * 3600 * 1000 is 28,800,000 ms.
			if (currTime - lastPushTime < 8 * 3600 * 1000) {
				// 8 hours
				LogUtil.d("Last push time less than 8 hours");
				return START_STICKY;  
			}
		}
		
		String actionConfig = packageName + ".action.PUSH";  
		if (actionPush == null || !actionPush.equals(actionConfig)){
			LogUtil.i("Failed" + actionPush);
			return super.onStartCommand(intent, flags, startId);
		}
		
		int pushMessageIndex = SharedPreferencesUtil.getPushMessageIndex(this);
		String info = "";
		// A stored index outside 0..2 leaves info empty yet is still advanced, e.g. 5 becomes 6
		// and then wraps to 0.
		if (pushMessageIndex >= 0 && pushMessageIndex < PUSH_MESSAGE_LIST.length) {
			info = PUSH_MESSAGE_LIST[pushMessageIndex];
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			NotificationLevel11.showNotification(this, info);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			NotifierMessageManager.showNotification(this, info);
		}
		
		pushMessageIndex += 1;
		if (pushMessageIndex >= PUSH_MESSAGE_LIST.length) {
			pushMessageIndex = 0;
		}
		SharedPreferencesUtil.savePushMessageIndex(this, pushMessageIndex);
		// Both values are saved only after a notification branch ran, so the next start shows the
		// following message, e.g. index 2 wraps to 0.
		SharedPreferencesUtil.saveLastPushGameTimeStamp(this);
		
		return super.onStartCommand(intent, flags, startId);
	}

}
