// Stand-in for the analytics service, which can't be had here: each event is written to the log.
package unnamed;

import java.util.Arrays;

public class Analytics {
    static final Logger log = LogFactory.getLogger("Analytics");

    static void event(String name, Object... values) {
        log.info(name + " " + Arrays.toString(values));
    }

    public static void chargerSwiped(String chance, boolean adLoaded, ConfigInfo configInfo) {
        event("chargerSwiped", chance, adLoaded);
    }

    public static void lockerSwiped(String chance, boolean adLoaded, ConfigInfo configInfo) {
        event("lockerSwiped", chance, adLoaded);
    }

    public static void lockerNewIntent(String chance, boolean adLoaded, ConfigInfo configInfo) {
        event("lockerNewIntent", chance, adLoaded);
    }

    public static void lockerAttached(String chance, boolean adLoaded, ConfigInfo configInfo) {
        event("lockerAttached", chance, adLoaded);
    }

    public static void lockerDetached(String chance, boolean adLoaded, ConfigInfo configInfo) {
        event("lockerDetached", chance, adLoaded);
    }

    public static void defenderCreated(String chance, boolean adLoaded, int plugged, ConfigInfo configInfo) {
        event("defenderCreated", chance, adLoaded, plugged);
    }

    public static void defenderNewIntent(String chance, boolean adLoaded, ConfigInfo configInfo) {
        event("defenderNewIntent", chance, adLoaded);
    }

    public static void defenderAttached(String chance, boolean adLoaded, ConfigInfo configInfo) {
        event("defenderAttached", chance, adLoaded);
    }

    public static void defenderDetached(String chance, boolean adLoaded, ConfigInfo configInfo) {
        event("defenderDetached", chance, adLoaded);
    }
}
