/*
 * Runs the intro sequence and the exit confirmation dialog. loadTitle loads the title art, and
 * drawIntro shows it until handleGameKey receives -6 or -7. That key records options.language (1
 * also starts track 1), swaps the title images for the walk-sequence images, and jumps frame to
 * 40. From then on, each drawIntro call advances frame through three timed poses and finally hands
 * over by setting canvas.nextScreen and screenId. The exit dialog works separately: loadExitImages
 * must run before drawDialog, handleMenuKey steps dialogState, and exitGame acts once canExit has
 * been cleared.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TitleScreen {
    GameCanvas canvas;

    Image[] titleImages;
    int screenW = 240;
    int screenH = 320;
    public int frame = 0;
    boolean canExit = true;
    boolean introActive = true;
    /**
     * The layout assumes a fixed 240x320 screen, so centerX is 120 and centerY is 160.
     */
    int centerX = screenW / 2, centerY = screenH / 2;
    Image background;
    Image[] charFrames;
    Image[] walkFrames;
    Image[] titleChars = new Image[2];
    int walkIndexA = 0, walkIndexB = 1, walkIndexC = 2;
    /**
     * Only urls[1] is read, by exitGame.
     */
    String[] urls = new String[]{"\u0237\ufffd\ufffd\ufffd\u02f3\ufffd", "http://portal.example/go/page"};
    static final int STATE_ASK = 0;
    static final int STATE_YES = 1;
    static final int STATE_NO = 2;
    /**
     * Starts at STATE_ASK (0), since int fields default to 0.
     */
    int dialogState;
    Image exitLabel;
    Image[] dialogButtons;
    int unusedState = 0;
    int loadStep;

    public TitleScreen(GameCanvas canvas) {
        this.canvas = canvas;

    }

    /**
     * Acts only while introActive is set, which drawIntro clears once frame reaches 40.
     * releaseChars goes with frame = 40 because drawIntro stops drawing titleChars from that frame
     * on, and the walk images must be loaded before the next drawIntro call.
     */
    void handleGameKey(int key) {
        if (introActive) {
            if (key == -6) {
                releaseChars();
                loadWalkImages();
                canvas.options.language = 1;
                canvas.playTrack(1,false,false);
                frame = 40;
            } else if (key == -7) {
                releaseChars();
                loadWalkImages();
                canvas.options.language = 0;
                frame = 40;
            }
        }
    }

    public void drawIntro(Graphics g) {
        System.out.println("g_FrameJung=============" + frame);
        // drawIntro does not advance frame while it is below 40, so the title stays on screen
        // until a key moves it on.
        if (frame < 40) {
            drawTitle(g);
            drawTitleChars(g);
        } else {
            introActive = false;
            // frame is incremented before the tests. After the key sets 40, calls with frame 41 to
            // 54 show the first pose (14 calls), 55 to 74 the walk, 75 to 94 the last pose, and 95
            // hands over.
            frame++;
            g.drawImage(background, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
            if (frame < 55) {
                g.drawImage(charFrames[0], centerX - charFrames[0].getWidth() - 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(charFrames[1], centerX + 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(charFrames[2], centerX + charFrames[2].getWidth() + 6, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
            } else if (frame < 75) {
                g.drawImage(walkFrames[walkIndexA], centerX - walkFrames[0].getWidth() - 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(walkFrames[walkIndexB], centerX + 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(walkFrames[walkIndexC], centerX + walkFrames[0].getWidth() + 6, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);

                // Each index steps mod 3 from 0, 1 and 2, so the three figures always show
                // different walk frames; after one step they read 1, 2 and 0.
                walkIndexA = (walkIndexA + 1) % 3;
                walkIndexB = (walkIndexB + 1) % 3;
                walkIndexC = (walkIndexC + 1) % 3;
            } else if (frame < 95) {
                g.drawImage(charFrames[3], centerX - charFrames[3].getWidth() - 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(charFrames[0], centerX + 2, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(charFrames[4], centerX + charFrames[4].getWidth() + 7, centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                // The background was already drawn on this call, so the intro images are released
                // after their last use and before the screen switch.
                releaseWalkImages();
                canvas.nextScreen = 1;
                canvas.screenId = 100;
            }
        }
    }

    public void drawTitleChars(Graphics g) {
        // LEFT|TOP with x = centerX - width / 2 centres each image horizontally; their tops sit at
        // 265 and 220 on the 320-pixel-high screen.
        g.drawImage(titleChars[0], centerX - titleChars[0].getWidth() / 2, screenH - 55, Graphics.LEFT | Graphics.TOP);
        g.drawImage(titleChars[1], centerX - titleChars[1].getWidth() / 2, screenH - 100, Graphics.LEFT | Graphics.TOP);
    }

    public void loadTitle() {
        // A failed createImage skips the remaining loads without a message, and loadImage returns
        // null for a missing s0 or s1 rather than throwing. frame is reset afterwards so the intro
        // starts from the title.
        try {
            titleImages = new Image[2];
            titleImages[0] = Image.createImage("/resource/img/title/title_3.png");
            titleImages[1] = Image.createImage("/resource/img/title/title_7.png");
            for (int i = 0; i < 2; i++) {
                titleChars[i] = loadImage("s" + i);
            }
        } catch (Exception ex) {

        }
        frame = 0;
    }

    public void releaseChars() {
        titleChars = null;
    }

    /**
     * Loads /img/logo/<s>.png. On failure it prints a message and returns null, so callers get
     * null slots instead of exceptions.
     */
    public Image loadImage(String s) {
        try {
            return Image.createImage("/img/logo/" + s + ".png");
        } catch (Exception ex) {
            System.out.println("load_Image:" + s + " don't exist!");
            return null;
        }
    }

    /**
     * The prompt is drawn with BitmapFont.instance, which plots through its own graphics field, so
     * the white set on g reaches the text only when that field is this same Graphics. STATE_YES
     * and STATE_NO draw exitLabel and swap which dialogButtons images sit at the bottom left and
     * bottom right.
     */
    public void drawDialog(Graphics g) {

        g.setColor(0x000000);
        g.fillRect(0, 0, screenW, screenH);

        switch (dialogState) {
            case STATE_ASK:
                g.setColor(0xffffff);
                BitmapFont.instance.drawAligned("\u786e\u8ba4\u9000\u51fa",
                        screenW / 2, screenH / 2 - 10, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(dialogButtons[0], 0, screenH, Graphics.LEFT | Graphics.BOTTOM);
                g.drawImage(dialogButtons[1], screenW, screenH, Graphics.RIGHT | Graphics.BOTTOM);
                break;
            case STATE_YES:
                g.drawImage(exitLabel, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(dialogButtons[3], 0, screenH, Graphics.LEFT | Graphics.BOTTOM);
                g.drawImage(dialogButtons[2], screenW, screenH, Graphics.RIGHT | Graphics.BOTTOM);
                break;
            case STATE_NO:
                g.drawImage(exitLabel, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(dialogButtons[1], 0, screenH, Graphics.LEFT | Graphics.BOTTOM);
                g.drawImage(dialogButtons[0], screenW, screenH, Graphics.RIGHT | Graphics.BOTTOM);
                break;
            default:
                break;
        }
    }

    /**
     * -7 moves ASK to YES, exits the MIDlet from YES, and from NO returns to ASK and sets screenId
     * 4. -6 leaves the dialog from ASK, releasing its images and restarting track 0 on loop; from
     * YES or NO it clears canExit so that exitGame will act.
     */
    public void handleMenuKey(int key) {
        switch (key) {
            case -7:
                switch (dialogState) {
                    case STATE_ASK:
                        dialogState = STATE_YES;
                        break;
                    case STATE_YES:
                        canvas.midlet.destroyApp(true);
                        canvas.midlet.notifyDestroyed();
                        break;
                    case STATE_NO:
                        dialogState = STATE_ASK;
                        canvas.screenId = 4;
                        break;
                    default:
                        break;
                }
                break;
            case -6:
                switch (dialogState) {
                    case STATE_ASK:
                        canvas.screenId = 4;
                        releaseExitImages();
                        canvas.playTrack(0, true, false);
                        break;
                    case STATE_YES:
                        canExit = false;
                        break;
                    case STATE_NO:
                        canExit = false;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads exitLabel from exit.png and dialogButtons from 00.png to 03.png; this must come before
     * drawDialog is called in any state that draws them.
     */
    public void loadExitImages() {
        exitLabel = loadImage("exit");
        dialogButtons = new Image[4];
        for (int i = 0; i < 4; i++) {
            dialogButtons[i] = loadImage("0" + i);
        }
    }

    public void releaseExitImages() {
        exitLabel = null;
        dialogButtons = null;
    }

    /**
     * bg is the backdrop, images 0 to 4 go to charFrames, and images 5 to 7 go to walkFrames.
     */
    public void loadWalkImages() {
        try {
            background = loadImage("bg");
            charFrames = new Image[5];
            for (int i = 0; i < charFrames.length; i++) {
                charFrames[i] = loadImage("" + i);
            }
            walkFrames = new Image[3];
            for (int i = 0; i < walkFrames.length; i++) {
                walkFrames[i] = loadImage("" + (i + 5));
            }
        } catch (Exception ex) {
        }
        loadStep = 0;
    }

    public void releaseWalkImages() {
        background = null;
        charFrames = null;
        walkFrames = null;
    }

    public void drawTitle(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, screenW, screenH);
        // Anchor 0 means TOP|LEFT in MIDP. The second image's x is computed from the first image's
        // width, so it sits 20 pixels right of the first image's left edge and 50 pixels lower (y
        // 40 and 90).
        g.drawImage(titleImages[0], (screenW - titleImages[0].getWidth()) / 2, screenH / 8, 0);
        g.drawImage(titleImages[1], (screenW - titleImages[0].getWidth()) / 2 + 20, screenH / 8 + 50, 0);
    }

    /**
     * Does nothing while canExit is true. Otherwise it requests urls[1] from the platform,
     * ignoring any failure, sets canExit back, then destroys and exits the MIDlet.
     */
    public void exitGame() {

        if (!canExit) {
            try {
                canvas.midlet.platformRequest(urls[1]);
            } catch (Exception ex) {
            }
            canExit = true;
            canvas.midlet.destroyApp(true);
            canvas.midlet.notifyDestroyed();
        }
    }
}
