/**
 * Plain record of an animation's frame range, timing, offsets, pivot, flip and play state, all
 * held as shorts.
 */
public class Animation {
    short frameCount, frameDelay, loopStart, loopEnd, startFrame, endFrame;
    short speed, offsetX, offsetY, pivotX, kind, pivotY, flipX, flipY, playing, elapsed, looping, finished;
    short[] xKeys = new short[4], yKeys = new short[4];
}
