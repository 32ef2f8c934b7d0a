package com.teltetec.sdk.util;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The image cache on the SD card (the app's external cache folder): one file a url, named after
 * the url's MD5.
 */
public class ImageCacheUtil {

	/** The cache file for the url, or null when external storage is not available. */
	public static File getCacheFile(Context context, String url) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			return null;
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
			// %032x keeps leading zeros, so every name is 32 hex digits; signum 1 reads the digest
			// as unsigned.
			return new File(dir, String.format("%032x", new BigInteger(1, md5)));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	/** The bytes of the url's cached image, or null when there are none. */
	public static byte[] getFileDataByNameFromSD(Context context, String url) {
		File file = getCacheFile(context, url);
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			byte[] data = new byte[(int) file.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				// readFully fills the whole array or throws EOFException, which is caught below as
				// an IOException.
				in.readFully(data);
			} finally {
				in.close();
			}
			return data;
		} catch (IOException e) {
			LogUtil.e(e.getMessage());
			return null;
		}
	}
}
