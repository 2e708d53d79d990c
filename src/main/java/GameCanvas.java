import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas: runs the game loop, hands paint and keys to the title or the exit dialog,
 * and draws the soft key pad last. Screens 1 and 4 belong to the game and stay black here.
 */
public class GameCanvas extends Canvas implements Runnable {
    /**
     * Screen 100 is not drawn here: the loop swaps it for nextScreen on its next tick.
     */
    static final int SCREEN_TITLE = 0;
    static final int SCREEN_EXIT = 2;
    Warn midlet;
    Options options = new Options();
    SoundManager sound;
    TitleScreen title;
    SoftKeys softKeys;
    Thread loopThread;
    int screenHeight;
    // The closed pad's icon is drawn left of and below this point, in the top right corner.
    int touchLeft = 240, touchTop = 0;
    int screenId = SCREEN_TITLE, nextScreen;
    int trackIndex;
    boolean trackPlaying, loop;
    long stopTime;

    public GameCanvas(Warn midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        // Read after full-screen mode is set, so the height covers the whole display.
        screenHeight = getHeight();
        sound = new SoundManager(this);
        title = new TitleScreen(this);
        title.loadTitle();
        softKeys = new SoftKeys(this);
        softKeys.loadImages();
        BitmapFont.instance = new BitmapFont();
        try {
            BitmapFont.instance.loadFont("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void playTrack(int trackIndex, boolean looping, boolean keepPlaying) {
        sound.playTrack(trackIndex, looping, keepPlaying);
    }

    protected void showNotify() {
        if (loopThread == null) {
            loopThread = new Thread(this);
            loopThread.start();
        }
        // stopTime is only set once a track has played; keepPlaying leaves a running one alone.
        if (stopTime != 0) playTrack(trackIndex, loop, true);
    }

    protected void hideNotify() {
        // Clearing this ends run() within one 100 ms sleep; the next showNotify starts a fresh
        // thread.
        loopThread = null;
        sound.stopTrack();
    }

    public void run() {
        while (loopThread == Thread.currentThread()) {
            // The switch happens on the loop thread, between paints.
            if (screenId == 100) screenId = nextScreen;
            title.exitGame();
            repaint();
            // Waits for the paint to finish, so each tick draws one frame.
            serviceRepaints();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics g) {
        // Text drawn by the screens goes to this paint's Graphics, so it is set before anything
        // draws.
        BitmapFont.instance.graphics = g;
        switch (screenId) {
            case SCREEN_TITLE:
                title.drawIntro(g);
                break;
            case SCREEN_EXIT:
                title.drawDialog(g);
                break;
            default:
                g.setColor(0x000000);
                g.fillRect(0, 0, getWidth(), getHeight());
                break;
        }
        // Drawn last so the pad stays on top of every screen.
        softKeys.drawKeys(touchLeft, touchTop, g);
    }

    protected void keyPressed(int keyCode) {
        switch (screenId) {
            case SCREEN_TITLE:
                title.handleGameKey(keyCode);
                break;
            case SCREEN_EXIT:
                title.handleMenuKey(keyCode);
                break;
            case 1:
            case 4:
                if (keyCode == -7) {
                    // Loaded before screenId changes, so the first dialog paint has its images.
                    title.loadExitImages();
                    screenId = SCREEN_EXIT;
                }
                break;
            default:
                break;
        }
    }

    protected void pointerPressed(int x, int y) {
        softKeys.handleTap(x, y);
        int key = softKeys.keyAt(x, y);
        // keyAt gives 0 outside every key box; a tap there is not passed on as a key.
        if (key != 0) keyPressed(key);
    }

    protected void pointerDragged(int x, int y) {
        // Outside the toggled state a drag leaves the pad where it is.
        if (softKeys.toggled) {
            touchLeft = x;
            touchTop = y;
        }
    }
}
