/*
 * Screen listing the stored entries of one account, filtered by mode: mode 1 is titled as
 * published and gets a view command, mode 2 as unpublished and gets an edit command. reload
 * fetches entries from BlogStore, builds one short label per entry and restores the previous
 * selection, and getItem maps a list position back to its DraftEntry.
 */
package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public final class PostList extends List {

  private int mode;

  private int selectedIndex = -1;
  private Vector items = null;
  private Account blog = null;

  public PostList(Account blog, int mode) {
    super("", List.IMPLICIT);
    this.mode = mode;
    this.blog = blog;
    this.items = new Vector();
    if (this.mode == 2) this.setTitle(BlogClientMIDlet.getLabel("unpublished.label")); else if (this.mode == 1) this.setTitle(BlogClientMIDlet.getLabel("published.label"));
    BlogClientMIDlet.setHeadlineIcon(blog.service, this);
    this.reload();
    this.addCommand(new Command("", Command.BACK, 1));
    this.addCommand(new Command(BlogClientMIDlet.getLabel("delete.label"), Command.SCREEN, 2));
    if (mode == 1) {
      this.addCommand(new Command(BlogClientMIDlet.getLabel("view.label"), Command.SCREEN, 1));
    } else if (mode == 2) {
      this.addCommand(new Command(BlogClientMIDlet.getLabel("edit.label"), Command.SCREEN, 1));
    }
    this.removeCommand(SELECT_COMMAND);
  }

  public final DraftEntry getItem(int i) {
    DraftEntry result = null;
    // Out-of-range indices, including -1 when nothing is selected, yield null rather than an
    // exception.
    if (i >= 0 && i < this.items.size()) result = (DraftEntry) this.items.elementAt(i);
    return result;
  }

  public final int getItemCount() {
    int size = 0;
    if (null != this.items) size = this.items.size();
    return size;
  }

  public final void reload() {
    // The selection is read before deleteAll clears the list, so it can be restored after
    // reloading.
    if (this.size() > 0) {
      this.selectedIndex = this.getSelectedIndex();
    } else {
      this.selectedIndex = -1;
    }
    this.deleteAll();
    try {
      this.items = BlogStore.getInstance().loadEntries(this.blog.recordId, this.mode);
      if (this.items.size() > 0) {
        Enumeration enumeration = this.items.elements();
        while (enumeration.hasMoreElements()) {
          DraftEntry de = (DraftEntry) enumeration.nextElement();
          String text = de.title;
          if (text.length() == 0) text = de.text;
          // long labels are cut to 12 characters plus an ellipsis
          if (text.length() > 15) text = text.substring(0, 12) + "...";
          // The attachment name is used only when both title and text are empty, and it is not
          // shortened.
          if (text.length() == 0 && de.attachment != null) {
            text = de.attachment.getName();
          }
          try {
            this.append(text, null);
          } catch (Exception e) {}
        }
        // The old position is clamped to the new last row; e.g. row 4 with three entries left
        // selects row 2.
        if (this.selectedIndex != -1) {
          int setPos = this.selectedIndex;
          int count = this.size();
          if (count == 1) {
            setPos = 0;
          } else {
            while (setPos > count - 1) --setPos;
          }
          this.setSelectedIndex(setPos, true);
        }
      }
    } catch (ApiException e) {
      // On a store failure the list stays empty and getItem returns null for every index.
      this.items = new Vector();
    }
  }
}
