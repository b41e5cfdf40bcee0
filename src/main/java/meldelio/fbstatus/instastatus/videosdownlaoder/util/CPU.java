package meldelio.fbstatus.instastatus.videosdownlaoder.util;

import android.content.Context;

public abstract class CPU {
    static {
        // Runs once when the class initializes; if "core" cannot be loaded, UnsatisfiedLinkError
        // is thrown before any method here runs.
        System.loadLibrary("core");
    }

   /**
    * Use this instead of getClock, which is public but calls native code without taking the class
    * lock.
    */
   public static String fetchClock(Context context, byte[] bytes, int i) {
        String clock;
        // Calls into the native library while holding the class lock
        synchronized (CPU.class) {
            clock = getClock(context, bytes, i);
        }
        return clock;
    }

    // Implemented in the native "core" library
    public static native String getClock(Context context, byte[] bytes, int i);
}
