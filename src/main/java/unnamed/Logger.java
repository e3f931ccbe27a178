/*
 * Thin wrapper over android.util.Log for one fixed tag.
 */
package unnamed;

import android.util.Log;

public class Logger {
    final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Only reports the tag's level; debug logs whatever this returns.
     */
    public boolean isDebugEnabled() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void error(String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
