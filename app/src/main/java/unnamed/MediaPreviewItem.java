/*
 * Custom form item that draws a two-line media status inside a bordered box and reports focus
 * changes back to its edit form. Its height is fixed at construction from the static-text font,
 * while its minimum and preferred width are the form's width minus 10. Entering the item sets the
 * form's upload state to 1, and leaving it sets the state to 2.
 */
package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MediaPreviewItem extends CustomItem {
    private int contentHeight = 0;
    private EntryEditForm handler;
    private String line1 = null;
    private String line2 = null;

    public MediaPreviewItem(EntryEditForm handler) {
        super(BlogClientMIDlet.getText("media.label"));
        this.handler = handler;
        this.line1 = new String("");
        this.line2 = new String("");
        // Room for two text lines plus 10 pixels, leaving 5 above and 5 below the text drawn at
        // y=5; a 16-pixel font gives 16*2+10 = 42.
        this.contentHeight = (Font.getFont(Font.FONT_STATIC_TEXT).getHeight() * 2) + 10;
    }

    public final void clear() {
        this.line1 = "";
        this.line2 = "";
        repaint();
    }

    /**
     * line1 must not be null, because paint calls its length.
     */
    public final void setLines(String line1, String line2, int errorLevel) {
        this.line1 = line1;
        this.line2 = line2;
        repaint();
    }

    public final int getMinContentHeight() {
        return this.contentHeight;
    }

    public final int getMinContentWidth() {
        return this.handler.getWidth() - 10;
    }

    public final int getPrefContentHeight(int width) {
        return this.contentHeight;
    }

    public final int getPrefContentWidth(int height) {
        return getMinContentWidth();
    }

    public final void paint(Graphics g, int w, int h) {
        Font font = g.getFont();
        g.setColor(BlogClientMIDlet.getDisplay().getColor(Display.COLOR_BORDER));
        // The border is drawn at the outer edge, and the fill starts at 1,1 with size w-2 by h-2
        // so the border stays visible.
        g.drawRect(0, 0, w - 1, h - 1);
        g.setColor(BlogClientMIDlet.getDisplay().getColor(Display.COLOR_BACKGROUND));
        g.fillRect(1, 1, w - 2, h - 2);
        // Text is drawn only when line1 is non-empty, so an empty line1 hides line2 as well.
        if (this.line1.length() > 0) {
            // Compares the decimal text of the background colour with a fixed value and picks a
            // fixed colour in that case; any other background uses the display's highlighted
            // foreground colour.
            if (String.valueOf(BlogClientMIDlet.getDisplay().getColor(Display.COLOR_BACKGROUND)).equals("48")) {
                g.setColor(8454143);
            } else {
                g.setColor(BlogClientMIDlet.getDisplay().getColor(Display.COLOR_HIGHLIGHTED_FOREGROUND));
            }
            g.drawString(this.line1, 5, 5, Graphics.TOP | Graphics.LEFT);
            // The second line sits one font height below the first, and both start 5 pixels from
            // the left edge.
            g.drawString(this.line2, 5, 5 + font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }

    public final boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
        this.handler.setUploadState(1);
        // Returning false means the item has no internal traversal, so focus moves past it on the
        // next traversal.
        return false;
    }

    public final void traverseOut() {
        this.handler.setUploadState(2);
    }
}
