/*
 * Stand-in for the Siemens device API (com.siemens.mp.lcdui.Canvas): a MIDP
 * canvas whose center key shows an icon.
 */
package com.siemens.mp.lcdui;

import javax.microedition.lcdui.Image;

public abstract class Canvas extends javax.microedition.lcdui.Canvas
{
    private Image centerKeyIcon;

    public void setCenterKeyIcon(Image icon)
    {
        centerKeyIcon = icon;
    }

    public Image getCenterKeyIcon()
    {
        return centerKeyIcon;
    }
}
