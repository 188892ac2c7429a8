// Replacement for the app's bundle library (outside code): the base of its broadcast receivers.
package com.cytavel.bundlelibrary.business.receiver;

import android.content.BroadcastReceiver;

public abstract class BaseReceiver extends BroadcastReceiver {
}
