/*
 * At startup, hashes the app's one signing certificate with SHA-1, writes the digest as
 * colon-separated uppercase hex pairs and ends the process unless that text appears inside the
 * text decoded from the embedded byte table. getSHA1CertFingerprint builds the text, calling
 * byteToString once per digest byte, and onCreate runs the comparison after super.onCreate.
 */
package com.teltetec.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BaseApplication extends Application {
	/**
	 * Read only in onCreate, where it is decoded as UTF-8 and searched with contains for the
	 * computed fingerprint.
	 */
	private static final byte[] FINGER_ARRAY = {70,49,58,50,50,58,55,51,58,48,
		54,58,67,65,58,66,55,58,54,55,58,55,56,58,67,49,58,57,51,58,70,52,58,
		57,57,58,54,65,58,52,70,58,54,66,58,50,68,58,70,67,58,66,69,58,48,55,
		58,68,57,48,53,58,48,54,58,54,67,58,49,65,58,48,69,58,56,49,58,48,54,
		58,53,53,58,54,68,58,65,67,58,66,50,58,52,68,58,67,50,58,49,49,58,52,
		65,58,68,48,58,52,67,58,49,65,58,48,70,58,50,49,67,67,58,53,65,58,56,
		69,58,70,66,58,70,56,58,56,70,58,69,53,58,49,50,58,52,68,58,53,54,58,
		49,49,58,56,51,58,69,52,58,51,48,58,57,70,58,66,69,58,69,67,58,52,70,
		58,54,49,58,51,55,57,52,58,69,69,58,49,50,58,55,52,58,66,57,58,68,51,
		58,55,51,58,66,50,58,52,53,58,66,65,58,65,50,58,48,55,58,51,50,58,54,
		53,58,66,69,58,69,53,58,49,55,58,69,52,58,56,49,58,52,52,48,68,58,54,
		68,58,67,68,58,48,66,58,66,48,58,55,70,58,70,56,58,51,55,58,66,50,58,
		48,54,58,70,55,58,66,70,58,54,52,58,50,67,58,48,65,58,65,55,58,66,53,
		58,54,66,58,57,49,58,50,66,57,54,58,69,70,58,57,53,58,48,69,58,65,67,
		58,68,54,58,49,52,58,70,57,58,69,49,58,57,49,58,54,70,58,55,54,58,66,
		54,58,52,50,58,65,53,58,67,56,58,55,69,58,70,57,58,66,69,58,65,68,57,
		55,58,57,55,58,50,50,58,53,53,58,69,68,58,52,52,58,52,50,58,55,67,58,
		49,51,58,65,53,58,70,50,58,66,50,58,56,57,58,65,68,58,56,55,58,50,48,
		58,55,70,58,49,52,58,49,70,58,55,50};
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		try {
			String certList = new String(FINGER_ARRAY, "UTF-8");
			String certFinger = getSHA1CertFingerprint(this);
			if (!certList.contains(certFinger)) {
				// Exit code 1 ends the whole process; an error text returned by
				// getSHA1CertFingerprint goes through the same contains test as a real
				// fingerprint.
				System.exit(1);
			}
		} catch (Exception e) {
			// Exceptions here are only printed, and onCreate then returns normally.
			e.printStackTrace();
		}
	}
	
	private String getSHA1CertFingerprint(Context ctx) {
		String result = "";
		try {
			Signature[] sigs = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// Exactly one signer is accepted; zero or several give an error text instead of hex
			// pairs.
			if (sigs.length == 0) {
				result = "ERROR: NO SIGNATURE.";
			} else if (sigs.length > 1) {
				result = "ERROR: MULTIPLE SIGNATURES";
			} else {
				MessageDigest md = MessageDigest.getInstance("SHA1");
				// A SHA-1 digest is 20 bytes, so the result is 20 hex pairs joined by 19 colons,
				// 59 characters in all.
				byte[] digest = md.digest(sigs[0].toByteArray());
				StringBuilder hexString = new StringBuilder();
				for (int i = 0; i < digest.length; i++) {
					if (i > 0) {
						hexString.append(":");
					}
					byteToString(hexString, digest[i]);
				}
				result = hexString.toString();
			}
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
			result = "(ERROR: package not found)";
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
			result = "(ERROR: SHA1 algorithm not found)";
		}
		return result;
	}
	
	private void byteToString(StringBuilder sb, byte b) {
		// Java bytes are signed, so adding 256 maps e.g. -6 to 250, which gives hi 15 and lo 10
		// and appends F then A.
		int unsigned = b < 0 ? b + 256 : b;
		int hi = unsigned / 16;
		int lo = unsigned % 16;
		sb.append("0123456789ABCDEF".substring(hi, hi + 1));
		sb.append("0123456789ABCDEF".substring (lo, lo + 1));
	}
	
}
