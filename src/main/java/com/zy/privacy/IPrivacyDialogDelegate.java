package com.zy.privacy;

/**
 * Told which button the player pressed in the privacy dialog.
 */
public interface IPrivacyDialogDelegate {
    void onExitButtonClicked();

    void onAgreeButtonClicked();
}
