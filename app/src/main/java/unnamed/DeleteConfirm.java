/*
 * Confirmation alert that removes one draft entry from the blog store when the user answers yes.
 * Subclasses react through onDeleted and onDismissed, and a delete that fails with ApiException is
 * reported like a no.
 */
package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.AlertType;

public abstract class DeleteConfirm extends ConfirmAlert {
    private DraftEntry post = null;

    public abstract void onDeleted();

    public abstract void onDismissed();

    public DeleteConfirm(DraftEntry post) {
        super(BlogClientMIDlet.getText("delete.title"), BlogClientMIDlet.getText("deleteentry.label"), null, AlertType.CONFIRMATION);
        this.post = post;
    }

    public final void onNo() {
        onDismissed();
    }

    public final void onYes() {
        deletePost();
    }

    private final void deletePost() {
        try {
            BlogStore.getInstance().deleteEntry(this.post);
            // Reached only when deleteEntry returned without throwing ApiException.
            onDeleted();
        } catch (ApiException e) {
            onDismissed();
        }
    }
}
