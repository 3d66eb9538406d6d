package com.synevio.blogclient;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import unnamed.ConfirmAlert;
import unnamed.UiManager;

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
            if(BlogClientMIDlet.getEditScreen(midlet).isModified() || BlogClientMIDlet.getEditScreen(midlet).editMode && 
               BlogClientMIDlet.getEditScreen(midlet).entry.id != -1) {
                ConfirmAlert confirm = new ConfirmAlert(UiManager.getText("exit.label"), UiManager.getText("discardchanges.label"), null, AlertType.CONFIRMATION) {

                    public final void onNo() {
                        BlogClientMIDlet.getEditScreen(BlogClientMIDletClosure6.getMidlet(BlogClientMIDletClosure6.this)).saveEntry(2);
                        UiManager.exitApp();
                    }

                    public final void onYes() {
                        UiManager.exitApp();
                    }
                };

                // -2: the alert stays until the user dismisses it
                confirm.setTimeout(-2);
                BlogClientMIDlet.prepareAlert(confirm);
                UiManager.showAlert(confirm, returnScreen);
            } else {
                UiManager.exitApp();
            }
        } else {
            UiManager.exitApp();
        }
    }

    public final void onNo()
    {
        UiManager.setCurrent(returnScreen);
    }

    public static final BlogClientMIDlet getMidlet(BlogClientMIDletClosure6 closure)
    {
        return closure.midlet;
    }
}
