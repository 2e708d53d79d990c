/*
 * Exercises the touch pad drawn over the canvas. A tap on the closed icon in the top right opens
 * the pad, and a tap in a key box reaches keyPressed as that key code. A drag moves the pad only
 * while it is toggled.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SoftKeysTest {
    @Test
    public void aTapOnTheIconOpensThePadAndATapInAKeyBoxActsAsThatKey() throws Exception {
        Warn warn = HeadlessPhone.start();
        assertEquals(0x909090, HeadlessPhone.at(HeadlessPhone.paint(warn), 230, 10)); // touchkey2.png
        HeadlessPhone.tap(warn, 230, 10);
        assertTrue(warn.canvas.softKeys.active);
        assertEquals(0x404040, HeadlessPhone.at(HeadlessPhone.paint(warn), 150, 50)); // touchkey1.png
        // The -6 box chooses language 1 on the title.
        HeadlessPhone.tap(warn, 217, 37);
        assertEquals(1, warn.canvas.options.language);
        assertTrue(warn.canvas.title.frame >= 40);
        HeadlessPhone.tap(warn, 230, 10);
        assertFalse(warn.canvas.softKeys.active);
    }

    @Test
    public void fixedBoxesGiveStarPoundAndNine() throws Exception {
        SoftKeys keys = HeadlessPhone.start().canvas.softKeys;
        // keyAt answers for these boxes right after start, with the pad still closed, and gives 0
        // outside any box.
        assertEquals(Canvas.KEY_STAR, keys.keyAt(220, 265));
        assertEquals(Canvas.KEY_POUND, keys.keyAt(220, 277));
        assertEquals(Canvas.KEY_NUM9, keys.keyAt(220, 300));
        assertEquals(0, keys.keyAt(100, 300));
    }

    @Test
    public void aDragMovesThePadOnlyWhileToggled() throws Exception {
        Warn warn = HeadlessPhone.start();
        HeadlessPhone.tap(warn, 230, 10);
        HeadlessPhone.onEventThread(warn, () -> warn.canvas.pointerDragged(200, 100));
        assertEquals(200, warn.canvas.touchLeft);
        assertEquals(100, warn.canvas.touchTop);
        // A tap away from the pad clears toggled, so the later drag leaves touchLeft at 200.
        HeadlessPhone.tap(warn, 10, 200);
        HeadlessPhone.onEventThread(warn, () -> warn.canvas.pointerDragged(50, 50));
        assertEquals(200, warn.canvas.touchLeft);
    }
}
