// Replacement for the app's unlock screen (outside code): an empty screen the code starts by class.
package com.cytavel.bundlelibrary.business.scancode.autoscan;

import android.app.Activity;

public class OpenLockActivity extends Activity {
}
