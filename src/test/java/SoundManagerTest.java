/*
 * Checks how tracks are started, kept and stopped. Track 1 is already playing once -6 has picked
 * language 1 on the title.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundManagerTest {
    @Test
    public void pauseStopsTheTrackAndRefreshPlaysItAgain() throws Exception {
        Warn warn = HeadlessPhone.start();
        HeadlessPhone.key(warn, -6);
        Player player = warn.canvas.sound.players[1];
        warn.pauseApp();
        assertFalse(warn.canvas.trackPlaying);
        assertNotEquals(Player.STARTED, player.getState());
        // refresh brings about showNotify, which replays trackIndex with its loop flag because
        // stopTime was set when the track first played.
        warn.refresh();
        assertTrue(warn.canvas.trackPlaying);
        assertEquals(1, warn.canvas.trackIndex);
        assertEquals(Player.STARTED, player.getState());
    }

    @Test
    public void playTrackKeepsARunningTrackIgnoresHighIndexesAndStopsForLanguageZero() throws Exception {
        Warn warn = HeadlessPhone.start();
        HeadlessPhone.key(warn, -6);
        GameCanvas canvas = warn.canvas;
        Player[] players = canvas.sound.players;
        // keepPlaying leaves the running track 1 in place, so trackIndex stays 1 and player 0
        // never starts.
        canvas.playTrack(0, true, true);
        assertEquals(1, canvas.trackIndex);
        assertNotEquals(Player.STARTED, players[0].getState());
        // Language 0 stops everything, but an index above 1 is ignored before that rule.
        canvas.options.language = 0;
        canvas.playTrack(2, true, false);
        assertEquals(Player.STARTED, players[1].getState());
        canvas.playTrack(0, true, false);
        assertFalse(canvas.trackPlaying);
        assertNotEquals(Player.STARTED, players[0].getState());
        assertNotEquals(Player.STARTED, players[1].getState());
    }
}
