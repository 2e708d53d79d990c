/**
 * Position and size, all stored as shorts starting at zero.
 */
public class Bounds {
    short posX =0, posY =0, sizeW =0, sizeH =0;
}
