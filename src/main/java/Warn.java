/*
 * MIDlet entry point: it builds the GameCanvas with itself as owner, shows the canvas on start,
 * and forwards pause and refresh to the canvas's hideNotify and showNotify.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Warn extends MIDlet {
    public Display display;
    public GameCanvas canvas;
    public Warn()
    {
        canvas = new GameCanvas(this);
        display = Display.getDisplay(this);
    }
    public void startApp()
    {
        display.setCurrent(canvas);
        canvas.showNotify();
    }
    public void exitApp()
    {
        destroyApp(false);
        notifyDestroyed();
    }

    /**
     * Empty, so exitApp only notifies the platform.
     */
    public void destroyApp(boolean unconditional) {
    }

    public void pauseApp() {
        canvas.hideNotify();
    }
    public void refresh(){
        canvas.showNotify();
    }
}
