/*
 * Handles a confirmation alert shown when the user asks to exit. "Yes" exits at once unless the
 * screen being left is the edit screen with pending work; then a second, nested alert asks whether
 * to discard the changes. "No" on the first alert returns to the screen it came from.
 */
package com.synevio.blogclient;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import unnamed.ConfirmAlert;

/**
 * Asks whether to exit; from an entry with unsaved changes, asks then whether to discard them.
 */
public final class ExitConfirm extends ConfirmAlert {

    private final BlogClientMIDlet midlet;
    /**
     * Shown again on "no". It is compared by identity with the edit screen to tell whether unsaved
     * work may be at stake.
     */
    private final Displayable returnScreen;
    
    public ExitConfirm(BlogClientMIDlet midlet, String title, String text, Image image, AlertType type, Displayable returnScreen)
    {
        super(title, text, image, type);
        this.midlet = midlet;
        this.returnScreen = returnScreen;
    }

    public final void onYes()
    {
        if(returnScreen == BlogClientMIDlet.getEditScreen(midlet)) {
            // Since && binds tighter than ||, this holds when there are unsaved changes, or when
            // the entry is modified and already has a stored record (recordId not -1).
            if(BlogClientMIDlet.getEditScreen(midlet).hasUnsavedChanges() || BlogClientMIDlet.getEditScreen(midlet).modified && 
               BlogClientMIDlet.getEditScreen(midlet).entry.recordId != -1) {
                ConfirmAlert confirm = new ConfirmAlert(BlogClientMIDlet.getText("exit.label"), BlogClientMIDlet.getText("discardchanges.label"), null, AlertType.CONFIRMATION) {

                    // Declining to discard saves the entry before exiting.
                    public final void onNo() {
                        BlogClientMIDlet.getEditScreen(midlet).saveEntry(2);
                        BlogClientMIDlet.exit();
                    }

                    public final void onYes() {
                        BlogClientMIDlet.exit();
                    }
                };

                // FOREVER keeps the alert up until the user picks an answer.
                confirm.setTimeout(Alert.FOREVER);
                BlogClientMIDlet.prepareScreen(confirm);
                BlogClientMIDlet.showAlert(confirm, returnScreen);
            } else {
                BlogClientMIDlet.exit();
            }
        } else {
            BlogClientMIDlet.exit();
        }
    }

    public final void onNo()
    {
        BlogClientMIDlet.show(returnScreen);
    }
}
