/*
 * Draws text with a bitmap font read from a .mcd resource. loadFont fills charset with the
 * supported characters and glyphBits with twelve row masks per character in the same order, so a
 * character's position in charset locates its rows. Widths come from the character code alone, not
 * from the font: codes below 127 take 6 pixels and all others take 12. The aligned methods measure
 * with those widths, shift the origin to suit the anchor, and plot lit pixels one at a time
 * through the graphics field, which must be set before any drawing.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public class BitmapFont {
    final int narrowWidth = 6;
    final int wideWidth = 12;
    final int charHeight = 12;
    /**
     * Holds charHeight entries per glyph, so the rows of glyph n start at index n * 12.
     */
    int[] glyphBits;
    Graphics graphics;
    /**
     * The character at index n owns glyph n; indexOf returns the first match, so a code listed
     * twice always uses its first glyph.
     */
    String charset = "";
    /**
     * Read by TitleScreen.drawDialog; this class never assigns it.
     */
    public static BitmapFont instance;

    public void loadFont(String name) throws IOException {
        InputStream in = getClass().getResourceAsStream("/" + name + ".mcd");
        // The header is a four-byte big-endian glyph count, so the bytes 0, 0, 1, 2 give 258.
        int c, count = in.read() << 24 | in.read() << 16 | in.read() << 8 | in.read();
        // character table: one big-endian 16-bit code per glyph
        for (c = 0; c < count; c++) {
            int high = in.read();
            int low = in.read();
            charset += "" + (char) (high << 8 | low);
        }
        // glyph bitmaps: 12 rows of 16-bit masks per glyph
        glyphBits = new int[count * charHeight];
        int i;

        for (i = 0; i < glyphBits.length; ) {
            int high = in.read();
            int low = in.read();
            glyphBits[i++] = high << 8 | low;
        }
        in.close();
    }


    /**
     * Turns the anchor into a top-left origin and passes it to drawString. Only the nine pairings
     * of LEFT/HCENTER/RIGHT with TOP/VCENTER/BOTTOM are handled, and any other anchor draws at (x,
     * y) as top-left. Example: "abc" with HCENTER|VCENTER at (120, 100) is 18 wide and 12 high, so
     * it starts at (111, 94).
     */
    public void drawAligned(String s, int x, int y, int anchor) {

        switch (anchor) {
            case Graphics.LEFT | Graphics.VCENTER:
                drawString(s, x, y - charHeight / 2);
                break;
            case Graphics.HCENTER | Graphics.VCENTER:
                drawString(s, x - stringWidth(s) / 2, y - charHeight / 2);
                break;
            case Graphics.RIGHT | Graphics.VCENTER:
                drawString(s, x - stringWidth(s), y - charHeight / 2);
                break;

            case Graphics.LEFT | Graphics.TOP:
                drawString(s, x, y);
                break;
            case Graphics.HCENTER | Graphics.TOP:
                drawString(s, x - stringWidth(s) / 2, y);
                break;
            case Graphics.RIGHT | Graphics.TOP:
                drawString(s, x - stringWidth(s), y);
                break;

            case Graphics.LEFT | Graphics.BOTTOM:
                drawString(s, x, y - charHeight);
                break;
            case Graphics.HCENTER | Graphics.BOTTOM:
                drawString(s, x - stringWidth(s) / 2, y - charHeight);
                break;
            case Graphics.RIGHT | Graphics.BOTTOM:
                drawString(s, x - stringWidth(s), y - charHeight);
                break;
            default:
                drawString(s, x, y);
                break;

        }
    }

    /**
     * The width depends only on the code, so a character missing from the font still advances by 6
     * or 12.
     */
    public int charWidth(char c) {
        int width = 0;
        if (c < 127) width = narrowWidth;
        else width = wideWidth;
        return width;
    }

    public int getCharHeight() {
        return charHeight;
    }

    /**
     * Sums the per-character widths. For example, "Ab" followed by one character at or above 127
     * measures 6 + 6 + 12 = 24.
     */
    public int stringWidth(String s) {
        if (s.equals("")) return 0;
        int width = 0;
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] < 127) width += narrowWidth;
            else
                width += wideWidth;
        }
        return width;
    }

    public int charsWidth(char[] chars) {
        int width = 0;

        // A null array measures 0 here.
        if (chars == null) return 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] < 127) width += narrowWidth;
            else
                width += wideWidth;
        }
        return width;
    }

    /**
     * Looks up each character in charset, copies its 12 rows into glyphMatrix, and plots each lit
     * pixel as a one-point line in the current colour of graphics. The pen then moves right by 6
     * or 12 under the same rule as charWidth.
     */
    public void drawString(String s, int x, int y) {
        int charStart = 0;

        char[] chars = s.toCharArray();
        int[] glyphMatrix = new int[charHeight];

        for (int k = 0; k < chars.length; k++) {
            boolean missing = true;
            int glyph = charset.indexOf(chars[k]);
            if (glyph != -1) {
                System.arraycopy(glyphBits, glyph * charHeight, glyphMatrix, 0, charHeight);
                missing = false;
            }
            // unknown characters are drawn as a filled box
            for (int i = 0; i < charHeight * wideWidth; i++) {
                int line = i / charHeight;
                int column = i % charHeight;
                int pixel = glyphMatrix[line] & (0x0001 << (charHeight - 1 - column));
                if (missing) {
                    graphics.drawLine(x + charStart + i % wideWidth, y + i / wideWidth,
                            x + charStart + i % wideWidth, y + i / wideWidth);

                } else if (pixel != 0) {
                    graphics.drawLine(x + charStart + i % wideWidth, y + i / wideWidth,
                            x + charStart + i % wideWidth, y + i / wideWidth);
                }
            }
            if (chars[k] < 127)
                charStart += narrowWidth;
            else
                charStart += wideWidth;

        }
    }

    /**
     * Copies chars[strSt..strEnd), strips leading and trailing characters up to the space with
     * String.trim, then applies the same anchor rules as drawAligned. If strEnd is below strSt,
     * the array size is negative and the call throws.
     */
    public void drawCharsAligned(char[] chars, int strSt, int strEnd, int x, int y, int anchor) {
        char[] s = new char[strEnd - strSt];
        System.arraycopy(chars, strSt, s, 0, strEnd - strSt);
        String str = String.valueOf(s);
        str = str.trim();
        chars = null;

        chars = str.toCharArray();
        switch (anchor) {
            case Graphics.LEFT | Graphics.VCENTER:
                drawCharArray(chars, x, y - charHeight / 2);
                break;
            case Graphics.HCENTER | Graphics.VCENTER:
                drawCharArray(chars, x - charsWidth(chars) / 2, y - charHeight / 2);
                break;
            case Graphics.RIGHT | Graphics.VCENTER:
                drawCharArray(chars, x - charsWidth(chars), y - charHeight / 2);
                break;

            case Graphics.LEFT | Graphics.TOP:
                drawCharArray(chars, x, y);
                break;
            case Graphics.HCENTER | Graphics.TOP:
                drawCharArray(chars, x - charsWidth(chars) / 2, y);
                break;
            case Graphics.RIGHT | Graphics.TOP:
                drawCharArray(chars, x - charsWidth(chars), y);
                break;

            case Graphics.LEFT | Graphics.BOTTOM:
                drawCharArray(chars, x, y - charHeight);
                break;
            case Graphics.HCENTER | Graphics.BOTTOM:
                drawCharArray(chars, x - charsWidth(chars) / 2, y - charHeight);
                break;
            case Graphics.RIGHT | Graphics.BOTTOM:
                drawCharArray(chars, x - charsWidth(chars), y - charHeight);
                break;
            default:
                drawCharArray(chars, x, y);
                break;

        }

    }

    /**
     * Plots the same way as drawString, but works on a char array and starts every character from
     * a fresh, all-zero glyphMatrix.
     */
    public void drawCharArray(char[] chars, int x, int y) {
        int charStart = 0;
        int[] glyphMatrix = new int[charHeight];
        for (int k = 0; k < chars.length; k++) {
            boolean missing = true;
            // A NUL character ends the text, and nothing after it is drawn.
            if (chars[k] == '\0') return;
            int glyph = charset.indexOf(chars[k]);
            glyphMatrix = null;
            glyphMatrix = new int[charHeight];
            if (glyph != -1) {
                System.arraycopy(glyphBits, glyph * charHeight, glyphMatrix, 0, charHeight);
                missing = false;
            }
            for (int i = 0; i < charHeight * wideWidth; i++) {
                int line = i / charHeight;

                int column = i % charHeight;
                int pixel = glyphMatrix[line] & (0x0001 << (charHeight - 1 - column));
                if (missing) {
                    graphics.drawLine(x + charStart + i % wideWidth, y + i / wideWidth,
                            x + charStart + i % wideWidth, y + i / wideWidth);
                } else if (pixel != 0) {
                    graphics.drawLine(x + charStart + i % wideWidth, y + i / wideWidth,
                            x + charStart + i % wideWidth, y + i / wideWidth);
                }
            }
            if (chars[k] < 127)
                charStart += narrowWidth;
            else
                charStart += wideWidth;
        }
    }
}
