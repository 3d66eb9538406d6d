package com.synevio.blogclient;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import unnamed.ConfirmAlert;

public final class BlogClientMIDletClosure6 extends ConfirmAlert {

    private final BlogClientMIDlet midlet;
    private final Displayable returnScreen;
    
    public BlogClientMIDletClosure6(BlogClientMIDlet midlet, String s, String s1, Image image, AlertType alerttype, Displayable displayable)
    {
        super(s, s1, image, alerttype);
        this.midlet = midlet;
        returnScreen = displayable;
    }

    public final void onYes()
    {
        if(returnScreen == BlogClientMIDlet.getEditScreen(midlet)) {
            if(BlogClientMIDlet.getEditScreen(midlet).hasUnsavedChanges() || BlogClientMIDlet.getEditScreen(midlet).modified && 
               BlogClientMIDlet.getEditScreen(midlet).entry.recordId != -1) {
                ConfirmAlert confirm = new ConfirmAlert(BlogClientMIDlet.getText("exit.label"), BlogClientMIDlet.getText("discardchanges.label"), null, AlertType.CONFIRMATION) {

                    public final void onNo() {
                        BlogClientMIDlet.getEditScreen(BlogClientMIDletClosure6.getMidlet(BlogClientMIDletClosure6.this)).saveEntry(2);
                        BlogClientMIDlet.exit();
                    }

                    public final void onYes() {
                        BlogClientMIDlet.exit();
                    }
                };

                // -2: the alert stays until the user dismisses it
                confirm.setTimeout(-2);
                BlogClientMIDlet.prepareAlert(confirm);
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
        BlogClientMIDlet.setCurrent(returnScreen);
    }

    public static final BlogClientMIDlet getMidlet(BlogClientMIDletClosure6 closure)
    {
        return closure.midlet;
    }
}
