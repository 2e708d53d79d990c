import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Warn in MicroEmulator's headless runner and drives its canvas on the display's event
 * thread, where MicroEmulator paints too, so a key never lands in the middle of a paint.
 */
public class HeadlessPhone {
    /**
     * The MIDlet started last, ended by the next start().
     */
    static Warn running;

    /** Ends the MIDlet an earlier test left running, then starts a new one and waits for its canvas. */
    static Warn start() throws Exception {
        // Only exited if it is still current, so a MIDlet a test already ended is left alone.
        if (running != null && MIDletBridge.getCurrentMIDlet() == running) running.exitApp();
        // The system class loader lets the cast to Warn below see the same class the tests use.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "Warn"});
        final Warn warn = (Warn) MIDletBridge.getCurrentMIDlet();
        // Returns only once the canvas is on screen.
        waitFor(() -> warn.display.getCurrent() == warn.canvas);
        running = warn;
        return warn;
    }

    static void onEventThread(Warn warn, Runnable action) throws Exception {
        // A throw inside the action is kept and rethrown on the test thread, so it fails the test.
        final Throwable[] failure = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        warn.display.callSerially(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
            done.countDown();
        });
        // Five seconds without the callback counts as a failure.
        if (!done.await(5, TimeUnit.SECONDS)) throw new AssertionError("the event thread did not run");
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }

    static void key(Warn warn, int keyCode) throws Exception {
        onEventThread(warn, () -> warn.canvas.keyPressed(keyCode));
    }

    static void tap(Warn warn, int x, int y) throws Exception {
        onEventThread(warn, () -> warn.canvas.pointerPressed(x, y));
    }

    /** Paints the canvas into a 240x320 image; returns its pixels row by row, without alpha. */
    static int[] paint(Warn warn) throws Exception {
        Image image = Image.createImage(240, 320);
        // paint() is called directly into an offscreen image, not the display.
        onEventThread(warn, () -> warn.canvas.paint(image.getGraphics()));
        return pixels(image);
    }

    static int at(int[] screen, int x, int y) {
        // Row by row, 240 pixels wide; fits only arrays from 240-wide images.
        return screen[y * 240 + x];
    }

    static int[] pixels(Image image) {
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Alpha is masked so pixels compare with plain 0xRRGGBB values.
        for (int i = 0; i < rgb.length; i++) rgb[i] &= 0xffffff;
        return rgb;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    static boolean ended(Warn warn) {
        // Ended once any other MIDlet, or none, is current.
        return MIDletBridge.getCurrentMIDlet() != warn;
    }
}
