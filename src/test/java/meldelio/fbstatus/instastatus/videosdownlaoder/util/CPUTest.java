package meldelio.fbstatus.instastatus.videosdownlaoder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reaches the native library "core"; it loads once per JVM, so this class keeps the default
 * sandbox configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class CPUTest {

    @Test
    public void fetchClockSignsTheBytesWithTheirDigest() {
        Context context = RuntimeEnvironment.getApplication();
        byte[] params = "app=1appver=2.7.1.153os=androidshortKey=AbCd".getBytes(StandardCharsets.UTF_8);

        String clock = CPU.fetchClock(context, params, 0);

        assertEquals(64, clock.length());
        assertEquals(clock, CPU.fetchClock(context, params.clone(), 0));
        assertNotEquals(clock, CPU.fetchClock(context, "app=1os=androidshortKey=AbCe".getBytes(StandardCharsets.UTF_8), 0));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                CPU.fetchClock(context, "abc".getBytes(StandardCharsets.UTF_8), 0));
    }
}
