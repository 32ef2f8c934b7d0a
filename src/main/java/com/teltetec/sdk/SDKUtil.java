package com.teltetec.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The SDK's debug mode, which LogUtil reads, and package checks.
 */
public class SDKUtil {
	/** Whether LogUtil writes to the log; set from the app by setDEBUG_MODE. */
	public static boolean DEBUG_MODE = false;

	/** Turns the debug mode on exactly when the app is debuggable. */
	public static void setDEBUG_MODE(Context context) {
		// Follows the manifest's debuggable flag, so release builds write nothing through LogUtil.
		DEBUG_MODE = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/** Whether the package is installed. */
	public static boolean checkApplication(Context context, String packageName) {
		try {
			// Flags 0 asks for no extra package details; only whether the lookup throws matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
