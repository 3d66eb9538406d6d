/*
 * Shows a full-screen splash that draws a centred logo and a small marker triangle on the theme's
 * background colour. A timer started in the constructor dismisses it after four seconds. The key
 * code -1 or a SCREEN command cancels that timer and dismisses at once. Dismissal is reported to
 * the caller's listener as a BACK command whose source is this canvas.
 */
package unnamed;

import com.synevio.blogclient.BlogClientMIDlet;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Canvas implements CommandListener
{
    private Image logo = null;
    private CommandListener listener = null;
    private Timer timer = null;
    private TimerTask dismissTask = null;

    public SplashScreen(CommandListener listener)
    {
        this.listener = listener;

        try
        {
            logo = Image.createImage("/blogclient_splash.png");
            setFullScreenMode(true);

            timer = new Timer();
            dismissTask = new TimerTask()
            {
                public final void run()
                {
                    dismiss();
                }
            };

            // The task fires once after 4000 ms, and run executes on the Timer's own thread, so
            // the listener's commandAction is called from that thread.
            timer.schedule(dismissTask, 1000 * 4);
        }
        catch(Exception e)
        {
        }
    }

    public final void dismiss()
    {
        // This BACK command is built only to signal dismissal and is never added to the screen.
        Command cmd = new Command("", Command.BACK, 1);
        listener.commandAction(cmd,this);
    }

    public final void commandAction(Command cmd, Displayable d)
    {
        if(this == d)
        {
            int type = cmd.getCommandType();
            if(type == Command.SCREEN)
            {
                // Cancelling first discards the pending task, so the timer cannot report a second
                // dismissal later.
                timer.cancel();
                dismiss();
            }
        }
    }

    public final void paint(Graphics g)
    {
        // Painting the theme's background colour over the whole canvas makes the splash match the
        // device skin.
        int skinColor = BlogClientMIDlet.getDisplay().getColor(Display.COLOR_BACKGROUND);
        
        g.setColor(skinColor);
        g.fillRect(0,0,this.getWidth(),this.getHeight());

        if( logo!=null )
        {
            int logox =0;
            int logoy =0;
            
            // With HCENTER | VCENTER anchoring, the canvas midpoint becomes the image's centre,
            // whatever the logo's size.
            logox  = (this.getWidth()/2);
            logoy  = (this.getHeight()/2);

           g.drawImage(logo, logox, logoy, Graphics.HCENTER | Graphics.VCENTER);
           
           // small triangle in the lower left corner
           g.setColor(BlogClientMIDlet.getDisplay().getColor(Display.COLOR_FOREGROUND));
           int hb =0;
           int vb =0;
        
           // The apex sits at (14, height-2), the sides rise to (6, height-12) and (22,
           // height-12), and the third line joins those two, giving a triangle that points down.
           hb = 14;
           vb = getHeight() -2;
           g.drawLine(hb, vb, hb-8,vb-10);
           
           hb = 14;
           vb = getHeight()-2;
           g.drawLine(hb, vb, hb+8,vb-10);
           
           hb = 14;
           vb = getHeight()-12;
           g.drawLine(hb-8, vb, hb+8,vb); 

        }
        
    }

    public final void keyPressed(int keyCode)
    {
        
        // This has the same effect as the SCREEN command path.
        if ( keyCode == -1 )
        {
            timer.cancel();
            dismiss();
        }
    }
    
    

}
