/*
 * Checks the bitmap font on its own, drawing into an offscreen 240x320 image instead of the
 * canvas. The headless phone is started first so that the "font" resource can load. Each test
 * reads the pixels back: white dots mark a glyph on the black ground, and a fully lit 12x12 cell
 * marks the filled box drawn for an unknown character.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class BitmapFontTest {
    static BitmapFont font = new BitmapFont();

    @BeforeClass
    public static void loadTheShippedFont() throws Exception {
        HeadlessPhone.start();
        font.loadFont("font");
    }

    /** Runs the drawing on a white pen over a black 240x320 image and returns its pixels. */
    static int[] draw(Runnable drawing) {
        Image image = Image.createImage(240, 320);
        font.graphics = image.getGraphics();
        font.graphics.setColor(0x000000);
        font.graphics.fillRect(0, 0, 240, 320);
        font.graphics.setColor(0xffffff);
        drawing.run();
        return HeadlessPhone.pixels(image);
    }

    /**
     * Counts the lit pixels of the 12x12 cell at (left, top) by their lowest bit, which is 1 for
     * the white pen and 0 for the black ground, so 144 means the whole cell is filled.
     */
    static int lit(int[] screen, int left, int top) {
        int count = 0;
        for (int y = top; y < top + 12; y++)
            for (int x = left; x < left + 12; x++) count += HeadlessPhone.at(screen, x, y) & 1;
        return count;
    }

    @Test
    public void aKnownCharacterDrawsItsGlyphAndAnUnknownOneAFilledBox() {
        int[] screen = draw(() -> font.drawString("\u786e?", 0, 0));
        // Row 1 of the glyph is "####..####..".
        assertEquals(0xffffff, HeadlessPhone.at(screen, 3, 1));
        assertEquals(0x000000, HeadlessPhone.at(screen, 4, 1));
        // The first character advances 12, so the box for '?' starts at x 12.
        assertEquals(144, lit(screen, 12, 0));
    }

    @Test
    public void drawCharArrayStopsAtNul() {
        int[] screen = draw(() -> font.drawCharArray(new char[] {'?', '\0', '?'}, 0, 0));
        assertEquals(144, lit(screen, 0, 0));
        // x 20 lies in the cell after the NUL's, and black there shows that nothing past the NUL
        // was drawn.
        assertEquals(0x000000, HeadlessPhone.at(screen, 20, 5));
    }

    @Test
    public void drawCharsAlignedTrimsBeforeItAligns() {
        int[] screen = draw(() -> font.drawCharsAligned("x  ?  ".toCharArray(), 1, 6, 60, 24,
                Graphics.HCENTER | Graphics.BOTTOM));
        // Only characters from index 1 are used, and trimming leaves "?", which is 6 wide.
        // Centring on 60 puts its left edge at 57, and bottom alignment on 24 puts its top at 12.
        assertEquals(144, lit(screen, 57, 12));
        assertEquals(0x000000, HeadlessPhone.at(screen, 56, 12));
    }

    @Test
    public void widthsAreSixBelowCode127AndTwelveAbove() {
        assertEquals(6, font.charWidth('~'));
        assertEquals(12, font.charWidth('\u007f'));
        // 6 for '?' plus 12 for the character above code 127.
        assertEquals(18, font.stringWidth("?\u786e"));
        assertEquals(18, font.charsWidth("?\u786e".toCharArray()));
        assertEquals(0, font.stringWidth(""));
    }
}
