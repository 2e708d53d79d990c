/*
 * Walks the exit dialog through its soft keys, starting from a game screen. Each test starts a
 * fresh MIDlet, picks language 1 with -6 and forces screen 1. -7 then opens the dialog. Later
 * presses of -6 or -7 either return to screen 4 with track 0 looping or end the MIDlet.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.log.Logger;
import org.microemu.log.LoggingEvent;

public class ExitDialogTest {
    /** Chooses language 1 on the title and stands on screen 1, as the intro leaves it. */
    static Warn onScreenOne() throws Exception {
        Warn warn = HeadlessPhone.start();
        HeadlessPhone.key(warn, -6);
        // screenId is set on the event thread, because the key handlers read it there.
        HeadlessPhone.onEventThread(warn, () -> warn.canvas.screenId = 1);
        return warn;
    }

    @Test
    public void rightSoftKeyOpensTheDialogWithItsPromptInTheBitmapFont() throws Exception {
        Warn warn = onScreenOne();
        // On screen 1 the canvas treats -7 as the request for the dialog and loads its images
        // before switching to SCREEN_EXIT.
        HeadlessPhone.key(warn, -7);
        assertEquals(GameCanvas.SCREEN_EXIT, warn.canvas.screenId);
        int[] screen = HeadlessPhone.paint(warn);
        // The prompt's first glyph starts at (96, 150); its top row is "......#.....".
        assertEquals(0xffffff, HeadlessPhone.at(screen, 102, 150));
        assertEquals(0x000000, HeadlessPhone.at(screen, 96, 150));
        assertEquals(0x40a040, HeadlessPhone.at(screen, 10, 310)); // 00.png
    }

    @Test
    public void leftSoftKeyFromAskReturnsToScreenFourWithTrackZeroLooping() throws Exception {
        Warn warn = onScreenOne();
        HeadlessPhone.key(warn, -7);
        HeadlessPhone.key(warn, -6);
        GameCanvas canvas = warn.canvas;
        assertEquals(4, canvas.screenId);
        assertEquals(0, canvas.trackIndex);
        assertTrue(canvas.loop);
        assertEquals(Player.STARTED, canvas.sound.players[0].getState());
        // The released exit images are loaded again when the dialog opens from screen 4.
        HeadlessPhone.key(warn, -7);
        assertEquals(0x40a040, HeadlessPhone.at(HeadlessPhone.paint(warn), 10, 310));
    }

    @Test
    public void rightSoftKeyInYesQuits() throws Exception {
        Warn warn = onScreenOne();
        HeadlessPhone.key(warn, -7);
        HeadlessPhone.key(warn, -7);
        assertEquals(0x806040, HeadlessPhone.at(HeadlessPhone.paint(warn), 120, 160)); // exit.png
        HeadlessPhone.key(warn, -7);
        assertTrue(HeadlessPhone.ended(warn));
    }

    @Test
    public void leftSoftKeyInYesQuitsThroughExitGameWithTheSecondUrl() throws Exception {
        final Vector<String> log = new Vector<String>();
        // The appender is added before start, so messages logged by the new MIDlet from its first
        // moment are collected.
        Logger.addAppender((LoggingEvent event) -> log.add(event.getMessage()));
        Warn warn = onScreenOne();
        HeadlessPhone.key(warn, -7);
        HeadlessPhone.key(warn, -7);
        HeadlessPhone.key(warn, -6);
        // exitGame is called from the loop thread on each 100 ms tick, so the end and the log line
        // arrive later. Both are polled for up to 10 seconds instead of being checked at once.
        HeadlessPhone.waitFor(() -> HeadlessPhone.ended(warn));
        HeadlessPhone.waitFor(() -> log.toString().contains(warn.canvas.title.urls[1]));
    }
}
