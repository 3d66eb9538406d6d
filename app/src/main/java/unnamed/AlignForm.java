/*
 * Lets the user pick one of two layouts in an exclusive choice and keeps the pick in the public
 * alignment field, which is updated on each change rather than on OK. The constructor selects the
 * given alignment, so it must be 0 or 1. The form adds OK and Back but sets no command listener,
 * so whoever shows it must set one and then read alignment.
 */
package unnamed;

import com.siemens.mp.lcdui.Command;
import com.siemens.mp.resource.Resource;
import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

/**
 * Chooses the entry's layout: 0 text then media, 1 media then text.
 */
public final class AlignForm extends Form implements ItemStateListener
{
    public int alignment;
    private ChoiceGroup alignChoice;

    public AlignForm(int alignment)
    {
        super(BlogClientMIDlet.getText("layout.label"));
        this.alignment = alignment;
        String text = BlogClientMIDlet.getText("text.label");
        String media = BlogClientMIDlet.getText("media.label");
        alignChoice = new ChoiceGroup(BlogClientMIDlet.getText("layout.label"), Choice.EXCLUSIVE);
        alignChoice.append(text + " / " + media, null);
        alignChoice.append(media + " / " + text, null);
        alignChoice.setSelectedIndex(alignment, true);
        append(alignChoice);
        addCommand(new Command(BlogClientMIDlet.getText("ok.label"), Command.SCREEN, 1, Resource.getCenterKeyIcon(1)));
        addCommand(new javax.microedition.lcdui.Command("", Command.BACK, 1));
        setItemStateListener(this);
    }

    public final void itemStateChanged(Item item)
    {
        // A selection that is later cancelled with Back still stays in alignment.
        alignment = alignChoice.getSelectedIndex();
    }
}
