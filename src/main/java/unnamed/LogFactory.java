/*
 * Gives a new Logger for the tag on each call; nothing is cached.
 */
package unnamed;

public class LogFactory {
    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
