// Replacement for the app's bundle library (outside code): a dialog around a content view,
// built by its Builder.
package com.cytavel.bundlelibrary.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class EasyBikeDialog extends Dialog {
    private EasyBikeDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private float widthPercent;
        private boolean cancelable = true;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The dialog's width as a part of the screen's, e.g. 0.8f.
         */
        public Builder setWidthPercent(float widthPercent) {
            this.widthPercent = widthPercent;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public EasyBikeDialog build() {
            EasyBikeDialog dialog = new EasyBikeDialog(context);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            if (widthPercent > 0) {
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthPercent);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
