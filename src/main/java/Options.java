/**
 * Settings stored as shorts starting at 0; language 0 also turns music off in SoundManager.
 */
public class Options {
    short soundOn=0;
    short musicOn=0;
    short vibrate=0;
    short difficulty=0;
    short language=0;
    short fullScreen=0;
    short hints=0;
    short saveSlot=0;
}
