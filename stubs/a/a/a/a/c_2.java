// Stand-in for the Fabric SDK's logger access (the code's short name a.a.a.a.c_2), used by the
// project's Beta kit: g() gives the logger, whose a(tag, message) writes to android.util.Log.
package a.a.a.a;

import android.util.Log;

public final class c_2 {

    private static final Logger LOGGER = new Logger();

    private c_2() {
    }

    public static Logger g() {
        return LOGGER;
    }

    public static final class Logger {

        private Logger() {
        }

        /** Debug message. */
        public void a(String tag, String message) {
            Log.d(tag, message);
        }
    }
}
