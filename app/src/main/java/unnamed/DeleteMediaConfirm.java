/*
 * A confirmation alert that names the attachment's file. Yes is forwarded to onDeleted and No to
 * onDismissed, and a subclass supplies both.
 */
package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.AlertType;

/**
 * Asks whether the attachment is to be removed from the entry.
 */
public abstract class DeleteMediaConfirm extends ConfirmAlert
{
    public abstract void onDeleted();

    public abstract void onDismissed();

    public DeleteMediaConfirm(Attachment attachment)
    {
        super(BlogClientMIDlet.getText("deletemedia.title"), BlogClientMIDlet.formatString("deletefile.label", attachment.getName()), null, AlertType.CONFIRMATION);
    }

    public final void onNo()
    {
        onDismissed();
    }

    public final void onYes()
    {
        onDeleted();
    }
}
