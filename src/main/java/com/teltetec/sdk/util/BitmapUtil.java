package com.teltetec.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the SDK's images: from the app's assets, or from bytes read elsewhere.
 */
public class BitmapUtil {

	/** The asset's image, or null when it is missing or unreadable. */
	public static Bitmap getAssetsBitmap(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			try {
				// decodeStream gives null, rather than throwing, for data it cannot decode, so
				// callers get null either way.
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closing in finally releases the asset even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			LogUtil.e(e.getMessage());
			return null;
		}
	}

	/** The image in the bytes, or null for null or unreadable bytes. */
	public static Bitmap decodeStreamBitmap(Context context, byte[] data) {
		if (data == null) {
			return null;
		}
		return BitmapFactory.decodeStream(new ByteArrayInputStream(data));
	}
}
