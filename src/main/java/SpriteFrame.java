/**
 * Plain record of frame fields kept as shorts; values above 32767 do not fit.
 */
public class SpriteFrame {
    short srcX;
    short srcY;
    short srcW;
    short srcH;
    short dstX;
    short dstY;
    short anchor;
    short flip;
    short delay;
    short frameIndex;
    short spriteId;
    short offsetX;
    short offsetY;
    short tileIndex;
}
