/*
 * Stand-in for the Siemens device API (com.siemens.mp.lcdui.Command): a MIDP
 * command that also carries the icon the phone shows on its center key.
 */
package com.siemens.mp.lcdui;

import javax.microedition.lcdui.Image;

public class Command extends javax.microedition.lcdui.Command
{
    private final Image keyIcon;

    public Command(String label, int commandType, int priority, Image keyIcon)
    {
        super(label, commandType, priority);
        this.keyIcon = keyIcon;
    }

    public Image getKeyIcon()
    {
        return keyIcon;
    }
}
