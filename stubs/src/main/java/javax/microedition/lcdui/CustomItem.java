/*
 * Stand-in for MIDP's CustomItem, the part of a phone's MIDP that MicroEmulator
 * 2.0.4 lacks: its copy never takes the focus (so a form never calls traverse or
 * traverseOut) and paints its content narrower than the minimum. This one takes
 * the focus, calls traverse when the form gives it the focus and traverseOut
 * when the focus leaves, and paints its label, then its content at the
 * preferred size but never less than the minimum.
 */
package javax.microedition.lcdui;

public abstract class CustomItem extends Item
{
    protected static final int NONE = 0;

    protected CustomItem(String label)
    {
        super(label);
    }

    protected abstract int getMinContentHeight();

    protected abstract int getMinContentWidth();

    protected abstract int getPrefContentHeight(int width);

    protected abstract int getPrefContentWidth(int height);

    protected abstract void paint(Graphics g, int w, int h);

    protected boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout)
    {
        return false;
    }

    protected void traverseOut()
    {
    }

    protected final void repaint()
    {
        super.repaint();
    }

    private int contentWidth()
    {
        return Math.max(getPrefContentWidth(-1), getMinContentWidth());
    }

    private int contentHeight()
    {
        return Math.max(getPrefContentHeight(-1), getMinContentHeight());
    }

    // what MicroEmulator's Form calls on its items

    boolean isFocusable()
    {
        return true;
    }

    void setFocus(boolean state)
    {
        boolean had = hasFocus();
        super.setFocus(state);
        if (state && !had) {
            traverse(NONE, owner.getWidth(), owner.getHeight(), new int[] {0, 0, contentWidth(), contentHeight()});
        } else if (!state && had) {
            traverseOut();
        }
        repaint();
    }

    int getHeight()
    {
        return super.getHeight() + contentHeight();
    }

    int paint(Graphics g)
    {
        super.paintContent(g);
        int label = super.getHeight();
        g.translate(0, label);
        paint(g, contentWidth(), contentHeight());
        g.translate(0, -label);
        return getHeight();
    }

    /** scrolls the form until the whole item is seen, then lets the focus move on */
    int traverse(int gameKeyCode, int top, int bottom, boolean action)
    {
        if (gameKeyCode == Canvas.UP) {
            return (top > 0) ? -top : OUTOFITEM;
        }
        if (gameKeyCode == Canvas.DOWN) {
            return (getHeight() > bottom) ? getHeight() - bottom : OUTOFITEM;
        }
        return 0;
    }
}
