/*
 * Plays the two MIDI tracks listed in tracks through Mobile Media API players, created once in the
 * constructor with one player per row in table order. playTrack starts a track and copies its
 * index, playing flag and loop flag into the GameCanvas fields; stopTrack stops every player.
 * Playback depends on game.options.language: when it is 0, playTrack stops everything instead of
 * playing.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundManager {

    GameCanvas game;
    private String[][] tracks = {
            {"/resource/snd/intro.mid", "audio/midi"},
            {"/resource/snd/g.mid", "audio/midi"},
    };
    Player[] players = new Player[tracks.length];
    int lastTrack,fadeTime=-10, currentIndex = -1;

    public SoundManager(GameCanvas game) {
        try {

            for (int i=0;i<tracks.length;i++) {
                try{
                // A track that fails to load leaves a null player; playTrack catches that and
                // stopTrack skips it.
                players[i] = Manager.createPlayer(getClass().getResourceAsStream(tracks[i][0]), tracks[i][1]);
                }catch(Exception ex1){
                    ex1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.game = game;
    }

    void playTrack(int trackIndex, boolean looping, boolean keepPlaying) {
        // Only indices 0 and 1 pass this check, which matches the two table rows; a third row
        // would be ignored.
        if (trackIndex > 1) return;
        if (game.options.language==0){
            stopTrack();
            return;            
        }
        // With keepPlaying set, whatever track is already playing keeps running, even if it is a
        // different one.
        if (keepPlaying&&game.trackPlaying) return;
        try {
            currentIndex = trackIndex;
            players[trackIndex].prefetch();
            ((VolumeControl) players[trackIndex].getControl("VolumeControl")).setLevel(80);
            // A loop count of -1 repeats until stopped; 1 plays the track once.
            players[trackIndex].setLoopCount(looping ? -1 : 1);
            System.out.println("index=======================" + trackIndex);
            players[trackIndex].start();
            game.trackIndex = trackIndex;
            game.trackPlaying = true;
            game.loop = looping;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stopTrack() {
        try {
            // Returns without doing anything if no track has been started yet.
            if (currentIndex < 0) return;
            game.stopTime = System.currentTimeMillis();
            if (players != null) {
                for (int i=0;i<players.length;i++){
                    // Stops every player, not just the current one, and skips slots whose player
                    // failed to load.
                    if (players[i] != null) players[i].stop();
                }
                game.trackPlaying = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
