/*
 * A global mutable flag, off by default; GameAdExample turns it on.
 */
package master.app.libad.config;

public class LibConfig {
    /** Turns on libad's log lines. */
    public static boolean DEBUG = false;
}
