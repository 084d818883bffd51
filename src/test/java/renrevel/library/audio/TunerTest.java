/*
 * Feeds a synthetic string-like tone into the tuner through Robolectric's AudioRecord source and
 * checks the tuner's first result: the detected frequency, the string index, the note label and
 * the offset in cents. tune installs the source and creates a tuner from the app's factory with
 * TunerActivity's settings. It collects callback results in a queue and destroys the tuner after
 * the first result. clearSource resets the source after each test.
 */
package renrevel.library.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import cn.renneno.music.AppTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(AppTestRunner.class)
public class TunerTest {

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void slightlySharpA2IsMatchedToTheA2String() throws Exception {
        // 20 cents sharp of A2: 110 × 2^(20/1200) ≈ 110 × 1.0116 ≈ 111.28 Hz, the value asserted
        // below.
        Object[] result = tune(110 * Math.pow(2, 20 / 1200.0));
        assertEquals(111.28f, (float) result[0], 0.2f);
        assertEquals(1, result[1]);
        assertEquals("A2", result[2]);
        assertEquals(20f, (float) result[3], 2f);
    }

    @Test
    public void flatG3IsMatchedToTheG3String() throws Exception {
        // 30 cents flat of G3: 196 × 2^(−30/1200) ≈ 196 × 0.9828 ≈ 192.6 Hz.
        Object[] result = tune(196 * Math.pow(2, -30 / 1200.0));
        assertEquals(3, result[1]);
        assertEquals("G3", result[2]);
        assertEquals(-30f, (float) result[3], 2f);
    }

    /**
     * Records a string-like tone (a fundamental and two overtones) of the given frequency through the
     * tuner the app creates, as TunerActivity configures it, and returns its first result.
     */
    private static Object[] tune(double frequency) throws InterruptedException {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Kept across reads, so the phase carries on without a jump between buffers.
            private long position;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, position++) {
                    // Samples at 44100 Hz, the same rate passed to config.
                    double phase = 2 * Math.PI * frequency * position / 44100;
                    // The peak is at most 8000 × (1 + 0.5 + 0.3) = 14400, which is inside the
                    // short range, so the cast never wraps.
                    data[offset + i] = (short) (8000
                            * (Math.sin(phase) + 0.5 * Math.sin(2 * phase) + 0.3 * Math.sin(3 * phase)));
                }
                return size;
            }
        });
        IFactory factory = IFactory.Companion.getINSTANCE();
        ITuner tuner = factory.createTuner();
        tuner.config(44100, 4096, 1024);
        tuner.setReferenceFrequency(440f);
        BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
        // The callback can run on the tuner's own thread, so the blocking queue hands results over
        // to the test thread.
        tuner.setCallback((f, index, label, offset) -> results.offer(new Object[] {f, index, label, offset}));
        tuner.start();
        assertTrue(tuner.running());
        // Waits up to 10 seconds for the first result. A null result fails the assertNotNull
        // below, after the tuner has been destroyed.
        Object[] result = results.poll(10, TimeUnit.SECONDS);
        factory.destroy(tuner);
        assertFalse(tuner.running());
        assertNotNull(result);
        return result;
    }
}
