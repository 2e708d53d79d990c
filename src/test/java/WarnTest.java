/*
 * Checks the MIDlet's life cycle. Start shows the canvas with the title and a live loop thread.
 * Pause ends the loop, refresh starts a new one, and exitApp ends the MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class WarnTest {
    @Test
    public void startMakesTheCanvasCurrentAndPaintsTheTitle() throws Exception {
        Warn warn = HeadlessPhone.start();
        assertSame(warn.canvas, warn.display.getCurrent());
        assertTrue(warn.canvas.loopThread.isAlive());
        int[] screen = HeadlessPhone.paint(warn);
        assertEquals(0xc03030, HeadlessPhone.at(screen, 120, 60)); // title_3.png
        assertEquals(0x30a0c0, HeadlessPhone.at(screen, 120, 275)); // s0.png
    }

    @Test
    public void pauseStopsTheLoopAndRefreshStartsOneAgain() throws Exception {
        Warn warn = HeadlessPhone.start();
        Thread loop = warn.canvas.loopThread;
        warn.pauseApp();
        // run leaves its loop once loopThread no longer names it and checks after each 100 ms
        // sleep, so 2 seconds is ample.
        loop.join(2000);
        assertFalse(loop.isAlive());
        warn.refresh();
        Thread again = warn.canvas.loopThread;
        assertTrue(again.isAlive());
        // A second showNotify while the loop runs starts no other loop.
        warn.refresh();
        assertSame(again, warn.canvas.loopThread);
    }

    @Test
    public void exitAppEndsTheMidlet() throws Exception {
        Warn warn = HeadlessPhone.start();
        warn.exitApp();
        assertTrue(HeadlessPhone.ended(warn));
    }
}
