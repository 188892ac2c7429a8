// Replacement for the app's bundle library (outside code): a dialog in the given theme.
package com.cytavel.bundlelibrary.business.dialog;

import android.app.Dialog;
import android.content.Context;

public class ShareDialog extends Dialog {
    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
