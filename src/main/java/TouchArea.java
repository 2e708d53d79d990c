/**
 * Holds a labelled screen rectangle together with a separate hit rectangle, so the drawn area and
 * the touch-sensitive area can differ. The int constructor casts each value to short, so values
 * outside -32768 to 32767 wrap.
 */
public class TouchArea {
    short left, top;
    short right, bottom;
    short hitLeft, hitTop, hitRight, hitBottom;
    String label;

    public TouchArea() {
    }

    public TouchArea(int left, int top, int right, int bottom, int hitLeft, int hitTop, int hitRight, int hitBottom,
                     String label) {
        this.left = (short) left;
        this.top = (short) top;
        this.right = (short) right;
        this.bottom = (short) bottom;

        this.hitLeft = (short) hitLeft;
        this.hitTop = (short) hitTop;
        this.hitRight = (short) hitRight;
        this.hitBottom = (short) hitBottom;
        this.label = label;
    }

}
