/*
 * Draws and hit-tests an on-screen keypad laid over the canvas. keyImages[0] is drawn while active
 * is true and keyImages[1] otherwise; loadImages loads both and must run before drawing or
 * hit-testing. The pad's top-right corner comes from canvas.touchLeft and touchTop, clamped onto
 * the screen while the pad is active. handleTap flips active when a tap lands in a 20-pixel box at
 * that corner, and keyAt maps a tap to a key code, returning 0 when no region matches.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoftKeys {
    GameCanvas canvas;
    Image[] keyImages = new Image[2];
    int keyX, keyY;
    /**
     * Selects the larger pad image, and turns on both the clamping and the pad key regions in
     * keyAt.
     */
    boolean active = false;
    int areaTop = 0, areaLeft = 0;
    /**
     * Flipped by the corner box in keyAt, set by one pad region, and cleared by each pad key hit
     * and by handleTap.
     */
    boolean toggled = false;

    public SoftKeys(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public void loadImages() {
        // If loading fails, the exception is swallowed and the remaining entries stay null.
        try {
            for (int i = 0; i < keyImages.length; i++) {
                keyImages[i] = Image.createImage("/touchkey" + (i + 1) + ".png");
            }
        } catch (IOException ioe) {

        }
    }


    /**
     * The TOP|RIGHT anchor makes x the right edge. Clamping x to at least the image width keeps
     * the left edge at 0 or more, and y is pulled up so the bottom stays at screenHeight. The
     * inactive image is drawn without clamping.
     */
    public void drawKeys(int x, int y, Graphics g) {

        if (active) {
            if (x < keyImages[0].getWidth()) x = keyImages[0].getWidth();
            if (y + keyImages[0].getHeight() > canvas.screenHeight) y = canvas.screenHeight - keyImages[0].getHeight();

            g.drawImage(keyImages[0], x, y, Graphics.TOP | Graphics.RIGHT);

        } else
            g.drawImage(keyImages[1], x, y, Graphics.TOP | Graphics.RIGHT);

    }

    /**
     * Recomputes the same clamped corner as drawKeys; keyX is then the pad's left edge, and the
     * pad regions are offsets from keyX and keyY, tested in order so the first match wins.
     * Example: touchLeft 50 with a 120-wide image gives areaLeft 120 and keyX 0, so a tap at (20,
     * keyY + 10) returns KEY_NUM1.
     */
    public int keyAt(int x, int y) {
        areaTop = canvas.touchTop;
        areaLeft = canvas.touchLeft;
        if (canvas.touchLeft < keyImages[0].getWidth() && active) {
            areaLeft = keyImages[0].getWidth();
        }
        if (canvas.touchTop + keyImages[0].getHeight() > canvas.screenHeight && active) {
            areaTop = canvas.screenHeight - keyImages[0].getHeight();
        }
        System.out.println("dddddddddddddddddddd");
        if (x > areaLeft - 20 && x < areaLeft && y > areaTop - 20 && y < areaTop + 20) {
            System.out.println("hhhhhhhhhhhhhhhhhhhhh");
            if (toggled)
                toggled = false;
            else
                toggled = true;
        }
        keyX = areaLeft - keyImages[0].getWidth();
        keyY = areaTop;
        System.out.println("checkR=================" + keyX);
        System.out.println("checkY=================" + keyY);
        if (active) {
            if (x > keyX + 10 && x < keyX + 49 && y > keyY && y < keyY + 21) {
                System.out.println("gttttttttttttttttttttt");
                toggled = false;
                return Canvas.KEY_NUM1;
            }
            if (x > keyX + 10 + 54 && x < keyX + 102 && y > keyY && y < keyY + 21) {
                toggled = false;
                return Canvas.KEY_NUM7;
            }
            System.out.println("qqqqq");
            // This wide branch is tested before the remaining pad regions, so a touch it matches
            // returns none of their codes and falls through to the fixed regions.
            if (x > keyImages[0].getWidth() - 10 && x < areaLeft + keyImages[0].getWidth() && y > keyY && y < keyY + 20) {
                System.out.println("ffffffffff");
                toggled = true;
            } else if (x > keyX && x < keyX + 24 && y > keyY + 42 && y < keyY + 60) {
                toggled = false;
                return -3;
            } else if (x > keyX + 52 && x < keyX + 71 && y > keyY + 42 && y < keyY + 60) {
                toggled = false;
                return -4;
            } else if (x > keyX + 28 && x < keyX + 50 && y > keyY + 20 && y < keyY + 39) {
                toggled = false;
                return -1;
            } else if (x > keyX + 28 && x < keyX + 50 && y > keyY + 64 && y < keyY + 82) {
                toggled = false;
                return -2;
            } else if (x > keyX + 30 && x < keyX + 50 && y > keyY + 43 && y < keyY + 63) {
                toggled = false;
                return -5;
            } else if (x > keyX + 78 && x < keyX + 116 && y > keyY + 27 && y < keyY + 48) {
                toggled = false;
                return -6;
            } else if (x > keyX + 78 && x < keyX + 116 && y > keyY + 53 && y < keyY + 74) {
                toggled = false;
                return -7;
            } else if (x > keyX + 51 && x < keyX + 73 && y > keyY + 68 && y < keyY + 86) {
                toggled = false;
                return Canvas.KEY_NUM0;
            }
        }
        // These fixed regions cover x 203 to 239. They are tested whether or not the pad is
        // active, in absolute screen coordinates that do not follow the pad.
        if (x > 202 && x < 240 && y > 259 && y < 273) {
            return Canvas.KEY_STAR;
        } else if (x > 202 && x < 240 && y > 273 && y < 281) {
            return Canvas.KEY_POUND;
        } else if (x > 202 && x < 240 && y > 283 && y < 314) {
            return Canvas.KEY_NUM9;
        }
        return 0;
    }

    /**
     * Clears toggled, then flips active if the tap is inside the same corner box that keyAt tests.
     * The clamp uses active before the flip, so the box matches the pad as it was drawn.
     */
    public void handleTap(int x, int y) {
        if (toggled) {
            toggled = false;
        }
        areaTop = canvas.touchTop;
        areaLeft = canvas.touchLeft;
        if (canvas.touchLeft < keyImages[0].getWidth() && active) {
            areaLeft = keyImages[0].getWidth();
        }
        if (canvas.touchTop + keyImages[0].getHeight() > canvas.screenHeight && active) {
            areaTop = canvas.screenHeight - keyImages[0].getHeight();
        }
        if (x > areaLeft - 20 && x < areaLeft && y > areaTop - 20 && y < areaTop + 20) {
            System.out.println("hhhhhhhhhhhhhhhhhhhhh");
            if (active) {
                active = false;
            } else {
                active = true;
            }
        }
    }
}
