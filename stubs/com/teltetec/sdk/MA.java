// Stand-in for the game's own main activity (a Cocos2d-x game, not rebuilt here): a plain
// activity that LoadingActivity opens.
package com.teltetec.sdk;

import android.app.Activity;

public class MA extends Activity {
}
