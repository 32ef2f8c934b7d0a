/*
 * Activity whose creation rewrites the level records in the Cocos2dxPrefsFile preferences, giving
 * each numbered key from 1 to 210 fixed values and setting maxLevel to 210. It sets no content
 * view and does not finish itself.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

public class CDL extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every creation, including recreation after a configuration change, so the values
		// are written again each time and replace any existing ones.
		changeCandyBubble();
	}

	private void changeCandyBubble() {
		// MODE_PRIVATE keeps the file readable only by this app's user ID.
		SharedPreferences settings = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Keys are built by suffixing the level number, e.g. i = 7 writes highScore7, star7 and
		// newLevel7; the bound 210 matches the maxLevel written after the loop.
		for (int i = 1; i <= 210; i++) {
			editor.putInt("highScore" + i, 16800);
			editor.putInt("star" + i, 3);
			editor.putInt("newLevel" + i, 3);
		}
		editor.putInt("maxLevel", 210);
		// commit writes synchronously on the calling UI thread and applies all 631 puts (210
		// levels times three keys, plus maxLevel) as one batch.
		editor.commit();
	}

	private void changeLevelData1() {
		SharedPreferences settings = getSharedPreferences("candy", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		for (int i = 1; i <= 48; i++) {
			editor.putInt("charpter1_level" + i, 3);
			editor.putInt("charpter1_best_level" + i, 30000);
		}
		editor.commit();
	}

	private void changeLevelData2() {
		SharedPreferences settings = getSharedPreferences("candy", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		for (int i = 1; i <= 48; i++) {
			editor.putInt("charpter2_level" + i, 3);
			editor.putInt("charpter2_best_level" + i, 30000);
		}
		editor.commit();
	}

	private void changeLevelData3() {
		SharedPreferences settings = getSharedPreferences("candy", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		for (int i = 1; i <= 48; i++) {
			editor.putInt("charpter3_level" + i, 3);
			editor.putInt("charpter3_best_level" + i, 30000);
		}
		editor.commit();
	}

	private void changeLevelData4() {
		SharedPreferences settings = getSharedPreferences("candy", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		for (int i = 1; i <= 48; i++) {
			editor.putInt("charpter4_level" + i, 3);
			editor.putInt("charpter4_best_level" + i, 30000);
		}
		editor.commit();
	}

	private void changeLevelData5() {
		SharedPreferences settings = getSharedPreferences("candy", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		for (int i = 1; i <= 48; i++) {
			editor.putInt("charpter5_level" + i, 3);
			editor.putInt("charpter5_best_level" + i, 30000);
		}
		editor.commit();
	}

	private void changeLevelData6() {
		SharedPreferences settings = getSharedPreferences("candy", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		for (int i = 1; i <= 48; i++) {
			editor.putInt("charpter6_level" + i, 3);
			editor.putInt("charpter6_best_level" + i, 30000);
		}
		editor.commit();
	}

	private void changeLevelData7() {
		SharedPreferences settings = getSharedPreferences("candy", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		for (int i = 1; i <= 48; i++) {
			editor.putInt("charpter7_level" + i, 3);
			editor.putInt("charpter7_best_level" + i, 30000);
		}
		editor.commit();
	}
}
