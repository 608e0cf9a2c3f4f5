package com.zy.privacy;

import android.content.Context;
import android.app.Dialog;
import android.view.Window;

/**
 * The privacy consent dialog; it closes only through its own buttons.
 */
public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
