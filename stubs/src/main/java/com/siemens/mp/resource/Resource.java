/*
 * Stand-in for the Siemens device API (com.siemens.mp.resource.Resource): the
 * phone's built-in center key icons (1 OK, 2 camera, 3 cancel, 5 options).
 * Each is drawn here as a small mark of its own.
 */
package com.siemens.mp.resource;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Resource
{
    private static final Hashtable icons = new Hashtable();

    public static Image getCenterKeyIcon(int id)
    {
        Integer key = new Integer(id);
        Image icon = (Image) icons.get(key);
        if (null == icon) {
            icon = Image.createImage(12, 12);
            Graphics g = icon.getGraphics();
            g.setColor(0xffffff);
            g.fillRect(0, 0, 12, 12);
            g.setColor(0x000000);
            for (int i = 0; i < id; i++) {
                g.fillRect(1 + (i % 3) * 4, 1 + (i / 3) * 4, 2, 2);
            }
            icons.put(key, icon);
        }
        return icon;
    }
}
