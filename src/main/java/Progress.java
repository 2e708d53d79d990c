/**
 * Play progress values stored as shorts, all starting at zero.
 */
public class Progress {
        short score=0;
        short lives=0;
        short stage=0;
        short combo=0;
        short timer=0;
}
