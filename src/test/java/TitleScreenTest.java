/*
 * Covers the title's two soft keys and its intro. -6 sets language 1 with track 1 playing, and -7
 * sets language 0 with no music. Either key moves the intro to frame 40 or later, from where it
 * runs on to screen 1.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class TitleScreenTest {
    @Test
    public void leftSoftKeyChoosesLanguageOneAndPlaysTrackOne() throws Exception {
        Warn warn = HeadlessPhone.start();
        HeadlessPhone.key(warn, -6);
        GameCanvas canvas = warn.canvas;
        assertEquals(1, canvas.options.language);
        assertTrue(canvas.title.frame >= 40);
        assertTrue(canvas.trackPlaying);
        assertEquals(1, canvas.trackIndex);
        Player player = canvas.sound.players[1];
        assertEquals(Player.STARTED, player.getState());
        // A rising media time shows the player is really playing and not just reporting STARTED.
        HeadlessPhone.waitFor(() -> player.getMediaTime() > 0);
    }

    @Test
    public void rightSoftKeyChoosesLanguageZeroWithoutMusic() throws Exception {
        Warn warn = HeadlessPhone.start();
        HeadlessPhone.key(warn, -7);
        assertEquals(0, warn.canvas.options.language);
        assertTrue(warn.canvas.title.frame >= 40);
        assertFalse(warn.canvas.trackPlaying);
        for (Player player : warn.canvas.sound.players) assertNotEquals(Player.STARTED, player.getState());
    }

    @Test
    public void introRunsThroughItsFramesToScreenOne() throws Exception {
        Warn warn = HeadlessPhone.start();
        HeadlessPhone.key(warn, -7);
        // Frames 41-54 show the still figures: the middle one is 1.png.
        assertEquals(0x909090, HeadlessPhone.at(HeadlessPhone.paint(warn), 122, 172));
        // The cap of 60 keeps this loop finite if screenId never leaves 0; the wait below would
        // then fail after 10 seconds.
        for (int i = 0; i < 60 && warn.canvas.screenId == 0; i++) HeadlessPhone.paint(warn);
        // The loop hands screen 100 over to nextScreen.
        HeadlessPhone.waitFor(() -> warn.canvas.screenId == 1);
        // The canvas has no painter of its own for screen 1, so it shows the black fill.
        assertEquals(0x000000, HeadlessPhone.at(HeadlessPhone.paint(warn), 120, 160));
    }
}
