/*
 * Stand-in for MicroEmulator's J2SEFormUI, a form's side of its J2SE device.
 * A phone's MIDP offers the commands of the focused item beside the form's own;
 * MicroEmulator 2.0.4's soft keys and menu list the form's own only, so an item
 * command (Save Settings' Help) could never be chosen. This one lists both, as
 * the form's getCommands gives them; MicroEmulator hands the chosen one on.
 */
package org.microemu.device.j2se.ui;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

import org.microemu.device.impl.ui.DisplayableImplUI;
import org.microemu.device.ui.FormUI;

public class J2SEFormUI extends DisplayableImplUI implements FormUI
{
    /** true while the form asks for its own commands */
    private boolean asking = false;

    public J2SEFormUI(Form form)
    {
        super(form);
    }

    /** the form's commands, then those of its focused item */
    public Vector getCommandsUI()
    {
        if (asking) {
            return super.getCommandsUI();
        }
        asking = true;
        try {
            Method commands = Displayable.class.getDeclaredMethod("getCommands");
            Field ui = Command.class.getDeclaredField("ui");
            commands.setAccessible(true);
            ui.setAccessible(true);
            Vector all = new Vector();
            for (Object command : (Vector) commands.invoke(displayable)) {
                all.addElement(ui.get(command));
            }
            return all;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            asking = false;
        }
    }

    // the rest of FormUI: MicroEmulator's form keeps its items itself

    public int append(Image img)
    {
        return 0;
    }

    public int append(Item item)
    {
        return 0;
    }

    public int append(String str)
    {
        return 0;
    }

    public void delete(int itemNum)
    {
    }

    public void deleteAll()
    {
    }

    public void insert(int itemNum, Item item)
    {
    }

    public void set(int itemNum, Item item)
    {
    }
}
