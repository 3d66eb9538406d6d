/*
 * Stand-in for the Siemens device API (com.siemens.mp.lcdui.Displayable): the
 * icon a Siemens phone shows in a screen's title bar. MicroEmulator has no
 * such bar, so the icon is kept per screen for whoever asks.
 */
package com.siemens.mp.lcdui;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class Displayable
{
    private static final Hashtable icons = new Hashtable();

    public static void setHeadlineIcon(javax.microedition.lcdui.Displayable screen, Image icon)
    {
        if (null == screen) {
            return;
        }
        if (null == icon) {
            icons.remove(screen);
        } else {
            icons.put(screen, icon);
        }
    }

    public static Image getHeadlineIcon(javax.microedition.lcdui.Displayable screen)
    {
        return (Image) icons.get(screen);
    }
}
